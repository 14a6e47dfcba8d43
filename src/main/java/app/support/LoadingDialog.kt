/*
 * Keeps a single AlertDialog reference for the whole process; it starts as null.
 */
package app.support

import android.app.AlertDialog

/** Holds the loading dialog on screen, if any, for UiUpdateCollector kind 4. */
object LoadingDialog {
    var dialog: AlertDialog? = null
}
