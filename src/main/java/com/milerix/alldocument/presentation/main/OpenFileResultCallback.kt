/*
 * Handles a file-picker result. Only a RESULT_OK result that carries a non-null data URI launches
 * the view model's selection handler in viewModelScope, and canceled or empty results are ignored.
 */
package com.milerix.alldocument.presentation.main

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class OpenFileResultCallback(
    private val activity: MainActivity
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.data?.let {
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch {
                    viewModel.onSelectedFileFromFileManager(it)
                }
            }
        }
    }

}
