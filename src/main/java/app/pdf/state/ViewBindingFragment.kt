/*
 * Adapter base that maps the unlock screen's names onto LoadingFragment's steps, one override per
 * step.
 */
package app.pdf.state

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.LoadingFragment

/**
 * LoadingFragment under the step names the unlock screen uses: the binding comes from
 * bindingInflater, initObservers runs once the binding exists, initListeners after it, and a back
 * press closes the screen through onCloseRequested.
 */
abstract class ViewBindingFragment<VB : ViewBinding> : LoadingFragment<VB>() {
    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    abstract fun initListeners()

    abstract fun onInitData()

    abstract fun initObservers()

    abstract fun onCloseRequested()

    override fun createBindingInflater() = bindingInflater

    /**
     * onInitData runs at LoadingFragment's initData step.
     */
    override fun initData() = onInitData()

    override fun onBindingReady() = initObservers()

    override fun setupListeners() = initListeners()

    /**
     * The decision whether to close is left entirely to onCloseRequested.
     */
    override fun finishIfNotRoot() = onCloseRequested()
}
