// Stand-in for the OneTrust consent SDK, which is not served.
package com.onetrust.otpublishers.headless.Public

import com.onetrust.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason
import com.onetrust.otpublishers.headless.Public.Response.OTResponse

interface OTCallback {
    fun onSuccess(otSuccessResponse: OTResponse)

    fun onFailure(otErrorResponse: OTResponse)
}

abstract class OTEventListener {
    abstract fun onShowBanner(otUIDisplayReason: OTUIDisplayReason?)
    abstract fun onHideBanner()
    abstract fun onBannerClickedAcceptAll()
    abstract fun onBannerClickedRejectAll()
    abstract fun onShowPreferenceCenter(otUIDisplayReason: OTUIDisplayReason?)
    abstract fun onHidePreferenceCenter()
    abstract fun onPreferenceCenterAcceptAll()
    abstract fun onPreferenceCenterRejectAll()
    abstract fun onPreferenceCenterConfirmChoices()
    abstract fun onPreferenceCenterPurposeConsentChanged(group: String?, hasConsent: Int)
    abstract fun onPreferenceCenterPurposeLegitimateInterestChanged(group: String?, hasLegitInterest: Int)
    abstract fun onShowVendorList()
    abstract fun onHideVendorList()
    abstract fun onVendorConfirmChoices()
    abstract fun onVendorListVendorConsentChanged(vendor: String?, hasConsent: Int)
    abstract fun onVendorListVendorLegitimateInterestChanged(vendor: String?, hasLegitInterest: Int)
    abstract fun allSDKViewsDismissed(dismissedView: String?)
}
