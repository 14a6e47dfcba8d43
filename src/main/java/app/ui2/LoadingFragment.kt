package app.ui2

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
import binding.ViewBindingType
import callbacks.DetailDismissListener
import navhost.AdDispatcher
import navigation.AcceptModeSwitchMap
import views.ViewBindingUtils
import viewutils.ViewAnimUtils

/**
 * This is a host layout holding a content container, a loading overlay and two footers. The
 * subclass binding is inflated into the content container.
 */
abstract class LoadingFragment<VB : ViewBindingType> : Fragment() {

    abstract fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> ViewBindingType
    private var bindingHolder: MainLayoutBinding? = null

    private var _binding: ViewBindingType? = null
    /**
     * Throws if read before onCreateView has run or after onDestroyView.
     */
    val binding: ViewBindingType
        get() = requireNotNull(_binding)

    abstract fun initViews()
    abstract fun initData()
    abstract fun setupListeners()
    abstract fun onBindingReady()
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
        // initData runs in onCreate, before any view exists, so it must not touch binding.
        initData()
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Required children are checked one by one. missingId always holds the id being looked up,
        // so the thrown message names the first absent view.
        val view = inflater.inflate(2131558496, container, false)
        // Id reported when a required child view is missing
        var missingId = 2131362006
        val contentContainer = ViewBindingUtils.findChildViewById<FrameLayout>(2131362006, view)
        if (contentContainer != null) {
            missingId = 2131362259
            val loadingView = ViewBindingUtils.findChildViewById<View>(2131362259, view)
            if (loadingView != null) {
                // The progress bar and its text are searched inside the loading view, not the
                // root.
                if (ViewBindingUtils.findChildViewById<ProgressBar>(2131362259, loadingView) != null) {
                    missingId = 2131362671
                    if (ViewBindingUtils.findChildViewById<TextView>(2131362671, loadingView) != null) {
                        val loading = ContainerBinding(loadingView as ConstraintLayout, 1)
                        missingId = 2131362305
                        val actionView = ViewBindingUtils.findChildViewById<View>(2131362305, view)
                        if (actionView != null) {
                            // Both footers use the same child id, each searched inside its own
                            // footer view.
                            val actionText = ViewBindingUtils.findChildViewById<AppCompatTextView>(2131362683, actionView)
                                ?: throw NullPointerException(
                                    "Missing required view with ID: " + actionView.resources.getResourceName(2131362683)
                                )
                            val actionFooter = FooterBinding(actionView as FrameLayout, actionText, 0)
                            val messageView = ViewBindingUtils.findChildViewById<View>(2131362306, view)
                            if (messageView != null) {
                                val messageText = ViewBindingUtils.findChildViewById<AppCompatTextView>(2131362683, messageView)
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
                                // With attachToRoot set to true, the subclass view is added to the
                                // content container. The host root is what gets returned.
                                _binding = createBindingInflater().invoke(inflater, bindingHolder?.contentContainer, true)
                                // onBindingReady and setupListeners run inside onCreateView. That
                                // is before initViews, which runs in onViewCreated.
                                onBindingReady()
                                setupListeners()
                                return bindingHolder?.rootLayout
                            }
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
        // Both bindings are dropped here so no views outlive the view lifecycle. binding throws
        // until the next onCreateView.
        _binding = null
        bindingHolder = null
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        com.bumptech.glide.c_2.c(
            (requireActivity() as OnBackPressedDispatcherOwner).onBackPressedDispatcher,
            viewLifecycleOwner,
            DetailDismissListener(this, 8)
        )
    }


    open fun showLoadingView() {
        // Does nothing while no view is created.
        bindingHolder?.loadingLayout?.layout?.let { ViewAnimUtils.show(it) }
    }

    open fun hideLoadingView() {
        bindingHolder?.loadingLayout?.layout?.let { ViewAnimUtils.hide(it) }
    }

    fun showMessage(message: String) {
        val footer = bindingHolder?.messageFooter
        // Cancels any running fade first, so a new message restarts the fade-in from the current
        // alpha.
        footer?.container?.animate()?.cancel()
        footer?.apply {
            messageText.text = message
            container.animate()
                .alpha(1f)
                .setDuration(500)
                .withStartAction(ViewRunnable(footer, 13))
                .withEndAction(PagePreviewAdapter(this@LoadingFragment, footer, null, 0))
                .start()
        }
    }

    fun showMessageWithAction(message: String, action: (() -> Unit)?) {
        val footerBtn = bindingHolder?.actionFooter
        bindingHolder?.messageFooter?.container?.animate()?.cancel()
        footerBtn?.apply {
            messageText.text = message
            container.animate()
                .alpha(1f)
                .setDuration(500)
                .withStartAction(ViewRunnable(footerBtn, 14))
                .withEndAction(ActionEndRunnable(this@LoadingFragment, footerBtn, action, 0))
                .start()
        }
    }

    open fun finishIfNotRoot() {
        val navController = AdDispatcher.findNavController(this)
        // popBackStack returns false when nothing is left to pop. In that case the activity is
        // finished instead.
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
        val options = AcceptModeSwitchMap().apply {
            // Custom transition animations are set only when sliding from the right. Otherwise the
            // options carry none.
            if (slideFromRight) {
                enterAnim = 2130772038
                exitAnim = 2130772039
                popEnterAnim = 2130772037
                popExitAnim = 2130772040
            }
            // popUpTo applies only when both popUpTo and inclusive are given. The saved state of
            // popped entries is not kept.
            if (popUpTo != null && inclusive != null) {
                popUpToId = popUpTo
                popUpToInclusive = inclusive
                popUpToSaveState = false
            }
        }.build()

        // Any exception from navigate is swallowed. A failed navigation leaves the current screen
        // in place without notice.
        runCatching {
            AdDispatcher.findNavController(this).navigate(destinationId, args, options)
        }
    }
}
