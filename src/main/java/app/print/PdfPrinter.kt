/*
 * Starts a system print job for a PDF Uri using PdfPrintAdapter, and shows a short toast with the
 * error if getting the PrintManager or starting the job throws.
 */
package app.print

import android.content.Context
import android.net.Uri
import android.print.PrintManager
import android.widget.Toast

class PdfPrinter(val context: Context) {
    fun print(uri: Uri, jobName: String) {
        try {
            val printManager = context.getSystemService(Context.PRINT_SERVICE) as PrintManager
            printManager.print(jobName, PdfPrintAdapter(this, uri, jobName), null)
        } catch (e: Exception) {
            Toast.makeText(context, "Printing failed: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }
}
