/*
 * Builds the support prompt as an AlertDialog with a contact button and a cancel button.
 */
package dialogs

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.milerix.alldocument.R

/**
 * Asks whether to contact support; the contact button runs onContact.
 */
class SupportDialog(context: Context, private val onContact: () -> Unit) : AlertDialog(context) {
    /**
     * Title, message and buttons are all set at construction, so show() alone displays the
     * finished dialog.
     */
    init {
        setTitle(R.string.menu_support)
        setMessage(context.getString(R.string.support_message))
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.support_contact)) { _, _ -> onContact() }
        // The empty handler still adds a cancel button, and AlertDialog closes itself after either
        // button is pressed.
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel)) { _, _ -> }
    }
}
