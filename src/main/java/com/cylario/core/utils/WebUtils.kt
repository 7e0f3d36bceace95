/*
 * Opens a url in a Custom Tab with the default styling, launched from the given activity.
 */
package com.cylario.core.utils

import android.app.Activity
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

class WebUtils {
    fun openCustomTab(activity: Activity, url: String) {
        CustomTabsIntent.Builder().build().launchUrl(activity, Uri.parse(url))
    }
}
