package com.milerix.alldocument.presentation.pdf

import ads.AdDispatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import app.pdf.callbacks.BottomEditListAdapter
import app.pdf.callbacks.ComponentBindingFragment
import app.pdf.callbacks.InitFile
import app.pdf.callbacks.PdfPreviewAdapter
import app.pdf.callbacks.PdfViewModel
import com.ixbeto.alldocumentreader.R
import com.artifex.mupdfdemo.AnimatorText
import com.artifex.mupdfdemo.PdfCoreMode
import com.artifex.mupdfdemo.PdfFragmentConfiguration
import com.milerix.alldocument.databinding.FragmentPdfBinding
import com.milerix.alldocument.helper.extension.showInterAdInFragment
import com.milerix.alldocument.model.BottomEditListDto
import decoration.SpaceItemDecoration
import dialogs.FileNameDialog
import extensions.gone
import extensions.observeEvent
import extensions.setOnSingleClick
import extensions.visible
import recycler.setupList
import usecase.PageSelectAction

class PdfFileFragment : ComponentBindingFragment<FragmentPdfBinding>() {
    private val viewModel: PdfViewModel by activityViewModels()

    lateinit var shareFileUseCase: PageSelectAction

    /**
     * This is lazy and shares the same toolbarAdapter instance.
     */
    private val touchCallback by lazy {
        PdfPreviewTouchCallback(toolbarAdapter)
    }

    private val toolbarAdapter by lazy {
        PdfPreviewAdapter {
            setPreviewVisible(true)
        }
    }

    var currentMode: PdfMode = PdfMode.NONE
    /**
     * This starts true to match the list being made visible in onBindingReady.
     */
    var previewVisible: Boolean = true

    var configuration: PdfFragmentConfiguration? = null
    var pendingSave = false

    // Ink colours offered while drawing; the third one is selected at start.
    val colorItems = arrayListOf(
        BottomEditListDto(2131099730, false),
        BottomEditListDto(2131099723, false),
        BottomEditListDto(2131099729, true),
        BottomEditListDto(2131099731, false),
        BottomEditListDto(2131099726, false),
        BottomEditListDto(2131099724, false),
        BottomEditListDto(2131099725, false),
        BottomEditListDto(2131099728, false),
    )

    val paintColorAdapter by lazy { BottomEditListAdapter(PaintColorClickListener(this)) }

    override fun createBindingInflater(): (
        LayoutInflater,
        ViewGroup?,
        Boolean,
    ) -> FragmentPdfBinding = FragmentPdfBinding::inflate

    override fun setupListeners() {
        bindingX.run {
            avatar.setOnSingleClick(false) { finishIfNotRoot() }
            bellIcon.setOnSingleClick(false) { showToast(getString(R.string.feature_coming_soon)) }
            shareIcon.setOnSingleClick(false) { showToast(getString(R.string.feature_coming_soon)) }
            likeIcon.setOnSingleClick(false) { showToast(getString(R.string.feature_coming_soon)) }
            logo.setOnSingleClick(false) { finishIfNotRoot() }

            // Each button toggles its mapped mode through setMode.
            mapOf(
                closeIcon to PdfMode.COPY,
                pinIcon to PdfMode.HIGHLIGHT,
                deleteIcon to PdfMode.UNDERLINE,
                menuIcon to PdfMode.DRAW,
                editIcon to PdfMode.STRIKE,
            ).forEach { (button, mode) ->
                button.setOnSingleClick(false) { setMode(mode) }
            }

            infoIcon.setOnSingleClick(false) { setMode(PdfMode.NONE) }
            sendIcon.setOnSingleClick(false) { shareFile() }
            checkIcon.setOnSingleClick(false) { }
            subtitle.setOnSingleClick(false) { confirmExit() }

            addButton.setOnSingleClick(false) {
                setPreviewVisible(true)
            }
            inputLayout.setEndIconOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            moreButton.setOnSingleClick(false) { showToast(getString(R.string.feature_coming_soon)) }
        }
    }

    override fun initData() {}

    override fun initViews() {
        viewModel.collectWhenStarted(viewLifecycleOwner, Lifecycle.State.STARTED, { it.documentItem }) {
            bindingX.checkIcon.visible()
        }

        // Every new pages list refreshes the previews and enables sharing.
        viewModel.collectWhenStarted(viewLifecycleOwner, Lifecycle.State.STARTED, { it.pages }) { pdfPages ->
            toolbarAdapter.submitList(pdfPages)
            bindingX.sendIcon.isEnabled = true
        }

        // Any change of current page hides the preview strip.
        viewModel.collectWhenStarted(viewLifecycleOwner, Lifecycle.State.STARTED, { it.currentPage }) {
            setPreviewVisible(false)
        }

        viewModel.observeEvent(viewLifecycleOwner, PdfFileEventHandler(this))
    }

    override fun onBindingReady() {
        val pdfPreviewRcv = bindingX.pdfPreviewRcv
        pdfPreviewRcv.setupList(toolbarAdapter)
        val context = requireContext()
        val spacing = R.dimen._6sdp
        pdfPreviewRcv.addItemDecoration(SpaceItemDecoration(context, spacing, spacing))
        pdfPreviewRcv.visible()
        // Share stays disabled until the first pages list arrives. checkIcon is shown once a
        // document item is emitted.
        bindingX.sendIcon.isEnabled = false
        bindingX.checkIcon.isEnabled = false
        bindingX.resultList.adapter = paintColorAdapter
        paintColorAdapter.submitList(colorItems)
        // This pushes the NONE core mode to configuration if configuration is already set.
        setMode(PdfMode.NONE)
    }

