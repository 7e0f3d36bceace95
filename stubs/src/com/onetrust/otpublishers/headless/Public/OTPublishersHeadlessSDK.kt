// Stand-in for the OneTrust consent SDK, which is not served: no host is contacted, the banner is built in code
// and the choice is kept in SharedPreferences.
package com.onetrust.otpublishers.headless.Public

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.onetrust.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason
import com.onetrust.otpublishers.headless.Public.Response.OTResponse

class OTPublishersHeadlessSDK(context: Context) {
    private val prefs = prefs(context)
    private var listener: OTEventListener? = null

    /**
     * Unlike the OneTrust SDK, which fetches its consent data for the given domain before it calls
     * back, this stub ignores every argument and calls onSuccess at once.
     */
    fun startSDK(domainUrl: String, domainId: String, languageCode: String, params: Any?, callback: OTCallback) {
        callback.onSuccess(OTResponse("OTSuccess", 200, "stand-in: nothing downloaded"))
    }

    /**
     * This body is empty, whereas the OneTrust SDK prepares its consent UI for the given activity
     * here.
     */
    fun setupUI(activity: AppCompatActivity, uiType: Int) {
    }

    fun addEventListener(listener: OTEventListener) {
        this.listener = listener
    }

    fun shouldShowBanner(): Boolean = !prefs.getBoolean(CHOICE_MADE, false)

    fun showBannerUI(activity: AppCompatActivity) {
        shownListener = listener
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, OTBannerFragment(), "OT_BANNER")
            .commit()
        listener?.onShowBanner(OTUIDisplayReason(0, "shown on request"))
    }

    companion object {
        internal const val CHOICE_MADE = "choice_made"
        internal val GROUPS = listOf("C0002", "C0003")

        /** The listener of the SDK that showed the banner last; the banner fragment fires it, also after recreation. */
        internal var shownListener: OTEventListener? = null

        internal fun prefs(context: Context) = context.getSharedPreferences("ot_stand_in", Context.MODE_PRIVATE)

        /**
         * This does nothing in the stub, while the OneTrust SDK sets its log level with this call.
         */
        fun enableOTSDKLog(level: Int) {
        }
    }
}

/** The banner and its preference centre; leaves its own removal to the listener. */
class OTBannerFragment : Fragment() {
    private val listener get() = OTPublishersHeadlessSDK.shownListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(requireContext())
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(Color.WHITE)
        root.isClickable = true
        root.layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.BOTTOM)
        root.addView(TextView(root.context).apply { text = "We use cookies for statistics and ads." })
        root.addButton("Accept all") {
            save { true }
            listener?.run { onBannerClickedAcceptAll(); onHideBanner(); allSDKViewsDismissed("Banner") }
        }
        root.addButton("Reject all") {
            save { false }
            listener?.run { onBannerClickedRejectAll(); onHideBanner(); allSDKViewsDismissed("Banner") }
        }
        root.addButton("Preferences") { showPreferences(root) }
        return root
    }

    private fun showPreferences(root: LinearLayout) {
        root.removeAllViews()
        val prefs = OTPublishersHeadlessSDK.prefs(root.context)
        for (group in OTPublishersHeadlessSDK.GROUPS) {
            root.addView(Switch(root.context).apply {
                tag = group
                text = group
                isChecked = prefs.getBoolean(group, false)
                setOnCheckedChangeListener { _, on ->
                    listener?.onPreferenceCenterPurposeConsentChanged(group, if (on) 1 else 0)
                }
            })
        }
        root.addButton("Accept all") {
            save { true }
            listener?.run {
                onPreferenceCenterAcceptAll(); onHidePreferenceCenter(); allSDKViewsDismissed("PreferenceCenter")
            }
        }
        root.addButton("Reject all") {
            save { false }
            listener?.run {
                onPreferenceCenterRejectAll(); onHidePreferenceCenter(); allSDKViewsDismissed("PreferenceCenter")
            }
        }
        root.addButton("Confirm") {
            save { root.findViewWithTag<Switch>(it).isChecked }
            listener?.run {
                onPreferenceCenterConfirmChoices(); onHidePreferenceCenter(); allSDKViewsDismissed("PreferenceCenter")
            }
        }
        listener?.onShowPreferenceCenter(OTUIDisplayReason(0, "opened from the banner"))
    }

    private fun save(consent: (String) -> Boolean) {
        val editor = OTPublishersHeadlessSDK.prefs(requireContext()).edit()
        OTPublishersHeadlessSDK.GROUPS.forEach { editor.putBoolean(it, consent(it)) }
        editor.putBoolean(OTPublishersHeadlessSDK.CHOICE_MADE, true).apply()
    }

    private fun LinearLayout.addButton(label: String, onClick: () -> Unit) {
        addView(Button(context).apply { text = label; setOnClickListener { onClick() } })
    }
}
