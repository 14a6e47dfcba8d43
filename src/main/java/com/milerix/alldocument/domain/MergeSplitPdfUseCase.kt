/*
 * Either merges several PDFs into one or copies chosen pages of one PDF into a new file. It writes
 * the result as a PDF in the public Downloads folder and returns the DocumentItem the provider
 * holds for it. The operation constructor value fixes which path runs for the whole instance. Both
 * paths get an output Uri in one of two ways: a MediaStore insert on Android 10 and above, or a
 * plain file otherwise. findDocumentForUri then resolves that Uri to a path, checks that the type
 * is supported and looks the document up.
 */
package com.milerix.alldocument.domain

import android.content.ContentValues
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.tom_roush.pdfbox.io.MemoryUsageSetting
import com.tom_roush.pdfbox.multipdf.PDFMergerUtility
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.milerix.alldocument.model.DocumentItem
import com.milerix.alldocument.model.DocumentType
import storage.MediaStoreSource
import storage.PdfProcessor
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay

class MergeSplitPdfUseCase(
    dispatcher: CoroutineDispatcher,
    private val documentProvider: DocumentProviderImpl,
    private val storage: PdfProcessor,
    private val uriResolver: MediaStoreSource,
    private val operation: Int
) : UseCase<Any, DocumentItem>(dispatcher) {
    companion object {
        /**
         * Any operation value other than this one selects split.
         */
        const val OPERATION_MERGE = 0
    }

    override suspend fun execute(param: Any): Result<DocumentItem>  {
        return when (operation) {
            // Merge expects a Pair of source files and output name; split expects a Triple of
            // source file, page indices and output name. A param of another class fails this cast
            // before any runCatching.
            OPERATION_MERGE -> executeMerge(param as Pair<List<File>, String>)
            else -> executeSplit(param as Triple<File, List<Int>, String>)
        }
    }


    private suspend fun executeMerge(param: Pair<List<File>, String>): Result<DocumentItem> {
        val uriResult = runCatching {
            storage.ensureInitialized()
            val pdfMerger = PDFMergerUtility()
            // Sources are added in list order, which sets the page order of the merged output.
            param.first.forEach { pdfMerger.addSource(it) }

            val outputStream: OutputStream?
            val uri: Uri?
            val size = param.first.sumOf { it.length() }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // For Android 10 (API level 29) and above
                val resolver = storage.resolver
                val mimeType = "application/pdf"
                val fileName = param.second
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                    // MediaStore dates are in seconds, so the millisecond clock is divided by
                    // 1000.
                    put(MediaStore.Files.FileColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000)

                    put(
                        MediaStore.MediaColumns.SIZE, size
                    )
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                }
                // The insert can return null; then the Uri and the stream are both null.
                uri = resolver.insert(MediaStore.Files.getContentUri("external"), contentValues)
                outputStream = uri?.let { resolver.openOutputStream(it) }
            } else {
                // For Android versions lower than 10 (API level 29)
                val directory =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                // Here ".pdf" is appended to the given name, while the MediaStore branch uses the
                // name as it is.
                val file = File(directory, "${param.second}.pdf")
                // Creates the Downloads directory when the target file does not exist yet.
                if (!file.exists()) file.parentFile?.mkdirs()
                // Requests a media scan of the target path as a PDF, with no completion callback.
                MediaScannerConnection.scanFile(
                    (storage.app).applicationContext,
                    arrayOf(file.absolutePath),
                    arrayOf("application/pdf"),
                    null
                )
                uri = Uri.fromFile(file)
                outputStream = FileOutputStream(file)
            }
            // use closes the output stream after the merge, whether or not the merge throws.
            outputStream.use { stream ->
                pdfMerger.destinationStream = stream
                pdfMerger.mergeDocuments(MemoryUsageSetting.setupTempFileOnly())
            }
            // A null Uri becomes Uri.EMPTY, so findDocumentForUri always receives a non-null Uri.
            uri ?: Uri.EMPTY
        }

        // On failure the non-local return hands back that failure and skips the lookup; on success
        // the Uri goes to findDocumentForUri.
        return uriResult.getOrElse { return Result.failure(it) }.let { findDocumentForUri(it) }
    }

    private suspend fun executeSplit(param: Triple<File, List<Int>, String>): Result<DocumentItem> {
        val uriResult = runCatching {
            storage.ensureInitialized()
            val sourceFile = param.first
            val pageList = param.second
            // Page numbers are zero-based PDFBox indices: [0, 2] copies the first and third pages.
            // An out-of-range index throws, and runCatching turns that into a failure.
            val document = PDDocument.load(sourceFile, MemoryUsageSetting.setupTempFileOnly())


            val newDocument = PDDocument()
            for (pageNumber in pageList) {
                val page = document.getPage(pageNumber)
                // Pages are copied in list order, and a repeated index copies that page again.
                newDocument.importPage(page)
            }

            val outputStream: OutputStream?
            val uri: Uri?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // For Android 10 (API level 29) and above
                val resolver = storage.resolver
                val mimeType = "application/pdf"
                val fileName = param.third
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                    // Unlike merge, the split entry sets no size or modification date.
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                }
                uri = resolver.insert(MediaStore.Files.getContentUri("external"), contentValues)
                outputStream = uri?.let { resolver.openOutputStream(it) }
            } else {
                // For Android versions lower than 10 (API level 29)
                val directory =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                // The same ".pdf" suffix and directory handling as in the merge fallback.
                val file = File(directory, "${param.third}.pdf")
                if (!file.exists()) file.parentFile?.mkdirs()
                MediaScannerConnection.scanFile(
                    (storage.app).applicationContext,
                    arrayOf(file.absolutePath),
                    arrayOf("application/pdf"),
                    null
                )
                uri = Uri.fromFile(file)
                outputStream = FileOutputStream(file)
            }
            outputStream.use {
                newDocument.save(it)
            }

            newDocument.close()
            document.close()
            uri ?: Uri.EMPTY
        }
        return uriResult.getOrElse { return Result.failure(it) }.let { findDocumentForUri(it) }
    }

    /**
     * Resolves the Uri to a path, then waits 500 ms before asking the provider for the document
     * under that full file name. It fails with "File path error" when the path is null, "File type
     * error" when the type is unsupported, and "Can not find File" when the provider returns null.
     */
    private suspend fun findDocumentForUri(toUri: Uri): Result<DocumentItem> {
        return uriResolver.resolvePath(toUri)
            .let {
                if (it == null) return Result.failure(Exception("File path error"))
                if (!DocumentType.isSupported(it)) return Result.failure(Exception("File type error"))
                delay(500L)
                documentProvider.getDocumentByFullFileName(it)
            }?.let { Result.success(it) } ?: Result.failure(Exception("Can not find File"))
    }
}
