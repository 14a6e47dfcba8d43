/*
 * One class serves as several one-argument callbacks. kind picks a branch and decides how first,
 * second and the argument are cast, so a wrong combination fails with ClassCastException only when
 * invoked, not when built. Any kind other than 2 or 3 takes the last branch.
 */
package app.ui.inject

import com.artifex.mupdfdemo.PdfFragmentConfiguration
import com.milerix.alldocument.databinding.FragmentPdfBinding
import model.PdfPageModel
import splitpdf.preview.PageAdapter

/**
 * Callbacks of the PDF reader and the split preview, selected by kind: 2 takes (fragment,
 * configuration) as the configuration's delete callback, 3 takes (binding, fragment) as its page
 * callback in edit mode, 7 takes (adapter, page) as a page's click.
 */
class ClickAction(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : (Any?) -> Unit {
    /**
     * For kind 2, p1 must be a non-null Boolean, and for kind 3 a Pair. Kind 2 ignores first, kind
     * 3 ignores second, and the last branch ignores p1.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            2 -> {
                // A deleted annotation is an undoable change, like an added one.
                (second as PdfFragmentConfiguration).onEnableUndoButton(p1 as Boolean)
            }

            // Example: a Pair of 3 and 12 makes the caption read 3 / 12.
            3 -> {
                // p1 is the 1-based page and the page count; edit mode shows them in the footer,
                // as the page number view does outside it.
                val page = p1 as Pair<*, *>
                (first as FragmentPdfBinding).caption.text = String.format("%d / %d", page.first, page.second)
            }

            else -> {
                // The tapped page toggles its selection through the adapter's listener.
                (first as PageAdapter).listener.invoke(second as PdfPageModel)
            }
        }
    }
}
