/*
 * Checks runtime permissions through ContextCompat. Given no permissions, hasPermissions returns
 * true, because all() holds on an empty array.
 */
package util

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionUtils {
    // True only when every given permission is held
    fun hasPermissions(context: Context, vararg permissions: String): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
}
