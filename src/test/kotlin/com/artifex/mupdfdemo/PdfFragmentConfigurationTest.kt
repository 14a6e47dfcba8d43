package com.artifex.mupdfdemo

import com.milerix.alldocument.presentation.Storage.wordsPdf
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.tom_roush.pdfbox.pdmodel.PDDocument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PdfFragmentConfigurationTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun open(path: String, container: FrameLayout = FrameLayout(activity), setUp: PdfFragmentConfiguration.() -> Unit = {}) =
        PdfFragmentConfiguration(activity).apply {
            mPageNumberView = TextView(activity)
            setUp()
            initUI(path, container, null, null)
        }

    private fun waitFor(done: () -> Boolean) {
        repeat(500) {
            if (done()) return
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun opensOnFirstPageWithPageCount() {
        val config = open(wordsPdf("apple", "banana", "cherry").path)
        assertEquals("1 / 3", config.mPageNumberView?.text.toString())
    }

    @Test
    fun searchLandsOnPageOfWordAndReportsMissingWord() {
        var found = 0
        var notFound = 0
        val config = open(wordsPdf("apple", "banana", "cherry").path) {
            onSearchFound = { found++ }
            onSearchNotFound = { notFound++ }
        }
        config.mSearchText = EditText(activity).apply { setText("durian") }
        config.search(1)
        waitFor { notFound > 0 }
        assertEquals(1, notFound)
        assertEquals(0, config.getCurrentPage())

        config.mSearchText?.setText("Cherry")
        config.search(1)
        waitFor { found > 0 }
        assertEquals(1, found)
        assertEquals(2, config.getCurrentPage())
    }

    @Test
    fun wrongPasswordRefusedRightOneOpens() {
        var asked = false
        val config = open(wordsPdf("locked", "words", password = "right").path) { onShowRequestPassword = { asked = true } }
        assertTrue(asked)
        assertFalse(config.validatePassword("wrong"))
        assertTrue(config.validatePassword("right"))
        assertEquals("1 / 2", config.mPageNumberView?.text.toString())
    }

    @Test
    fun savedHighlightIsInFile() {
        val path = wordsPdf("marked").path
        val container = FrameLayout(activity)
        val config = open(path, container)
        container.measure(View.MeasureSpec.makeMeasureSpec(612, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(792, View.MeasureSpec.EXACTLY))
        container.layout(0, 0, 612, 792)

        config.onHighlightButtonClick("Highlight")
        val view = config.mDocView!!
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 612f, 792f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 612f, 792f, 0))
        assertTrue(config.saveFile())

        PDDocument.load(File(path)).use { assertEquals(listOf("Highlight"), it.getPage(0).annotations.map { a -> a.subtype }) }
    }
}
