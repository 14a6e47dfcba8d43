package com.milerix.alldocument.presentation.document

import android.os.Environment
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import app.main.callbacks.DocumentsSuccess
import com.milerix.alldocument.model.DocumentType
import com.milerix.alldocument.presentation.main.DocumentFilterType
import com.milerix.alldocument.presentation.main.MainActivity
import com.milerix.alldocument.presentation.main.MainViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.io.File

// Pending until the screens are joined: the typed lists and the sort sheet's choice, on MainActivity.
@RunWith(RobolectricTestRunner::class)
class DocumentFragmentTest {

    private fun withDocuments(block: (MainViewModel) -> Unit) {
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
        File(dir, "b.pdf").writeText("%PDF-1.4 bb")
        File(dir, "a.pdf").writeText("%PDF-1.4 a")
        File(dir, "c.pdf").writeText("%PDF-1.4 cccc")
        File(dir, "notes.txt").writeText("text")
        ActivityScenario.launch(MainActivity::class.java).onActivity { activity ->
            val viewModel = ViewModelProvider(activity)[MainViewModel::class.java]
            viewModel.documentProvider.syncDocument()
            Thread.sleep(500)
            ShadowLooper.idleMainLooper()
            block(viewModel)
        }
    }

    private fun pdfNames(viewModel: MainViewModel) = runBlocking {
        viewModel.pdfState.filterIsInstance<DocumentsSuccess>().first { it.docs.size == 3 }.docs.map { it.name }
    }

    @Test
    fun pdfListShowsOnlyPdfs() = withDocuments { viewModel ->
        assertEquals(setOf("a", "b", "c"), pdfNames(viewModel).toSet())
        assertEquals(listOf(DocumentType.PDF), runBlocking {
            viewModel.pdfState.filterIsInstance<DocumentsSuccess>().first().docs.map { it.documentType }.distinct()
        })
    }

    @Test
    fun sortByNameAndSizeAscendingAndDescending() = withDocuments { viewModel ->
        viewModel.updateSort(DocumentFilterType.NAME, true)
        assertEquals(listOf("a", "b", "c"), pdfNames(viewModel))
        viewModel.updateSort(DocumentFilterType.NAME, false)
        assertEquals(listOf("c", "b", "a"), pdfNames(viewModel))
        viewModel.updateSort(DocumentFilterType.SIZE, true)
        assertEquals(listOf("a", "b", "c"), pdfNames(viewModel))
        viewModel.updateSort(DocumentFilterType.SIZE, false)
        assertEquals(listOf("c", "b", "a"), pdfNames(viewModel))
    }
}
