/*
 * Writes three PDFs with rising modification times to external storage and launches
 * SharePdfActivity. Inside the activity the test syncs documents and waits for three rows, then
 * taps c, b, a and b again. After the ticks settle, Next is pressed and the streams of the started
 * share intent are read, which must be c.pdf and a.pdf only.
 */
package com.milerix.alldocument.presentation.sharepdf

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import app.ui.DocumentAdapter
import com.milerix.alldocument.AllDocumentApp
import com.milerix.alldocument.presentation.Storage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

// The PDFs tapped show ticked, and Next shares exactly them, not the others.
@RunWith(RobolectricTestRunner::class)
class SharePdfActivityTest {
    @Test
    fun nextSharesExactlyTheChosenFiles() {
        // the storage the document list is read from
        val dir = Environment.getExternalStorageDirectory()
        // newest first in the list: c, b, a
        listOf("a", "b", "c").forEachIndexed { i, name ->
            File(dir, "$name.pdf").apply { writeText("%PDF-1.4 $name"); setLastModified(1_000_000L * (i + 1)) }
        }
        Storage.forgetFileProviderRoots()
        ActivityScenario.launch(SharePdfActivity::class.java).onActivity { activity ->
            (activity.application as AllDocumentApp).documentProvider.syncDocument()
            val list = activity.binding.recyclerView
            var tries = 0
            // Polls up to 300 times at 100 ms, about 30 seconds, until three rows exist. Past that
            // it moves on, and the lookups below fail.
            while (list.adapter!!.itemCount < 3 && tries++ < 300) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
            // Layout creates the row view holders that the taps below need.
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            // Tap c, b and a, then b again: b leaves the selection.
            listOf(0, 1, 2, 1).forEach { list.findViewHolderForAdapterPosition(it)!!.itemView.performClick(); shadowOf(Looper.getMainLooper()).idle(); list.layout(0, 0, 1000, 2000) }
            // The chosen rows show ticked.
            val ticks = { list.layout(0, 0, 1000, 2000); (0..2).map { (list.findViewHolderForAdapterPosition(it) as DocumentAdapter.ViewHolder).check.isChecked } }
            // Rows 0, 1 and 2 are c, b and a. After taps on c, b, a and b again, only c and a stay
            // ticked. Each read of ticks lays the list out again, so rebound holders are seen.
            Storage.idleUntil { ticks() == listOf(true, false, true) }
            activity.binding.button.performClick()
            // Advances the looper clock by one second, so delayed work started by Next runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            val sent = shadowOf(activity).nextStartedActivity
            // Accepts either a bare send intent or a chooser that wraps one.
            val inner = if (sent.action == Intent.ACTION_CHOOSER) sent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!! else sent
            val uris = inner.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
            // Only c and a are sent, in the order they stayed selected. b was removed by its
            // second tap.
            assertEquals(listOf("c.pdf", "a.pdf"), uris.map { it.lastPathSegment })
        }
    }
}