    fun setPreviewVisible(visible: Boolean) {
        // Repeating the same state does nothing, so the layout animation does not restart on every
        // emission.
        if (previewVisible == visible) return

        previewVisible = visible
        bindingX.run {
            if (visible) {
                // The animation is scheduled before the list is shown, so it plays as the list
                // appears.
                pdfPreviewRcv.scheduleLayoutAnimation()
                pdfPreviewRcv.visible()
            } else {
                pdfPreviewRcv.gone()
            }
        }
    }

    /**
     * Back behaves by state: NORMAL leaves the screen, SEARCHING only ends the search, and EDITING
     * asks about unsaved changes first.
     */
    override fun finishIfNotRoot() {
        when (viewModel.state.displayMode) {
            DisplayMode.NORMAL -> {
                // The interstitial is shown on every other opened file.
                if (viewModel.sessionStorage.openFileCount % 2 != 0) {
                    super.finishIfNotRoot()
                } else {
                    showInterAdInFragment("open_file_inter_main") {
                        super.finishIfNotRoot()
                    }
                }
            }

            DisplayMode.SEARCHING -> {
                viewModel.setDisplayMode(DisplayMode.NORMAL)
                cancelSearch()
            }

            DisplayMode.EDITING -> confirmExit()
        }
    }

    /**
     * Picking the mode that is already active toggles back to NONE. Picking NONE again still
     * resets the configuration and clears the icons.
     */
    fun setMode(mode: PdfMode) {
        val oldMode = currentMode
        if (oldMode == mode && oldMode != PdfMode.NONE) {
            setMode(PdfMode.NONE)
            return
        }

        configuration?.resetMode()
        currentMode = mode

        bindingX.run {
            // This only ever turns subtitle on, never off: DRAW or DELETE enables it, and once
            // enabled it stays enabled because its current value is ORed in.
            val interactionEnabled = mode == PdfMode.DRAW ||
                    mode == PdfMode.DELETE ||
                    subtitle.isEnabled
            subtitle.isEnabled = interactionEnabled

            // All icons are cleared before the chosen mode re-selects its own. DELETE and NONE
            // leave every icon unselected.
            closeIcon.isSelected = false
            pinIcon.isSelected = false
            menuIcon.isSelected = false
            deleteIcon.isSelected = false
            editIcon.isSelected = false

            // This runs before the per-mode button call below, so the core mode is already set
            // when that call happens.
            configuration?.setEditCoreMode(
                when (mode) {
                    PdfMode.COPY -> PdfCoreMode.COPY
                    PdfMode.HIGHLIGHT -> PdfCoreMode.HIGHLIGHT
                    PdfMode.UNDERLINE -> PdfCoreMode.UNDERLINE
                    PdfMode.DRAW -> PdfCoreMode.DRAW
                    PdfMode.STRIKE -> PdfCoreMode.STRIKE
                    PdfMode.DELETE -> PdfCoreMode.DELETE
                    else -> PdfCoreMode.NONE
                },
            )

            when (mode) {
                PdfMode.COPY -> {
                    closeIcon.isSelected = true
                    configuration?.onCopyTextButtonClick(getString(R.string.app_name))
                }

                PdfMode.HIGHLIGHT -> {
                    pinIcon.isSelected = true
                    configuration?.onHighlightButtonClick(getString(R.string.app_name))
                }

                PdfMode.DRAW -> {
                    menuIcon.isSelected = true
                    configuration?.onDrawButtonClick()
                }

                PdfMode.UNDERLINE -> {
                    deleteIcon.isSelected = true
                    configuration?.onUnderlineButtonClick(getString(R.string.app_name))
                }

                PdfMode.STRIKE -> {
                    editIcon.isSelected = true
                    configuration?.onStrikeOutButtonClick(getString(R.string.app_name))
                }

                PdfMode.DELETE -> {
                    configuration?.setDeleteMode()
                }

                else -> Unit
            }
        }
    }

    fun confirmExit() {
        // With no configuration, or no reported change, editing ends without a dialog.
        if (configuration?.checkFileChange() == true) {
            FileNameDialog(
                context = requireContext(),
                onSave = {
                    pendingSave = true
                    saveDocument()
                    exitEditMode()
                },
                onDiscard = {
                    exitEditMode()
                },
            ).show()
        } else {
            exitEditMode()
        }
    }

    fun exitEditMode() {
        setMode(PdfMode.NONE)
        viewModel.setDisplayMode(DisplayMode.NORMAL)
        configuration?.resetMode()
    }

    fun resetSearch() {
        bindingX.noFileContainer.gone()
        bindingX.clSearchAction.gone()
        bindingX.searchField.text?.clear()
    }

    fun cancelSearch() {
        bindingX.noFileContainer.gone()
        configuration?.onCancelSearchButtonClick()
        resetSearch()
    }

    fun saveDocument() {
        configuration?.saveFile()
        // InitFile is re-sent only when a document item exists.
        viewModel.state.documentItem?.let { documentItem ->
            viewModel.sendEvent(InitFile(documentItem))
        }
        bindingX.run {
            titleText.text = getString(R.string.edit_pdf)
            AnimatorText.animate(activity, actionBar)
        }
    }

    fun shareFile() {
        val filePath = viewModel.state.documentItem?.path.orEmpty()
        shareFileUseCase.share(requireActivity(), AdDispatcher.pathsOf(filePath))
    }
}
