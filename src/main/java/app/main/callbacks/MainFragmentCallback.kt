/*
 * Routes a single one-argument callback to one of many MainFragment actions, chosen by the kind
 * fixed at construction. Kinds 0–5 and 20, and any unlisted kind, open the document list for a
 * fixed DocumentType. Kinds 6–8 and 10–14 write a file count taken from the argument into a count
 * label. Kinds 15–18 send an event through the fragment's view model, 19 opens the drawer, and 9
 * handles a MainEvent. Only the count kinds and kind 9 read the argument, and they cast it, so an
 * argument of another type throws.
 */
package app.main.callbacks

import android.view.Gravity
import com.milerix.alldocument.R
import com.milerix.alldocument.model.DocumentType
import com.milerix.alldocument.presentation.main.MainActivity
import com.milerix.alldocument.presentation.main.MainFragment
import common.isAllFilesAccessGranted
import common.showToast
import events.OpenSearchScreen

/**
 * Each instance holds one fragment and one kind, so one instance is needed per listener, and its
 * behaviour never changes after construction.
 */
class MainFragmentCallback(
    val fragment: MainFragment,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            20 -> apply {
                fragment.navigateToDocuments(DocumentType.PDF)
            }
            19 -> apply {
                // The drawer only opens once all-files access is granted; otherwise a toast
                // explains the requirement and nothing else changes.
                if (!fragment.requireContext().isAllFilesAccessGranted()) {
                    fragment.requireContext().showToast("To use this feature, please allow PDF Reader to access all your files.")
                } else {
                    with(fragment.binding) {
                        // The isDrawerOpen check means a repeated call on an already open start
                        // drawer does nothing.
                        if (!drawer.isDrawerOpen(Gravity.START)) drawer.openDrawer(Gravity.START)
                    }
                }
            }
            18 -> apply {
                fragment.viewModel.sendEvent(OpenDocumentScanner)
            }
            17 -> apply {
                fragment.viewModel.sendEvent(OpenFilePicker)
            }
            16 -> apply {
                fragment.viewModel.sendEvent(OpenSearchScreen)
            }
            15 -> apply {
                fragment.viewModel.sendEvent(OpenPremiumScreen)
            }
            14 -> apply {
                // Example: with p1 = 7, files_count is formatted with 7 and shown on the MOBI
                // label; a null or non-Int p1 throws ClassCastException.
                fragment.binding.tvMobiCount.text = fragment.getString(R.string.files_count, p1 as Int)
            }
            13 -> apply {
                fragment.binding.tvEpubCount.text = fragment.getString(R.string.files_count, p1 as Int)
            }
            12 -> apply {
                fragment.binding.tvHtmlCount.text = fragment.getString(R.string.files_count, p1 as Int)
            }
            11 -> apply {
                fragment.binding.tvTxtCount.text = fragment.getString(R.string.files_count, p1 as Int)
            }
            10 -> apply {
                fragment.binding.tvPptCount.text = fragment.getString(R.string.files_count, p1 as Int)
            }
            9 -> apply {
                // Toasts and document navigation are handled by the fragment itself. Any other
                // MainEvent goes to the hosting MainActivity, and is dropped when the fragment's
                // activity is null or of another type.
                when (val e = p1 as MainEvent) {
                    is ToastMessage -> {
                        if (e.isError) {
                            fragment.showMessageWithAction(e.message, null)
                        } else {
                            fragment.showMessage(e.message)
                        }
                    }
                    is OpenDocumentScreen -> {
                        fragment.navigateToDocuments(e.documentType)
                    }
                    else -> {
                        (fragment.activity as? MainActivity)?.handleEvent(e)
                    }
                }
            }
            8 -> apply {
                fragment.binding.tvXlsCount.text = fragment.getString(R.string.files_count, p1 as Int)
            }
            7 -> apply {
                fragment.binding.tvWordCount.text = fragment.getString(R.string.files_count, p1 as Int)
            }
            6 -> apply {
                fragment.binding.tvPdfCount.text = fragment.getString(R.string.files_count, p1 as Int)
            }
            5 -> apply {
                fragment.navigateToDocuments(DocumentType.MOBI)
            }
            4 -> apply {
                fragment.navigateToDocuments(DocumentType.EPUB)
            }
            3 -> apply {
                fragment.navigateToDocuments(DocumentType.HTML)
            }
            2 -> apply {
                fragment.navigateToDocuments(DocumentType.TXT)
            }
            1 -> apply {
                fragment.navigateToDocuments(DocumentType.PPT)
            }
            0 -> apply {
                fragment.navigateToDocuments(DocumentType.XLS)
            }
            else -> apply {
                // Every kind not matched above, including negatives and values over 20, lands here
                // and opens the WORD list.
                fragment.navigateToDocuments(DocumentType.WORD)
            }
        }
    }

}
