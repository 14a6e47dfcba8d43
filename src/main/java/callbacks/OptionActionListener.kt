/*
 * Picks an action by kind. The event kinds go through the PdfViewModel scoped to the sheet's
 * activity, and every kind except 3 ends by dismissing the sheet.
 */
package callbacks

import app.pdf.callbacks.PdfViewModel
import androidx.fragment.app.activityViewModels
import com.milerix.alldocument.model.DocumentItem
import app.ui.binding.OptionEditSheetBinding
import app.base.BindingDialogFragment
import formatting.formatSize
import pdfreader.ConvertToImageEvent
import pdfreader.ShareFileEvent
import pdfreader.ShowDetailEvent

/**
 * OptionEditBottomSheet's rows and state by kind. Kinds 0 to 2 send the reader's share, detail and
 * convert-to-image events and close the sheet; kind 3 shows the document's icon, name and size.
 */
class OptionActionListener(private val sheet: BindingDialogFragment<OptionEditSheetBinding>, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // The delegate is created on each call but resolves to the activity's single PdfViewModel,
        // so events reach whatever collects them there.
        val viewModel: PdfViewModel by sheet.activityViewModels()
        when (kind) {
            0 -> viewModel.sendEvent(ShareFileEvent())
            1 -> viewModel.sendEvent(ShowDetailEvent())
            2 -> viewModel.sendEvent(ConvertToImageEvent())
            // Kind 3 fills the header only for a non-null item and always returns before dismiss,
            // so the sheet stays open.
            3 -> {
                val item = value as DocumentItem? ?: return
                sheet.binding.firstImage.setImageResource(item.documentType.iconRes)
                sheet.binding.firstText.text = item.name
                sheet.binding.secondText.text = formatSize(item.size)
                return
            }
        }
        // Any kind but 3 reaches here and closes the sheet, including a kind that none of the
        // cases above match.
        sheet.dismiss()
    }
}
