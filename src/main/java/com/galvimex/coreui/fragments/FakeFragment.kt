/*
 * Shows a title taken from its arguments over a background of random colour, and moves its centre
 * view up or down by the offset published in an AppbarViewModel owned by the parent fragment.
 * newInstance stores the title that onViewCreated later displays.
 */
package com.galvimex.coreui.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.galvimex.coreui.R
import com.galvimex.coreui.databinding.FragmentFakeBinding
import com.galvimex.coreui.viewmodel.AppbarViewModel
import kotlin.random.Random

private const val EXTRA_TITLE = "title"

open class FakeFragment : BaseFragment() {

    /**
     * Read from the arguments on first access and then cached; null when no title was stored.
     */
    private val title: String? by lazy {
        arguments?.getString(EXTRA_TITLE)
    }

    private var _binding: FragmentFakeBinding? = null
    private val binding: FragmentFakeBinding
        get() = requireNotNull(_binding)
    /**
     * The provider is asked again on each access, but the parent fragment's store returns the same
     * instance. The reflective factory runs only on first creation and needs a no-argument
     * constructor. requireParentFragment throws when there is no parent fragment.
     */
    private val appbarViewModel: AppbarViewModel
        get() = ViewModelProviders.of(
            requireParentFragment(),
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    modelClass.getDeclaredConstructor().newInstance()
            }
        ).get(AppbarViewModel::class.java)

    override fun getLayoutId(): Int =
        R.layout.fragment_fake

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentFakeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.screenName.text = title

        // Alpha 255 makes the colour opaque, and nextInt(256) yields 0..255 for each channel.
        binding.background.setBackgroundColor(
            Color.argb(
                255,
                Random.nextInt(256),
                Random.nextInt(256),
                Random.nextInt(256)
            )
        )

        view.findViewById<View>(R.id.linearCenter).also {
            // Bound to the view lifecycle, so observing stops when the view is destroyed. Null
            // data keeps the last translation.
            appbarViewModel.data.observe(viewLifecycleOwner) { data ->
                data ?: return@observe
                it.translationY = data.needToTranslate
            }
        }
    }

    companion object {
        fun newInstance(title: String?) = FakeFragment().apply {
            arguments = Bundle().apply {
                putString(EXTRA_TITLE, title)
            }
        }
    }
}
