/*
 * Maps an integer type to one action on a PdfFileFragment, taking at most one argument cast to
 * what that branch needs. Branches reach the fragment's configuration, view model and binding:
 * some change the mode or display mode, while others toggle views, navigate pages, share, print or
 * open a bottom sheet. Branch 5 is the main view-state handler: it switches the layout between
 * edit and non-edit display modes and replaces the configuration's page-change callback to match.
 */
package app.pdf.callbacks

import android.net.Uri
import app.print.PdfPrinter
import androidx.core.view.isVisible
import app.ui.inject.ClickAction
import com.milerix.alldocument.R
import com.milerix.alldocument.helper.extension.performOneTimeWhenResumeFragment
import com.milerix.alldocument.presentation.pdf.DisplayMode
import com.milerix.alldocument.presentation.pdf.PdfFileFragment
import com.milerix.alldocument.presentation.pdf.PdfMode
import com.milerix.alldocument.presentation.widget.bottomsheet.OptionEditBottomSheet
import java.io.File

/** Click and state callbacks of [PdfFileFragment], selected by [type]. */
class PdfFragmentActions(
    private val fragment: PdfFileFragment,
    private val type: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                fragment.confirmExit()
            }

            1 -> {
                fragment.configuration?.undoChange()
            }

            // Resets the mode before checking for changes and saves only when checkFileChange
            // returns true; a null configuration skips the reset and the save but still exits edit
            // mode.
            2 -> {
                fragment.configuration?.resetMode()
                fragment.setMode(PdfMode.NONE)
                fragment.binding.subtitle.isEnabled = false
                if (fragment.configuration?.checkFileChange() == true) {
                    fragment.saveDocument()
                }
                fragment.exitEditMode()
            }

            3 -> {
                fragment.viewModel.setDisplayMode(DisplayMode.EDIT)
                fragment.configuration?.getPageNumView()
                fragment.cancelSearch()
            }

            // The icon's selected state mirrors the flag, e.g. true selects likeIcon and turns
            // night mode on in the configuration if there is one.
            4 -> {
                val nightMode = p1 as Boolean
                fragment.binding.likeIcon.isSelected = nightMode
                fragment.configuration?.turnNightMode(nightMode)
            }

            5 -> {
                val displayMode = p1 as DisplayMode
                val isEdit = displayMode == DisplayMode.EDIT
                fragment.configuration?.setEditMode(isEdit)
                val binding = fragment.binding

                val statusText = binding.statusText
                val overlay = binding.overlay
                val bottomSheet = binding.bottomSheet
                val panel = binding.panel
                val addButton = binding.addButton
                val itemList = binding.itemList

                // Edit mode slides the footer to translationY 0 over 200 ms, cancelling any
                // running footer animation first so the new one starts from the current position.
                if (isEdit) {
                    val footerPanel = binding.footerPanel
                    footerPanel.animate().cancel()
                    footerPanel.isVisible = true
                    footerPanel.animate()
                        .translationY(0f)
                        .setDuration(200L)
                        .start()

                    addButton.hide()
                    panel.scheduleLayoutAnimation()
                    panel.isVisible = true
                    bottomSheet.isVisible = true
                    overlay.isVisible = false
                    itemList.isVisible = false
                    statusText.isVisible = false
                    fragment.configuration?.onPageChangeCallback =
                        ClickAction(
                            3, binding, fragment
                        )
                } else {
                    binding.sendIcon.isEnabled = false
                    binding.checkIcon.isEnabled = false
                    // SEARCH hides the add button and the list; every other non-edit mode shows
                    // them again with a layout animation.
                    if (displayMode == DisplayMode.SEARCH) {
                        addButton.hide()
                        itemList.isVisible = false
                    } else {
                        addButton.show()
                        itemList.scheduleLayoutAnimation()
                        itemList.isVisible = true
                    }
                    panel.isVisible = false
                    bottomSheet.isVisible = false
                    overlay.isVisible = true
                    statusText.isVisible = true
                    // Outside edit mode the page-change callback runs StateSelector type 4, which
                    // evaluates an empty block and does nothing with the page.
                    fragment.configuration?.onPageChangeCallback = {
                        StateSelector(
                            4
                        ).invoke(it)
                    }
                }
                // Set after both branches, so the input layout is visible only in SEARCH.
                fragment.binding.inputLayout.isVisible = displayMode == DisplayMode.SEARCH
            }

            6 -> {
                (fragment.previewAdapter.value as PdfPreviewAdapter).submitList(p1 as List<PDFPreviewItem>)
            }

            // Page requests the view model rejects as invalid are dropped without sending an
            // event.
            7 -> {
                val page = p1 as Int
                if (fragment.viewModel.isValidPage(page)) {
                    fragment.viewModel.sendEvent(GoToPageEvent(page))
                }
            }

            8 -> {
                fragment.binding.sendIcon.isEnabled =
                    p1 as Boolean
            }

            9 -> {
                fragment.setPreviewVisible(p1 as Boolean)
            }

            // Hands the scroll to performOneTimeWhenResumeFragment as a ScrollToPositionAction
            // built from the position in p1.
            10 -> {
                fragment.performOneTimeWhenResumeFragment(
                    ScrollToPositionAction(
                        fragment, p1 as Int
                    )
                )
            }

            11 -> {
                fragment.finishIfNotRoot()
            }

            12 -> {
                fragment.cancelSearch()
                fragment.viewModel.setDisplayMode(DisplayMode.NORMAL)
            }

            13 -> {
                fragment.shareFile()
            }

            // Printing needs a current document, so with none nothing happens; the document path
            // becomes a file Uri and the print title comes from a string resource.
            14 -> {
                fragment.viewModel.currentState().documentItem?.let {
                    (fragment.pdfPrinter.value as PdfPrinter).print(
                        Uri.fromFile(
                            File(it.path)
                        ), fragment.getString(R.string.str_print)
                    )
                }
            }

            // Flips isNightModeEnable by copying the current state, so the other fields keep their
            // values.
            15 -> {
                val viewModel = fragment.viewModel
                viewModel.setState(
                    viewModel.currentState().copy(
                        isNightModeEnable = !viewModel.currentState().isNightModeEnable
                    )
                )
            }

            else -> {
                // Any type without its own branch, from 16 up or negative, opens the edit option
                // sheet and hides the preview.
                OptionEditBottomSheet().also {
                    it.show(
                        fragment.childFragmentManager, OptionEditBottomSheet::class.java.name
                    )
                }
                fragment.setPreviewVisible(false)
            }

        }
    }
}
