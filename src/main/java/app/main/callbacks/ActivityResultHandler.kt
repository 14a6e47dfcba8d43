/*
 * Routes activity results by the request code given at construction. Code 0 takes a document
 * returned from the search screen and opens it through the activity's view model. Any other code
 * treats the result as a document-scanner result and offers to save its PDF under a chosen name.
 * The same object also serves as a Play services failure listener, logging and showing a scan
 * error when a task it is attached to fails.
 */
package app.main.callbacks

import android.app.Activity
import android.os.Build
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.IntentCompat
import com.google.android.gms.tasks.OnFailureListener
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import com.milerix.alldocument.model.DocumentItem
import com.milerix.alldocument.presentation.main.MainActivity
import com.milerix.alldocument.presentation.main.PdfSaveCallback
import files.SupportedExtensions
import common.showToast
import dialogs.FileNameDialog

class ActivityResultHandler(
    val activity: MainActivity,
    val requestCode: Int,
) : ActivityResultCallback<ActivityResult>, OnFailureListener {

    override fun onActivityResult(result: ActivityResult) {
        when (requestCode) {
            // A document picked from the search screen
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    // A missing result intent ends handling silently, and so does an extra that is
                    // absent or is not a DocumentItem.
                    val intent = result.data ?: return
                    // From Android 13 the typed IntentCompat lookup is used. Older versions read
                    // an untyped Parcelable and cast it with as?, so an extra of the wrong type
                    // yields null instead of throwing.
                    val doc: DocumentItem? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        IntentCompat.getParcelableExtra(intent, "KEY_DOCUMENT_SEARCHED", DocumentItem::class.java)
                    } else {
                        intent.getParcelableExtra<Parcelable>("KEY_DOCUMENT_SEARCHED") as? DocumentItem
                    }

                    if (doc != null) activity.viewModel.openDocument(doc)
                }
            }

            // Result of the document scanner
            else -> {
                val data = result.data
                val scanResult = data?.getParcelableExtra<GmsDocumentScanningResult>(
                    "extra_scanning_result"
                )
                // A cancelled scan, or one without the scanning-result extra, ends with no toast.
                // The error toast is shown only for an OK result that lacks a PDF or its URI.
                if (result.resultCode == Activity.RESULT_OK && scanResult != null) {
                    val pdf: GmsDocumentScanningResult.Pdf? = scanResult.pdf
                    if (pdf != null) {
                        val pdfUri = pdf.uri
                        if (pdfUri != null) {
                            val inputStream = activity.contentResolver.openInputStream(pdfUri)
                            if (inputStream != null) {
                                // The dialog proposes a file name built from "Scan" and hands the
                                // open input stream to PdfSaveCallback.
                                FileNameDialog(
                                    activity, SupportedExtensions.buildName("Scan"),
                                    PdfSaveCallback(activity, inputStream)
                                ).show()
                            }
                            // Returns whether or not the stream opened, so the error toast is skipped
                            // in both cases.
                            return
                        }
                    }
                    activity.showToast("SCAN ERROR")
                }
            }
        }
    }

    override fun onFailure(e: Exception) {
        println("Scan Error: $e")
        activity.showToast("SCAN ERROR")
    }
}
