/*
 * Passes a changed external storage Uri straight to storageChangeUseCase, without checking any
 * result.
 */
package com.milerix.alldocument.presentation.main

import android.net.Uri

internal suspend fun MainViewModel.onExternalStorageChange(uri: Uri) {
    storageChangeUseCase.invoke(uri)
}
