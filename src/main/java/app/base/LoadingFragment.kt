/*
 * Base fragment that wraps each subclass layout in a shared frame holding a loading view and two
 * message footers. onCreate runs initData. onCreateView inflates the frame, checks each required
 * child, inflates the subclass binding into it, then calls onBindingReady and setupListeners.
 * onViewCreated runs initViews and registers a back-press callback bound to the view lifecycle.
 * Both bindings are cleared in onDestroyView. Helpers toggle the loading view, fade in footers,
 * pop or finish, and navigate with slide animations.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.support.ViewRunnable
import app.ui.binding.ContainerBinding
import app.ui.binding.FooterBinding
import app.ui.binding.MainLayoutBinding
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import callbacks.DetailDismissListener
import androidx.activity.addCallback
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import viewutils.hide
import viewutils.show

abstract class LoadingFragment<VB : ViewBinding> : Fragment() {

    abstract fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> VB
    private var bindingHolder: MainLayoutBinding? = null

    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws IllegalArgumentException
     * through requireNotNull when read outside that span.
     */
    private var _binding: VB? = null
    val binding: VB
        get() = requireNotNull(_binding)

    abstract fun initViews()
    abstract fun initData()
    abstract fun setupListeners()
    abstract fun onBindingReady()
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
        initData()
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(2131558496, container, false)
        // Id reported when a required child view is missing
        var missingId = 2131362006
        // Each nested check advances missingId before the next lookup, so whichever throw is
        // reached names the view that failed. For example, if the container and loading view are
        // found but the progress bar is not, missingId is still 2131362259 and the throw after the
        // inner block reports it.
        val contentContainer = ViewBindings.findChildViewById<FrameLayout>(view, 2131362006)
        if (contentContainer != null) {
            missingId = 2131362259
            val loadingView = ViewBindings.findChildViewById<View>(view, 2131362259)
            if (loadingView != null) {
                if (ViewBindings.findChildViewById<ProgressBar>(loadingView, 2131362259) != null) {
                    missingId = 2131362671
                    if (ViewBindings.findChildViewById<TextView>(loadingView, 2131362671) != null) {
                        val loading = ContainerBinding(loadingView as ConstraintLayout, 1)
                        missingId = 2131362305
                        val actionView = ViewBindings.findChildViewById<View>(view, 2131362305)
                        if (actionView != null) {
                            // A missing label inside a footer is reported at once with its own id,
                            // not through missingId.
                            val actionText = ViewBindings.findChildViewById<AppCompatTextView>(actionView, 2131362683)
                                ?: throw NullPointerException(
                                    "Missing required view with ID: " + actionView.resources.getResourceName(2131362683)
                                )
                            val actionFooter = FooterBinding(actionView as FrameLayout, actionText, 0)
                            val messageView = ViewBindings.findChildViewById<View>(view, 2131362306)
                            if (messageView != null) {
                                val messageText = ViewBindings.findChildViewById<AppCompatTextView>(messageView, 2131362683)
                                    ?: throw NullPointerException(
                                        "Missing required view with ID: " + messageView.resources.getResourceName(2131362683)
                                    )
                                val messageFooter = FooterBinding(messageView as FrameLayout, messageText, 1)
                                bindingHolder = MainLayoutBinding(
                                    view as ConstraintLayout,
                                    contentContainer,
                                    loading,
                                    actionFooter,
                                    messageFooter
                                )
                                // Passing true attaches the subclass layout to the holder's frame,
                                // so the returned root already contains it; onBindingReady and
                                // setupListeners therefore run before initViews in onViewCreated.
                                _binding = createBindingInflater().invoke(inflater, bindingHolder?.frame, true)
                                onBindingReady()
                                setupListeners()
                                return bindingHolder?.root
                            }
                            // Reached only when messageView is absent, so the throw below names
                            // it.
                            missingId = 2131362306
                        }
                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                    }
                }
                throw NullPointerException("Missing required view with ID: " + loadingView.resources.getResourceName(missingId))
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        bindingHolder = null
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The back callback is tied to viewLifecycleOwner, so it is removed when this view is
        // destroyed, and a recreated view registers a fresh one.
        initViews()
        (requireActivity() as OnBackPressedDispatcherOwner).onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressed = DetailDismissListener(this, 8)
        )
    }


    /**
     * Both toggles do nothing while no view exists, since bindingHolder is null then.
     */
    open fun showLoadingView() {
        bindingHolder?.header?.root?.show()
    }

    open fun hideLoadingView() {
        bindingHolder?.header?.root?.hide()
    }

    fun showMessage(message: String) {
        val footer = bindingHolder?.content
        // Cancelling first stops any fade still running from an earlier call. ViewPropertyAnimator
        // does not run a cancelled animation's end action, so only the latest message's end action
        // fires.
        footer?.frame?.animate()?.cancel()
        footer?.apply {
            label.text = message
            frame.animate()
                .alpha(1f)
                .setDuration(500)
                .withStartAction(ViewRunnable(footer, 13))
                .withEndAction(ActionEndRunnable(this@LoadingFragment, footer, null, 0))
                .start()
        }
    }

    fun showMessageWithAction(message: String, action: (() -> Unit)?) {
        val footerBtn = bindingHolder?.footer
        footerBtn?.frame?.animate()?.cancel()
        footerBtn?.apply {
            label.text = message
            frame.animate()
                .alpha(1f)
                .setDuration(500)
                .withStartAction(ViewRunnable(footerBtn, 14))
                .withEndAction(ActionEndRunnable(this@LoadingFragment, footerBtn, action, 0))
                .start()
        }
    }

    /**
     * popBackStack returns false when nothing is left to pop, so the activity finishes only when
     * this screen is the root.
     */
    open fun finishIfNotRoot() {
        val navController = NavHostFragment.findNavController(this)
        if (!navController.popBackStack()) {
            requireActivity().finish()
        }
    }

    fun navigateWithAnimation(
        destinationId: Int,
        args: Bundle? = null,
        popUpTo: Int? = null,
        inclusive: Boolean? = null,
        slideFromRight: Boolean = true
    ) {
        // Animations are set only when slideFromRight is true. popUpTo needs both popUpTo and
        // inclusive: popUpTo = X with inclusive = null adds no pop. saveState is always false.
        val options = NavOptions.Builder().apply {
            if (slideFromRight) {
                setEnterAnim(2130772038)
                setExitAnim(2130772039)
                setPopEnterAnim(2130772037)
                setPopExitAnim(2130772040)
            }
            if (popUpTo != null && inclusive != null) {
                setPopUpTo(popUpTo, inclusive, false)
            }
        }.build()

        // runCatching discards any exception from finding the controller or navigating, so a
        // failed navigation leaves the current screen as it is.
        runCatching {
            NavHostFragment.findNavController(this).navigate(destinationId, args, options)
        }
    }
}
