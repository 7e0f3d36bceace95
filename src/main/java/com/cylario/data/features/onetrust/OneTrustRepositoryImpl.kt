/*
 * Connects the OneTrust consent SDK to the app's analytics and ad settings. initOneTrust starts
 * the SDK with the current language upper-cased as the language code. showOneTrust builds a
 * separate SDK instance for an activity, attaches a listener and shows the banner when the SDK
 * asks for it or the caller forces it. Consent events pass through the listener into
 * setupPerformance, which switches analytics tracking, and setupFunctional, which stores whether
 * Google ads are hidden. Dismissal events remove every fragment tagged OT_BANNER from the
 * activity's fragment manager.
 */
package com.cylario.data.features.onetrust

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.cylario.core.analytics.Analytics
import com.cylario.core.prefs.PrefsUtils
import com.cylario.core.repositories.onetrust.OneTrustRepository
import com.cylario.core.repositories.settings.SettingsRepository
import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.OTEventListener
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.onetrust.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason
import com.onetrust.otpublishers.headless.Public.Response.OTResponse
import java.util.Locale

class OneTrustRepositoryImpl constructor(
    private val application: Application,
    private val settingsRepository: SettingsRepository,
    private val analytics: Analytics,
    private val prefsUtils: PrefsUtils
) : OneTrustRepository {
    override fun initOneTrust() {
        // The instance is local and not kept in a field, and showOneTrust creates its own.
        val oneTrustPublishersHeadlessSDK = OTPublishersHeadlessSDK(application)
        Log.d("OneTrust", settingsRepository.getCurrentLanguage().uppercase(Locale.ROOT))
        // For example, a current language of "it" is passed as "IT". Locale.ROOT makes the
        // upper-casing the same whatever the device locale is.
        oneTrustPublishersHeadlessSDK.startSDK(
            "cdn.cookielaw.org",
            "ONETRUST_DOMAIN_ID_PLACEHOLDER",
            settingsRepository.getCurrentLanguage().uppercase(Locale.ROOT),
            null,
            object : OTCallback {
                override fun onSuccess(otSuccessResponse: OTResponse) {
                }

                override fun onFailure(otErrorResponse: OTResponse) {
                }
            }
        )

        // The start callbacks take no action, so this method does not react to success or failure.
        OTPublishersHeadlessSDK.enableOTSDKLog(Log.WARN)
    }

    override fun showOneTrust(activity: Activity, isForce: Boolean) {
        val oneTrustPublishersHeadlessSDK = OTPublishersHeadlessSDK(activity)
        // Because of this cast, callers must pass an AppCompatActivity; any other Activity throws
        // ClassCastException here.
        oneTrustPublishersHeadlessSDK.setupUI(activity as AppCompatActivity, 0)

        oneTrustPublishersHeadlessSDK.addEventListener(object : OTEventListener() {
            // Accept-all from either the banner or the preference center enables both performance
            // and functional handling through acceptAll.
            override fun onBannerClickedAcceptAll() {
                acceptAll()
            }

            override fun onBannerClickedRejectAll() {
            }

            // Closing the preference center and dismissing all SDK views both remove the banner
            // fragment.
            override fun onHidePreferenceCenter() {
                hideBanner((activity as AppCompatActivity).supportFragmentManager)
            }

            override fun onHideVendorList() {
            }

            override fun onPreferenceCenterAcceptAll() {
                acceptAll()
            }

            override fun onPreferenceCenterConfirmChoices() {
            }

            override fun onPreferenceCenterPurposeConsentChanged(
                group: String?,
                hasConsent: Int
            ) {
                // Any non-zero hasConsent counts as granted. Only the performance and functional
                // groups are acted on, and other group ids fall through unchanged.
                if (group == COOKIES_PERFORMANCE) {
                    setupPerformance(hasConsent != 0)
                } else if (group == COOKIES_FUNCTIONAL) {
                    setupFunctional(hasConsent != 0)
                }
            }

            override fun onPreferenceCenterPurposeLegitimateInterestChanged(
                group: String?,
                hasLegitInterest: Int
            ) {
                Log.d("OneTrust", "onPreferenceCenterPurposeLegitimateInterestChanged $group")
            }

            override fun onPreferenceCenterRejectAll() {
            }

            override fun onShowBanner(otUIDisplayReason: OTUIDisplayReason?) {
            }

            override fun onShowPreferenceCenter(otUIDisplayReason: OTUIDisplayReason?) {
            }

            override fun onShowVendorList() {
            }

            override fun onVendorConfirmChoices() {
            }

            override fun onVendorListVendorConsentChanged(vendor: String?, hasConsent: Int) {

            }

            override fun onVendorListVendorLegitimateInterestChanged(
                vendor: String?,
                hasLegitInterest: Int
            ) {
            }

            override fun allSDKViewsDismissed(dismissedView: String?) {
                hideBanner((activity as AppCompatActivity).supportFragmentManager)
            }

            override fun onHideBanner() {
            }
        })

        // With isForce true, the banner is shown even when shouldShowBanner returns false.
        if (oneTrustPublishersHeadlessSDK.shouldShowBanner() || isForce) {
            oneTrustPublishersHeadlessSDK.showBannerUI(activity)
        }
    }

    private fun acceptAll() {
        setupPerformance(true)
        setupFunctional(true)
    }

    private fun hideBanner(fragmentManager: FragmentManager) {
        // Matching is by tag, so all OT_BANNER fragments go in one transaction, and nothing is
        // committed when none match.
        val bannerFragment = fragmentManager.fragments.filter { it.tag == "OT_BANNER" }
        if (bannerFragment.isNotEmpty()) {
            val fragmentTransaction = fragmentManager.beginTransaction()
            for (fragment in bannerFragment) {
                fragmentTransaction.remove(fragment)
            }
            // commit() schedules the removal instead of running it at once, and it throws if the
            // activity has already saved its state.
            fragmentTransaction.commit()
        }
    }

    private fun setupPerformance(isEnabled: Boolean) {
        analytics.enableTracking(isEnabled)
    }

    /**
     * The flag is inverted: granting functional consent stores hide=false so ads show, and
     * withholding it stores hide=true.
     */
    private fun setupFunctional(isEnabled: Boolean) {
        // should disable google ads
        prefsUtils.setHideGoogleAds(!isEnabled)
    }

    /**
     * Category group ids compared against the listener's group argument; of these, only
     * COOKIES_PERFORMANCE and COOKIES_FUNCTIONAL are read in this class.
     */
    companion object {
        const val COOKIES_TECHNICAL = "C0001"
        const val COOKIES_PERFORMANCE = "C0002"
        const val COOKIES_FUNCTIONAL = "C0003"
        const val COOKIES_PROFILING = "C0004"
        const val COOKIES_SOCIAL_MEDIA = "C0005"
        const val COOKIES_STATISTICAL = "C0007"
        const val COOKIES_MARKETING = "C0008"
    }
}
