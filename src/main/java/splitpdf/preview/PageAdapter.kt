/*
 * Shows PDF pages in a RecyclerView through ListAdapter, which diffs submitted lists with
 * PdfPageModel.DIFF_CALLBACK. Each holder is built by inflating a row layout and binding three
 * required children into an ItemRowBinding. The holder keeps a reference to this adapter. The
 * adapter's listener is a kind-4 SplitPdfHandler, so tapping a page flips its selection in the
 * fragment's view model. updateItems hands a page list to a kind-6 handler, which refreshes the
 * fragment's controls and submits the list to the fragment's adapter.
 */
package splitpdf.preview

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBindings
import app.ui.binding.ItemRowBinding
import com.milerix.alldocument.presentation.splitpdf.SplitPdfFragment
import model.PdfPageModel

class PageAdapter(
    val listener: SplitPdfHandler
) : ListAdapter<PdfPageModel, PageViewHolder>(PdfPageModel.DIFF_CALLBACK) {
    // A page tap toggles its selection (kind 4).
    constructor(fragment: SplitPdfFragment) : this(SplitPdfHandler(fragment, 4))

    /**
     * Shows the pages with the split button, select-all and the count following their selection.
     */
    fun updateItems(pages: List<PdfPageModel>) {
        // A new kind-6 handler is built on each call because listener is fixed at kind 4. Only the
        // fragment is shared between the two.
        SplitPdfHandler(listener.fragment, 6).invoke(pages)
    }

    override fun onBindViewHolder(
        holder: PageViewHolder,
        position: Int
    ) = holder.bind(getItem(position))

    /**
     * With no payloads, super is called, and RecyclerView's default then falls back to the
     * two-argument bind. With payloads, only a last payload equal to true triggers a rebind; any
     * other payload leaves the holder as it is.
     */
    override fun onBindViewHolder(
        holder: PageViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else if (payloads.last() == true) {
            holder.bind(getItem(position))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PageViewHolder {
        // Passing parent with attachToRoot false gives the view layout params without attaching
        // it, since RecyclerView attaches rows itself.
        val view = LayoutInflater.from(parent.context).inflate(2131558525, parent, false)
        // A page fills its cell's width (the PDF reader's preview strip keeps the row's own width).
        view.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // missingId tracks the child currently being looked up, so the exception below names the
        // first child that was not found.
        var missingId = 2131362219
        val divider = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362219)
        if (divider != null) {
            missingId = 2131362466
            val separator = ViewBindings.findChildViewById<RadioButton>(view, 2131362466)
            if (separator != null) {
                missingId = 2131362689
                val label = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362689)
                if (label != null) {
                    // The root must be a ConstraintLayout or the cast throws.
                    val binding = ItemRowBinding(view as ConstraintLayout, divider, separator, label, 1)
                    return PageViewHolder(
                        adapter = this,
                        binding = binding
                    )
                }
            }
        }
        // Reached only when one of the lookups returned null; getResourceName turns the id into a
        // readable name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
