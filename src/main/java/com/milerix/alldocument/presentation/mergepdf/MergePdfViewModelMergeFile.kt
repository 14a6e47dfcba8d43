/*
 * Merges the files held in mutableFiles into one output named filename through mergeUseCase.
 * isLoading is set before the call and cleared when the call finishes. Success or failure is
 * reported as an event.
 */
package com.milerix.alldocument.presentation.mergepdf

import common.MergePdfFailed
import common.MergePdfSucceeded
import java.io.File

internal suspend fun MergePdfViewModel.mergeFile(filename: String) {
    setState(currentState.copy(isLoading = true))
    // Files keep the order they have in mutableFiles.
    val paths = mutableFiles.value.map { File(it.path) }
    // The file list and the name go to the use case together as one pair.
    val params = paths to filename
    val result = mergeUseCase(params)
    result.onSuccess {
        setState(currentState.copy(isLoading = false))
        sendEvent(MergePdfSucceeded(it))
    }
    // The let@ label makes return@let leave only this lambda.
    result.exceptionOrNull()?.let let@{
        // A CANCEL_BY_SELF failure sends no event and leaves isLoading on.
        if (it.message == "CANCEL_BY_SELF") return@let
        setState(currentState.copy(isLoading = false))
        sendEvent(MergePdfFailed(it.message))
    }
}
