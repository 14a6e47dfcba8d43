/*
 * Wraps document lookups, flag updates and gallery saves behind one UseCase whose execute picks an
 * operation from an Int type fixed at construction. The first constructor stores a
 * DocumentProviderImpl for types 0 to 3; the second stores a MediaStoreSource and fixes type 4.
 * execute casts params to the shape each operation needs, so callers must pass a String, a
 * DocumentItem or a Pair<Bitmap, String> to match the type.
 */
package com.milerix.alldocument.domain

import android.content.ContentValues
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.milerix.alldocument.model.DocumentItem
import kotlinx.coroutines.CoroutineDispatcher
import storage.MediaStoreSource

/**
 * Type picks the operation: 0 finds by full file name, 1 fetches then finds by path, 2 stamps
 * lastOpenTime, 3 toggles favorite, 4 saves a bitmap.
 */
class DocumentUseCases : UseCase<Any?, Any?> {

    private val type: Int
    /**
     * Holds either the provider or the media source; each method casts it to the one it needs.
     */
    private val target: Any

    constructor(
        dispatcher: CoroutineDispatcher,
        documentProvider: DocumentProviderImpl,
        type: Int
    ) : super(dispatcher) {
        target = documentProvider
        this.type = type
    }

    constructor(
        dispatcher: CoroutineDispatcher,
        mediaStoreSource: MediaStoreSource,
    ) : super(dispatcher) {
        target = mediaStoreSource
        // Any type outside 0 to 3 falls to execute's else branch, so this fixed value selects the
        // bitmap save.
        this.type = 4
    }


    override suspend fun execute(params: Any?): Result<Any?> {
        return when (type) {
            0 -> getDocument(params as String)
            1 -> getDocument(params as String)
            // Types 2 and 3 share one method, which reads type again to choose what to change.
            2 -> Result.success(updateDocumentFlag(params as DocumentItem))
            3 -> Result.success(updateDocumentFlag(params as DocumentItem))
            else -> saveBitmapToGallery(params as Pair<Bitmap, String>)
        }
    }



    suspend fun updateDocumentFlag(document: DocumentItem): DocumentItem {
        // Type 2 stores the current epoch millis as the open time; type 3 flips favorite, true to false and back.
        val updated = if (type == 2) document.copy(lastOpenTime = System.currentTimeMillis()) else {
            document.copy(isFavorite = document.isFavorite.not())
        }
        (target as DocumentProviderImpl).saveDocument(updated)
        return updated
    }

    suspend fun getDocument(name: String): Result<DocumentItem> {
        (target as DocumentProviderImpl)
        val document = if (type == 0) {
            target.getDocumentByFullFileName(name)
        } else {
            // The value returned here is discarded; only getDocumentByPath's result is returned.
            target.fetchDocumentByPath(name)
            target.getDocumentByPath(name)
        }
        // Both lookup types report a missing document as a failure with the same message.
        return if (document != null) {
            Result.success(document)
        } else {
            Result.failure(Exception("Can not get document by path"))
        }
    }


    suspend fun saveBitmapToGallery(data: Pair<Bitmap, String>): Result<Boolean> =

        (target as MediaStoreSource)
            .run {
                // runCatching turns the thrown "Save Error" exceptions and any resolver exception
                // into Result.failure; success carries true.
                runCatching {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        // For Android versions less than 10 (Q)
                        if (saveBitmapLegacy(data.second, data.first)) {
                            true
                        } else {
                            throw Exception("Save Error")
                        }
                    } else {
                        // For Android versions 10 (Q) and above
                        val contentValues = ContentValues().apply {
                            // The String element becomes the file name, so ("scan", bitmap) is
                            // saved as scan.jpg under DCIM.
                            put(MediaStore.MediaColumns.DISPLAY_NAME, "${data.second}.jpg")
                            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
                            // A pending entry stays hidden from other apps until IS_PENDING is set
                            // back to 0 after writing.
                            put(MediaStore.MediaColumns.IS_PENDING, 1)
                        }

                        val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        val uri = contentResolver.insert(collection, contentValues)
                        val outputStream = uri?.let { contentResolver.openOutputStream(it) }
                        if (uri != null && outputStream != null)
                            outputStream.use {
                                // Quality 100 is the highest JPEG quality the compress call
                                // accepts.
                                val compressed = data.first.compress(Bitmap.CompressFormat.JPEG, 100, it)
                                it.flush()
                                // Clearing first makes the update change only IS_PENDING; this
                                // runs whether or not compress succeeded.
                                contentValues.clear()
                                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                                contentResolver.update(uri, contentValues, null, null)
                                if (compressed) true else throw Exception("Save Error")
                            } else {
                            throw Exception("Save Error")
                        }
                    }
                }
            }


}
