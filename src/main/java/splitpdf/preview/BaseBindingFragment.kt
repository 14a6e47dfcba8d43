/*
 * Maps LoadingFragment's steps onto the split screens' names, and routes back through a cancel
 * step that by default only closes the screen.
 */
package splitpdf.preview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.LoadingFragment

/**
 * LoadingFragment under the step names the split screens use. The list is set up and the
 * observers start once the binding exists; back (and the back icon) cancels the screen's pending
 * jobs, then closes it.
 */
abstract class BaseBindingFragment<VB : ViewBinding> : LoadingFragment<VB>() {
    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    abstract fun setupRecyclerView()

    open fun onBindDone() {}

    open fun initClickListeners() {}

    open fun initObservers() {}

    open fun observeState() {}

    override fun createBindingInflater() = bindingInflater

    override fun initData() {}

    override fun initViews() {}

    /**
     * The list is built first, then post-bind setup runs, then observers start, so the first
     * collected state finds an adapter in place.
     */
    override fun onBindingReady() {
        setupRecyclerView()
        onBindDone()
        initObservers()
        observeState()
    }

    override fun setupListeners() = initClickListeners()

    /**
     * An override of cancelPendingJobs can stop work first, but must then call closeHostActivity
     * or back will no longer close the screen.
     */
    override fun finishIfNotRoot() = cancelPendingJobs()

    open fun cancelPendingJobs() = closeHostActivity()

    // Pops back to the previous screen, or finishes the activity at the first one.
    open fun closeHostActivity() = super.finishIfNotRoot()
}
