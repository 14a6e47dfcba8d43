/*
 * Entry point for documents opened from other apps. It turns an ACTION_VIEW intent into a file
 * name and a readable path, then restarts the app through SplashActivity with both as extras. The
 * path comes from a file URI itself, from the media store DATA column, or else from a copy placed
 * in the cache directory.
 */
package com.milerix.alldocument

import android.content.ContentResolver
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import com.milerix.alldocument.presentation.splash.SplashActivity
import java.io.File

class DefaultExternalActivity : AppCompatActivity() {

  fun handleIntent(intent: Intent?) {
    val uri: Uri? = intent?.data
    val action = intent?.action
    if (uri != null && action == Intent.ACTION_VIEW) {
      // A file URI (the manifest takes the file scheme) is the document's path: no provider to ask.
      if (uri.scheme == ContentResolver.SCHEME_FILE) return openSplash(uri.lastPathSegment, uri.path)
      // DATA supplies a file system path when the provider has one, and DISPLAY_NAME supplies the
      // name that is also used for the cache copy.
      val projection: Array<String> = arrayOf(
        MediaStore.Images.Media.DATA,
        MediaStore.Images.Media.DISPLAY_NAME
      )

      val cursor: Cursor? =
        applicationContext.contentResolver.query(uri, projection, null, null, null)
      // A null cursor or a cursor with no rows gives a null name and a null path; a missing column
      // gives index -1, and then only that one value is null.
      val pair: Pair<String?, String?> = cursor?.use {
        if (it.moveToFirst()) {
          val nameIndex = it.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
          val pathIndex = it.getColumnIndex(MediaStore.Images.Media.DATA)

          val name = if (nameIndex != -1) it.getString(nameIndex) else null
          val path = if (pathIndex != -1) it.getString(pathIndex) else null
          name to path
        } else {
          null to null
        }
      } ?: (null to null)

      val (fileName, filePath) = pair

      if (filePath != null) {
        openSplash(fileName, filePath)
        return
      }

      // Không lấy được filePath → thử copy file vào cache
      val cachedPath = fileName?.let {
        // Any failure while opening or copying leaves the path null while the name is still passed
        // on, and a cached file with the same name is overwritten.
        val tempFile = try {
          val inputStream = contentResolver.openInputStream(uri)
          // only the last name segment, so the copy stays inside the cache dir
          val file = File(cacheDir, File(it).name)
          inputStream?.use { input ->
            file.outputStream().use { output ->
              input.copyTo(output)
            }
          }
          file
        } catch (e: Exception) {
          null
        }

        tempFile?.absolutePath
      }

      openSplash(fileName, cachedPath)
    } else {
      // Intents that are not ACTION_VIEW, or that carry no data, still open the splash, but with
      // null extras.
      openSplash(null, null)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    handleIntent(intent)
  }

  /**
   * A new view intent reaching an existing instance goes through the same handling as onCreate.
   */
  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    handleIntent(intent)
  }

  fun openSplash(name: String?, path: String?) {
    val intent = Intent(this, SplashActivity::class.java).apply {
      action = "DOCUMENT_FROM_EXTERNAL_ACTION"
      // CLEAR_TASK together with NEW_TASK removes the activities of the current task, so the
      // splash becomes the root of a fresh task.
      addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
      putExtra("DOCUMENT_EXTERNAL_PATH", path)
      putExtra("DOCUMENT_EXTERNAL_NAME", name)
    }
    startActivity(intent)
  }
}
