/*
 * Gathers the lock screen's click and state reactions into one function type and chooses the
 * branch by kind.
 */
package lockpdf

import com.milerix.alldocument.R
import com.milerix.alldocument.presentation.lockpdf.LockPdfFragment

/**
 * The lock screen's callbacks, by kind: 0 the back icon closes the screen, 1 shows the loading view
 * while the state's loading flag is set, 2 tells the outcome of a lock.
 */
class LockPdfCallbacks(
    private val fragment: LockPdfFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    /**
     * For kind 1 the cast throws unless the value is a Boolean. Other kinds ignore any value that
     * is neither a success nor an error, and an error with a null message shows nothing.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> fragment.notifyActivity()
            1 -> if (value as Boolean) fragment.showLoadingView() else fragment.hideLoadingView()
            else -> when (value) {
                is SuccessState -> fragment.showMessage(fragment.getString(R.string.lock_pdf_done, value.document.name))
                is ErrorState -> value.message?.let(fragment::showMessage)
            }
        }
    }
}
