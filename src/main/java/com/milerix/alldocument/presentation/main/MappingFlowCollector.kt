/*
 * Wraps a downstream collector so that each successful document state is remapped on the view
 * model's default dispatcher before it is forwarded. Non-success states are passed on unchanged,
 * and emit suspends until the downstream collector returns, so values keep their order.
 */
package com.milerix.alldocument.presentation.main

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import app.main.callbacks.DocumentsState
import app.main.callbacks.DocumentsSuccess

// Re-maps successful states for the recent (kind 0) or favorite (any other kind) list; other states pass through.
class MappingFlowCollector(
    private val upstream: FlowCollector<DocumentsState>,
    private val viewModel: MainViewModel,
    private val kind: Int
) : FlowCollector<DocumentsState> {
    override suspend fun emit(value: DocumentsState) {
        val result = if (value is DocumentsSuccess) {
            when (kind) {
                0 -> withContext(viewModel.defaultDispatcher) {
                    recentUiState(value)
                }
                else -> withContext(viewModel.defaultDispatcher) {
                    favoriteUiState(value)
                }
            }
        } else {
            value
        }
        // Forwarding happens in the caller's context, because withContext has already returned by
        // this point.
        upstream.emit(result)
    }

}
