/*
 * Drives the consent banner of a newly launched MainActivity, found by its "OT_BANNER" fragment
 * tag. After each choice it checks three things: whether Analytics records events, the
 * "hide_google_ads" flag in the "squad_prefs" preferences, and whether the banner closes and stays
 * away on the next launch. Each tap idles the main looper, so the click's posted work has run
 * before the assertions.
 */
package com.cylario.data.features.onetrust

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import com.cylario.core.analytics.Analytics
import com.cylario.core.repositories.onetrust.OneTrustRepository
import com.cylario.squad.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OneTrustRepositoryImplTest {
    private val analytics get() = GlobalContext.get().get<Analytics>()

    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun MainActivity.banner() = supportFragmentManager.findFragmentByTag("OT_BANNER")

    /**
     * Mode 0 is MODE_PRIVATE; the raw value is compared with Booleans, so a missing key reads as
     * null and equals neither true nor false.
     */
    private fun hideAds() = RuntimeEnvironment.getApplication()
        .getSharedPreferences("squad_prefs", 0).all["hide_google_ads"]

    private fun View.tap(text: String) {
        // Every direct child of the view must be a TextView; first throws when no child's text
        // matches exactly.
        val views = this as ViewGroup
        (0 until views.childCount).map { views.getChildAt(it) as TextView }.first { it.text == text }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * True only when the event just sent shows up in trackedEvents, which these tests expect only
     * after tracking consent is given.
     */
    private fun trackedAfter(name: String): Boolean {
        analytics.trackEvent(name)
        return analytics.trackedEvents.any { it.first == name }
    }

    @Test
    fun acceptAllOnTheBannerShownAtStart() {
        val activity = launch()
        // Before any choice, events are not recorded.
        assertEquals(false, trackedAfter("before"))
        activity.banner()!!.requireView().tap("Accept all")
        assertEquals(true, trackedAfter("after"))
        assertEquals(false, hideAds())
        assertNull(activity.banner())
    }

    @Test
    fun groupChoicesInThePreferenceCentre() {
        val activity = launch()
        val view = activity.banner()!!.requireView()
        view.tap("Preferences")
        // The first toggle of the C0003 switch sets the flag to false, and the second sets it back
        // to true.
        val functional = view.findViewWithTag<Switch>("C0003")
        functional.performClick()
        assertEquals(false, hideAds())
        functional.performClick()
        assertEquals(true, hideAds())
        // Toggling C0002 alone is enough for events to be recorded, even before Confirm closes the
        // banner.
        view.findViewWithTag<Switch>("C0002").performClick()
        assertEquals(true, trackedAfter("performance"))
        view.tap("Confirm")
        assertNull(activity.banner())
    }

    @Test
    fun acceptAllInThePreferenceCentre() {
        val activity = launch()
        val view = activity.banner()!!.requireView()
        view.tap("Preferences")
        view.tap("Accept all")
        assertEquals(true, trackedAfter("accepted"))
        assertEquals(false, hideAds())
        assertNull(activity.banner())
        // A second launch shows no banner, so the accepted choice outlives the activity.
        assertNull(launch().banner())
    }

    @Test
    fun bannerOnlyWhenDueOrForced() {
        // After a rejection a new launch shows no banner until showOneTrust is called with true
        // and the looper is idled.
        launch().banner()!!.requireView().tap("Reject all")
        val activity = launch()
        assertNull(activity.banner())
        GlobalContext.get().get<OneTrustRepository>().showOneTrust(activity, true)
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(activity.banner())
    }
}
