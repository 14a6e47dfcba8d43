/*
 * Wraps the Application's content resolver to look up file paths for uris, and writes pictures
 * straight into the public DCIM folder.
 */
package storage

import android.app.Application
import android.content.ContentResolver
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream

/**
 * The device's media store as the use cases need it: the content resolver, a uri's file path, and
 * the pre-Android-10 way of saving a picture.
 */
class MediaStoreSource(private val app: Application) {
    val contentResolver: ContentResolver get() = app.contentResolver

    /**
     * A file uri gives its path; a content uri gives its _data column, or null when it has none.
     */
    fun resolvePath(uri: Uri): String? {
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        // runCatching turns a failing query into null, as do a null cursor and a cursor with no
        // rows.
        return runCatching {
            contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(0) else null
            }
        }.getOrNull()
    }

    // Writes name.jpg into DCIM
    fun saveBitmapLegacy(name: String, bitmap: Bitmap): Boolean {
        val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        directory.mkdirs()
        // A picture of the same name is overwritten, and if DCIM can't be made, opening the stream
        // throws. The result is the success flag that compress returns.
        return FileOutputStream(File(directory, "$name.jpg")).use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
        }
    }
}
