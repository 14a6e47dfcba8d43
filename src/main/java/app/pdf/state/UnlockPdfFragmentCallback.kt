/*
 * A single callback type whose kind picks the behaviour. The argument is read according to that
 * kind.
 */
package app.pdf.state

import com.milerix.alldocument.R
import com.milerix.alldocument.presentation.unlockpdf.UnlockPdfFragment

/**
 * The unlock screen's callbacks, by kind: 0 the back icon closes the screen, 1 shows the loading
 * view while the state's show flag is set, 2 tells the outcome of an unlock.
 */
class UnlockPdfFragmentCallback(
    private val fragment: UnlockPdfFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> fragment.onCloseRequested()
            // For kind 1 the argument must be a Boolean; null or any other type throws at the
            // cast.
            1 -> if (p1 as Boolean) fragment.showLoadingView() else fragment.hideLoadingView()
            else -> when (p1) {
                is UnlockPdfSuccess -> fragment.showMessage(fragment.getString(R.string.unlock_pdf_done, p1.document.name))
                is UnlockPdfError -> p1.message?.let(fragment::showMessage)
            }
        }
    }
}
