/*
 * Fakes the media store for PDF output. insert appends DISPLAY_NAME plus .pdf to the given URI,
 * openFile maps the URI's last segment to a file in the public Download folder, and query answers
 * one row whose data column is that file's path. A display name of scan thus ends up as
 * Download/scan.pdf.
 */
package com.milerix.alldocument.domain

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File

// The device's media store as the PDF tools use it: an inserted PDF is Download/NAME.pdf, and
// observers hear of it once it is written and closed.
class DownloadsMediaStore : ContentProvider() {
    private fun file(uri: Uri) =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), uri.lastPathSegment!!)

    override fun onCreate() = true
    override fun insert(uri: Uri, values: ContentValues?): Uri =
        uri.buildUpon().appendPath(values!!.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) + ".pdf").build()
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        file(uri).also { it.parentFile?.mkdirs() }.let {
            // The close listener runs on the main looper once the descriptor is closed and
            // notifies the URI's observers, so they hear of the file only after it is written.
            ParcelFileDescriptor.open(it, ParcelFileDescriptor.parseMode(mode), Handler(Looper.getMainLooper())) {
                context!!.contentResolver.notifyChange(uri, null)
            }
        }
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
        MatrixCursor(arrayOf(MediaStore.MediaColumns.DATA)).apply { addRow(arrayOf(file(uri).path)) }
    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}
