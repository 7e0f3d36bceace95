package com.galvimex.coreui.utils.extensions

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController

/** Navigates only when the current destination knows the action, so a second tap after navigating does not crash. */
fun NavController.safeNavigate(@IdRes actionId: Int, args: Bundle?) {
    val destination = currentDestination ?: return
    if (destination.getAction(actionId) != null) navigate(actionId, args)
}
