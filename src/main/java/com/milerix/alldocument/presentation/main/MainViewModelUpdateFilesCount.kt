/*
 * Turns a loaded document list into per-type counts on the main UI state. Documents are grouped by
 * DocumentType, and each group's size is copied into the matching count field through getState and
 * updateState, one update per type. Each type costs a full pass over the list, so n documents and
 * t types mean n times t checks. Types without a branch below are counted but never stored.
 */
package com.milerix.alldocument.presentation.main

import app.main.callbacks.DocumentsState
import app.main.callbacks.DocumentsSuccess
import com.milerix.alldocument.model.DocumentType
import kotlinx.coroutines.withContext

/**
 * Writes one count per document type found in a success state; loading or error states leave every
 * count as it was.
 */
internal suspend fun MainViewModel.updateFilesCount(state: DocumentsState) {
    // Everything below runs on defaultDispatcher. The caller suspends until the last count is
    // written, so it can read complete counts once this returns.
    withContext(defaultDispatcher) {
        // Only a success state carries documents to count.
        when (state) {
            is DocumentsSuccess -> {
                // Every type gets its count, so a type whose documents are all gone drops to 0
                DocumentType.entries.associateWith { type -> state.docs.filter { it.documentType == type } }
                    .forEach { (key, value) ->
                        val size = value.size
                        // State is read again for each group, so each copy keeps the counts
                        // written by earlier groups. Reading it once before the loop would let the
                        // last update overwrite the others. Example: 3 PDFs and 2 Word files give
                        // two updates, pdfFilesCount = 3 and then wordFilesCount = 2.
                        val uiState = getState()
                        // Types without a count field fall to else; they are grouped but never
                        // stored.
                        when (key) {
                            // Each branch writes exactly one field and keeps every other field as
                            // getState returned it. Adding a count for a new type needs both a
                            // branch here and a matching property on the UI state.
                            DocumentType.PDF -> {
                                updateState(
                                    uiState.copy(
                                        pdfFilesCount = size
                                    )
                                )
                            }

                            // The branches run in DocumentType.entries order, because
                            // associateWith keeps that order in its map.
                            DocumentType.WORD -> {
                                updateState(
                                    uiState.copy(
                                        wordFilesCount = size
                                    )
                                )
                            }

                            // Example: a list with 4 XLS files and nothing else still writes
                            // pdfFilesCount = 0 first, since every type gets a group, even an
                            // empty one.
                            DocumentType.XLS -> {
                                updateState(
                                    uiState.copy(
                                        xlsFilesCount = size
                                    )
                                )
                            }

                            DocumentType.PPT -> {
                                updateState(
                                    uiState.copy(
                                        pptFilesCount = size
                                    )
                                )
                            }

                            DocumentType.TXT -> {
                                updateState(
                                    uiState.copy(
                                        txtFilesCount = size
                                    )
                                )
                            }

                            // The counts come only from the state passed in. A filtered or sorted
                            // view of the list would give different numbers, so callers should
                            // pass the full list.
                            DocumentType.HTML -> {
                                updateState(
                                    uiState.copy(
                                        htmlFilesCount = size
                                    )
                                )
                            }

                            DocumentType.EPUB -> {
                                updateState(
                                    uiState.copy(
                                        epubFilesCount = size
                                    )
                                )
                            }

                            // Each updateState call is a separate update. Something reading the
                            // state between two calls can see some counts already new and others
                            // still old.
                            DocumentType.MOBI -> {
                                updateState(
                                    uiState.copy(
                                        mobiFilesCount = size
                                    )
                                )
                            }

                            else -> Unit
                        }

                    }
            }

            else -> Unit
        }
    }
}
