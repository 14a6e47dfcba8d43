package com.milerix.alldocument.presentation.mergepdf

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import app.ui.ComponentActivityBase
import com.milerix.alldocument.model.DocumentItem
import com.milerix.alldocument.databinding.ActivityMergePdfBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.update

@AndroidEntryPoint
class MergePdfActivity : ComponentActivityBase<ActivityMergePdfBinding>(19) {
    private val viewModel: MergePdfViewModel by viewModels()

    override val bindingInflater: (LayoutInflater) -> ActivityMergePdfBinding
        get() = ActivityMergePdfBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntentData()
    }

    private fun handleIntentData() {
        // API 33 added the typed overload; older releases only offer the deprecated untyped call.
        val extras = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableArrayListExtra("INIT_LIST_DOC_SELECTED", DocumentItem::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableArrayListExtra<DocumentItem>("INIT_LIST_DOC_SELECTED")
        }

        // Without the extra, the view model keeps its current file list and state.
        extras?.let {
            // Replaces the whole list, discarding whatever it held before.
            viewModel.mutableFiles.update { _ -> it }
            viewModel.setState(viewModel.getState().copy(isMergePartiallyProcess = true))
        } ?: return
    }

    companion object {
        const val initialIndex = 0
    }
}
