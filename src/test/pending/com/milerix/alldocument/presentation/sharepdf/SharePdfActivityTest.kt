package com.milerix.alldocument.presentation.sharepdf

import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File

// Pending until the screens are joined: Next shares exactly the PDFs tapped, not the others.
@RunWith(RobolectricTestRunner::class)
class SharePdfActivityTest {
    @Test
    fun nextSharesExactlyTheChosenFiles() {
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
        listOf("a", "b", "c").forEach { File(dir, "$it.pdf").writeText("%PDF-1.4 $it") }
        ActivityScenario.launch(SharePdfActivity::class.java).onActivity { activity ->
            val list = activity.binding.recyclerView
            var tries = 0
            while (list.adapter!!.itemCount < 3 && tries++ < 50) { Thread.sleep(100); ShadowLooper.idleMainLooper() }
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            // Tap a, b and c, then b again: b leaves the selection.
            listOf(0, 1, 2, 1).forEach { list.findViewHolderForAdapterPosition(it)!!.itemView.performClick(); ShadowLooper.idleMainLooper(); list.layout(0, 0, 1000, 2000) }
            activity.binding.button.performClick()
            ShadowLooper.idleMainLooper()
            val sent = shadowOf(activity).nextStartedActivity
            val inner = if (sent.action == Intent.ACTION_CHOOSER) sent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!! else sent
            val uris = inner.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)
                ?: listOf(inner.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!)
            assertEquals(2, uris.size)
            assertEquals(setOf(true), uris.map { it.toString().endsWith("a.pdf") || it.toString().endsWith("c.pdf") }.toSet())
        }
    }
}
