/*
 * Base fragment that inflates the layout named by getLayoutId. Once the view exists, it creates a
 * WindowInsetsControllerCompat for the activity window and, if navigator is non-null, carries out
 * its commands on the view's NavController. The status-bar and navigation-bar helpers write
 * through that controller, so calls made before onViewCreated do nothing. Analytics is a Koin
 * injection, resolved lazily on first access.
 */
package com.galvimex.coreui.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.cylario.core.analytics.Analytics
import com.galvimex.coreui.navigation.NavigationCommand
import com.galvimex.coreui.navigation.Navigator
import com.galvimex.coreui.utils.extensions.nonNullObserve
import com.galvimex.coreui.utils.extensions.safeNavigate

import org.koin.android.ext.android.inject

abstract class BaseFragment : Fragment(), BackPressObserver {

    @LayoutRes
    protected abstract fun getLayoutId(): Int

    val analytics: Analytics by inject()

    open val navigator: Navigator? = null

    /**
     * Null until onViewCreated assigns it; the bar helpers use a null-safe call, so they are
     * no-ops before then.
     */
    private var _windowInsetsControllerCompat: WindowInsetsControllerCompat? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _windowInsetsControllerCompat = WindowInsetsControllerCompat(requireActivity().window, view)

        // Observed with the view as owner, so a view made again does not add a second observer.
        // To goes through safeNavigate with the command's action and args, and Back calls navigateUp.
        navigator?.navigationCommand?.nonNullObserve(viewLifecycleOwner) { command ->
            val navController = findNavController()
            when (command) {
                is NavigationCommand.To -> navController.safeNavigate(command.actionId, command.args)
                is NavigationCommand.Back -> navController.navigateUp()
            }
        }
    }

    /**
     * Passing true asks for dark status bar icons, meant for a light background behind them.
     */
    fun setInvertStatusBar(invert: Boolean) {
        _windowInsetsControllerCompat?.isAppearanceLightStatusBars = invert
    }

    protected open fun setupNavigationBarColors(isLightNavBar: Boolean) {
        // Below API 30 (R), neither the bar color nor the icon appearance is changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (isLightNavBar) {
                // ARGB with alpha 0x7F of 0xFF, so this is roughly half-transparent white and the
                // dark branch is roughly half-transparent black.
                activity?.window?.navigationBarColor = 0x7fff_ffff
                setNavbarAppearance(true)
            } else {
                activity?.window?.navigationBarColor = 0x7f00_0000
                setNavbarAppearance(false)
            }
        }
    }

    protected fun setNavbarAppearance(isLight: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            _windowInsetsControllerCompat?.isAppearanceLightNavigationBars = isLight
        }
    }

    /**
     * Returns false, so the back press is not consumed here; subclasses override this to handle
     * it.
     */
    override fun onBackPressed(): Boolean = false
}
