/*
 * Base for bottom sheets built from a binding the subclass supplies. onCreate applies the sheet
 * style, and onCreateDialog attaches a show listener to the created dialog. onCreateView returns
 * the binding root, and onViewCreated runs onInitData, onInitViews and onSetupListeners in that
 * order.
 */
package app.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.milerix.alldocument.R
import dialogs.DialogShowListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BindingDialogFragment<VB : ViewBinding> : BottomSheetDialogFragment() {

    abstract fun createBinding(): VB
    val binding: VB by lazy { createBinding() }
    @JvmField
    val cancelable = true

    open fun onInitData() {

    }

    open fun onInitViews() {

    }

    open fun onSetupListeners() {

    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only when called before the dialog is created, which is why it
        // sits in onCreate, ahead of onCreateDialog.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)
        arguments?.let {

        }
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast requires the dialog from BottomSheetDialogFragment to be a BottomSheetDialog. Any other
        // dialog type throws ClassCastException here.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // The listener is set on the dialog itself, so it fires each time this sheet is shown.
            setOnShowListener(DialogShowListener(this@BindingDialogFragment, 1))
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
        onInitData()
        onInitViews()
        onSetupListeners()
    }


}
