/*
 * Runs one of three document operations, chosen at construction by Mode: resolving a Uri to a
 * supported document, deleting document files along with their media index rows and provider
 * entries, or saving a PDF stream into Downloads. execute switches on mode and casts the untyped
 * param to the type that branch expects, so the caller must match param to mode. Each branch
 * returns its outcome as a Result.
 */
package com.milerix.alldocument.domain

import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.content.ContentValues
import com.milerix.alldocument.model.DocumentItem
import com.milerix.alldocument.model.DocumentType
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.CoroutineDispatcher
import storage.MediaStoreSource

class DocumentFileUseCase(
    private val storage: MediaStoreSource,
    dispatcher: CoroutineDispatcher,
    private val documentProvider: DocumentProviderImpl,
    private val mode: Mode = Mode.GET_DOCUMENT_FROM_URI
) : UseCase<Any, Any?>(dispatcher) {

    enum class Mode {
        GET_DOCUMENT_FROM_URI,
        DELETE_DOCUMENTS,
        SAVE_PDF_SCAN
    }

    /**
     * A param of the wrong type for the current mode throws ClassCastException here, and
     * UseCase.invoke turns that into a failure.
     */
    override suspend fun execute(param: Any): Result<Any?> = when (mode) {
        Mode.GET_DOCUMENT_FROM_URI -> getDocumentFromUri(param as Uri)
        Mode.DELETE_DOCUMENTS -> deleteDocuments(param as List<DocumentItem>)
        Mode.SAVE_PDF_SCAN -> savePdfScanFile(param as Pair<InputStream, String>)
    }

    private suspend fun getDocumentFromUri(uri: Uri): Result<Any?> {
        // The checks run in order and each returns early: resolve a path, then check the type is
        // supported, then look it up in the provider.
        val filePath = storage.resolvePath(uri) ?: return Result.failure(Exception("File path error"))
        if (!DocumentType.isSupported(filePath)) return Result.failure(Exception("File type not support"))
        val document = documentProvider.getDocumentByFullFileName(filePath)
            ?: return Result.failure(Exception("Can not find File"))
        return Result.success(document)
    }

    private suspend fun deleteDocuments(items: List<DocumentItem>): Result<Any?> {
        // This is true if at least one item was deleted. For example, with three items of which
        // only the second exists on disk, the result is success(true).
        var isDeleted = false
        items.forEach { item ->
            val path = item.path
            val file = File(path)
            // A missing file or a thrown exception counts as not deleted. That item's media row
            // and provider entry are then left in place.
            val isDeleteFileSuccess = try {
                if (file.exists()) {
                    file.delete()
                } else false
            } catch (e: Exception) {
                false
            }
            if (isDeleteFileSuccess) {
                val mediaUri = MediaStore.Files.getContentUri("external")
                // This removes the media index row whose _data column equals the deleted file's
                // path.
                storage.contentResolver.delete(mediaUri, "_data=?", arrayOf(path))
                documentProvider.deleteDocument(item)
                isDeleted = true
            }
        }
        return Result.success(isDeleted)
    }

    private suspend fun savePdfScanFile(param: Pair<InputStream, String>): Result<Any?> {
        val (inputStream, name) = param
        // From Android Q onward the file is inserted through MediaStore into the Downloads
        // relative path. Older versions write straight into the public Downloads directory.
        val path = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
            }
            val mediaUri = MediaStore.Files.getContentUri("external")
            val uri = storage.contentResolver.insert(mediaUri, contentValues)
            uri?.let { storage.contentResolver.openOutputStream(it).use { os -> inputStream.copyTo(os as OutputStream) } }
            // A null Uri from insert leaves path null, so the elvis operator below returns "Save
            // error".
            uri?.let { storage.resolvePath(it) }
        } else {
            val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name)
            try {
                FileOutputStream(file).use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
                file.absolutePath
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } ?: return Result.failure(Exception("Save error"))
        // fetchDocumentByPath is called before getDocumentByPath reads back the saved document.
        documentProvider.fetchDocumentByPath(path)
        return Result.success(documentProvider.getDocumentByPath(path))
    }
}
