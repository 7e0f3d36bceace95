/*
 * Subclasses give the URL, and nothing loads when it is null. The layout must contain a WebView
 * with id `webView`.
 */
package com.galvimex.coreui.fragments

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import com.galvimex.coreui.R

/** Loads loadUrl in the layout's WebView. */
abstract class BaseWebFragment : BaseFragment() {

    abstract val loadUrl: String?

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadUrl?.let { view.findViewById<WebView>(R.id.webView).loadUrl(it) }
    }
}
