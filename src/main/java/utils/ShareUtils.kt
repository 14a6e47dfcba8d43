/*
 * Sends one file to another app as a content uri with read access granted.
 */
package utils

import android.app.Activity
import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File
import storage.MediaStoreSource

/**
 * Shares file through the app's FileProvider: straight to the app of packageName when one is
 * given, else through the system's share chooser.
 */
fun shareFile(fileHelper: MediaStoreSource, activity: Activity, file: File, packageName: String? = null) {
    // The authority must match the manifest's provider, the package name plus .provider, and the
    // file must lie under a path the provider's config lists, or getUriForFile throws.
    val uri = FileProvider.getUriForFile(activity, activity.packageName + ".provider", file)
    val intent = Intent(Intent.ACTION_SEND)
        .putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    intent.type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "*/*"
    if (packageName != null) {
        intent.setPackage(packageName)
        activity.startActivity(intent)
    } else {
        activity.startActivity(Intent.createChooser(intent, null))
    }
}
