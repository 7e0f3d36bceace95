/*
 * Hosts the navigation graph and opens the drawer when a web page screen asks for it. The activity
 * watches every `WebViewFragment` whose view is created, at any depth, because the callbacks are
 * registered recursively. For each one it observes that fragment's `WebViewViewModel`.
 * `showOneTrust` runs on every `onCreate`, including after recreation.
 */
package com.cylario.squad

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.cylario.core.repositories.onetrust.OneTrustRepository
import com.galvimex.coreui.fragments.FitNavHostFragment
import com.galvimex.coreui.fragments.WebViewFragment
import com.galvimex.coreui.fragments.WebViewViewModel
import org.koin.android.ext.android.get

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // On recreation the fragment manager restores the nav host itself; replacing it here would
        // drop its back stack.
        if (savedInstanceState == null) {
            val navHost = FitNavHostFragment.create(R.navigation.nav_graph, null)
            // `commitNow` runs at once, so the nav host exists before `onCreate` returns. Making
            // it the primary navigation fragment lets it handle system back.
            supportFragmentManager.beginTransaction()
                .replace(R.id.nav_host_container, navHost)
                .setPrimaryNavigationFragment(navHost)
                .commitNow()
        }
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        // A web page screen's burger asks its view model for the drawer
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f !is WebViewFragment) return
                // Scoped to the fragment, so this is the instance that any `ViewModelProvider(f)`
                // call returns for this class while the fragment lives.
                val requests = ViewModelProvider(f)[WebViewViewModel::class.java].drawerRequests
                // The observer is tied to the view lifecycle, so it is dropped when the view is
                // destroyed, and a recreated view registers a new one.
                requests.observe(f.viewLifecycleOwner) { requested ->
                    if (requested) {
                        drawer.openDrawer(GravityCompat.START)
                        // Resetting to false at once stops a re-registered observer, which
                        // receives the stored value, from opening the drawer a second time.
                        requests.value = false
                    }
                }
            }
        }, true)
        get<OneTrustRepository>().showOneTrust(this, false)
    }
}
