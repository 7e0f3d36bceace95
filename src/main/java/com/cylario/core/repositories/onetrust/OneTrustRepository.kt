/*
 * Consent contract with two calls; showing needs an Activity.
 */
package com.cylario.core.repositories.onetrust

import android.app.Activity

interface OneTrustRepository {
    fun initOneTrust()

    fun showOneTrust(activity: Activity, isForce: Boolean)
}
