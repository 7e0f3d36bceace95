/*
 * Writes the hide_google_ads flag into the private squad_prefs SharedPreferences, asynchronously
 * through apply.
 */
package com.cylario.core.prefs

import android.content.Context

class PrefsUtils(context: Context) {
    private val prefs = context.getSharedPreferences("squad_prefs", Context.MODE_PRIVATE)

    fun setHideGoogleAds(hide: Boolean) {
        prefs.edit().putBoolean("hide_google_ads", hide).apply()
    }
}
