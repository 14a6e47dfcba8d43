package app.documents.flow

import app.main.callbacks.DocumentsState
import app.main.callbacks.DocumentsSuccess
import com.milerix.alldocument.model.DocumentItem
import com.milerix.alldocument.model.DocumentType
import com.milerix.alldocument.presentation.main.DocumentFilterType
import com.milerix.alldocument.data.datasource.local.DocumentEntity
import com.milerix.alldocument.data.datasource.local.asDomain
import kotlinx.coroutines.flow.FlowCollector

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
                // Kinds 0, 1, 6 and 7, and any kind not listed, all apply the unlocked-PDF filter.
                0 -> (value as DocumentsState).filterPdfUnlockedFromState()
                1 -> (value as DocumentsState).filterPdfUnlockedFromState()
                2 -> (value as DocumentsState).filterPdfLockedFromState()
                3 -> (value as DocumentsState).filterWordFromState()
                // An empty entity list yields an empty item list.
                4 -> (value as List<DocumentEntity>).mapNotNull { it.asDomain() }
                5 -> DocumentsSuccess(value as List<DocumentItem>)
                6 -> (value as DocumentsState).filterPdfUnlockedFromState()
                // Any Number is accepted and truncated to Int before the ordinal lookup.
                8 -> DocumentFilterType.fromValue((value as Number).toInt())
                else -> (value as DocumentsState).filterPdfUnlockedFromState()
            }
        // A failed cast ends the call, so nothing reaches downstream for that value.
        downstream.emit(result)
    }
}

// Keeps only unlocked PDF documents of a loaded list; other states pass through unchanged.
internal fun DocumentsState.filterPdfUnlockedFromState(): DocumentsState =
    if (this is DocumentsSuccess) {
        DocumentsSuccess(docs.filter { it.documentType == DocumentType.PDF && !it.isLocked })
    } else {
        this
    }

// Keeps only locked PDF documents of a loaded list; other states pass through unchanged.
private fun DocumentsState.filterPdfLockedFromState(): DocumentsState =
    if (this is DocumentsSuccess) {
        DocumentsSuccess(docs.filter { it.documentType == DocumentType.PDF && it.isLocked })
    } else {
        this
    }

// Keeps only Word documents of a loaded list; other states pass through unchanged.
internal fun DocumentsState.filterWordFromState(): DocumentsState =
    if (this is DocumentsSuccess) {
        DocumentsSuccess(docs.filter { it.documentType == DocumentType.WORD })
    } else {
        this
    }
