package com.galvimex.coreui.navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.lifecycle.MutableLiveData

sealed class NavigationCommand {
    data class To(@IdRes val actionId: Int, val args: Bundle? = null) : NavigationCommand()
    object Back : NavigationCommand()
}

/** A screen's way out: a fragment with a navigator runs each command set here. */
class Navigator {
    val navigationCommand = MutableLiveData<NavigationCommand>()
}
