/*
 * Turns each PdfEvent into work on its PdfFileFragment. InitFile starts background preview
 * rendering, throws away any old PdfFragmentConfiguration and builds a new one. That new
 * configuration is wired to the fragment's views and callbacks before initUI opens the file.
 * GoToPageEvent moves the preview list and the viewer to the same page. The other events share the
 * file, show details, launch image conversion or show an error toast. State is shared through
 * fragment.configuration, fragment.skipNextScroll and the view model's currentState.
 */
package com.milerix.alldocument.presentation.pdf

import android.content.Intent
import com.artifex.mupdfdemo.PdfFragmentConfiguration
import com.milerix.alldocument.helper.extension.startActivityWithAnimation
import com.milerix.alldocument.presentation.pdftoimage.PdfToImageActivity
import com.milerix.alldocument.presentation.widget.bottomsheet.DetailBottomSheet
import app.ui.inject.ClickAction
import app.pdf.callbacks.AcceptModeListener
import pdfreader.ConvertToImageEvent
import app.pdf.callbacks.DeferredAction
import app.pdf.callbacks.GoToPageEvent
import app.pdf.callbacks.InitFile
import app.pdf.callbacks.PdfEvent
import app.pdf.callbacks.PdfFileFragmentAction
import app.pdf.callbacks.PdfFragmentActions
import app.pdf.callbacks.ReducerCombiner
import pdfreader.ShareFileEvent
import pdfreader.ShowDetailEvent
import app.pdf.callbacks.ToastMessageEvent
import android.widget.Toast

/**
 * Handles the screen's events (PdfEvent) for one PdfFileFragment. It is a plain (PdfEvent) -> Unit, so it can be passed
 * wherever such a function is expected.
 */
class PdfFileEventHandler(
    private val fragment: PdfFileFragment
) : (PdfEvent) -> Unit {

    override fun invoke(event: PdfEvent) {
        when (event) {
            is InitFile -> {
                // Rendering runs in the view model's scope, so it goes on alongside the initUI
                // call below rather than before it.
                fragment.viewModel.renderPreview(
                    filePath = event.documentItem.path,
                )
                // The old configuration is destroyed before the new one replaces it. On the first
                // InitFile the field is null, and the safe call skips this.
                fragment.configuration?.onDestroy()
                @Suppress("DEPRECATION")
                fragment.configuration = PdfFragmentConfiguration(
                    fragment.activity,
                ).apply {
                    mSearchButton = fragment.binding.starIcon
                    mViewInfo = fragment.binding.footerBar
                    mTextViewInfo = fragment.binding.emptyText
                    mDoneBtn = fragment.binding.subtitle
                    mSearchBack = fragment.binding.backButton
                    mSearchFwd = fragment.binding.clearButton
                    mSearchText = fragment.binding.searchField
                    mPageNumberView = fragment.binding.statusText
                    // The three search callbacks are function references to PdfFragmentActions
                    // invoke methods, told apart only by their action ids.
                    searchActionFromApp =
                        PdfFileFragmentAction(
                            fragment = fragment,
                            actionId = 5
                        )::invoke
                    onSearchFound =
                        PdfFileFragmentAction(
                            fragment = fragment,
                            actionId = 6
                        )::invoke
                    onSearchNotFound =
                        PdfFileFragmentAction(
                            fragment = fragment,
                            actionId = 7
                        )::invoke
                    // Entering or leaving search mode triggers nothing here.
                    onSearchModeOn = {}
                    onSearchModeOff = {}
                    // A new ReducerCombiner is built on every call and receives both flags
                    // unchanged.
                    onNormalMode = { shown, tapped ->
                        ReducerCombiner(
                            0
                        ).invoke(shown, tapped)
                    }
                    previewEnable =
                        PdfFragmentActions(
                            fragment = fragment,
                            type = 9
                        )
                    updatePreviewPDFView =
                        PdfFragmentActions(
                            fragment = fragment,
                            type = 10
                        )
                    // The deferred action captures this InitFile event together with the fragment.
                    onShowRequestPassword =
                        DeferredAction(
                            type = 0,
                            first = fragment,
                            second = event
                        )::invoke
                    // Inside apply, this is the configuration being built, not
                    // fragment.configuration. These listeners therefore hold the new instance even
                    // while the field still points to the old one.
                    onBtnActionClick =
                        AcceptModeListener(
                            fragment = fragment,
                            configuration = this,
                        )
                    onDeleteClick =
                        ClickAction(
                            2,
                            fragment,
                            this,
                        )
                    onEnableUndoButton =
                        PdfFragmentActions(
                            fragment = fragment,
                            type = 8,
                        )
                }
                // initUI runs only after every callback above is set and the new configuration is
                // stored in the fragment, passing the password currently held by the view model.
                fragment.configuration?.initUI(
                    event.documentItem.path,
                    fragment.binding.container,
                    null,
                    fragment.viewModel.password,
                )
            }
            is GoToPageEvent -> {
                // The flag is raised before the preview list scrolls. The viewer is then set to
                // the same page index, so both views end on one page.
                fragment.skipNextScroll = true
                fragment.binding.pdfPreviewRcv.scrollToPosition(event.pageIndex)
                fragment.configuration?.setDisplayPageIndex(event.pageIndex)
            }
            is ShareFileEvent -> {
                fragment.shareFile()
            }
            is ShowDetailEvent -> {
                // The class name serves as the fragment tag.
                DetailBottomSheet().show(fragment.childFragmentManager, DetailBottomSheet::class.java.name)
            }
            is ConvertToImageEvent -> {
                // Reads the item stored in the view model state. If no item was stored, or the
                // host activity is not a PDFActivity, nothing is launched.
                val item = fragment.viewModel.currentState.documentItem
                if (item != null) {
                    (fragment.activity as? PDFActivity)?.let { pdfActivity ->
                        val intent = Intent(
                            /* packageContext = */ fragment.requireActivity(),
                            /* cls = */ PdfToImageActivity::class.java
                        )
                        // Uses the same extra key that PDFActivity reads, so the next screen
                        // receives the same DocumentItem.
                        intent.putExtra("DOCUMENT_ITEM", item)
                        pdfActivity.startActivityWithAnimation(intent)
                    }
                }
            }
            is ToastMessageEvent -> {
                // The message is fixed, and nothing from the event itself is shown.
                Toast.makeText(fragment.requireContext(), "Can not open! Please check the file again.", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
