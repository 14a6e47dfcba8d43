/*
 * Runs one deferred action, picked by type, when invoked with no arguments, casting first and
 * second to whatever that branch needs. Type 0 shows a password dialog whose submit goes to
 * PdfFlowCallback index 0 and whose cancel goes to PdfFileFragmentAction index 8. Types 1 and 2
 * hide a footer and then run an optional callback, 3 to 6 unregister a preference listener, and
 * any other type requests permissions.
 */
package app.pdf.callbacks

import android.content.SharedPreferences
import androidx.fragment.app.Fragment
import app.ui.binding.FooterBinding
import viewutils.hide
import com.milerix.alldocument.presentation.pdf.PdfFileFragment
import dialogs.FilePasswordDialog

internal class DeferredAction(
    val type: Int,
    val first: Any?,
    val second: Any?
) : () -> Any? {
    override fun invoke(): Any? {
        when (type) {
            0 -> {
                val fileName = (second as InitFile).documentItem.name
                val fragment = first as PdfFileFragment
                FilePasswordDialog(
                    fragment.requireContext(),
                    fileName,
                    onSubmit = PdfFlowCallback(fragment, 0)::invoke,
                    onCancel = PdfFileFragmentAction(fragment, 8)::invoke,
                ).show()
            }

            1, 2 -> {
                (first as FooterBinding).root.hide()
                (second as Function0<*>?)?.invoke()
            }

            3, 4, 5, 6 -> {
                (first as SharedPreferences).unregisterOnSharedPreferenceChangeListener(
                    second as SharedPreferences.OnSharedPreferenceChangeListener,
                )
            }

            else -> {
                (first as Fragment).requestPermissions(second as Array<String>, 65535)
            }
        }
        // Every branch ends here, so the caller always gets Unit.
        return Unit
    }
}
