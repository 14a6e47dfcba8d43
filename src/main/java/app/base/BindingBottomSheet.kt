/*
 * Base for full-width dialog fragments whose content comes from a view binding the subclass
 * supplies. The binding root becomes the fragment view. Once that view exists, the dialog window
 * is sized and made transparent, then the three subclass hooks run in a fixed order.
 */
package app.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

abstract class BindingBottomSheet<VB : ViewBinding>() : DialogFragment() {

    abstract fun createBinding(): VB
    /**
     * Built once per fragment instance on first access, which happens in onCreateView; later reads
     * return that same object.
     */
    val binding: VB by lazy { createBinding() }
    @JvmField
    val cancelable = true

    open fun isCancelableDialog(): Boolean {
        return cancelable
    }

    open fun onInitData() {

    }

    open fun onInitViews() {

    }

    open fun onSetupListeners() {

    }


    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dialog is null when the fragment is not shown as a dialog, so the cancel and window
        // setup are then skipped and only the hooks run.
        dialog?.setCancelable(isCancelableDialog())
        dialog?.window?.let { window ->
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        onInitData()
        onInitViews()
        onSetupListeners()
    }



}
