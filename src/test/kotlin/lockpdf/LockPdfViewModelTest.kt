package lockpdf

import android.app.Application
import android.os.Environment
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.data.local.MediaDao
import com.milerix.alldocument.data.datasource.local.LocalDataSourceImpl
import com.milerix.alldocument.data.datasource.local.database.AppDatabase
import com.milerix.alldocument.data.repository.DocumentRepositoryImpl
import com.milerix.alldocument.domain.DocumentProviderImpl
import com.milerix.alldocument.domain.LockPdfFileUseCase
import com.milerix.alldocument.model.DocumentItem
import com.milerix.alldocument.model.DocumentType
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException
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
class LockPdfViewModelTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val io = Dispatchers.IO
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
    private val provider = DocumentProviderImpl(
        DocumentRepositoryImpl(LocalDataSourceImpl(db.documentDao() as MediaDao, io)), CoroutineScope(io), io
    )

    @Test
    fun lockedFileAsksForThePasswordAndOpensWithIt() = runBlocking {
        val file = File(Environment.getExternalStorageDirectory(), "plain.pdf")
        PDDocument().use { doc -> doc.addPage(PDPage()); doc.addPage(PDPage()); doc.save(file) }
        val item = DocumentItem(0, file.name, file.path, "pdf", file.length(), 0, DocumentType.PDF,
            false, false, false, false, false, 0)
        val viewModel = LockPdfViewModel(provider, LockPdfFileUseCase(io, provider, PdfProcessor(app)))

        assertTrue(viewModel.lockPdfUseCase(item to "secret").getOrThrow())

        assertTrue(runCatching { PDDocument.load(file).close() }.exceptionOrNull() is InvalidPasswordException)
        PDDocument.load(file, "secret").use { assertEquals(2, it.numberOfPages) }
    }
}
