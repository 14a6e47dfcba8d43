package dialogs

import android.content.DialogInterface
import android.view.View
import app.ui2.BindingDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import databinding.FilePasswordBinding
import util.showKeyboard

class DialogShowListener(
    val listener: View.OnCreateContextMenuListener,
    val mode: Int
) : DialogInterface.OnShowListener {

    /**
     * Mode 0 raises the keyboard on the password field. Other modes expect a BindingDialogFragment
     * and a g4.g_2 dialog, or the casts throw.
     */
    override fun onShow(dialogInterface: DialogInterface?) {
        when (mode) {
            0 -> showKeyboard(((listener as FilePasswordDialog).binding as FilePasswordBinding).passwordInput)
            else -> {
                val fragment = listener as BindingDialogFragment
                val bottomSheet = (dialogInterface as g4.g_2).findViewById<View>(2131362038)
                // If the sheet view is absent, the dialog is left unchanged.
                if (bottomSheet != null) {
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    // The fragment's sheetBehaviorFlag is copied onto the behavior here.
                    behavior.B0 = fragment.sheetBehaviorFlag
                    // Let the dialog's own layout provide the background
                    bottomSheet.setBackgroundColor(0)
                }
            }
        }
    }
}
