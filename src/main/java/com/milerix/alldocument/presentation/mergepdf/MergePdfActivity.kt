/*
 * Hosts the PDF merge flow and turns the view model's integer steps into nav graph moves or a PDF
 * picker launch. A launch intent can carry a preselected document list, which goes straight into
 * the shared view model before the flow skips to the order screen. Files picked later are resolved
 * to a path and added through the view model.
 */
package com.milerix.alldocument.presentation.mergepdf

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import com.milerix.alldocument.R
import app.ui.ComponentActivityBase
import com.milerix.alldocument.model.DocumentItem
import com.milerix.alldocument.databinding.ActivityMergePdfBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import storage.MediaStoreSource

@AndroidEntryPoint
class MergePdfActivity : ComponentActivityBase<ActivityMergePdfBinding>(19) {
    private val viewModel: MergePdfViewModel by viewModels()

    override val bindingInflater: (LayoutInflater) -> ActivityMergePdfBinding
        get() = ActivityMergePdfBinding::inflate

    // A PDF picked with the system picker joins the files to merge.
    private val importLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        uri?.let { MediaStoreSource(application).resolvePath(it) }?.let(viewModel::importFile)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screens ask the view model for the next step; the host follows it in its nav graph.
        lifecycleScope.launch { viewModel.navigation.collect(::navigate) }
        handleIntentData()
    }

    private fun navigate(step: Int) {
        // The layout must hold a NavHostFragment with this id, or the cast throws.
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        when (step) {
            MergePdfViewModel.NAV_ORDER -> navController.navigate(R.id.mergePdfFragment, null, navOptions {
                launchSingleTop = true
                anim { enter = R.anim.slide_in_right; exit = R.anim.slide_out_left; popEnter = R.anim.slide_in_left; popExit = R.anim.slide_out_right }
            })
            // Pops every screen above the selection screen but keeps that screen; if it is not on
            // the back stack, nothing is popped.
            MergePdfViewModel.NAV_SELECTION -> navController.popBackStack(R.id.mergePdfSelectionFragment, false)
            MergePdfViewModel.NAV_IMPORT -> importLauncher.launch(arrayOf("application/pdf"))
        }
    }

    private fun handleIntentData() {
        // API 33 and later use the typed overload; older releases only have the deprecated one.
        val extras = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableArrayListExtra("INIT_LIST_DOC_SELECTED", DocumentItem::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableArrayListExtra<DocumentItem>("INIT_LIST_DOC_SELECTED")
        }

        extras?.let {
            // The files are stored before the step is sent, so the order screen finds them when it
            // opens; without the extra, the activity stays on its graph's start screen.
            viewModel.mutableFiles.update { _ -> it }
            // This flag makes back on the order screen close the flow instead of returning to
            // selection.
            viewModel.setState(viewModel.getState().copy(isMergePartiallyProcess = true))
            // The files are chosen already: the merge order screen comes first.
            viewModel.navigateToMergeName()
        } ?: return
    }

    companion object {
        const val initialIndex = 0
    }
}
