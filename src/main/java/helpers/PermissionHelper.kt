package helpers

import android.content.Context
import common.showToast

object PermissionHelper {
    fun showToast(context: Context, message: String) = context.showToast(message)
}
