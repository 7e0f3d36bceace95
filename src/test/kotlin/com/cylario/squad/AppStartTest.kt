/*
 * Launches MainActivity and expects the nav host to start on webViewFragment, its WebView to have
 * loaded the local start address, the burger icon to be shown and the close button hidden. It then
 * draws the window into a bitmap and writes it as a PNG; GraphicsMode NATIVE makes Robolectric
 * render real pixels for that.
 */
package com.cylario.squad

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.webkit.WebView
import com.galvimex.coreui.fragments.FitNavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Also README's start command: it saves a picture of the first screen in target/screenshots/start.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    @Test
    fun launcherShowsTheStartDestinationInTheNavHost() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_container) as FitNavHostFragment
        assertEquals(R.id.webViewFragment, navHost.navController.currentDestination?.id)
        assertEquals("http://localhost:8089/", shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        assertTrue(activity.findViewById<View>(R.id.burgerIcon).isShown)
        assertFalse(activity.findViewById<View>(R.id.close).isShown)

        val root = activity.window.decorView
        // The decor view is sized once setup has run; a zero width or height would make
        // createBitmap throw.
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(picture))
        // The path is relative to the test run's working directory.
        val file = File("target/screenshots/start.png").apply { parentFile!!.mkdirs() }
        // PNG is lossless, so the quality argument 100 has no effect.
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Requiring more than 1000 bytes rejects an empty or nearly empty file.
        assertTrue(file.length() > 1000)
    }
}
