/*
 * One FlowCollector that applies one of six UI reactions to each emitted value, chosen by
 * targetType, with target cast to the matching screen object. The six reactions are: replace the
 * share app list, toggle a tools item, capture the first value, show or hide a shared loading
 * dialog, refresh a document option list while keeping selections, and broadcast recent documents
 * to a widget. Capturing the first value throws AbortFlowException, which is internal to
 * kotlinx.coroutines; the file-level suppression is what lets this file use it. Target and value
 * must match the types targetType implies.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.support

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import app.support.LoadingDialog
import com.milerix.alldocument.R
import com.milerix.alldocument.base.BaseActivity
import com.milerix.alldocument.model.DocumentItem
import com.milerix.alldocument.model.DocumentType
import com.milerix.alldocument.presentation.appwidget.VerticalWidget
import com.milerix.alldocument.presentation.documentoption.DocumentOptionFragment
import com.milerix.alldocument.presentation.main.MainActivity
import com.milerix.alldocument.presentation.share.ShareActivity
import com.milerix.alldocument.presentation.tools.ToolsFragment
import app.main.callbacks.DocumentsState
import app.main.callbacks.DocumentsSuccess
import app.main.callbacks.ListEmpty
import model.ShareAppModel
import viewutils.hide
import viewutils.setVisible
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

/** Flow collector whose reaction to each value is chosen by [targetType]. */
class UiUpdateCollector(
    private val target: Any,
    private val targetType: Int,
) : FlowCollector<Any?> {
    /**
     * Each branch casts target and value to what its targetType expects. A mismatch throws
     * ClassCastException out of emit and into the collecting coroutine.
     */
    override suspend fun emit(value: Any?) {
        when (targetType) {
            1 -> {
                val appList = value as List<*>
                val activity = target as ShareActivity
                val adapter = activity.adapter
                @Suppress("UNCHECKED_CAST")
                adapter.submitList(appList as List<ShareAppModel>)
            }

            2 -> {
                val isSelect = value as Boolean
                // true marks the recent-to-doc tool item as selected, false clears it.
                val binding = (target as ToolsFragment).binding
                binding.itemRecentToDoc.isSelected = isSelect
            }

            3 -> {
                // Keep the first value and stop collecting
                @Suppress("UNCHECKED_CAST")
                val ref = target as Ref.ObjectRef<Any?>
                ref.element = value
                // Throwing ends collection right after the first value is stored. The exception
                // carries this collector as its owner so it can be told apart from other aborts.
                throw AbortFlowException(this)
            }

            4 -> {
                val isShowLoading = value as Boolean

                // LoadingDialog.dialog is shared by every collector in this mode, so at most one
                // loading dialog is tracked at a time. Any older one is dismissed before a new one
                // is shown.
                if (isShowLoading) {
                    val activity = target as BaseActivity<*>
                    // Close the current dialog if it exists, then create a new one.
                    LoadingDialog.dialog?.dismiss()
                    LoadingDialog.dialog = null

                    val builder = AlertDialog.Builder(
                        activity, R.style.TransparentDialog
                    )
                    builder.setView(R.layout.dialog_loading)
                    builder.setCancelable(false)
                    LoadingDialog.dialog = builder.create()
                    LoadingDialog.dialog?.show()
                } else {
                    // false closes whatever dialog is tracked and does nothing when none is.
                    LoadingDialog.dialog?.dismiss()
                    LoadingDialog.dialog = null
                }
            }

            5 -> {
                val documentsState = value as DocumentsState
                val fragment = target as DocumentOptionFragment

                when (documentsState) {
                    is DocumentsSuccess -> {
                        @Suppress("UNCHECKED_CAST")
                        val docs = documentsState.docs as List<DocumentItem>
                        val listDocument =
                            if (fragment.documentType == DocumentType.PDF.ordinal) {
                                // For the PDF type, locked documents are dropped first, so they
                                // are neither shown nor kept in the selection below.
                                docs.filterNot { it.isLocked }
                            } else {
                                docs
                            }

                        val binding = fragment.binding
                        // Exactly one of the empty layout and the list is visible.
                        binding.layoutEmpty.setVisible(listDocument.isEmpty())
                        binding.rvDocument.setVisible(listDocument.isNotEmpty())

                        val viewModel = fragment.viewModel
                        val previousSelectedItems =
                            viewModel.currentState.listDocSelected
                        // Keeps the previous selections whose path is still present, in their old
                        // order. Example: selection [a, c] with new list [a, b] gives [a]; below,
                        // a is then marked selected and b is not.
                        val mergedSelectedItems = buildList {
                            previousSelectedItems.forEach { item ->
                                if (listDocument.any { it.path == item.path }) {
                                    add(item)
                                }
                            }
                        }

                        val updatedDocuments = listDocument.map { doc ->
                            doc.copy(
                                isSelected = mergedSelectedItems.any { it.path == doc.path },
                            )
                        }

                        // The list and the selection are written in one state update, so they stay
                        // consistent with each other.
                        viewModel.updateState(
                            viewModel.currentState.copy(
                                listDocument = updatedDocuments,
                                listDocSelected = mergedSelectedItems,
                            )
                        )
                    }

                    is ListEmpty -> {
                        val binding = fragment.binding
                        // ListEmpty hides the list and the empty layout alike.
                        binding.layoutEmpty.hide()
                        binding.rvDocument.hide()
                    }

                    else -> {}
                }
            }

            else -> {
                // Any targetType other than 1 to 5 lands here and treats the target as
                // MainActivity.
                val documentsState = value as DocumentsState

                // Any state other than DocumentsSuccess is ignored in this branch.
                if (documentsState is DocumentsSuccess) {
                    @Suppress("UNCHECKED_CAST")
                    val listDocumentRecent =
                        (documentsState.docs as Iterable<DocumentItem>).take(2)
                    val context: Context = target as MainActivity
                    println("updateVerticalWidgetData: ${listDocumentRecent.size}")
                    // Hand the recent documents to the widget
                    val intent = Intent(context, VerticalWidget::class.java)
                    intent.action = "ACTION_UPDATE_DOCUMENT_RECENT"
                    intent.putParcelableArrayListExtra(
                        "LIST_DOCUMENT_RECENT_KEY",
                        listDocumentRecent.toCollection(ArrayList())
                    )
                    // Explicit broadcast addressed to VerticalWidget, with the list carried as
                    // parcelables under the extra key above.
                    context.sendBroadcast(intent)
                }
            }
        }
    }
}
