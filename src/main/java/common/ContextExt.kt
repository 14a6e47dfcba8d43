/*
 * Context helpers for checking storage access and for showing a toast.
 */
package common

import android.Manifest
import android.content.Context
import android.os.Build
import android.os.Environment
import android.widget.Toast
import util.PermissionUtils

/**
 * On Android 11+ only "All files access" counts; below that, READ and WRITE must both be held.
 */
fun Context.isAllFilesAccessGranted(): Boolean =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // The answer applies to this app only and is read fresh on every call.
        Environment.isExternalStorageManager()
    } else {
        PermissionUtils.hasPermissions(
            this,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

/**
 * duration takes Toast.LENGTH_SHORT or Toast.LENGTH_LONG, and the toast is shown at once.
 */
fun Context.showToast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, message, duration).show()
}
