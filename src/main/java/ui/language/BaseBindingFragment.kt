/*
 * Fixes the order of a page's view set-up for subclasses and leaves the page lifecycle hooks
 * empty.
 */
package ui.language

import androidx.viewbinding.ViewBinding
import recentbase.BaseViewBindingFragment

/**
 * The language page's base: the binding fragment of the main screen's pages, with its view set-up
 * split into back button, header and list, and back handed to the host.
 */
abstract class BaseBindingFragment<VB : ViewBinding> : BaseViewBindingFragment<VB>() {
    abstract fun setupBackButton()
    abstract fun setupHeader()
    abstract fun setupRecyclerView()
    abstract fun observeState()

    /**
     * The order is always back button, then header, then list.
     */
    override fun setupViews() {
        setupBackButton()
        setupHeader()
        setupRecyclerView()
    }

    override fun initObservers() = observeState()

    override fun onPageResume() {}

    override fun onPageStop() {}

    open fun onNavigateBack() {
        // Back goes through the dispatcher, so registered back callbacks run before the activity's
        // default back.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
