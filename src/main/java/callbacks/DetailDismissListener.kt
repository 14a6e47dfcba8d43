/*
 * Runs one of two handlers picked by kind when invoked with a value. The target is cast to the
 * type that kind expects, and any other kind does nothing.
 */
package callbacks

import app.base.LoadingFragment
import com.milerix.alldocument.model.DocumentItem
import app.ui.binding.DetailSheetBinding
import app.base.BindingDialogFragment
import formatting.formatDate
import formatting.formatSize

/**
 * Back-press handlers by kind. Kind 8: a LoadingFragment's back, pop its own back stack or finish
 * the activity. Kind 5: DetailBottomSheet's document, shown as icon, name, size, date and path.
 */
class DetailDismissListener(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            5 -> {
                // A null value leaves the sheet unchanged; a non-null value of another type fails
                // the cast.
                val item = value as DocumentItem? ?: return
                // The target must be a BindingDialogFragment whose binding is a
                // DetailSheetBinding.
                val binding = (target as BindingDialogFragment<*>).binding as DetailSheetBinding
                binding.firstImage.setImageResource(item.documentType.iconRes)
                binding.firstText.text = item.name
                binding.secondText.text = formatSize(item.size)
                binding.thirdText.text = formatDate(item.dateModified)
                binding.fourthText.text = item.path
            }
            // This kind ignores the value.
            8 -> (target as LoadingFragment<*>).finishIfNotRoot()
        }
    }
}
