package com.milerix.alldocument.presentation.documentoption

import android.content.Intent
import android.os.Environment
import androidx.core.os.bundleOf
import androidx.test.core.app.ActivityScenario
import com.milerix.alldocument.model.DocumentItem
import com.milerix.alldocument.model.DocumentType
import com.milerix.alldocument.presentation.main.MainActivity
import com.milerix.alldocument.presentation.mergepdf.MergePdfActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File

// Pending until the screens are joined: select several documents, then share, delete or merge them.
@RunWith(RobolectricTestRunner::class)
class DocumentOptionFragmentTest {

    private fun withSelection(block: (DocumentOptionFragment, File) -> Unit) {
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
        File(dir, "one.pdf").writeText("%PDF-1.4")
        File(dir, "two.pdf").writeText("%PDF-1.4")
        ActivityScenario.launch(MainActivity::class.java).onActivity { activity ->
            val fragment = DocumentOptionFragment().apply { arguments = bundleOf("documentType" to DocumentType.PDF.ordinal) }
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            fragment.mainViewModel.documentProvider.syncDocument()
            Thread.sleep(500)
            ShadowLooper.idleMainLooper()
            // Select all
            fragment.binding.selectAllCheckBox.performClick()
            ShadowLooper.idleMainLooper()
            block(fragment, dir)
        }
    }

    @Test
    fun shareSendsAllSelectedFiles() = withSelection { fragment, _ ->
        fragment.binding.shareButton.performClick()
        val sent = shadowOf(fragment.requireActivity()).nextStartedActivity
        val inner = if (sent.action == Intent.ACTION_CHOOSER) sent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!! else sent
        assertEquals(Intent.ACTION_SEND_MULTIPLE, inner.action)
        assertEquals(2, inner.getParcelableArrayListExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.size)
    }

    @Test
    fun deleteRemovesSelectedFilesAfterConfirmation() = withSelection { fragment, dir ->
        fragment.binding.deleteButton.performClick()
        assertTrue(File(dir, "one.pdf").exists())
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog)
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        Thread.sleep(500)
        ShadowLooper.idleMainLooper()
        assertFalse(File(dir, "one.pdf").exists())
        assertFalse(File(dir, "two.pdf").exists())
    }

    @Test
    fun mergeHandsTheSelectionToMergePdf() = withSelection { fragment, _ ->
        fragment.binding.mergeButton.performClick()
        val sent = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(MergePdfActivity::class.java.name, sent.component!!.className)
        assertEquals(2, sent.getParcelableArrayListExtra<DocumentItem>("INIT_LIST_DOC_SELECTED")!!.size)
    }
}
