/*
 * Robolectric tests that a fragment's Navigator moves the activity's nav host, and that
 * SignOnWebViewFragmentArgs survive a Bundle and a SavedStateHandle. The first test builds
 * MainActivity and adds a BaseFragment subclass over the content view. It then sets commands on
 * the navigator's navigationCommand value and idles the main looper before each check of the nav
 * controller. The second test only round-trips the generated argument class.
 */
package com.galvimex.coreui.fragments

import android.os.Bundle
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import com.cylario.core.repositories.config.LocalizedString
import com.cylario.squad.MainActivity
import com.cylario.squad.R
import com.galvimex.coreui.navigation.NavigationCommand
import com.galvimex.coreui.navigation.Navigator
import com.galvimex.coreui.utils.extensions.safeNavigate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NavigationTest {
    /**
     * Gives BaseFragment a Navigator of its own and a layout, so it can be added to the activity
     * and receive commands.
     */
    class NavigatingFragment : BaseFragment() {
        override val navigator = Navigator()
        override fun getLayoutId() = R.layout.fragment_fake
    }

    @Test
    fun navigatorCommandsMoveTheNavHost() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The controller of the nav host container is the one whose back stack is checked. The
        // later back-stack assertion shows that it starts on webViewFragment.
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_container) as FitNavHostFragment).navController
        val fragment = NavigatingFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // the view is made again, and a command still runs once
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()

        fragment.navigator.navigationCommand.value = NavigationCommand.To(R.id.action_global_fake, bundleOf("title" to "Shop"))
        // Idling the main looper runs the posted work, so the command is handled before the
        // controller is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.fakeFragment, navController.currentDestination?.id)
        assertEquals(R.id.webViewFragment, navController.previousBackStackEntry?.destination?.id)
        // The test expects safeNavigate to neither throw nor move here: after the call, the
        // destination stays fakeFragment.
        navController.safeNavigate(R.id.logo, null)
        assertEquals(R.id.fakeFragment, navController.currentDestination?.id)

        // Back pops fakeFragment and returns to webViewFragment, the entry below it.
        fragment.navigator.navigationCommand.value = NavigationCommand.Back
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.webViewFragment, navController.currentDestination?.id)
    }

    @Test
    fun signOnArgsSurviveBundleAndSavedStateAndRequireTheUrl() {
        val args = SignOnWebViewFragmentArgs(LocalizedString(it = "https://club.test/it", en = "https://club.test/en"))
        assertEquals(args, SignOnWebViewFragmentArgs.fromBundle(args.toBundle()))
        assertEquals(args, SignOnWebViewFragmentArgs.fromSavedStateHandle(args.toSavedStateHandle()))
        // A null URL survives the round trip. A Bundle or SavedStateHandle with no entry at all is
        // rejected with IllegalArgumentException, so the argument is nullable but must be present.
        assertEquals(SignOnWebViewFragmentArgs(null), SignOnWebViewFragmentArgs.fromBundle(SignOnWebViewFragmentArgs(null).toBundle()))
        assertThrows(IllegalArgumentException::class.java) { SignOnWebViewFragmentArgs.fromBundle(Bundle()) }
        assertThrows(IllegalArgumentException::class.java) { SignOnWebViewFragmentArgs.fromSavedStateHandle(SavedStateHandle()) }
    }
}
