/*
 * Builds a one-paragraph .docx with Apache POI in the cache folder and opens it in
 * ViewOtherFileActivity through path and name extras. The test polls until the paragraph text
 * appears anywhere in the view tree, then runs the find action twice through doActionEvent. A
 * match must show no toast, and a missing word must show the activity's own not-found string.
 */
package com.milerix.alldocument.presentation.file

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File

// The viewer shows the .docx's own text, and find lands on a
// word that is there and says so for one that is not.
@RunWith(RobolectricTestRunner::class)
class ViewOtherFileActivityTest {
    /**
     * Depth-first walk of the tree: a TextView yields its text, a ViewGroup yields its children's
     * results in order, and any other view yields nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun showsTheDocumentsTextAndFinds() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val docx = File(context.cacheDir, "memo.docx")
        // The document is written and both streams are closed before the activity starts, so the
        // viewer reads a complete file.
        XWPFDocument().use { doc -> doc.createParagraph().createRun().setText("Quarterly figures rise"); docx.outputStream().use { doc.write(it) } }
        val intent = Intent(context, ViewOtherFileActivity::class.java).putExtra("path", docx.path).putExtra("name", "memo")
        ActivityScenario.launch<ViewOtherFileActivity>(intent).onActivity { activity ->
            var tries = 0
            // Loading is not immediate. The loop polls up to 50 times at 100 ms, about five
            // seconds, idling the main looper each time so that posted UI updates run.
            while (texts(activity.binding.root).none { it.contains("Quarterly figures rise") } && tries++ < 50) { Thread.sleep(100); ShadowLooper.idleMainLooper() }
            assertTrue(texts(activity.binding.root).any { it.contains("Quarterly figures rise") })
            // 788529152: the find action of the engine frame.
            assertTrue(activity.doActionEvent(788529152, "figures"))
            // A successful find shows no toast, so the count is still zero and the next toast can
            // only come from the failed search.
            assertEquals(0, ShadowToast.shownToastCount())
            activity.doActionEvent(788529152, "absent")
            // The expected text comes from the activity's own string lookup, so the check does not
            // depend on the language.
            assertEquals(activity.getLocalString("DIALOG_FIND_NOT_FOUND"), ShadowToast.getTextOfLatestToast())
        }
    }
}
