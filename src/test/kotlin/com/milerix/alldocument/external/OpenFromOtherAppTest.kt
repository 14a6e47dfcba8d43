/*
 * Hands a file to the app the way another app's open-with does, starting DefaultExternalActivity
 * with ACTION_VIEW. It then follows each screen's next started activity until one of three viewers
 * starts. A PDF, a Word document and an HTML file must each reach their viewer, and for the last
 * two the path extra must name the file.
 */
package com.milerix.alldocument.external

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.test.core.app.ApplicationProvider
import com.milerix.alldocument.DefaultExternalActivity
import com.milerix.alldocument.presentation.file.ViewOtherFileActivity
import com.milerix.alldocument.presentation.htmlfile.HtmlActivity
import com.milerix.alldocument.presentation.pdf.PDFActivity
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File

// "open with" on a .pdf, a .docx and an .html lands in the
// PDF reader, the other-document viewer and the HTML viewer with that file.
@RunWith(RobolectricTestRunner::class)
class OpenFromOtherAppTest {
    /** Follows each started activity from ACTION_VIEW until a viewer starts; gives that intent. */
    private fun open(file: File, mime: String): Intent {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // A returning user: the splash goes straight to the main screen.
        context.getSharedPreferences("secured_preferences", 0).edit().putInt("SESSION_ON_APP", 1).commit()
        // Replaced on each hop by the intent the previous screen started.
        var intent: Intent? = Intent(Intent.ACTION_VIEW).setClass(context, DefaultExternalActivity::class.java)
            .setDataAndType(Uri.fromFile(file), mime)
        val viewers = setOf(PDFActivity::class.java.name, ViewOtherFileActivity::class.java.name, HtmlActivity::class.java.name)
        // At most six screens are followed before the test gives up.
        repeat(6) {
            // Each hop builds and resumes the named activity with the very intent that started it,
            // so its data and extras reach it.
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent!!.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            var next: Intent? = null
            // the next screen of the app (the main screen also asks for the notification permission)
            repeat(100) {
                // Polls up to 100 times, 100 ms apart; intents with no component are skipped, and
                // once one is found the elvis keeps it while the remaining passes do nothing.
                next = next ?: shadowOf(activity).nextStartedActivity?.takeIf { it.component != null }
                // Sleeping lets background threads progress; idling then runs what they posted to
                // the main looper.
                if (next == null) { Thread.sleep(100); ShadowLooper.idleMainLooper() }
            }
            intent = next ?: throw AssertionError("${cls.simpleName} started nothing")
            if (intent!!.component!!.className in viewers) return intent!!
        }
        throw AssertionError("no viewer started")
    }

    private fun file(name: String, text: String) = File(downloads(), name).apply { writeText(text) }

    /**
     * Made on each call so the folder exists before a file is written into it.
     */
    private fun downloads() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }

    @Test
    fun eachTypeLandsInItsViewer() {
        // PDFBox needs its resource loader before a document is built; the PDF gets a single blank
        // page.
        PDFBoxResourceLoader.init(ApplicationProvider.getApplicationContext())
        val pdfFile = File(downloads(), "in.pdf").apply { PDDocument().use { it.addPage(PDPage()); it.save(this) } }
        val pdf = open(pdfFile, "application/pdf")
        assertEquals(PDFActivity::class.java.name, pdf.component!!.className)
        val docx = open(file("in.docx", "x"), "application/vnd.openxmlformats-officedocument.wordprocessingml.document")
        assertEquals(ViewOtherFileActivity::class.java.name, docx.component!!.className)
        assertTrue(docx.getStringExtra("path")!!.endsWith("in.docx"))
        val html = open(file("in.html", "<p>x</p>"), "text/html")
        assertEquals(HtmlActivity::class.java.name, html.component!!.className)
        assertTrue(html.getStringExtra("HTML_PATH_KEY")!!.endsWith("in.html"))
    }
}
