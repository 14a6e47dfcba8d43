/*
 * Maps LoadingFragment's steps onto the lock screen's names. The binding comes from the subclass,
 * the views are set up in three ordered steps, and back closes the screen through the subclass.
 */
package lockpdf

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.LoadingFragment

/**
 * LoadingFragment under the step names the lock screen uses: the binding comes from
 * bindingInflater, the views are set up by setupToolbar, setupRecyclerView and initObservers, and
 * a back press closes the screen through notifyActivity.
 */
abstract class BaseFragment<VB : ViewBinding> : LoadingFragment<VB>() {
    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    abstract fun setupToolbar()

    abstract fun setupRecyclerView()

    abstract fun initObservers()

    abstract fun notifyActivity()

    override fun createBindingInflater() = bindingInflater

    /**
     * Nothing needs reading before the views exist.
     */
    override fun initData() = Unit

    override fun onBindingReady() = Unit

    /**
     * The toolbar is set up first, then the list, then the observers, so the first state that
     * arrives finds the list ready.
     */
    override fun initViews() {
        setupToolbar()
        setupRecyclerView()
        initObservers()
    }

    override fun finishIfNotRoot() = notifyActivity()
}
