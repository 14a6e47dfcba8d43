package app.documents.flow

import app.main.callbacks.DocumentsState
import app.main.callbacks.DocumentsSuccess
import com.milerix.alldocument.model.DocumentItem
import com.milerix.alldocument.model.DocumentType
import com.milerix.alldocument.presentation.main.DocumentFilterType
import database.DocumentEntity
import kotlinx.coroutines.flow.FlowCollector
import mapper.toDocumentItem
import y1.b_2
import y1.d_2
import y1.e_2
import y1.i_2
import y1.j_2

/**
 * Maps each upstream value according to kind before passing it on. Each kind expects one upstream
 * type, and a value of another type fails with ClassCastException at the cast.
 */
class FilterFlowCollector(
    private val downstream: FlowCollector<Any?>,
    private val kind: Int,
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        val result =
            when (kind) {
                // Kinds 0, 1 and 6, and any kind not listed, all apply the unlocked-PDF filter.
                0 -> (value as DocumentsState).filterPdfUnlockedFromState()
                1 -> (value as DocumentsState).filterPdfUnlockedFromState()
                2 -> (value as DocumentsState).filterPdfLockedFromState()
                3 -> (value as DocumentsState).filterWordFromState()
                // An empty entity list yields an empty item list.
                4 -> (value as List<DocumentEntity>).map { it.toDocumentItem() }
                5 -> DocumentsSuccess(value as List<DocumentItem>)
                6 -> (value as DocumentsState).filterPdfUnlockedFromState()
                7 -> {
                    val state = value as i_2
                    when (state) {
                        is e_2 -> throw state.a
                        is d_2 -> throw state.a
                        is b_2 -> state.a
                        is j_2 -> throw IllegalStateException(
                            "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542",
                        )
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                // Any Number is accepted and truncated to Int before the ordinal lookup.
                8 -> DocumentFilterType.fromOrdinal((value as Number).toInt())
                else -> (value as DocumentsState).filterPdfUnlockedFromState()
            }
        // A failed cast or a throw in kind 7 ends the call, so nothing reaches downstream for that
        // value.
        downstream.emit(result)
    }
}

// Keeps only unlocked PDF documents of a loaded list; other states pass through unchanged.
internal fun DocumentsState.filterPdfUnlockedFromState(): DocumentsState =
    if (this is DocumentsSuccess) {
        DocumentsSuccess(documents.filter { it.type == DocumentType.PDF && !it.isLocked })
    } else {
        this
    }

// Keeps only locked PDF documents of a loaded list; other states pass through unchanged.
private fun DocumentsState.filterPdfLockedFromState(): DocumentsState =
    if (this is DocumentsSuccess) {
        DocumentsSuccess(documents.filter { it.type == DocumentType.PDF && it.isLocked })
    } else {
        this
    }

// Keeps only Word documents of a loaded list; other states pass through unchanged.
private fun DocumentsState.filterWordFromState(): DocumentsState =
    if (this is DocumentsSuccess) {
        DocumentsSuccess(documents.filter { it.type == DocumentType.WORD })
    } else {
        this
    }
