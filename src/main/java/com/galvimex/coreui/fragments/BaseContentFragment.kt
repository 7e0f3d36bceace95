/*
 * Subclasses supply the content view, the view model and `onDataChanged`. `onViewCreated` wires
 * them in order: place the content, hook refresh to the view model, observe data and loading, then
 * start. The view model is cached in the fragment, so a recreated view reuses it, and `start` does
 * not load again.
 */
package com.galvimex.coreui.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.galvimex.components.views2.base.content.IContentView
import com.galvimex.coreui.R
import com.galvimex.coreui.viewmodel.BaseContentViewModel

/**
 * Puts createContentView's view into the layout's content_container (or its root), shows the view model's data through
 * onDataChanged and its loading as the content's refreshing; a refresh reloads.
 */
abstract class BaseContentFragment<D> : BaseFragment() {

    private var _contentView: IContentView? = null
    /**
     * Throws if read before `onViewCreated` has created the content.
     */
    open val contentView: IContentView
        get() = requireNotNull(_contentView)

    protected var containerView: View? = null
        private set

    private var viewModel: BaseContentViewModel<D>? = null

    abstract fun createContentView(context: Context): IContentView

    protected abstract fun createViewModel(): BaseContentViewModel<D>

    /**
     * Created on first call and kept in this fragment's field, not obtained from a
     * `ViewModelProvider`.
     */
    open fun getViewModel(): BaseContentViewModel<D> = viewModel ?: createViewModel().also { viewModel = it }

    abstract fun onDataChanged(data: D)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast below needs `content_container`, or the root view when there is none, to be a
        // `ViewGroup`.
        containerView = view.findViewById(R.id.content_container) ?: view
        val content = createContentView(requireContext())
        _contentView = content
        (containerView as ViewGroup).addView(content as View)
        val viewModel = getViewModel()
        content.refreshListener = { viewModel.refresh() }
        // Both observers follow the view lifecycle, so they detach with the view, and a recreated
        // view observes again.
        viewModel.data.observe(viewLifecycleOwner) { onDataChanged(it) }
        viewModel.isLoading.observe(viewLifecycleOwner) { content.setContentRefreshing(it) }
        viewModel.start()
    }
}
