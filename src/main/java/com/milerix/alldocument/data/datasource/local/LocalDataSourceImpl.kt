/*
 * Mirrors the supported files under external storage into a Room document table and answers
 * lookups from it. Each public suspend call moves its database and file work onto the injected
 * dispatcher through withContext. A full sync walks the storage root with the top-level scan
 * helpers, which call back into buildDocument for each file, then matches the results to stored
 * rows by path. The single-file refresh and the lock pass reuse keepStateOf and isPdfLocked, while
 * a sync keeps the stored lock flag instead of re-checking it.
 */
package com.milerix.alldocument.data.datasource.local

import android.os.Environment
import app.data.local.DocumentDao
import app.data.local.MediaDao
import com.milerix.alldocument.model.DocumentType
import com.tom_roush.pdfbox.io.MemoryUsageSetting
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException
import java.io.File
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.io.walkTopDown

/**
 * The documents of the device's external storage, kept in Room. A sync adds new files, refreshes
 * changed ones and drops vanished ones; favorite, lock and open stamps of a known path are kept.
 */
class LocalDataSourceImpl(
    val dao: MediaDao,
    val dispatcher: CoroutineDispatcher,
) {
    val documentDao: DocumentDao get() = dao

    suspend fun getDocumentByFullFileName(fullFileName: String): DocumentEntity? =
        withContext(dispatcher) { documentDao.getDocumentByFullFileName(fullFileName) }

    suspend fun syncDocument() = withContext(dispatcher) {
        // Rows are keyed by path, so if two stored rows share a path, only the last one is
        // compared and the others are deleted.
        val stored = documentDao.getDocumentList().associateBy { it.path }
        val found = scanDirectoriesParallel(this, listOf(Environment.getExternalStorageDirectory()), this@LocalDataSourceImpl)
            .filter { DocumentType.isSupported(it.path) }
        found.forEach { document ->
            val old = stored[document.path]
            if (old == null) {
                documentDao.insertDocument(document)
            } else if (old.size != document.size || old.dateModified != document.dateModified) {
                documentDao.updateDocument(document.keepStateOf(old))
            }
        }
        // A set gives constant-time membership checks in the delete pass, instead of scanning the
        // found list once per stored row.
        val foundPaths = found.mapTo(HashSet()) { it.path }
        stored.values.filter { it.path !in foundPaths }.forEach { documentDao.deleteDocument(it) }
    }

    /**
     * Reads one file from the device into the table: a missing or unsupported file removes its
     * row and gives null. A PDF is checked for a password each time.
     */
    suspend fun getDocumentFromDeviceByPath(path: String): DocumentEntity? = withContext(dispatcher) {
        val old = documentDao.getDocumentByPath(path)
        val file = File(path)
        // A directory or a vanished path also lands here and removes any row stored for it.
        if (!file.isFile || !DocumentType.isSupported(path)) {
            old?.let { documentDao.deleteDocument(it) }
            return@withContext null
        }
        val document = buildDocument(file).let {
            if (old != null) it.keepStateOf(old) else it
        }.copy(isLocked = isPdfLocked(file))
        if (old == null) documentDao.insertDocument(document) else documentDao.updateDocument(document)
        // The row is read back so that the caller sees the stored id, not the 0 that buildDocument
        // sets.
        documentDao.getDocumentByPath(path)
    }

    /**
     * Marks each stored PDF that opens only with a password.
     */
    suspend fun fetchFilePdfLocked() = withContext(dispatcher) {
        documentDao.getDocumentList()
            .filter { DocumentType.resolveType(it.path) == DocumentType.PDF }
            .forEach {
                val isLocked = isPdfLocked(File(it.path))
                if (isLocked != it.isLocked) documentDao.updateDocument(it.copy(isLocked = isLocked))
            }
    }

    fun buildDocument(file: File): DocumentEntity = DocumentEntity(
        id = 0,
        mediaStoreId = 0,
        name = file.nameWithoutExtension,
        path = file.absolutePath,
        extension = file.extension,
        size = file.length(),
        dateModified = file.lastModified(),
        isLocked = false,
        isFavorite = false,
        lastOpenTime = 0,
    )

    /**
     * The id is copied so that updateDocument targets the existing row, not one with id 0.
     */
    private fun DocumentEntity.keepStateOf(old: DocumentEntity) =
        copy(id = old.id, isLocked = old.isLocked, isFavorite = old.isFavorite, lastOpenTime = old.lastOpenTime)

    private fun isPdfLocked(file: File): Boolean {
        if (DocumentType.resolveType(file.path) != DocumentType.PDF) return false
        return try {
            // Opening with temp-file-only memory keeps large PDFs out of the heap, and the
            // document is closed at once. Any failure other than a password error counts as
            // unlocked.
            PDDocument.load(file, MemoryUsageSetting.setupTempFileOnly()).close()
            false
        } catch (e: InvalidPasswordException) {
            true
        } catch (e: Exception) {
            false
        }
    }
}

private suspend fun scanDirectory(directory: File, dataSource: LocalDataSourceImpl): List<DocumentEntity> {
    // walkTopDown visits every nested file below the root, and the sequence is collected before
    // entries are built.
    return directory.walkTopDown()
        .filter { it.isFile }
        .toList()
        .map { dataSource.buildDocument(it) }
}

private suspend fun scanDirectoriesParallel(
    scope: CoroutineScope,
    directories: List<File>,
    dataSource: LocalDataSourceImpl,
): List<DocumentEntity> {
    // One scan per root directory, run on the data source's dispatcher
    val deferredLists = directories.map { root ->
        scope.async(dataSource.dispatcher) {
            scanDirectory(root, dataSource)
        }
    }

    // awaitAll fails if any scan fails, and flatten joins the lists in root order.
    return deferredLists.awaitAll().flatten()
}
