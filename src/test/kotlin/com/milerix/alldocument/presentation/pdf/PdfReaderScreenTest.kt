/*
 * Checks the PDF reader as a user meets it. PDFActivity is opened on a DocumentItem that wraps a
 * file from wordsPdf, and the test checks the page status, the preview strip, search, the password
 * dialog, saving a highlight, share, print, the details sheet, night mode and ink colour rows.
 * ShadowPdfRenderer stands in for the framework renderer in every test, and the print test adds
 * ShadowPrintManager. The open helper builds the activity and waits until the document view exists
 * or a dialog is up. Each test then acts on the fragment's binding and calls idle until the
 * expected state appears.
 */
package com.milerix.alldocument.presentation.pdf

import com.milerix.alldocument.presentation.Storage.wordsPdf
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.work.impl.WorkManagerImpl
import androidx.core.view.isVisible
import app.print.PdfPrintAdapter
import com.milerix.alldocument.R
import com.milerix.alldocument.model.DocumentItem
import com.milerix.alldocument.model.DocumentType
import com.milerix.alldocument.presentation.widget.bottomsheet.DetailBottomSheet
import com.milerix.alldocument.presentation.widget.bottomsheet.OptionEditBottomSheet
import com.milerix.alldocument.shadows.ShadowPdfRenderer
import com.milerix.alldocument.shadows.ShadowPrintManager
import com.tom_roush.pdfbox.pdmodel.PDDocument
import databinding.FilePasswordBinding
import dialogs.FilePasswordDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The PDF reader as a user meets it: PDFActivity opened on a DocumentItem of a PDF made here. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPdfRenderer::class, ShadowPdfRenderer.ShadowPage::class])
class PdfReaderScreenTest {

    /** The app starts WorkManager once per process; each test here is a new app in the same process. */
    @After
    fun releaseWorkManager() = WorkManagerImpl.setDelegate(null)

