/*
 * Maps LoadingFragment's lifecycle steps to the names the multi-select screen implements. It also
 * makes the fragment a source of Hilt components, so its view models come from the injected
 * factory.
 */
package documentoption

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.base.LoadingFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * LoadingFragment under the step names the multi-select screen uses, with the fragment component
 * of the host activity, so by viewModels() builds view models through the app's factory.
 */
abstract class BindingFragment<VB : ViewBinding> : LoadingFragment<VB>(), GeneratedComponentManager<Any> {

    /**
     * Lazy, so the component is built on first request rather than when the fragment object is
     * constructed.
     */
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Wraps the default factory, so view models with injected constructors are created through
     * Hilt and all others fall back to the default.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    /**
     * The same binding, under the name the subclasses use.
     */
    val requiredBinding: VB get() = binding

    abstract fun readArguments()
    abstract fun setupRecyclerView()
    abstract fun setupClickListeners()
    abstract fun initObservers()

    /**
     * Each LoadingFragment step forwards to one subclass step: initData reads the arguments,
     * onBindingReady sets up the list, setupListeners wires the clicks and initViews starts the
     * observers. The order in which they run is set by LoadingFragment.
     */
    override fun createBindingInflater() = bindingInflater
    override fun initData() = readArguments()
    override fun onBindingReady() = setupRecyclerView()
    override fun setupListeners() = setupClickListeners()
    override fun initViews() = initObservers()
}
