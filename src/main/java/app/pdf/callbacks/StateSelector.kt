/*
 * Turns an integer type into a one-argument selector that reads one field from a state object or
 * returns a fixed value, casting p1 to the class that type expects. Types with no branch, such as
 * 9 and 23, fall to the final branch, which reads isPermissionGranted from MainViewState.
 */
package app.pdf.callbacks

import app.documentoption.DocumentOptionViewState
import app.documents.flow.PdfToImageUiState
import files.SupportedExtensions
import ui.language.LanguageUiState
import lockpdf.LockPdfState
import app.main.callbacks.MainViewState
import premium.PremiumUiState
import splitpdf.preview.SplitPdfUiState
import app.unlockpdf.UnlockPdfState
import kotlinx.coroutines.CoroutineDispatcher
import java.io.File
import java.util.Locale

class StateSelector(val type: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (type) {
            // Types 0 and 4 evaluate an empty block, so they return Unit whatever p1 is.
            0 -> {}
            1 -> (p1 as PdfViewState).isNightModeEnable
            2 -> (p1 as PdfViewState).displayMode
            3 -> (p1 as PdfViewState).listPagePreview
            4 -> {}
            5 -> (p1 as PdfToImageUiState).isSingleFileConvert
            6 -> (p1 as PdfToImageUiState).isLoading
            7 -> (p1 as PdfToImageUiState).bitmapSelected
            8 -> (p1 as PremiumUiState).isPremium
            10 -> (p1 as SplitPdfUiState).pages
            11 -> (p1 as SplitPdfUiState).isLoading
            12 -> (p1 as UnlockPdfState).show
            // Picks the dispatcher out of a coroutine context element
            13 -> if (p1 is CoroutineDispatcher) p1 else null
            // Types 14 and 15 read the same field.
            14 -> (p1 as PdfViewState).documentItem
            15 -> (p1 as PdfViewState).documentItem
            // A file passes only if it is not a directory and its extension, lowercased with the
            // root locale, is in the supported set, e.g. report.PDF is checked as pdf.
            16 -> {
                val file = (p1 as File)
                !file.isDirectory && SupportedExtensions.extensions.contains(
                    file.extension.lowercase(
                        Locale.ROOT,
                    ),
                )
            }

            // Types 17 to 22 are the configuration's default callbacks, which do nothing.
            17, 18, 19, 20, 21, 22 -> Unit
            // DocumentOptionFragment: 24 the listed documents, 25 the selection, 26 the loading flag.
            24 -> (p1 as DocumentOptionViewState).listDocument
            25 -> (p1 as DocumentOptionViewState).listDocSelected
            26 -> (p1 as DocumentOptionViewState).isLoading
            27 -> (p1 as LanguageUiState).displayedLanguage
            28 -> (p1 as LockPdfState).isLoading
            else -> (p1 as MainViewState).isPermissionGranted
        }
    }
}
