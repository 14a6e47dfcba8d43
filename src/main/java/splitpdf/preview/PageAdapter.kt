package splitpdf.preview

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import app.ui.binding.ItemRowBinding
import model.PdfPageModel

class PageAdapter(
    val listener: SplitPdfHandler
) : ListAdapter<PdfPageModel, PageViewHolder>(PdfPageModel.DIFF_CALLBACK) {
    override fun onBindViewHolder(
        holder: PageViewHolder,
        position: Int
    ) = holder.bind(getItem(position))

    override fun onBindViewHolder(
        holder: PageViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full bind through super. Otherwise the holder is rebound
        // only when the last payload is true, and any other payload leaves it untouched.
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
        val view = LayoutInflater.from(parent.context).inflate(2131558525, parent, false)
        // Updated before each lookup so the exception names the first required view that is
        // absent.
        var missingId = 2131362219
        val divider = n0.a_2.o(2131362219, view) as AppCompatImageView?
        if (divider != null) {
            missingId = 2131362466
            val separator = n0.a_2.o(2131362466, view) as RadioButton?
            if (separator != null) {
                missingId = 2131362689
                val label = n0.a_2.o(2131362689, view) as AppCompatTextView?
                if (label != null) {
                    val binding = ItemRowBinding(view as ConstraintLayout, divider, separator, label, 1)
                    return PageViewHolder(
                        adapter = this,
                        binding = binding
                    )
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
