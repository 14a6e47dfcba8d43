package com.milerix.alldocument.presentation.mergepdf

/**
 * isLoading is true while a merge runs; isMergePartiallyProcess when the files came preselected.
 */
data class MergePdfState(
    val isLoading: Boolean = false,
    val isMergePartiallyProcess: Boolean = false,
    val showBackConfirm: Boolean = false,
)
