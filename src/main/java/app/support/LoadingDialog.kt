package app.support

import android.app.AlertDialog

/** Holds the loading dialog on screen, if any, for UiUpdateCollector kind 4 (field b). */
object LoadingDialog {
    var b: AlertDialog? = null
}
