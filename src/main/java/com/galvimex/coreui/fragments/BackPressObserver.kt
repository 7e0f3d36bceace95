package com.galvimex.coreui.fragments

interface BackPressObserver {
    /** True when the screen handled the back press itself. */
    fun onBackPressed(): Boolean
}
