package com.galvimex.coreui.fragments

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class WebViewViewModel : ViewModel() {

    /** True while the drawer is asked for; the launcher activity observes it, opens its drawer and sets it back. */
    val drawerRequests = MutableLiveData(false)

    fun openDrawer() {
        drawerRequests.value = true
    }
}
