/*
 * Handles results from two launched screens. Kind 0 reads a DocumentItem under
 * KEY_MERGE_PDF_RESULT, and any other kind reads one under KEY_SPLIT_PDF_RESULT; either way the
 * item is opened through the fragment's mainViewModel. Both paths act only on RESULT_OK with data
 * present and a non-null item, so cancelled or empty results are ignored.
 */
package app.tools

import android.app.Activity
import android.os.Build
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import com.milerix.alldocument.model.DocumentItem
import com.milerix.alldocument.presentation.tools.ToolsFragment
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.IntentCompat

/**
 * The suppression covers the getParcelableExtra call used below API 33.
 */
@Suppress("DEPRECATION")
class ToolResultCallback(
    val fragment: ToolsFragment,
    val kind: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val data = result.data
        when (kind) {
            0 ->
                if (result.resultCode == Activity.RESULT_OK && data != null) {
                    // From API 33 the typed IntentCompat lookup is used. Older versions read the
                    // untyped extra, and as? turns it into null if it is not a DocumentItem.
                    val documentItem = (if (Build.VERSION.SDK_INT >= 33) IntentCompat.getParcelableExtra(
                        data, "KEY_MERGE_PDF_RESULT", DocumentItem::class.java
                    ) else data.getParcelableExtra<Parcelable>(
                        "KEY_MERGE_PDF_RESULT"
                    ) as? DocumentItem) as DocumentItem?
                    if(documentItem!=null){
                        fragment.mainViewModel.openDocument(documentItem)
                    }
                }
            else -> {
                if (result.resultCode == Activity.RESULT_OK && data != null) {
                    val documentItem = (if (Build.VERSION.SDK_INT >= 33) IntentCompat.getParcelableExtra(
                        data, "KEY_SPLIT_PDF_RESULT", DocumentItem::class.java
                    ) else data.getParcelableExtra<Parcelable>(
                        "KEY_SPLIT_PDF_RESULT"
                    ) as? DocumentItem) as DocumentItem?
                    if(documentItem!=null){
                        fragment.mainViewModel.openDocument(documentItem)
                    }
                }
            }
        }
    }
}
