package com.milerix.alldocument.presentation.mergepdf

import android.app.Application
import android.os.Environment
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.data.local.MediaDao
import com.milerix.alldocument.data.datasource.local.LocalDataSourceImpl
import com.milerix.alldocument.data.datasource.local.database.AppDatabase
import com.milerix.alldocument.data.repository.DocumentRepositoryImpl
import com.milerix.alldocument.domain.DocumentProviderImpl
import com.milerix.alldocument.domain.DownloadsMediaStore
import com.milerix.alldocument.domain.MergeSplitPdfUseCase
import com.milerix.alldocument.model.DocumentItem
import com.milerix.alldocument.model.DocumentType
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import android.provider.MediaStore
import org.robolectric.annotation.Config
import storage.MediaStoreSource
import storage.PdfProcessor
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MergePdfViewModelTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val io = Dispatchers.IO
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
    private val provider = DocumentProviderImpl(
        DocumentRepositoryImpl(LocalDataSourceImpl(db.documentDao() as MediaDao, io)), CoroutineScope(io), io
    )

    private fun pdf(name: String, vararg widths: Float) =
        File(Environment.getExternalStorageDirectory(), name).also { file ->
            PDDocument().use { doc -> widths.forEach { doc.addPage(PDPage(PDRectangle(it, 200f))) }; doc.save(file) }
        }

    private fun item(file: File) = DocumentItem(0, file.name, file.path, "pdf", file.length(), 0, DocumentType.PDF,
        false, false, false, false, false, 0)

    @Test
    fun mergedFileHoldsThePagesInTheChosenOrder() = runBlocking {
        Robolectric.setupContentProvider(DownloadsMediaStore::class.java, MediaStore.AUTHORITY)
        val a = pdf("a.pdf", 100f, 110f)
        val b = pdf("b.pdf", 300f)
        val useCase = MergeSplitPdfUseCase(io, provider, PdfProcessor(app), MediaStoreSource(app), 0)
        val viewModel = MergePdfViewModel(io, provider, useCase)
        viewModel.mutableFiles.value = listOf(item(b), item(a))

        viewModel.mergeFile("merged")

        val out = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "merged.pdf")
        PDDocument.load(out).use { doc ->
            assertEquals(listOf(300f, 100f, 110f), doc.pages.map { it.mediaBox.width })
        }
        assertEquals(false, viewModel.currentState.isLoading)
    }
}
