/*
 * Applies values collected from one flow to MainFragment, with the kind chosen at construction
 * deciding how each untyped value is read. Kind 0 treats it as a language code for the left menu,
 * kind 1 as a progress flag, and any other kind updates the left menu's file-count subtitle. Menu
 * rows are refreshed one at a time with a payload rather than rebinding the whole list.
 */
package app.main.callbacks

import com.milerix.alldocument.R
import com.milerix.alldocument.helper.extension.setProgressVisible
import com.milerix.alldocument.model.LanguageType
import com.milerix.alldocument.presentation.main.MainFragment
import kotlinx.coroutines.flow.FlowCollector

class MainFragmentObserver(
    val fragment: MainFragment,
    val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> apply {
                fragment.leftMenuAdapter.value.run {
                    // The value must be a String; null or any other type throws
                    // ClassCastException.
                    label = LanguageType.fromCode(value as String)
                    // refresh the language row
                    notifyItemChanged(3, true)
                }
            }
            1 -> apply {
                // A null or non-Boolean value throws here.
                fragment.setProgressVisible(value as Boolean)
            }
            else -> apply {
                // Values other than DocumentsSuccess are ignored. A list of 12 items formats 12 into
                // the subtitle of row 0.
                if (value is DocumentsSuccess) {
                    fragment.leftMenuAdapter.value.run {
                        subtitle = fragment.getString(R.string.files_count, value.docs.size)
                        notifyItemChanged(0, true)
                    }
                }
            }
        }
    }

}
