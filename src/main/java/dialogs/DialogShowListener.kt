package dialogs

import android.content.DialogInterface
import android.view.View
import app.base.BindingDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import databinding.FilePasswordBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import viewutils.showKeyboard

class DialogShowListener(
    val target: Any,
    val mode: Int
) : DialogInterface.OnShowListener {

    /**
     * Mode 0 raises the keyboard on the password field. Other modes expect a BindingDialogFragment
     * and a BottomSheetDialog, or the casts throw.
     */
    override fun onShow(dialogInterface: DialogInterface?) {
        when (mode) {
            0 -> ((target as FilePasswordDialog).binding as FilePasswordBinding).passwordInput.showKeyboard()
            else -> {
                val fragment = target as BindingDialogFragment<*>
                val bottomSheet = (dialogInterface as BottomSheetDialog).findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                // If the sheet view is absent, the dialog is left unchanged.
                if (bottomSheet != null) {
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    // The fragment's cancelable flag decides whether the sheet can be swiped away.
                    behavior.isHideable = fragment.cancelable
                    // Let the dialog's own layout provide the background
                    bottomSheet.setBackgroundColor(0)
                }
            }
        }
    }
}
