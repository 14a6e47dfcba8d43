/*
 * Wraps PDF saving as a one-argument function. Invoking it with a file name launches savePdfFile
 * with the held stream in the view model's coroutine scope.
 */
package com.milerix.alldocument.presentation.main

import androidx.lifecycle.viewModelScope
import java.io.InputStream
import kotlinx.coroutines.launch

/**
 * Implementation of Function1 that saves a PDF file.
 */
class PdfSaveCallback(private val activity: MainActivity, private val inputStream: InputStream) :
    (String) -> Unit {
    override fun invoke(fileName: String) {
        activity.viewModel.viewModelScope.launch { activity.viewModel.savePdfFile(inputStream, fileName) }
    }
}
