package com.milerix.alldocument.presentation.renamefile

import android.os.Environment
import androidx.core.os.bundleOf
import androidx.test.core.app.ActivityScenario
import app.ui.binding.RenameFileBinding
import com.milerix.alldocument.R
import com.milerix.alldocument.model.DocumentItem
import com.milerix.alldocument.model.DocumentType
import com.milerix.alldocument.presentation.search.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.io.File

// Pending until the screens are joined: RenameFileDialog hosted by a Hilt activity (SearchActivity).
@RunWith(RobolectricTestRunner::class)
class RenameFileDialogTest {

    private fun document(file: File) = DocumentItem(1, file.nameWithoutExtension, file.absolutePath, "pdf",
        file.length(), file.lastModified(), DocumentType.PDF, false, false, false, false, false, 0)

    private fun rename(file: File, newName: String): RenameFileBinding {
        lateinit var binding: RenameFileBinding
        ActivityScenario.launch(SearchActivity::class.java).onActivity { activity ->
            val dialog = RenameFileDialog().apply { arguments = bundleOf("DOCUMENT_ITEM" to document(file)) }
            dialog.showNow(activity.supportFragmentManager, "rename")
            binding = dialog.binding
            binding.edtName.setText(newName)
            binding.btnRename.performClick()
        }
        Thread.sleep(200)
        ShadowLooper.idleMainLooper()
        return binding
    }

    @Test
    fun renameRenamesTheFileKeepingItsExtension() {
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
        val file = File(dir, "report.pdf").apply { writeText("%PDF-1.4") }

        rename(file, "final")

        assertFalse(file.exists())
        assertTrue(File(dir, "final.pdf").exists())
    }

    @Test
    fun blankNameIsRefused() {
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
        val file = File(dir, "keep.pdf").apply { writeText("%PDF-1.4") }

        val binding = rename(file, "   ")

        assertTrue(file.exists())
        assertEquals(binding.root.context.getString(R.string.enter_valid_name), binding.tvError.text.toString())
    }
}
