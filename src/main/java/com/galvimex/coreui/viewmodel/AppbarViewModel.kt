package com.galvimex.coreui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Shared by a screen and the pages under it: how far the pages' content must move with the app bar. */
class AppbarViewModel : ViewModel() {
    val data = MutableLiveData<AppbarData>()

    data class AppbarData(val needToTranslate: Float)
}
