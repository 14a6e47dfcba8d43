/*
 * Ties a ViewBinding to the fragment's view lifetime and splits the page's setup and its resume
 * and stop work into steps for subclasses.
 */
package recentbase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Base of the main screen's tab pages (recent, favourite, protected): inflates the page binding,
 * then runs setupViews and initObservers once the view exists. The lists follow the stored
 * documents as they change, so they need no reload.
 */
abstract class BaseViewBindingFragment<VB : ViewBinding> : Fragment() {

    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    /**
     * Non-null only from onCreateView to onDestroyView. The fragment outlives its view, so keeping
     * the binding longer would hold on to a dead view tree.
     */
    private var _binding: VB? = null

    // Throws outside the view lifecycle.
    val binding: VB
        get() = requireNotNull(_binding)

    abstract fun setupViews()
    abstract fun initObservers()
    abstract fun onPageResume()
    abstract fun onPageStop()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned view to container
        // itself.
        _binding = bindingInflater.invoke(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews runs before initObservers, so the first emitted data finds its views ready.
        setupViews()
        initObservers()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first one.
        onPageResume()
    }

    override fun onStop() {
        super.onStop()
        // Paired with onPageResume, it runs each time the page stops.
        onPageStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
