package splitpdf.preview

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
import com.milerix.alldocument.presentation.splitpdf.splitFile
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import model.PdfPageModel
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
class SplitPdfViewModelTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val io = Dispatchers.IO
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
    private val provider = DocumentProviderImpl(
        DocumentRepositoryImpl(LocalDataSourceImpl(db.documentDao() as MediaDao, io)), CoroutineScope(io), io
    )

    @Test
    fun splitFileHoldsExactlyTheChosenPages() {
        Robolectric.setupContentProvider(DownloadsMediaStore::class.java, MediaStore.AUTHORITY)
        val file = File(Environment.getExternalStorageDirectory(), "src.pdf")
        PDDocument().use { doc -> listOf(100f, 200f, 300f, 400f).forEach { doc.addPage(PDPage(PDRectangle(it, 50f))) }; doc.save(file) }
        val item = DocumentItem(0, file.name, file.path, "pdf", file.length(), 0, DocumentType.PDF,
            false, false, false, false, false, 0)
        val viewModel = SplitPdfViewModel(io, provider, MergeSplitPdfUseCase(io, provider, PdfProcessor(app), MediaStoreSource(app), 1))
        viewModel.updateState(SplitPdfUiState(selectedFile = item, pages = (0..3).map { PdfPageModel(it, it == 1 || it == 3, null) }))

        viewModel.splitFile("part")
        // The split runs in viewModelScope on the main looper.
        while (viewModel.splitJob!!.isActive) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

        val out = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "part.pdf")
        PDDocument.load(out).use { doc -> assertEquals(listOf(200f, 400f), doc.pages.map { it.mediaBox.width }) }
    }
}
