/*
 * Screen that shows an open PDF, with a page preview strip, a row of annotation-mode buttons, an
 * ink colour list, and search and edit display modes. onBindingReady sets up the lists and starts
 * in the neutral mode. initViews collects the shared view model's state and events for as long as
 * the view is started. setupListeners routes taps to setMode, numbered action objects, sharing and
 * exit handling. Every engine call goes through the nullable configuration, so it does nothing
 * while that is null. currentMode, previewVisible and colorItems are the state shared between
 * these paths.
 */
package com.milerix.alldocument.presentation.pdf

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import app.pdf.callbacks.BottomEditListAdapter
import app.pdf.callbacks.ComponentBindingFragment
import app.pdf.callbacks.InitFile
import app.pdf.callbacks.PdfFileFragmentAction
import app.pdf.callbacks.PdfFragmentActions
import app.pdf.callbacks.PdfPreviewAdapter
import app.pdf.callbacks.PdfViewModel
import app.select.ShareFileUseCase
import com.ixbeto.alldocumentreader.R
import com.artifex.mupdfdemo.AnimatorText
import com.artifex.mupdfdemo.PdfCoreMode
import com.artifex.mupdfdemo.PdfFragmentConfiguration
import com.milerix.alldocument.databinding.FragmentPdfBinding
import com.milerix.alldocument.helper.extension.showInterAdInFragment
import com.milerix.alldocument.model.BottomEditListDto
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import decoration.SpaceItemDecoration
import dialogs.FileNameDialog

class PdfFileFragment : ComponentBindingFragment<FragmentPdfBinding>() {
    /**
     * activityViewModels makes this instance shared with the host activity, so display mode and
     * document state outlive this fragment's view.
     */
    val viewModel: PdfViewModel by activityViewModels()

    /**
     * Must be assigned before shareFile runs; otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var shareFileUseCase: ShareFileUseCase

    /**
     * The preview strip's adapter; a tap on a preview goes to its page.
     */
    val previewAdapter = lazy(PdfFileFragmentAction(this, 4))

    /** The printer of the open document. */
    val pdfPrinter = lazy(PdfFileFragmentAction(this, 0))

    /**
     * The last mode applied by setMode; it is compared there to detect a repeated tap.
     */
    var currentMode: PdfMode = PdfMode.NONE
    var previewVisible: Boolean = true

    /**
     * While this is null, mode changes, saving, search cancel and pause only update the UI and
     * never reach the engine.
     */
    var configuration: PdfFragmentConfiguration? = null
    @JvmField
    var skipNextScroll = false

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

    /**
     * Created on first use in onBindingReady. Its listener holds this fragment so that it can edit
     * colorItems and configuration.
     */
    val paintColorAdapter by lazy { BottomEditListAdapter(PaintColorClickListener(this)) }

    override fun createBindingInflater(): (
        LayoutInflater,
        ViewGroup?,
        Boolean,
    ) -> FragmentPdfBinding = FragmentPdfBinding::inflate

    override fun setupListeners() {
        binding.run {
            avatar.setOnClickListener { finishIfNotRoot() }
            bellIcon.setOnClickListener { PdfFragmentActions(this@PdfFileFragment, 3).invoke(null) }
            shareIcon.setOnClickListener { PdfFragmentActions(this@PdfFileFragment, 14).invoke(null) }
            likeIcon.setOnClickListener { PdfFragmentActions(this@PdfFileFragment, 15).invoke(null) }
            logo.setOnClickListener { finishIfNotRoot() }

            // Each of these five buttons selects its own mode. A second tap on the same button
            // switches back to NONE through setMode's toggle check.
            mapOf(
                closeIcon to PdfMode.COPY,
                pinIcon to PdfMode.HIGHLIGHT,
                deleteIcon to PdfMode.UNDERLINE,
                menuIcon to PdfMode.DRAW,
                editIcon to PdfMode.STRIKE,
            ).forEach { (button, mode) ->
                button.setOnClickListener { setMode(mode) }
            }

            infoIcon.setOnClickListener { setMode(PdfMode.NONE) }
            sendIcon.setOnClickListener { shareFile() }
            checkIcon.setOnClickListener { }
            subtitle.setOnClickListener { confirmExit() }

            addButton.setOnClickListener {
                setPreviewVisible(true)
            }
            // Goes through the dispatcher, so any registered back callbacks handle it in the same
            // way as the system back key.
            inputLayout.setEndIconOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            moreButton.setOnClickListener { PdfFragmentActions(this@PdfFileFragment, 16).invoke(null) }
        }
    }

    override fun initData() {}

    override fun initViews() {
        // Collection runs only while the view lifecycle is at least STARTED. Any document item
        // makes the check icon visible.
        viewModel.collectWhenStarted(viewLifecycleOwner, Lifecycle.State.STARTED, { it.documentItem }) {
            binding.checkIcon.isVisible = true
        }

        // The send icon, disabled in onBindingReady, is enabled once page previews arrive.
        viewModel.collectWhenStarted(viewLifecycleOwner, Lifecycle.State.STARTED, { it.listPagePreview }) { pdfPages ->
            PdfFragmentActions(this, 6).invoke(pdfPages)
            binding.sendIcon.isEnabled = true
        }

        // Each screen mode shows its own panels; the night mode follows the state.
        viewModel.collectWhenStarted(viewLifecycleOwner, Lifecycle.State.STARTED, { it.displayMode }, PdfFragmentActions(this, 5))
        viewModel.collectWhenStarted(viewLifecycleOwner, Lifecycle.State.STARTED, { it.isNightModeEnable }, PdfFragmentActions(this, 4))

        // One-off events are handled separately from the state collectors above.
        viewModel.stateHolder.observeEvent(viewLifecycleOwner, onEvent = PdfFileEventHandler(this))
    }

