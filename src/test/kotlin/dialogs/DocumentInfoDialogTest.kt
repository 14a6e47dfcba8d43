/*
 * Builds a DocumentInfoDialog for a PDF item under a plain Application and an AppCompat theme,
 * then shows it. It checks that the name and modified date are displayed and that Done runs the
 * first callback and dismisses the dialog.
 */
package dialogs

import android.app.Activity
import android.app.Application
import com.milerix.alldocument.model.DocumentItem
import com.milerix.alldocument.model.DocumentType
import databinding.DocumentInfoBinding
import formatting.formatDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Details of a document: the dialog shows its name and modified date; Done runs its action and closes.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DocumentInfoDialogTest {

    @Test
    fun showsNameAndDateAndDoneCloses() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        // 86 400 000 ms is one day after the epoch. The expected text comes from formatDate
        // itself, so the check holds in any time zone or locale.
        val item = DocumentItem(1, "report.pdf", "/sdcard/report.pdf", "pdf", 10, 86_400_000L,
            DocumentType.PDF, false, false, false, false, false, 0)
        var done = false
        // The first callback records that Done ran; the second does nothing.
        val dialog = DocumentInfoDialog(activity, "Details", item, { done = true }, {})
        dialog.show()
        val binding = dialog.binding as DocumentInfoBinding
        assertEquals("report.pdf", binding.nameView.text.toString())
        assertEquals(formatDate(86_400_000L), binding.dateView.text.toString())
        binding.btnDone.performClick()
        assertTrue(done)
        assertFalse(dialog.isShowing)
    }
}
