/*
 * Opens a share chooser for files given by their paths. Each path becomes a content URI under the
 * authority made of the package name plus ".provider", and the files' extensions give the intent a
 * single MIME type.
 */
package app.select

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File
import storage.MediaStoreSource

/**
 * The activities' share helper: hands the documents at the given paths to another app, one file as
 * ACTION_SEND and several as ACTION_SEND_MULTIPLE, through the app's FileProvider.
 */
class ShareFileUseCase(val mediaStoreSource: MediaStoreSource) {

    fun share(activity: Activity, paths: List<String>) {
        if (paths.isEmpty()) return
        // getUriForFile throws for a path outside the provider's configured roots, which ends
        // share before any chooser opens.
        val uris = ArrayList<Uri>(paths.map {
            FileProvider.getUriForFile(activity, activity.packageName + ".provider", File(it))
        })
        val types = paths.map {
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(File(it).extension.lowercase()) ?: "*/*"
        }.distinct()
        val intent = if (uris.size == 1) {
            Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uris[0])
        } else {
            Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        }
        // One type for all files, or the wildcard when they differ.
        intent.type = types.singleOrNull() ?: "*/*"
        // Without this grant, the receiving app cannot read the content URIs.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(intent, null))
    }
}
