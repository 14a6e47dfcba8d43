/*
 * Handles each collected documents state only by refreshing the files count through
 * updateFilesCount.
 */
package com.milerix.alldocument.presentation.main

import app.main.callbacks.DocumentsState

internal suspend fun MainViewModel.collectState(state: DocumentsState) {
    updateFilesCount(state)
}
