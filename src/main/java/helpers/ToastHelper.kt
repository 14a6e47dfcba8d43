/*
 * Exposes the context toast extension as a plain object call.
 */
package helpers

import android.content.Context
import common.showToast

object ToastHelper {
    fun showToast(context: Context, message: String) = context.showToast(message)
}