    override fun onBindingReady() {
        val pdfPreviewRcv = binding.pdfPreviewRcv
        pdfPreviewRcv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        pdfPreviewRcv.adapter = previewAdapter.value as PdfPreviewAdapter
        val context = requireContext()
        // The same dimension is used for both spacing arguments of the decoration.
        val spacing = R.dimen._6sdp
        pdfPreviewRcv.addItemDecoration(SpaceItemDecoration(context, spacing, spacing))
        pdfPreviewRcv.isVisible = true
        binding.sendIcon.isEnabled = false
        binding.checkIcon.isEnabled = false
        binding.resultList.adapter = paintColorAdapter
        // The adapter starts with the third colour selected, matching colorItems.
        paintColorAdapter.submitList(colorItems)
        // currentMode is already NONE, so this skips the toggle. It clears every icon's selection
        // and sets the engine's mode to NONE.
        setMode(PdfMode.NONE)
    }

    /** The engine keeps the shown page per file, so the document reopens on it. */
    override fun onPause() {
        super.onPause()
        configuration?.onPause()
    }

    @JvmName("showPreview")
    fun setPreviewVisible(visible: Boolean) {
        // Returns early when nothing changes, so a repeated call does not replay the layout
        // animation.
        if (previewVisible == visible) return

        previewVisible = visible
        binding.run {
            if (visible) {
                // Scheduled before the strip is shown, so the animation runs on its next layout.
                pdfPreviewRcv.scheduleLayoutAnimation()
                pdfPreviewRcv.isVisible = true
            } else {
                pdfPreviewRcv.isVisible = false
            }
        }
    }

    override fun finishIfNotRoot() {
        when (viewModel.currentState.displayMode) {
            DisplayMode.NORMAL -> {
                // The interstitial is shown on every other opened file.
                if (viewModel.sessionStorage.count % 2 != 0) {
                    super.finishIfNotRoot()
                } else {
                    showInterAdInFragment("open_file_inter_main") {
                        super.finishIfNotRoot()
                    }
                }
            }

            // In search, back only returns to NORMAL and clears the search; the screen stays open.
            DisplayMode.SEARCH -> {
                viewModel.setDisplayMode(DisplayMode.NORMAL)
                cancelSearch()
            }

            DisplayMode.EDIT -> confirmExit()
        }
    }

    fun setMode(mode: PdfMode) {
        val oldMode = currentMode
        // Tapping the active mode again toggles it off. With HIGHLIGHT active, setMode(HIGHLIGHT)
        // becomes setMode(NONE), which does not recurse because the old mode then equals NONE.
        if (oldMode == mode && oldMode != PdfMode.NONE) {
            setMode(PdfMode.NONE)
            return
        }

        configuration?.resetMode()
        currentMode = mode

        binding.run {
            // The subtitle's own current state is part of the OR, so once DRAW or DELETE enables
            // it, later modes leave it enabled.
            val interactionEnabled = mode == PdfMode.DRAW ||
                    mode == PdfMode.DELETE ||
                    subtitle.isEnabled
            subtitle.isEnabled = interactionEnabled

            closeIcon.isSelected = false
            pinIcon.isSelected = false
            menuIcon.isSelected = false
            deleteIcon.isSelected = false
            editIcon.isSelected = false

            // Any mode not listed maps to the engine's NONE.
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
                    // The copy, highlight, underline and strike calls all receive the app name
                    // string. Draw and delete take no argument.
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

                // DELETE has no button to mark as selected.
                PdfMode.DELETE -> {
                    configuration?.setDeleteMode()
                }

                else -> Unit
            }
        }
    }

    fun confirmExit() {
        // The dialog appears only when the engine reports a change. With a null configuration or
        // no change, edit mode ends immediately.
        if (configuration?.checkFileChange() == true) {
            FileNameDialog(requireContext(), PdfFileFragmentAction(this, 1), PdfFileFragmentAction(this, 2)).show()
        } else {
            exitEditMode()
        }
    }

    fun exitEditMode() {
        // setMode(NONE) already resets the engine's mode, and it is reset once more after the
        // display mode returns to NORMAL.
        setMode(PdfMode.NONE)
        viewModel.setDisplayMode(DisplayMode.NORMAL)
        configuration?.resetMode()
    }

    fun resetSearch() {
        binding.noFileContainer.isVisible = false
        binding.clSearchAction.isVisible = false
        // Null field text is skipped by the safe call.
        binding.searchField.text?.clear()
    }

    fun cancelSearch() {
        binding.noFileContainer.isVisible = false
        // The engine cancels its search first, then resetSearch hides the search actions and
        // empties the field.
        configuration?.onCancelSearchButtonClick()
        resetSearch()
    }

    fun saveDocument() {
        configuration?.saveFile()
        // InitFile is sent only when a document item is present, and it is sent after the engine
        // has saved.
        viewModel.currentState.documentItem?.let { documentItem ->
            viewModel.sendEvent(InitFile(documentItem))
        }
        binding.run {
            // The title switches to the edit label and the action bar is animated.
            titleText.text = getString(R.string.edit_pdf)
            AnimatorText.animate(activity, actionBar)
        }
    }

    fun shareFile() {
        // There is always exactly one path in the list. Without a document item, orEmpty turns the
        // missing path into an empty string.
        val filePath = viewModel.currentState.documentItem?.path.orEmpty()
        shareFileUseCase.share(requireActivity(), listOf(filePath))
    }

    companion object {
        /** Shows the open document's name in the title bar again. */
        fun updateToolbar(fragment: PdfFileFragment) {
            // Takes the fragment explicitly. When no document item exists, the title text is set
            // to null.
            fragment.binding.titleText.text = fragment.viewModel.currentState.documentItem?.name
        }
    }
}
