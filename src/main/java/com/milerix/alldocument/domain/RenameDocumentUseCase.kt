/*
 * Renames a document file on disk inside its own folder, keeping its extension, then updates the
 * matching MediaStore row so the media index points at the new path. execute runs the rename
 * first. Only when the rename succeeds does it hand the document provider a copy of the item
 * carrying the new name and absolute path. A failed rename leaves the provider untouched and
 * returns the failure unchanged.
 */
package com.milerix.alldocument.domain

import kotlinx.coroutines.CoroutineDispatcher
import android.content.ContentUris
import android.content.ContentValues
import android.os.Build
import android.provider.MediaStore
import com.milerix.alldocument.model.DocumentItem
import java.io.File
import storage.MediaStoreSource

class RenameDocumentUseCase(
    private val mediaStore: MediaStoreSource,
    dispatcher: CoroutineDispatcher,

    private val documentProvider: DocumentProviderImpl
) : UseCase<Pair<DocumentItem, String>, String>(dispatcher) {
    override suspend fun execute(input: Pair<DocumentItem, String>): Result<String> {
        val result = renameDocument(input)
            if (result.isSuccess) {
                // The stored name is the bare new name without an extension, while path is the
                // full absolute path that renameDocument returned.
                val document = input.first.copy(name = input.second, path = result.getOrThrow())
                documentProvider.saveDocument(document)
            }
            return result
    }

    private suspend fun renameDocument(input: Pair<DocumentItem, String>): Result<String> {
        val (document, newName) = input

        val oldFile = File(document.path)
        // For a path of /sdcard/Docs/a.pdf and a new name of b, the target becomes
        // /sdcard/Docs/b.pdf.
        val newFile = File(
            oldFile.parent,
            newName + "." + oldFile.extension
        )
        // runCatching is inline, so each early return below exits renameDocument itself with its
        // own failure, while any thrown exception also comes back as a failure.
        return runCatching {
            if (!oldFile.exists()) {
                return Result.failure(Exception("File does not exist"))
            }
            if (newFile.exists()) {
                return Result.failure(Exception("SAME_NAME_EXIST"))
            }
            if (!oldFile.renameTo(newFile)) {
                return Result.failure(Exception("Failed to rename file"))
            }
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, newFile.name)
                put(MediaStore.MediaColumns.DATA, newFile.absolutePath)
            }
            // The row is found by its old absolute path, because the file on disk already carries
            // the new one.
            val where = "${MediaStore.MediaColumns.DATA} = ?"
            val selectionArgs = arrayOf(oldFile.absolutePath)
            // Adjust for Android 10+ (API 29+)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                mediaStore.contentResolver.update(
                    MediaStore.Files.getContentUri("external"),
                    values,
                    where,
                    selectionArgs
                )
            } else {
                // From Android 10 the row is first looked up by path to get its id, then updated
                // through its own content URI; if no row matches, nothing is updated and the
                // rename still reports success.
                val contentUri = MediaStore.Files.getContentUri("external")
                val projection = arrayOf(MediaStore.Files.FileColumns._ID)
                mediaStore.contentResolver.query(contentUri, projection, where, selectionArgs, null)
                    ?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            val id =
                                cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID))
                            val updateUri = ContentUris.withAppendedId(contentUri, id)
                            mediaStore.contentResolver.update(updateUri, values, null, null)
                        }
                    }
            }
            newFile.absolutePath
        }
    }

}
