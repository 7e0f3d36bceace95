/*
 * Navigates MainActivity's nav host to several screens and checks their views, with a local
 * ClubServer serving data on the port of the club_api_url resource. RxJava's IO scheduler is
 * replaced with a trampoline, so IO work runs synchronously on the calling thread. The main looper
 * is idled after each navigation or click, so fragment transactions and posted work finish before
 * the assertions. The lazy activity is first created inside startServer, after the scheduler swap,
 * and stopServer resets the plugins so the swap ends with the test.
 */
package com.cylario.squad

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import com.cylario.core.SquadType
import com.cylario.core.analytics.Analytics
import com.cylario.squad.players.details.common.PlayerDetailsFragmentArgs
import com.galvimex.coreui.fragments.FitNavHostFragment
import com.galvimex.coreui.fragments.WebViewFragment
import com.galvimex.coreui.viewmodel.AppbarViewModel
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.cylario.stubs.server.ClubServer
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URI
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }
    /**
     * A getter, so it looks the fragment up again on each access.
     */
    private val navHost get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_container) as FitNavHostFragment
    private val navController: NavController get() = navHost.navController
    private lateinit var server: ClubServer

    @Before
    fun startServer() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        server = ClubServer(URI(activity.getString(R.string.club_api_url)).port).apply { start() }
    }

    @After
    fun stopServer() {
        server.stop()
        RxJavaPlugins.reset()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun navigate(actionId: Int, args: android.os.Bundle) {
        navController.navigate(actionId, args)
        idle()
    }

    @Test
    fun placeholderShowsTitleOnAColourAndFollowsTheAppBar() {
        // The placeholder takes its title from the "title" argument.
        navigate(R.id.action_global_fake, bundleOf("title" to "Academy"))
        assertEquals("Academy", activity.findViewById<TextView>(R.id.screenName).text)
        // Alpha 255 means the colour background is fully opaque.
        assertEquals(255, (activity.findViewById<View>(R.id.background).background as ColorDrawable).alpha)
        // Setting 42f on the AppbarViewModel scoped to the nav host moves the page centre by 42,
        // so the screen is expected to observe that same instance.
        ViewModelProvider(navHost)[AppbarViewModel::class.java].data.value = AppbarViewModel.AppbarData(42f)
        assertEquals(42f, activity.findViewById<View>(R.id.linearCenter).translationY)
    }

    @Test
    fun webPageLoadsItsUrlAndBurgerOrCloseActs() {
        activity.findViewById<View>(R.id.burgerIcon).performClick()
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        // Robolectric draws no frames, so the drawer's slide is stepped here as drawing would
        repeat(40) { drawer.computeScroll(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
        // The 40 stepped frames of 16 ms advance the clock by 640 ms, after which the drawer is
        // expected to be visible.
        assertTrue(drawer.isDrawerVisible(android.view.Gravity.START))

        // The null case checks that a web page opened without a url loads nothing.
        for (url in listOf("http://localhost:8089/news", null)) {
            navigate(R.id.action_global_web, WebViewFragment.createBundle(url))
            assertEquals(url, shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
            // On a pushed web page the burger gives way to the close button.
            assertFalse(activity.findViewById<View>(R.id.burgerIcon).isShown)
            assertTrue(activity.findViewById<View>(R.id.close).isShown)
            activity.findViewById<View>(R.id.close).performClick()
            idle()
            // Close pops back to the start web page with nothing below it on the back stack.
            assertEquals(R.id.webViewFragment, navController.currentDestination?.id)
            assertEquals(null, navController.previousBackStackEntry)
        }
    }

    @Test
    fun playerDetailsShowsThePlayerFromTheClubServer() {
        // Tracking is switched on first, so the tab event below lands in trackedEvents.
        val analytics = GlobalContext.get().get<Analytics>().apply { enableTracking(true) }
        navigate(R.id.action_global_player_details, PlayerDetailsFragmentArgs("p10", SquadType.MEN).toBundle())
        // The names and the image come from the server's data for player p10.
        assertEquals("Dario", activity.findViewById<TextView>(R.id.firstName).text)
        assertEquals("Fenwick", activity.findViewById<TextView>(R.id.secondName).text)
        assertNotNull(activity.findViewById<ImageView>(R.id.playerImage).drawable)
        assertEquals(2, activity.findViewById<TabLayout>(R.id.tabLayout).tabCount)

        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        // For a MEN player Biography is the second tab; selecting it records "player_tab" with the
        // player id and the tab name.
        assertEquals("player_tab" to mapOf("player" to "p10", "tab" to "Biography"), analytics.trackedEvents.last())

        val logo = activity.findViewById<View>(R.id.logo)
        val appBar = activity.findViewById<AppBarLayout>(R.id.appbarLayout)
        val pageCentre = activity.findViewById<View>(R.id.linearCenter)
        assertTrue(appBar.totalScrollRange > 0)
        assertEquals(0f, logo.alpha)
        // With the app bar expanded the logo is hidden and the page centre is shifted up by half
        // the scroll range; a range of 300 would give -150.
        assertEquals(-appBar.totalScrollRange / 2f, pageCentre.translationY)
        // Collapsing without animation and then waiting 500 ms brings the logo to full alpha and
        // the centre back to 0.
        appBar.setExpanded(false, false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(1f, logo.alpha)
        assertEquals(0f, pageCentre.translationY)

        activity.findViewById<View>(R.id.buyJerseyButton).performClick()
        idle()
        // The buy jersey button starts an activity whose intent data is the shop address ending in
        // the player id.
        assertEquals("http://localhost:8089/shop/p10", shadowOf(activity).nextStartedActivity.dataString)

        activity.findViewById<View>(R.id.burgerIcon).performClick()
        idle()
        // On player details the burger icon leads back to the start web page.
        assertEquals(R.id.webViewFragment, navController.currentDestination?.id)
    }

    @Test
    fun youthPlayerHasTheBiographyTabOnly() {
        // A YOUTH player gets the Biography tab only.
        navigate(R.id.action_global_player_details, PlayerDetailsFragmentArgs("y23", SquadType.YOUTH).toBundle())
        assertEquals(1, activity.findViewById<TabLayout>(R.id.tabLayout).tabCount)
        assertEquals("Biography", activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)!!.text)
    }
}
