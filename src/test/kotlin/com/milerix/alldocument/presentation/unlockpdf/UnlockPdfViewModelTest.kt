package com.milerix.alldocument.presentation.unlockpdf

import android.app.Application
import android.os.Environment
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.data.local.MediaDao
import com.milerix.alldocument.data.datasource.local.LocalDataSourceImpl
import com.milerix.alldocument.data.datasource.local.database.AppDatabase
import com.milerix.alldocument.data.repository.DocumentRepositoryImpl
import com.milerix.alldocument.domain.DocumentProviderImpl
import com.milerix.alldocument.domain.UnlockPdfFileUseCase
import com.milerix.alldocument.model.DocumentItem
import com.milerix.alldocument.model.DocumentType
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import storage.PdfProcessor
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UnlockPdfViewModelTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val io = Dispatchers.IO
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
    private val provider = DocumentProviderImpl(
        DocumentRepositoryImpl(LocalDataSourceImpl(db.documentDao() as MediaDao, io)), CoroutineScope(io), io
    )

    private fun lockedItem(): DocumentItem {
        val file = File(Environment.getExternalStorageDirectory(), "locked.pdf")
        PDDocument().use { doc ->
            doc.addPage(PDPage())
            doc.protect(StandardProtectionPolicy("pw", "pw", AccessPermission()))
            doc.save(file)
        }
        return DocumentItem(0, file.name, file.path, "pdf", file.length(), 0, DocumentType.PDF,
            true, false, false, false, false, 0)
    }

    @Test
    fun unlockedFileOpensWithNoPassword() = runBlocking {
        val item = lockedItem()
        val viewModel = UnlockPdfViewModel(provider, UnlockPdfFileUseCase(io, provider, PdfProcessor(app)))

        assertTrue(viewModel.unlocker(item to "pw").getOrThrow())

        PDDocument.load(File(item.path)).use { assertEquals(1, it.numberOfPages) }
    }

    @Test
    fun wrongPasswordIsRefusedAndTheFileStaysLocked() = runBlocking {
        val item = lockedItem()
        val viewModel = UnlockPdfViewModel(provider, UnlockPdfFileUseCase(io, provider, PdfProcessor(app)))

        assertTrue(viewModel.unlocker(item to "nope").isFailure)

        PDDocument.load(File(item.path), "pw").use { assertTrue(it.isEncrypted) }
    }
}
