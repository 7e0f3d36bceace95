/*
 * Web screen whose URL comes from the arguments Bundle built by createBundle and reaches
 * BaseWebFragment through loadUrl. onAttach creates a fragment-scoped WebViewViewModel before the
 * view exists. onViewCreated then shows either a close button that navigates up or a burger button
 * that calls into that view model, depending on whether the parent fragment manager's back stack
 * is empty.
 */
package com.galvimex.coreui.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.galvimex.coreui.R
import com.galvimex.coreui.databinding.ClubWebviewFragmentBinding
import com.galvimex.coreui.utils.extensions.addSystemBarsTopPadding

open class WebViewFragment : BaseWebFragment() {

    private var _binding: ClubWebviewFragmentBinding? = null
    private val binding: ClubWebviewFragmentBinding
        get() = requireNotNull(_binding)

    private lateinit var viewModel: WebViewViewModel

    /**
     * Re-read from the arguments on each access; null when the fragment was created without a
     * createBundle Bundle.
     */
    override val loadUrl: String?
        get() = arguments?.getString(URL)

    override fun getLayoutId(): Int =
        R.layout.club_webview_fragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ClubWebviewFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        setupNavigationBarColors(true)
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    /**
     * The view model is assigned here, before onViewCreated, so it is ready when the burger click
     * listener first uses it. The factory needs a no-argument constructor.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel = ViewModelProviders
            .of(this, object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    modelClass.getDeclaredConstructor().newInstance()
            })
            .get(WebViewViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.addSystemBarsTopPadding()

        val burgerButton = view.findViewById<View>(R.id.burgerIcon)
        val logo = view.findViewById<View>(R.id.logo)
        logo.isVisible = false

        // With an empty back stack the burger is shown and close is hidden; otherwise close
        // replaces the burger.
        if (parentFragmentManager.backStackEntryCount == 0) {
            binding.close.isVisible = false
            burgerButton.isVisible = true
        } else {
            binding.close.isVisible = true
            burgerButton.isVisible = false
        }

        binding.close.setOnClickListener { findNavController().navigateUp() }
        burgerButton.setOnClickListener { viewModel.openDrawer() }
    }

    companion object {
        /**
         * Key written by createBundle and read by loadUrl.
         */
        private const val URL = "url"

        fun createBundle(url: String?): Bundle = Bundle().apply {
            putString(URL, url)
        }
    }
}
