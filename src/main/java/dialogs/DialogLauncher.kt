/*
 * Opens the file-name prompt with a single call.
 */
package dialogs

import android.content.Context

object DialogLauncher {
    /**
     * Asks for the name of a tool's output file, prefilled with defaultFileName; callback receives
     * the entered name.
     */
    fun showDialog(context: Context, defaultFileName: String, callback: (String) -> Unit) {
        // Each call builds and shows a new dialog.
        FileNameDialog(context, defaultFileName, callback).show()
    }
}