    /**
     * Runs the main looper up to 500 times with 10 ms sleeps in between, about five seconds at
     * most, and returns as soon as done is true. With the default condition it idles exactly once.
     * On timeout it returns without error, and the assertion that follows reports the failure.
     */
    private fun idle(done: () -> Boolean = { true }) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            // The condition is read after idling, so work posted by the last step has already run.
            if (done()) return
            // The sleep gives background work time to post its results to the main looper before
            // the next idle.
            Thread.sleep(10)
        }
    }

    private fun open(file: File): Pair<PDFActivity, PdfFileFragment> {
        // The item carries the real file's name, path, size and modification time, so the reader
        // and the details sheet show that file.
        val item = DocumentItem(1, file.name, file.path, "pdf", file.length(), file.lastModified(), DocumentType.PDF,
            false, false, false, false, false, 0)
        // PDFActivity reads the document from the "DOCUMENT_ITEM" extra.
        val intent = Intent(RuntimeEnvironment.getApplication(), PDFActivity::class.java).putExtra("DOCUMENT_ITEM", item)
        val activity = Robolectric.buildActivity(PDFActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as PdfFileFragment
        // Either mDocView is set because the document loaded, or a dialog appeared. A
        // password-protected file shows only the dialog, and its view appears after the right
        // password.
        idle { fragment.configuration?.mDocView != null || ShadowDialog.getLatestDialog() != null }
        return activity to fragment
    }

    @Test
    fun opensOnFirstPageWithPageCountAndPreviews() {
        val (_, fragment) = open(wordsPdf("apple", "banana", "cherry"))
        // The status shows current page over total. Three words make three pages, so the first
        // page reads "1 / 3".
        assertEquals("1 / 3", fragment.binding.statusText.text.toString())
        // Previews are produced after the page view, so the test waits for all three.
        idle { fragment.binding.pdfPreviewRcv.adapter!!.itemCount == 3 }
        assertEquals(3, fragment.binding.pdfPreviewRcv.adapter!!.itemCount)
    }

    @Test
    fun tapOnPreviewGoesToThatPage() {
        val (_, fragment) = open(wordsPdf("apple", "banana", "cherry"))
        val previews = fragment.binding.pdfPreviewRcv
        // The third preview's holder exists only after the strip has laid out and loaded.
        idle { previews.findViewHolderForAdapterPosition(2) != null }
        previews.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // Adapter position 2 is the third page, hence "3 / 3".
        idle { fragment.binding.statusText.text.toString() == "3 / 3" }
        assertEquals("3 / 3", fragment.binding.statusText.text.toString())
    }

    @Test
    fun searchLandsOnPageOfWordAndSaysSoWhenNone() {
        val (_, fragment) = open(wordsPdf("apple", "banana", "cherry"))
        // starIcon opens the search input row.
        fragment.binding.starIcon.performClick()
        idle()
        assertTrue(fragment.binding.inputLayout.isVisible)
        fragment.binding.searchField.setText("durian")
        // In this flow the clear button runs the search for the field's text. "durian" is on no
        // page, so the no-result container must show.
        fragment.binding.clearButton.performClick()
        idle { fragment.binding.noFileContainer.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, fragment.binding.noFileContainer.visibility)

        // "cherry" is the third word and so sits on page 3. A hit moves the reader there and keeps
        // the search action bar visible.
        fragment.binding.searchField.setText("cherry")
        fragment.binding.clearButton.performClick()
        idle { fragment.binding.statusText.text.toString() == "3 / 3" }
        assertEquals("3 / 3", fragment.binding.statusText.text.toString())
        assertEquals(View.VISIBLE, fragment.binding.clSearchAction.visibility)
    }

    @Test
    fun passwordPdfRefusesWrongAndOpensWithRight() {
        val (_, fragment) = open(wordsPdf("locked", "words", password = "right"))
        // open returned on the dialog, because mDocView stays null until the password is accepted.
        val dialog = ShadowDialog.getLatestDialog() as FilePasswordDialog
        val binding = dialog.binding as FilePasswordBinding
        binding.passwordInput.setText("wrong")
        binding.btnDone.performClick()
        idle()
        // A wrong password keeps the dialog showing and reveals pwFail, so the user can try again.
        assertTrue(dialog.isShowing)
        assertEquals(View.VISIBLE, binding.pwFail.visibility)

        binding.passwordInput.setText("right")
        binding.btnDone.performClick()
        // After the right password the document view is created, which is what this wait watches
        // for.
        idle { fragment.configuration?.mDocView != null }
        assertFalse(dialog.isShowing)
        // The accepted password is kept on the view model, and the two-word file opens at "1 / 2".
        assertEquals("right", fragment.viewModel.password)
        assertEquals("1 / 2", fragment.binding.statusText.text.toString())
    }

    @Test
    fun savedHighlightIsInTheFile() {
        val file = wordsPdf("marked")
        val (_, fragment) = open(file)
        val container = fragment.binding.container
        // Measures and lays out the container at exactly 612 by 792. The drag below then runs from
        // one corner of the view to the other.
        container.measure(View.MeasureSpec.makeMeasureSpec(612, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(792, View.MeasureSpec.EXACTLY))
        container.layout(0, 0, 612, 792)
        // bellIcon shows the edit panel. pinIcon then picks the tool whose drag produces the
        // Highlight annotation checked at the end.
        fragment.binding.bellIcon.performClick()
        idle { fragment.binding.panel.isVisible }
        assertTrue(fragment.binding.panel.isVisible)
        fragment.binding.pinIcon.performClick()
        // Touches go straight to mDocView, the view that draws the page.
        val view = fragment.configuration!!.mDocView!!
        val time = SystemClock.uptimeMillis()
        // Down at the top-left corner, move and up at the bottom-right corner, 50 ms apart, so the
        // drag covers the whole page and its one word.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 612f, 792f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 612f, 792f, 0))
        // Done in edit mode: the confirm dialog's save action, then the normal screen again.
        fragment.binding.subtitle.performClick()
        (ShadowDialog.getLatestDialog() as dialogs.FileNameDialog).findViewById<View>(2131361944)!!.performClick()
        // Saving leaves edit mode: the panel hides and the item list returns.
        idle { !fragment.binding.panel.isVisible }
        assertFalse(fragment.binding.panel.isVisible)
        assertTrue(fragment.binding.itemList.isVisible)
        // The file is reloaded from disk, so the annotation must have been written into the PDF
        // and not only drawn on screen.
        PDDocument.load(file).use { assertEquals(listOf("Highlight"), it.getPage(0).annotations.map { a -> a.subtype }) }
    }

    @Test
    fun shareSendsTheFile() {
        val file = wordsPdf("shared")
        val (activity, fragment) = open(file)
        // Sharing is attempted only after the send icon becomes enabled.
        idle { fragment.binding.sendIcon.isEnabled }
        fragment.binding.sendIcon.performClick()
        // The share is started as a chooser, and the actual send intent travels as its
        // EXTRA_INTENT.
        val sent = shadowOf(activity as Activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        // The stream URI's last segment is the file name, which shows that the opened file itself
        // is sent.
        assertEquals(file.name, sent.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment)
    }

    @Test
    @Config(shadows = [ShadowPrintManager::class])
    fun printHandsTheFrameworkAJobForThePdf() {
        val file = wordsPdf("printed")
        val (activity, fragment) = open(file)
        // In this screen the print action sits behind shareIcon.
        fragment.binding.shareIcon.performClick()
        // ShadowPrintManager keeps the job name and adapter given to it, so the call can be
        // checked without a print service.
        val printManager = Shadow.extract<ShadowPrintManager>(activity.getSystemService(Context.PRINT_SERVICE))
        assertEquals(activity.getString(R.string.str_print), printManager.jobName)
        // The adapter prints from a file URI of the opened document.
        assertEquals(Uri.fromFile(file), (printManager.adapter as PdfPrintAdapter).uri)
    }

    @Test
    fun optionSheetShowsTheDetails() {
        val file = wordsPdf("details")
        val (_, fragment) = open(file)
        // moreButton opens OptionEditBottomSheet. Its first option opens DetailBottomSheet. Both
        // are found in the fragment's child manager under their class names as tags.
        fragment.binding.moreButton.performClick()
        // One idle pass attaches the option sheet before it is looked up.
        idle()
        (fragment.childFragmentManager.findFragmentByTag(OptionEditBottomSheet::class.java.name) as OptionEditBottomSheet)
            .binding.firstOptionLayout.performClick()
        idle { fragment.childFragmentManager.findFragmentByTag(DetailBottomSheet::class.java.name) != null }
        val details = fragment.childFragmentManager.findFragmentByTag(DetailBottomSheet::class.java.name) as DetailBottomSheet
        // The details sheet shows the file name with its extension.
        assertEquals(file.name, details.binding.firstText.text.toString())
    }

    @Test
    fun nightModeToggles() {
        val (_, fragment) = open(wordsPdf("night"))
        // likeIcon toggles night mode. The icon's selected state follows the view model's
        // isNightModeEnable.
        fragment.binding.likeIcon.performClick()
        idle { fragment.binding.likeIcon.isSelected }
        assertTrue(fragment.viewModel.currentState.isNightModeEnable)
        assertTrue(fragment.binding.likeIcon.isSelected)
        // A second tap switches night mode off again.
        fragment.binding.likeIcon.performClick()
        idle { !fragment.binding.likeIcon.isSelected }
        assertFalse(fragment.binding.likeIcon.isSelected)
    }

    @Test
    fun inkColourRowReboundToTransparentLosesTheEarlierTint() {
        val (_, fragment) = open(wordsPdf("ink"))
        // The adapter's own holders are created and bound directly, without any layout, to
        // reproduce reuse of a recycled row.
        val colours = fragment.paintColorAdapter
        val row = colours.createViewHolder(fragment.binding.resultList, 0)
        // The same holder is bound first to position 1 and then to position 0. Binding position 0
        // must clear the tint left by position 1, so backgroundTintList ends up null.
        colours.bindViewHolder(row, 1)
        colours.bindViewHolder(row, 0)
        assertNull(row.itemView.findViewById<View>(R.id.item_paint_color_view)!!.backgroundTintList)
    }
}
