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
import util.showToast

/**
 * Handles PdfEvents for one PdfFileFragment. It is a plain (PdfEvent) -> Unit, so it can be passed
 * wherever such a function is expected.
 */
class PdfFileEventHandler(
    private val fragment: PdfFileFragment
) : (PdfEvent) -> Unit {

    override fun invoke(event: PdfEvent) {
        when (event) {
            is InitFile -> {
                // Preview rendering runs in a coroutine, so it proceeds alongside the viewer setup
                // below.
                fragment.viewModel.renderPreview(
                    filePath = event.documentItem.path,
                )
                // On a repeated InitFile, the previous configuration gets onDestroy before it is
                // replaced.
                fragment.configuration?.onDestroy()
                @Suppress("DEPRECATION")
                fragment.configuration = PdfFragmentConfiguration(
                    fragment.activity,
                ).apply {
                    setMSearchButton(fragment.requiredBinding.starIcon)
                    setMViewInfo(fragment.requiredBinding.footerBar)
                    setMTextViewInfo(fragment.requiredBinding.emptyText)
                    setMDoneBtn(fragment.requiredBinding.subtitle)
                    setMSearchBack(fragment.requiredBinding.backButton)
                    setMSearchFwd(fragment.requiredBinding.clearButton)
                    setMSearchText(fragment.requiredBinding.searchField)
                    setMPageNumberView(fragment.requiredBinding.statusText)
                    // The same action classes serve several callbacks, and the type value picks
                    // the behaviour. Changing a number reroutes that callback.
                    setSearchActionFromApp(
                        PdfFileFragmentAction(
                            fragment = fragment,
                            type = 5
                        )
                    )
                    setOnSearchFound(
                        PdfFileFragmentAction(
                            fragment = fragment,
                            type = 6
                        )
                    )
                    setOnSearchNotFound(
                        PdfFileFragmentAction(
                            fragment = fragment,
                            type = 7
                        )
                    )
                    // Entering or leaving search mode triggers nothing here.
                    setOnSearchModeOn {}
                    setOnSearchModeOff {}
                    setOnNormalMode(
                        ReducerCombiner(
                            type = 0
                        )
                    )
                    setPreviewEnable(
                        PdfFragmentActions(
                            fragment = fragment,
                            type = 9
                        )
                    )
                    setUpdatePreviewPDFView(
                        PdfFragmentActions(
                            fragment = fragment,
                            type = 10
                        )
                    )
                    // The password callback keeps the original InitFile event.
                    setOnShowRequestPassword(
                        DeferredAction(
                            type = 0,
                            fragment = fragment,
                            event = event
                        )
                    )
                    // Here this is the configuration being built, not the handler.
                    setOnBtnActionClick(
                        AcceptModeListener(
                            fragment = fragment,
                            configuration = this,
                        )
                    )
                    setOnDeleteClick(
                        ClickAction(
                            type = 2,
                            fragment = fragment,
                            configuration = this,
                        )
                    )
                    setOnEnableUndoButton(
                        PdfFragmentActions(
                            fragment = fragment,
                            type = 8,
                        )
                    )
                }
                // initUI runs only after every callback is set, so callbacks fired during
                // initialisation find their listeners.
                fragment.configuration?.initUI(
                    event.documentItem.path,
                    fragment.requiredBinding.container,
                    null,
                    fragment.viewModel.message,
                )
            }
            is GoToPageEvent -> {
                fragment.pendingSave = true
                // The list and the viewer get the same index. It is a preview index, so it matches
                // the PDF page only when no page failed to render.
                fragment.requiredBinding.itemList.scrollToPosition(event.pageIndex)
                fragment.configuration?.setDisplayPageIndex(event.pageIndex)
            }
            is ShareFileEvent -> {
                fragment.shareFile()
            }
            is ShowDetailEvent -> {
                DetailBottomSheet().show(fragment.childFragmentManager, DetailBottomSheet::class.java.name)
            }
            is ConvertToImageEvent -> {
                // Nothing happens if no document is in state or the host is not a PDFActivity.
                val item = fragment.viewModel.state.documentItem
                if (item != null) {
                    (fragment.activity as? PDFActivity)?.let { pdfActivity ->
                        val intent = Intent(
                            /* packageContext = */ fragment.requireActivity(),
                            /* cls = */ PdfToImageActivity::class.java
                        )
                        // Same key that PDFActivity reads the item from.
                        intent.putExtra("DOCUMENT_ITEM", item)
                        pdfActivity.startActivityWithAnimation(intent)
                    }
                }
            }
            is ToastMessageEvent -> {
                fragment.requireContext().showToast("Can not open! Please check the file again.")
            }
        }
    }
}
