/*
 * Runs the real document provider, repository and use cases over an in-memory Room database and
 * Robolectric's external storage. Files are written straight into storage and sync takes them in.
 * Each test then checks the stored rows and the files: type counts and removal of vanished files,
 * favourite and last-open stamps, rename, delete, and PDF lock and unlock.
 */
package com.milerix.alldocument.domain

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.data.local.MediaDao
import com.milerix.alldocument.data.datasource.local.LocalDataSourceImpl
import com.milerix.alldocument.data.datasource.local.database.AppDatabase
import com.milerix.alldocument.data.repository.DocumentRepositoryImpl
import com.milerix.alldocument.model.DocumentItem
import com.milerix.alldocument.model.DocumentType
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import storage.MediaStoreSource
import storage.PdfProcessor
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DocumentStoreTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * JUnit builds a new instance per test, so each test gets its own empty database, closed after
     * it.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
    private val io = Dispatchers.IO
    private val provider = DocumentProviderImpl(
        DocumentRepositoryImpl(LocalDataSourceImpl(db.documentDao() as MediaDao, io)), CoroutineScope(io), io
    )
    private val storage: File = Environment.getExternalStorageDirectory()

    // The device's media store, holding no rows
    class NoMediaStore : ContentProvider() {
        override fun onCreate() = true
        // Answering null means any media-store lookup finds no row.
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @After
    fun close() = db.close()

    /**
     * One page per width, each 200 points high, so the widths read back identify the pages and
     * their order.
     */
    private fun pdf(name: String, widths: List<Float>) = File(storage, name).also { file ->
        PDDocument().use { doc ->
            widths.forEach { doc.addPage(PDPage(PDRectangle(it, 200f))) }
            doc.save(file)
        }
    }

    private fun sync(check: (List<DocumentItem>) -> Boolean): List<DocumentItem> = runBlocking {
        withTimeout(20_000) {
            // Waits for the flow to read false before syncing and again after check passes, so the
            // next step starts only once it is false; past 20 s the wait fails with an exception.
            provider.flow.first { !it }
            provider.syncDocument()
            provider.documents.first(check).also { provider.flow.first { !it } }
        }
    }

    /**
     * Loads with the given password and lists each page's width, so page count and order can be
     * compared across lock and unlock.
     */
    private fun widths(file: File, password: String = "") =
        PDDocument.load(file, password).use { doc -> doc.pages.map { it.mediaBox.width } }

    @Test
    fun syncCountsTheStoredDocumentsPerTypeAndDropsVanishedOnes() {
        // Nine files sit in a subfolder, two of them PDFs; notes.bin in the root is expected not
        // to be stored, since the wait is for exactly nine rows.
        val names = listOf("a.pdf", "b.pdf", "c.docx", "d.xlsx", "e.pptx", "f.txt", "g.html", "h.epub", "i.mobi")
        File(storage, "sub").mkdirs()
        names.forEach { File(storage, "sub/$it").writeText("x") }
        File(storage, "notes.bin").writeText("x")

        val counts = sync { it.size == names.size }.groupingBy { it.documentType }.eachCount()
        assertEquals(mapOf(DocumentType.PDF to 2, DocumentType.WORD to 1, DocumentType.XLS to 1,
            DocumentType.PPT to 1, DocumentType.TXT to 1, DocumentType.HTML to 1, DocumentType.EPUB to 1,
            DocumentType.MOBI to 1), counts)

        // With the subfolder gone, the next sync must leave no rows, so rows of vanished files are
        // dropped.
        File(storage, "sub").deleteRecursively()
        assertTrue(sync { it.isEmpty() }.isEmpty())
    }

    @Test
    fun favouriteTogglesAndOpeningStampsLastOpenTime() = runBlocking {
        File(storage, "a.txt").writeText("x")
        val item = sync { it.size == 1 }.single()

        // Per the assertions, the use case built with 3 flips isFavorite, false to true here and
        // back at the end; the one built with 2 stamps lastOpenTime and isRecently and keeps
        // dateModified.
        val favourite = DocumentUseCases(io, provider, 3).invoke(item).getOrThrow() as DocumentItem
        assertTrue(favourite.isFavorite)
        val opened = DocumentUseCases(io, provider, 2).invoke(favourite).getOrThrow() as DocumentItem
        // Waits on the flow until the stored row shows isRecently rather than reading the list
        // once.
        val stored = provider.documents.first { it.single().isRecently }.single()
        assertTrue(stored.isFavorite && stored.lastOpenTime > 0)
        assertEquals(item.dateModified, stored.dateModified)
        assertEquals(opened.lastOpenTime, stored.lastOpenTime)
        assertFalse((DocumentUseCases(io, provider, 3).invoke(stored).getOrThrow() as DocumentItem).isFavorite)
    }

    @Test
    fun renameMovesTheFileAndRefusesATakenName() = runBlocking {
        File(storage, "report.txt").writeText("x")
        File(storage, "taken.txt").writeText("y")
        val item = sync { it.size == 2 }.first { it.name == "report" }
        val rename = RenameDocumentUseCase(MediaStoreSource(app), io, provider)

        // Renaming onto a taken name fails with SAME_NAME_EXIST; the extension is kept, so
        // report.txt renamed to final becomes final.txt, whose absolute path is returned.
        assertEquals("SAME_NAME_EXIST", rename(item to "taken").exceptionOrNull()?.message)
        val path = rename(item to "final").getOrThrow()
        assertEquals(File(storage, "final.txt").absolutePath, path)
        assertTrue(File(path).exists() && !File(item.path).exists())
        // Names are stored without extension, so after the move the rows read final and taken.
        assertEquals(listOf("final", "taken"), provider.documents.first { it.any { d -> d.path == path } }.map { it.name }.sorted())
    }

    @Test
    fun deleteRemovesTheFileAndItsRow() = runBlocking {
        File(storage, "a.txt").writeText("x")
        val item = sync { it.size == 1 }.single()
        // Registered only after the sync, so just the delete sees the empty media store.
        Robolectric.setupContentProvider(NoMediaStore::class.java, MediaStore.AUTHORITY)
        val delete = DocumentFileUseCase(MediaStoreSource(app), io, provider, DocumentFileUseCase.Mode.DELETE_DOCUMENTS)

        assertEquals(true, delete(listOf(item)).getOrThrow())
        assertFalse(File(item.path).exists())
        assertTrue(provider.documents.first { it.isEmpty() }.isEmpty())
    }

    @Test
    fun lockAsksForThePasswordAndUnlockRefusesAWrongOne() = runBlocking {
        val file = pdf("doc.pdf", listOf(100f, 200f))
        val item = sync { it.size == 1 }.single()

        // After locking with secret, the file opens only with that password and still has pages
        // 100 and 200 wide.
        assertTrue(LockPdfFileUseCase(io, provider, PdfProcessor(app))(item to "secret").getOrThrow())
        assertTrue(runCatching { widths(file) }.exceptionOrNull() is InvalidPasswordException)
        assertEquals(listOf(100f, 200f), widths(file, "secret"))
        val locked = provider.documents.first { it.single().isLocked }.single()

        val unlock = UnlockPdfFileUseCase(io, provider, PdfProcessor(app))
        // A wrong password comes back as a failed Result, not a thrown exception.
        assertTrue(unlock(locked to "wrong").isFailure)
        assertTrue(unlock(locked to "secret").getOrThrow())
        // After unlocking, the file opens without a password and the stored row is no longer
        // marked locked.
        assertEquals(listOf(100f, 200f), widths(file))
        assertFalse(provider.documents.first { !it.single().isLocked }.single().isLocked)
    }
}
