/*
 * Shows a dialog for renaming the document passed in its arguments, and the dialog cannot be
 * cancelled by back press or an outside touch. onInitViews reads the DocumentItem, fills the name
 * field, and wires both the keyboard Done action and the rename button to renameFile. renameFile
 * checks the trimmed name, runs the rename use case in the view model's scope and stores the
 * result in its state. onInitData watches that result and dismisses the dialog on success. Both
 * rename paths first set syncStarted on the activity-scoped MainViewModel.
 */
package com.milerix.alldocument.presentation.renamefile

import android.os.Build
import android.os.Parcelable
import android.view.inputmethod.EditorInfo
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.milerix.alldocument.R
import com.milerix.alldocument.model.DocumentItem
import com.milerix.alldocument.presentation.main.MainViewModel
import app.base.BindingDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.ui.binding.RenameFileBinding
import viewutils.setOnClick
import viewutils.show
import viewutils.showKeyboard
import kotlinx.coroutines.launch
import rename.RenameViewModel

@AndroidEntryPoint
class RenameFileDialog : BindingDialogFragment<RenameFileBinding>(), GeneratedComponentManager<Any> {

    // The fragment component comes from the host activity's component, so by viewModels() builds
    // RenameViewModel through the app's view-model factory.
    private val componentManager by lazy { FragmentComponentManager(this) }

    /**
     * Returns the fragment component, which is created lazily on the first call.
     */
    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Wraps the default factory in Hilt's fragment factory so that injected view models can be
     * resolved.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    private val renameViewModel: RenameViewModel by viewModels()
    private val sharedViewModel: MainViewModel by activityViewModels()

    override fun isCancelable(): Boolean = false

    val isTouchOutsideDismissible: Boolean
        get() = false

    override fun createBinding(): RenameFileBinding =
        RenameFileBinding.inflate(layoutInflater)

    override fun onInitViews() {
        // Applies the fragment's no-cancel and no-outside-touch rules to the Dialog that is shown.
        dialog?.setCancelable(isCancelable())
        dialog?.setCanceledOnTouchOutside(isTouchOutsideDismissible)
        // API 33 added the typed getParcelable; older versions use the untyped call with a safe
        // cast, so a value of the wrong type becomes null.
        val docData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("DOCUMENT_ITEM", DocumentItem::class.java)
        } else {
            arguments?.getParcelable<Parcelable>("DOCUMENT_ITEM") as? DocumentItem
        }
        
        binding.apply {
            // With no item the field stays empty, and any rename attempt then shows the error.
            docData?.let { edtName.setText(it.name) }
            edtName.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    sharedViewModel.syncStarted = true
                    renameFile(docData)
                    true
                } else {
                    false
                }
            }
            edtName.addTextChangedListener {
                // Clears a previous validation error as soon as the user edits the name.
                tvError.text = ""
            }
            edtName.showKeyboard()
            btnCancel.setOnClick(true) {
                dismiss()
            }
            btnRename.setOnClick(true) {
                sharedViewModel.syncStarted = true
                renameFile(docData)
            }
        }
    }

    fun renameFile(docData: DocumentItem?) {
        // Surrounding spaces are dropped, so "  " counts as empty and " a.pdf " becomes "a.pdf".
        val name = binding.edtName.text.toString().trim()
        if (name.isEmpty()  || docData == null) {
            binding.tvError.text = getString(R.string.enter_valid_name)
            binding.tvError.show()
            return
        }
        val viewModel = renameViewModel
        // The result is not handled here; it is written to state, and onInitData reacts to it.
        viewModel.viewModelScope.launch {
            val result = viewModel.renameDocumentUseCase(Pair(docData, name))
            viewModel.setState(viewModel.currentState.copy(renameResult = result))
        }
    }

    override fun onInitData() {
        renameViewModel.collectWhenStarted(
            this,
            Lifecycle.State.STARTED,
            selector = { it.renameResult }
        ) { result ->
            if (result?.isSuccess == true) {
                // A failed or null result leaves the dialog open so the user can retry.
                dismiss()
            }
        }
    }
}
