/*
 * Adapter base that maps the merge screens' names onto LoadingFragment's own steps.
 */
package app.mergepdf

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.LoadingFragment

/**
 * LoadingFragment under the step names the merge screens use: the binding comes from
 * bindingInflater and the views are set up by initObservers.
 */
abstract class MergeBindingFragment<VB : ViewBinding> : LoadingFragment<VB>() {
    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    abstract fun initObservers()

    override fun createBindingInflater() = bindingInflater

    /**
     * initObservers runs wherever LoadingFragment calls its initViews step.
     */
    override fun initViews() = initObservers()
}
