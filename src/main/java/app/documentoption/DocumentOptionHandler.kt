/*
 * Routes fragment callbacks through one function object whose constructor-fixed kind picks the
 * branch for the payload. Each branch casts the payload to the type it expects, so a payload of
 * another type throws ClassCastException. The selection branches rebuild listDocument and
 * listDocSelected together in view-model state. The share, delete and merge branches read
 * listDocSelected from that state, and the last branch enables or disables the actions by the
 * selected count.
 */
package app.documentoption

import android.content.Intent
import androidx.core.app.ActivityOptionsCompat
import com.milerix.alldocument.R
import com.milerix.alldocument.helper.extension.setProgressVisible
import com.milerix.alldocument.model.DocumentItem
import com.milerix.alldocument.presentation.documentoption.DeleteDocumentsAction
import com.milerix.alldocument.presentation.documentoption.DocumentOptionFragment
import com.milerix.alldocument.presentation.mergepdf.MergePdfActivity
import utils.showDeleteConfirmation

class DocumentOptionHandler(
    private val fragment: DocumentOptionFragment,
    private val kind: Int
) : (Any?) -> Unit {
    // kind selects which fragment callback this instance serves.
    override fun invoke(data: Any?) {
        when (kind) {
            0 -> {
                // A null or non-Boolean payload throws here.
                fragment.setProgressVisible(data as Boolean)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val documents = data as List<DocumentItem>
                // An empty list is ignored, so the adapter keeps its earlier items instead of
                // clearing.
                if (documents.isNotEmpty()) {
                    fragment.adapter.submitList(documents)
                }
            }
            2 -> {
                val event = data as OptionEvent
                val message = event.message
                // When withAction is set, the action argument passed is null.
                if (event.withAction) fragment.showMessageWithAction(message, null)
                else fragment.showMessage(message)
            }
            3 -> {
                val item = data as DocumentItem
                with(fragment.viewModel) {
                    // Works on a copy, so the list in the current state is never mutated; a new
                    // list replaces it.
                    val documents = arrayListOf<DocumentItem>().apply {
                        addAll(state.listDocument)
                    }
                    // The item is found by equals, so indexOf returns -1 when no equal item is in
                    // the state, and then the state is left unchanged.
                    val selectedIndex = documents.indexOf(item)
                    if (selectedIndex >= 0) {
                        documents[selectedIndex] =
                            item.copy(isSelected = !item.isSelected)
                        // listDocSelected is recomputed from the updated list. For example, with
                        // three items where only the second is toggled on, it holds just that one
                        // item.
                        state = state.copy(
                            listDocument = documents,
                            listDocSelected = documents.filter { it.isSelected }
                        )
                    }
                }
            }
            4 -> {
                // The checkbox's isSelected serves as the current select-all state; it is flipped,
                // and every item is set to the new value.
                val selected = fragment.requiredBinding.selectAllCheckBox.isSelected
                fragment.requiredBinding.selectAllCheckBox.isSelected = !selected
                with(fragment.viewModel) {
                    val willSelect = !selected
                    val documents = state.listDocument.map {
                        it.copy(isSelected = willSelect)
                    }
                    // Selecting all makes every document selected; clearing all leaves the
                    // selected list empty.
                    val selectedDocuments = if (willSelect) documents else emptyList()
                    state = state.copy(
                        listDocument = documents,
                        listDocSelected = selectedDocuments
                    )
                }
            }
            5 -> {
                fragment.finishIfNotRoot()
            }
            6 -> {
                fragment.shareFileUseCase.share(
                    fragment.requireActivity(),
                    fragment.viewModel.state.listDocSelected.map { it.path })
            }
            7 -> {
                fragment.requireContext().showDeleteConfirmation(DeleteDocumentsAction(fragment))
            }
            8 -> {
                val context = fragment.requireContext()
                val options = ActivityOptionsCompat.makeCustomAnimation(context, R.anim.slide_in_right, R.anim.slide_out_left)
                val intent = Intent(fragment.requireActivity(), MergePdfActivity::class.java)
                // The ArrayList copy is needed because this extra takes an ArrayList, not a List.
                intent.putParcelableArrayListExtra("INIT_LIST_DOC_SELECTED", ArrayList(fragment.viewModel.state.listDocSelected))

                fragment.pickerLauncher.launch(intent, options)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val selectedDocuments = data as List<DocumentItem>
                val selectedDocumentsCount = selectedDocuments.size
                fragment.requiredBinding.apply {
                    countText.text = fragment.getString(R.string.selected_items, selectedDocumentsCount)
                    // For example, a count of 0 disables share, delete and merge, while a count of
                    // 2 enables all three and shows 2 in countText.
                    shareButton.isEnabled = selectedDocumentsCount > 0
                    deleteButton.isEnabled = selectedDocumentsCount > 0
                    mergeButton.isEnabled = selectedDocumentsCount > 0
                }
            }
        }
    }
}
