package util

import android.content.Context
import common.showToast

/** Shows message as a short toast. */
fun show(context: Context, message: String) = context.showToast(message)
