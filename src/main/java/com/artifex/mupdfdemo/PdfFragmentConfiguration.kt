/*
 * Drives a MuPDF document viewer for a host activity. It opens a file into a MuPDFCore, builds a
 * MuPDFReaderView with a page slider, search, reflow and annotation controls, and reports state
 * back through function properties that the host can replace. The host calls initUI, and calls
 * validatePassword if onShowRequestPassword fired, then forwards lifecycle events such as
 * onStart/onStop, onPause, onSaveInstanceState, onRetainNonConfigurationInstance and onDestroy.
 * The fields core and mDocView, the top-bar and accept modes, and the global SearchTaskResult are
 * shared by search, annotation and navigation. Annotation work follows one path: an on*ButtonClick
 * picks a mode, onAcceptButtonClick commits it, and undoChange or resetSave remove annotations
 * again.
 */
package com.artifex.mupdfdemo

import com.artifex.utils.DigitalizedEventCallback
import com.artifex.utils.PdfBitmap
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.graphics.PorterDuff
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewAnimator
import java.util.HashSet

open class PdfFragmentConfiguration(val activity: Activity?) {

    companion object {
        /**
         * Keys for intent extras and arguments; initUI reads PARAM_MODE_SIGN from the activity
         * intent to set mDoSign, which checkSign consults.
         */
        const val PARAM_PATH_PDF = "paramPathPdf"
        const val PARAM_PASSWORD_PDF = "paramPasswordPdf"
        const val PARAM_DIGITALIZED_IMAGE = "paramDigitalizedImage"
        const val PARAM_SIGN_BITMAP_PATH = "paramSignBitmapPath"
        const val PARAM_MODE_SIGN = "doSign"
        const val PARAM_SHOW_CONTROLS = "paramShowControls"

        private const val TAG = "MuPDFFragment"

        private const val BUNDLE_BUTTONS_HIDDEN = "savedButtonsHidden"
        private const val BUNDLE_FILENAME = "savedFileName"

        /**
         * Default handlers let every callback property stay non-null, so it can be invoked without
         * checks until the host assigns its own.
         */
        private val noOpBtnActionClick = fun(x: AcceptMode, z: Boolean){}
        private val noOpCopyClick = fun(x: Boolean){}
        private val noOpDeleteClick = fun(x: Boolean){}
        private val noOpEnableUndo = fun(x: Boolean){}
        private val noOpPageChange = fun(x: Pair<Int, Int>){}
        private val noOpNormalMode = fun(x: Boolean, y: Boolean){}
        private val noOpPreviewEnable = fun(x: Boolean){}
        private val noOpUpdatePreview = fun(x: Int) {}
        private val noOpSearchFromApp = fun() {}
        private val noOpSearchModeON = fun() {}
        private val noOpSearchModeOFF = fun() {}
        private val noOpShowKeyBoard = fun() {}
        private val noOpShowRequestPassword = fun() {}
        private val noOpHideKeyBoard = fun() {}
        private val noOpSearchFound = fun() {}
        private val noOpSearchNotFound = fun() {}
    }

    /**
     * Pending action that onAcceptButtonClick commits; the matching on*ButtonClick or
     * setDeleteMode sets it.
     */
    enum class AcceptMode {
        Highlight, Underline, StrikeOut, Ink, CopyText
    }

    /**
     * Each ordinal is used directly as the mTopBarSwitcher child index, so the order of the
     * constants must match the order of the switcher's child views.
     */
    enum class TopBarMode {
        Main, Search, Annot, Delete, More, Accept
    }

    /**
     * Application context taken from the activity; it is null when the activity is null, and then
     * getString returns empty strings.
     */
    val context: Context? = activity?.applicationContext

    /**
     * Request code passed to startActivityForResult when printDoc launches the print dialog.
     */
    private val PRINT_REQUEST = 1
    private val FILEPICK_REQUEST = 2
    /**
     * Shared document handle. It is null until initUI opens or recovers a document, and is reset
     * to null for zero-page documents, on retain and on destroy.
     */
    private var core: MuPDFCore? = null
    private var mFileName: String? = null
    var mDocView: MuPDFReaderView? = null
    /**
     * Guards showButtons and hideButtons so each slide animation runs only on a real visibility
     * change.
     */
    private var mButtonsVisible = false
    private var mPasswordView: EditText? = null
    private var mFilenameView: TextView? = null
    private var mPageSlider: SeekBar? = null
    /**
     * Slider units per page, computed in createUI; slider progress divided by this, with rounding,
     * gives the page index.
     */
    private var mPageSliderRes = 0
    var mPageNumberView: TextView? = null
    var mSearchBack: ImageButton? = null
    var mSearchFwd: ImageButton? = null
    var mSearchText: EditText? = null
    var mTextViewInfo: TextView? = null
    var mSearchButton: ImageView? = null
    private var mReflowButton: ImageButton? = null
    private var mLinkButton: ImageButton? = null
    private var mMoreButton: ImageButton? = null
    var mTopBarSwitcher: ViewAnimator? = null
    var mViewInfo: View? = null
    private var mLinkHighlight = false
    private var mReflow = false
    /**
     * Null until the first annotation or copy button is pressed; onAcceptButtonClick then does
     * nothing.
     */
    private var mAcceptMode: AcceptMode? = null
    private var mTopBarMode: TopBarMode = TopBarMode.Main
    private var mAnnotButton: ImageButton? = null
    private var mSearchTask: SearchTask? = null
    private var mAlertBuilder: AlertDialog.Builder? = null
    private var mAlertDialog: AlertDialog? = null
    private var mAlertTask: AsyncTask<Void, Void, MuPDFAlert?>? = null
    /**
     * Read on the background thread and in dialog listeners, so that no reply is sent once
     * destroyAlertWaiter has cleared it.
     */
    private var mAlertsActive = false
    private  var mDoSign: Boolean = false
    private val mHandler: Handler = Handler()
    private var mAnnotTypeText: TextView? = null
    /**
     * Runs just before searchModeOn when the search button is tapped.
     */
    var searchActionFromApp: (() -> Unit) = noOpSearchFromApp

    /**
     * While true, onDocMotion and onHit leave the toolbar alone.
     */
    private var isOnSearchMode  = false
    /**
     * Kept so validatePassword can build the UI with the same bundle once the password is
     * accepted.
     */
    private var mSavedInstanceState: Bundle? = null
    /**
     * createUI replaces all children of this container with the new document view.
     */
    private var viewContainer: ViewGroup? = null

    var onSearchFound: (() -> Unit) = noOpSearchFound
    var onSearchNotFound: (() -> Unit) = noOpSearchNotFound
    /**
     * Receives the zero-based page index on every page move.
     */
    var updatePreviewPDFView: (Int) -> Unit = noOpUpdatePreview
    /**
     * Receives a pair of (one-based page number, page count), for example (3, 10) for index 2 of a
     * 10-page document.
     */
    var onPageChangeCallback: (Pair<Int, Int>) -> Unit = noOpPageChange
    /**
     * First argument is the new toolbar visibility; second is true only when the change came from
     * a hit (tap), false from motion or reaching page 0.
     */
    var onNormalMode: (Boolean, Boolean) -> Unit = noOpNormalMode
    var previewEnable: (Boolean) -> Unit = noOpPreviewEnable
    var onCopyClick: (Boolean) -> Unit = noOpCopyClick
    var onDeleteClick: (Boolean) -> Unit = noOpDeleteClick
    /**
     * Receives the committed mode and whether the copy or markup succeeded.
     */
    var onBtnActionClick:(AcceptMode, Boolean) -> Unit = noOpBtnActionClick
    var onEnableUndoButton: (Boolean) -> Unit = noOpEnableUndo
    var onSearchModeOn: (() -> Unit) = noOpSearchModeON
    var onSearchModeOff: (() -> Unit) = noOpSearchModeOFF
    var onShowKeyBoard: (() -> Unit) = noOpShowKeyBoard
    var onShowRequestPassword: (() -> Unit) = noOpShowRequestPassword
    var onHideKeyBoard: (() -> Unit) = noOpHideKeyBoard


    private var showToolbar = true

    /**
     * Posted 500 ms after createUI and after configuration changes, so that the view refreshes
     * once layout has settled.
     */
    private val runnable: Runnable = Runnable {
        redrawTouch()
    }

    private var OUTLINE_REQUEST = 0
    var animate: SafeAnimatorInflater? = null
    /**
     * Kept so a view built later by createUI gets the same bitmaps; setPdfBitmapList updates both
     * this field and any live view.
     */
    private var pdfBitmaps: Collection<PdfBitmap>? = null
    /**
     * Start page. createUI overwrites it with the value saved in preferences under "page" plus the
     * file name, when one exists.
     */
    private var mPageNumber = 0
    private val msRedraw = 500

    /**
     * Host-supplied done control. The accept and delete actions enable it, and it stays enabled
     * once any change has been made.
     */
    var mDoneBtn: View? = null
    private var eventCallback: DigitalizedEventCallback? = null
    var searchDrawCallback: SearchDrawCallback? = null
    private var byteArrayPdf: ByteArray? = null

    /**
     * Builds a core from an in-memory buffer. If the constructor throws, the exception is printed,
     * null is returned and the core field keeps its earlier value. Outline data is cleared only on
     * success.
     */
    private fun openBuffer(buffer: ByteArray, magic: String): MuPDFCore? {
        println("Trying to open byte buffer")

        try {
            core = MuPDFCore(context, buffer, magic)
            OutlineActivityData.set(null)
        } catch (e: Exception) {
            println(e)
            return null
        }

        return core
    }

    /**
     * The file name is the text after the last slash, so "/docs/a.pdf" gives "a.pdf" and a path
     * with no slash is used whole; that name keys the saved page in preferences.
     */
    private fun openFile(path: String): MuPDFCore? {
        val lastSlashPos = path.lastIndexOf('/')
        mFileName = if (lastSlashPos == -1) path else path.substring(lastSlashPos + 1)

        println("Trying to open $path")

        try {
            core = MuPDFCore(context, path)
            OutlineActivityData.set(null)
        } catch (e: Exception) {
            println(e)
            return null
        }

        return core
    }

    /**
     * Printing is offered only when the core's format string contains "PDF". It uses the activity
     * intent's data URI, not the path given to initUI, and fails with a message when there is
     * none.
     */
    private fun printDoc() {
        if (core?.fileFormat()?.contains("PDF") != true) {
            showInfo(getString(R.string.format_currently_not_supported))
            return
        }

        var docUri: Uri? = activity?.intent?.data

        if (docUri == null) {
            showInfo(getString(R.string.print_failed))
            return
        }

        if (docUri?.scheme == null) {
            docUri = Uri.parse("file://$docUri")
        }

        val uri:  Uri? = docUri

        val printDlgIntent =
            Intent(context, PrintDialogActivity::class.java)
        printDlgIntent.setDataAndType(uri, "application/pdf")
        printDlgIntent.putExtra("title", mFileName)
        activity?.startActivityForResult(printDlgIntent, PRINT_REQUEST)
    }

    private fun toggleReflow() {
        reflowModeSet(!mReflow)
        showInfo(
            if (mReflow) getString(R.string.entering_reflow_mode) else getString(R.string.leaving_reflow_mode))
    }

    /**
     * Swaps the adapter between reflowed text and rendered pages. In reflow mode the annotation,
     * link and more buttons are disabled, and link highlighting is switched off first so the link
     * button is not left tinted.
     */
    private fun reflowModeSet(reflow: Boolean) {
        mReflow = reflow
        mDocView?.adapter = (if (mReflow) MuPDFReflowAdapter(context, core) else MuPDFPageAdapter(activity, null, core))
        mReflowButton?.setColorFilter(if (mReflow) Color.argb(0xFF, 172, 114, 37) else Color.argb(0xFF, 255, 255, 255))
        setButtonEnabled(mAnnotButton, !reflow)
        if (reflow) setLinkHighlight(false)
        setButtonEnabled(mLinkButton, !reflow)
        setButtonEnabled(mMoreButton, !reflow)
        mDocView?.refresh(mReflow)
    }

    /**
     * Requires core to be set and returns null otherwise. It builds the document view, search task
     * and all control listeners, restores the saved page and the bundle flags, puts the view into
     * viewContainer and schedules a refresh. validatePassword may call it a second time.
     */
    private fun createUI(savedInstanceState: Bundle?): View? {
        if (core == null)
            return null

        // Now create the UI.
        // First create the document view making use of the ReaderView's internal
        // gesture recognition
        mDocView = object : MuPDFReaderView(context) {
            // Scrolling hides the toolbar and buttons, except in edit or search mode, where the
            // bars must stay in place.
            override fun onDocMotion() {
                if (core?.isEditMode == true || isOnSearchMode) {
                    return
                }
                showToolbar = false
                onNormalMode(showToolbar, false)
                hideButtons()
            }

            // A tap on content toggles toolbar visibility, again not in edit or search mode.
            override fun onHit(item: Hit) {
                if (core?.isEditMode == true || isOnSearchMode) {
                    return
                }
                showToolbar = !showToolbar
                onNormalMode(showToolbar, true)
            }

            // Keeps the page label, slider range and position and the host preview in step with
            // the displayed page. Outside edit mode, reaching page 0 forces the toolbar visible.
            // The base class is called on both paths.
            override fun onMoveToChild(i: Int) {
                if (core == null)
                    return
                updatePageNumView(i)
                mPageSlider?.max = ((core?.countPages() ?: 1) - 1) * mPageSliderRes
                mPageSlider?.progress = i * mPageSliderRes
                updatePreviewPDFView(i)

                if (core?.isEditMode == true) {
                    super.onMoveToChild(i)
                    return
                }
                if (i == 0) {
                    showToolbar = true
                    onNormalMode(showToolbar, false)
                }
                super.onMoveToChild(i)
            }

            // A tap shows hidden buttons. It hides them only from the Main bar, so search,
            // annotation and accept bars are not dismissed by accident.
            override fun onTapMainDocArea() {
                if (!mButtonsVisible) {
                    showButtons()
                } else {
                    if (mTopBarMode == TopBarMode.Main)
                        hideButtons()
                }
            }
        }

        // searchDrawCallback may still be null here; setDrawCallback forwards a later value to the
        // live view.
        mDocView?.setDrawCallback(searchDrawCallback)

        val  adapter = MuPDFPageAdapter(context, null, core)
        mDocView?.adapter = adapter
        mDocView?.setEventCallback(eventCallback)
        mDocView?.setPdfBitmapList(pdfBitmaps)

        mSearchTask = object : SearchTask(context, core) {
            // The hit is stored globally in SearchTaskResult. The view jumps only if the hit is on
            // another page, and then rebuilds its children so they draw the highlight.
            override fun onTextFound(result: SearchTaskResult) {
                onSearchFound()
                SearchTaskResult.set(result)
                // Ask the ReaderView to move to the resulting page
                if (result.pageNumber != getCurrentPage()) {
                    mDocView?.setDisplayedViewIndex(result.pageNumber)
                }
                // Make the ReaderView act on the change to SearchTaskResult
                mDocView?.resetupChildren()
            }

            override fun onTextNotFound() {
                onSearchNotFound()
            }
        }

        makeButtonsView()

        // Set up the page slider
        val smax = Math.max((core?.countPages() ?: 1) - 1, 1)
        // This is ceil(10 / smax) * 2. For 5 pages it is ((10+3)/4)*2 = 6 units per page, so the
        // slider max is 4*6 = 24; for 100 pages it is ((10+98)/99)*2 = 2.
        mPageSliderRes = ((10 + smax - 1) / smax) * 2

        // Set the file-name text
        mFilenameView?.text = mFileName

        // Activate the seekbar
        mPageSlider?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Rounds to the nearest page. With 6 units per page, progress 14 gives (14+3)/6 =
                // 2, shown as "3 / 5" on a 5-page document.
                updatePageNumView((progress + mPageSliderRes / 2) / mPageSliderRes)
                eventCallback?.pageChanged((progress + mPageSliderRes / 2) / mPageSliderRes)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            // Dragging only updates the label and the event callback; the document moves once,
            // when the finger lifts.
            override fun onStopTrackingTouch(seekBar: SeekBar) {   mDocView?.setDisplayedViewIndex((seekBar.progress + mPageSliderRes / 2) / mPageSliderRes) }
        })

        // Activate the search-preparing button
        mSearchButton?.setOnClickListener {
            searchActionFromApp.invoke()
            searchModeOn()
        }

        mReflowButton?.setOnClickListener { toggleReflow() }

        val fmt: String? = core?.fileFormat()
        // Annotation editing is offered only for unencrypted PDFs opened from a path, not from a
        // buffer; otherwise the button is removed from the layout.
        if (fmt?.contains("PDF") == true && core?.isUnencryptedPDF == true && core?.wasOpenedFromBuffer() == false)
        {
            mAnnotButton?.setOnClickListener {
                mTopBarMode = TopBarMode.Annot
                mTopBarSwitcher?.displayedChild = mTopBarMode.ordinal
            }
        } else
            mAnnotButton?.visibility = View.GONE

        // Search invoking buttons are disabled while there is no text specified
        mSearchBack?.isEnabled = false
        mSearchFwd?.isEnabled = false
        mSearchBack?.setColorFilter(Color.argb(0xFF, 128, 128, 128))
        mSearchFwd?.setColorFilter(Color.argb(0xFF, 128, 128, 128))

        // React to interaction with the text widget
        mSearchText?.addTextChangedListener(object : TextWatcher {

            // Search arrows are enabled only when there is text. A stored result is cleared and
            // the highlights redrawn as soon as the query no longer matches the result's text.
            override fun afterTextChanged(s: Editable) {
                val haveText = s.toString().length > 0
                setButtonEnabled(mSearchBack, haveText)
                setButtonEnabled(mSearchFwd, haveText)

                // Remove any previous search results
                if (SearchTaskResult.get() != null && mSearchText?.text.toString() != SearchTaskResult.get()?.txt) {
                    SearchTaskResult.set(null)
                    mDocView?.resetupChildren()
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        //React to Done button on keyboard
        mSearchText?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                search(1)
            }
            false
        }

        mSearchText?.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                // Only ACTION_DOWN triggers the search, so one Enter press does not search twice
                // on key up.
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER)
                    search(1)
                return false
            }
        })

        // Activate search invoking buttons
        mSearchBack?.setOnClickListener { search(-1) }
        mSearchFwd?.setOnClickListener { search(1) }
        mLinkButton?.setOnClickListener { setLinkHighlight(!mLinkHighlight) }
        // Restores the last viewed page for this file name, falling back to the current
        // mPageNumber.
        activity?.getPreferences(Context.MODE_PRIVATE)?.apply {
            mPageNumber = getInt("page$mFileName", mPageNumber)
        }

        // A saved page beyond the document falls back to the first page; for example, saved index
        // 12 on a 10-page file shows index 0.
        if (mPageNumber < (core?.countPages() ?: 1))
            mDocView?.setDisplayedViewIndex(mPageNumber)
        else
            mDocView?.setDisplayedViewIndex(0)

        // These bundle keys are written by onSaveInstanceState only when true, so a missing key
        // means the default state.
        if (savedInstanceState == null || !savedInstanceState.getBoolean("ButtonsHidden", false)) {
            showButtons()
        }

        if (savedInstanceState != null && savedInstanceState.getBoolean("SearchMode", false)) {
            searchModeOn()
        }

        if (savedInstanceState != null && savedInstanceState.getBoolean("ReflowMode", false))
            reflowModeSet(true)

        // Clearing first keeps a second createUI call from stacking two document views in the
        // container.
        viewContainer?.removeAllViews()
        viewContainer?.addView(mDocView)

        Handler().postDelayed(runnable, msRedraw.toLong())

        // A tap on a custom drawn item commits a pending copy in COPY edit mode, and deletes the
        // selected annotation in DELETE or NONE mode.
        mDocView?.setSelectAnotationMapper(object : ReaderView.SelectAnotationMapper{
            override fun clickCustomDrawView() {
                if (core?.mEditMode == PdfCoreMode.COPY) {
                    onAcceptButtonClick()
                } else if (core?.mEditMode == PdfCoreMode.DELETE || core?.mEditMode == PdfCoreMode.NONE) {
                    onDeleteButtonClick()
                }
            }
        })

        // When a scroll ends, the pending markup or ink is committed, but a CopyText selection is
        // left for the user to confirm.
        mDocView?.scrollCallback = object : PdfReaderViewScrollCallback{
            override fun onScrollEnd() {
                if (mAcceptMode == AcceptMode.CopyText)
                    return
                onAcceptButtonClick()
            }
        }

        return mDocView
    }

    private fun makeButtonsView() {
    }

    /**
     * The animator is created once and bound to the mViewInfo of that moment; later calls reuse it
     * and only change the text.
     */
    fun showInfo(message: String) {
        mTextViewInfo?.text = message
        if (animate == null) {
            animate = SafeAnimatorInflater(activity, mViewInfo)
        }
        animate?.runAnimate()
    }

    /**
     * Replays the info animation without changing its text.
     */
    fun showInfo() {
        AnimatorText.animate(activity, mViewInfo)
    }

    /**
     * Disabled buttons are half transparent and tinted gray, enabled ones opaque and tinted black.
     */
    private fun setButtonEnabled(button: ImageButton?, enabled: Boolean) {
        button?.isEnabled = enabled
        if (enabled) {
            button?.alpha = 1.0f
            button?.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
        } else {
            button?.alpha = 0.5f
            button?.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * Slides the top bar up by its own height and the slider down by its height over 200 ms. Each
     * view becomes INVISIBLE when its animation ends; the page number is hidden as soon as the
     * slider starts moving.
     */
    private fun hideButtons() {
        if (mButtonsVisible) {
            mButtonsVisible = false

            hideKeyboard()
            val anim = TranslateAnimation(0.0f, 0.0f, 0.0f, -(mTopBarSwitcher?.height?.toFloat() ?: 0.0f))
            anim.duration = 200

            val glanim = anim

            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation?) {
                    glanim?.apply {
                        mTopBarSwitcher?.visibility = View.INVISIBLE}
                }

                override fun onAnimationRepeat(animation: Animation?) {}
                override fun onAnimationStart(animation: Animation?) {}
            })
            mTopBarSwitcher?.startAnimation(anim)

            val anim2 = TranslateAnimation(0.0f, 0.0f, 0.0f, mPageSlider?.height?.toFloat() ?: 0.0f)
            anim2.duration = 200
            anim2.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation?) {
                    glanim?.apply {
                        mPageSlider?.visibility = View.INVISIBLE
                    }
                }

                override fun onAnimationRepeat(animation: Animation?) {}
                override fun onAnimationStart(animation: Animation?) {
                    mPageNumberView?.visibility = View.INVISIBLE
                }
            })
            mPageSlider?.startAnimation(anim2)
        }
    }

    /**
     * Does nothing without a core. Before sliding in, it syncs the page label and slider, and in
     * Search mode it refocuses the query and raises the keyboard.
     */
    private fun showButtons() {
        if (core == null)
            return
        if (!mButtonsVisible) {
            mButtonsVisible = true
            // Update page number text and slider
            val index = mDocView?.displayedViewIndex ?: 0
            updatePageNumView(index)
            mPageSlider?.max = ((core?.countPages() ?: 0) - 1) * mPageSliderRes
            mPageSlider?.progress = index * mPageSliderRes
            if (mTopBarMode == TopBarMode.Search) {
                mSearchText?.requestFocus()
                showKeyboard()
            }

            // The views become VISIBLE when the slide starts, so they are seen moving in from
            // off-edge.
            val anim = TranslateAnimation(0.0f, 0.0f, -(mTopBarSwitcher?.height?.toFloat() ?: 0.0f), 0.0f)
            anim.duration = 200
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationStart(animation: Animation) {
                    mTopBarSwitcher?.visibility = View.VISIBLE
                }
            })
            mTopBarSwitcher?.startAnimation(anim)

            val anim2 = TranslateAnimation(0.0f, 0.0f, mPageSlider?.height?.toFloat() ?: 0.0f, 0.0f)
            anim2.duration = 200
            anim2.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation) {
                    mPageNumberView?.visibility = View.VISIBLE
                }

                override fun onAnimationRepeat(animation: Animation?) {}
                override fun onAnimationStart(animation: Animation?) {
                    mPageSlider?.visibility = View.VISIBLE
                }
            })
            mPageSlider?.startAnimation(anim2)
        }
    }

    /**
     * The query is cleared on every call. The bar switch, focus, keyboard and onSearchModeOn run
     * only when entering from another mode.
     */
    private fun searchModeOn() {
        isOnSearchMode = true
        mSearchText?.setText("")
        previewEnable(false)
        if (mTopBarMode != TopBarMode.Search) {
            onSearchModeOn()
            mTopBarMode = TopBarMode.Search
            //Focus on EditTextWidget
            mSearchText?.requestFocus()
            showKeyboard()
            mTopBarSwitcher?.displayedChild = mTopBarMode.ordinal
        }
    }

    /**
     * Leaving search clears the global result so that pages stop drawing highlights.
     */
    private fun searchModeOff() {
        isOnSearchMode = false
        previewEnable(isOnSearchMode)
        if (mTopBarMode == TopBarMode.Search) {
            onSearchModeOff()
            mTopBarMode = TopBarMode.Main
            hideKeyboard()
            mTopBarSwitcher?.displayedChild = mTopBarMode.ordinal
            SearchTaskResult.set(null)
            // Make the ReaderView act on the change to SearchTaskResult
            mDocView?.resetupChildren()
        }
    }

    private fun updatePageNumView(index: Int) {
        if (core == null)
            return
        // Example: index 2 of 10 pages shows "3 / 10" and also emits (3, 10) through
        // onPageChangeCallback.
        mPageNumberView?.text = String.format("%d / %d", index + 1, core?.countPages())
        onUpdatePageNumView(index)
    }

    private fun onUpdatePageNumView(index: Int) {
        onPageChangeCallback(Pair(index + 1, core?.countPages() ?: 1))
    }

    private fun redrawTouch(){
        mDocView?.refreshView()
    }

    private fun showKeyboard() {
        onShowKeyBoard()
        // The cast assumes the context and its input service are available.
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(mSearchText, 0)
    }

    private fun hideKeyboard() {
        onHideKeyBoard()
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(mSearchText?.windowToken, 0)
    }

    /**
     * Passes the displayed page and the page of the previous hit, or -1 when there is none, so the
     * search task can continue from the last match in the given direction (1 forward, -1 back).
     */
    fun search(direction: Int) {
        hideKeyboard()
        val displayPage = mDocView?.displayedViewIndex ?: 0
        val result = SearchTaskResult.get()
        val searchPage = result?.pageNumber ?: -1
        mSearchTask?.go(mSearchText?.text.toString(), direction, displayPage, searchPage)
    }

    /**
     * Toggles link areas on the view and tints the link button to match.
     */
    private fun setLinkHighlight(highlight: Boolean) {
        mLinkHighlight = highlight
        mLinkButton?.setColorFilter(if (highlight) Color.argb(0xFF, 172, 114, 37) else Color.argb(0xFF, 255, 255, 255))
        mDocView?.setLinksEnabled(highlight)
    }

    /**
     * Reuses a core retained across a configuration change, recovering the file name from the
     * bundle, or else opens the path. If a password is needed and none was given, it returns early
     * after onShowRequestPassword so that validatePassword can finish the setup.
     */
    fun initUI(path: String, viewContainer: ViewGroup, savedInstanceState: Bundle?, filePassword: String?) {
        this.viewContainer = viewContainer
        mAlertBuilder = AlertDialog.Builder(activity)
        mSavedInstanceState = savedInstanceState
        mDoSign = activity?.intent?.getBooleanExtra(PARAM_MODE_SIGN, false) == true

        if (core == null) {
            core = activity?.lastNonConfigurationInstance as? MuPDFCore
            savedInstanceState?.let {
                if (it.containsKey("FileName")) mFileName = it.getString("FileName")
            }
        }

        if (core == null) {
            core = openFile(path)
            SearchTaskResult.set(null)

            // A wrong filePassword is not detected here; countPages then decides whether the core
            // is kept.
            if (core?.needsPassword() == true) {
                if (filePassword == null) {
                    onShowRequestPassword()
                    return
                } else {
                    core?.authenticatePassword(filePassword)
                }
            }
            // A document reporting zero pages is treated as unopenable and leads to the toast
            // below.
            if (core?.countPages() == 0) {
                core = null
            }
        }

        if (core == null) {
            Toast.makeText(context, "Can not open file", Toast.LENGTH_LONG).show()
            return
        }

        createUI(savedInstanceState)
    }

    /**
     * Returns an empty string when there is no context.
     */
    fun getString(resId: Int): String {
        return context?.getString(resId) ?: ""
    }

    /**
     * Blank input is rejected without asking the core. On success the UI is built with the bundle
     * that initUI saved.
     */
    fun validatePassword(password: String) : Boolean {
        if (password.isNotBlank() && core?.authenticatePassword(password) == true) {
            createUI(mSavedInstanceState)
            return true
        }
        return false
    }

    fun getCurrentPage(): Int {
        return mDocView?.displayedViewIndex ?: 0
    }

    /**
     * Re-emits the current page as a (one-based page, count) pair on demand.
     */
    fun getPageNumView() {
        onPageChangeCallback(Pair(getCurrentPage() + 1, core?.countPages() ?: 1))
    }


    /**
     * Only schedules a refresh; the view is not rebuilt on configuration changes.
     */
    fun onConfigurationChanged(newConfig: Configuration) {
        Handler().postDelayed(runnable, msRedraw.toLong())
    }

    /**
     * Alerts from the core are started here and stopped in onStop, and the waiter is created and
     * destroyed with them.
     */
    fun onStart() {
        if (core != null) {
            core?.startAlerts()
            createAlertWaiter()
        }
    }

    fun onStop() {
        if (core != null) {
            destroyAlertWaiter()
            core?.stopAlerts()
        }
    }


    /**
     * Stops any running search and saves the displayed page under "page" plus the file name, so
     * the next createUI can reopen there.
     */
    fun onPause() {
        mSearchTask?.stop()
        if (mFileName != null && mDocView != null) {
            val pref = activity?.getPreferences(Context.MODE_PRIVATE)
            val edit = pref?.edit()
            mDocView?.let { edit?.putInt("page$mFileName", it.displayedViewIndex) }
            edit?.commit()
        }
    }

    /**
     * Hands the core to the activity and clears the field, so the onDestroy that follows does not
     * destroy the core the next instance will reuse.
     */
    fun onRetainNonConfigurationInstance():Any ? {
        var old = core
        core = null
        return old
    }

    /**
     * Also saves the page to preferences. Each flag is written only when true, matching the false
     * defaults read in createUI.
     */
    open fun onSaveInstanceState(outState: Bundle) {
        if (mFileName != null && mDocView != null) {
            outState.putString("FileName", mFileName)
            val pref = activity?.getPreferences(Context.MODE_PRIVATE)
            val edit = pref?.edit()
            mDocView?.let { edit?.putInt("page$mFileName", it.displayedViewIndex) }
            edit?.commit()
        }

        if (!mButtonsVisible)
            outState.putBoolean("ButtonsHidden", true)

        if (mTopBarMode == TopBarMode.Search)
            outState.putBoolean("SearchMode", true)

        if (mReflow)
            outState.putBoolean("ReflowMode", true)
    }

    /**
     * Returns false when there is no core or the save throws. On success the current page's
     * pending state is reset and redrawn.
     */
    fun saveFile(): Boolean {
        if (core == null) {
            return false
        }
        try {
            core?.save()
            refreshPageView()
        } catch (e: Exception) {
            return false
        }
        return true
    }

    /**
     * Every child view is cast to MuPDFView to release its bitmaps. The core is destroyed only if
     * it was not handed off by onRetainNonConfigurationInstance.
     */
    fun onDestroy() {
        if (mDocView != null)  {
            mDocView?.applyToChildren(object : ReaderView.ViewMapper {
                override fun applyToView(view: View?) {
                    (view as MuPDFView).releaseBitmaps()
                }
            })
            mDocView?.setEventCallback(null)
        }

        if (core != null)
            core?.onDestroy()

        if (mAlertTask != null) {
            mAlertTask?.cancel(true)
            mAlertTask = null
        }

        eventCallback = null
        core = null
        System.gc()
    }

    /**
     * Cancels any earlier task and dialog, then starts a background task that blocks in
     * core.waitForAlert. Each answered or cancelled dialog replies to the core and calls this
     * again, forming a loop that destroyAlertWaiter breaks.
     */
    fun createAlertWaiter() {
        mAlertsActive = true

        if (mAlertTask != null) {
            mAlertTask?.cancel(true)
            mAlertTask = null
        }

        if (mAlertDialog != null) {
            mAlertDialog?.cancel()
            mAlertDialog = null
        }

        mAlertTask = object : AsyncTask<Void, Void, MuPDFAlert?>() {
            override fun doInBackground(vararg arg0: Void?): MuPDFAlert? {
                // Skips waiting once alerts have been turned off.
                return if (!mAlertsActive) null else core?.waitForAlert()
            }

            override fun onPostExecute(result: MuPDFAlert?) {  // Return the button that was pushed
                if (result == null)
                    return
                // Slot 0 is the positive button, 1 the negative and 2 the neutral; the
                // button-group switch below fills the slots it uses, and the others stay None.
                val pressed = Array(3) { MuPDFAlert.ButtonPressed.None }

                val listener = DialogInterface.OnClickListener { _, item ->
                    mAlertDialog = null
                    if (mAlertsActive) {
                        // Map the dialog button to its slot in the pressed array
                        result.buttonPressed = pressed[when (item) {
                            AlertDialog.BUTTON_NEUTRAL -> 2
                            AlertDialog.BUTTON_NEGATIVE -> 1
                            else -> 0
                        }]

                        // Send the selected answer to the core
                        core?.replyToAlert(result)

                        // Create another alert-waiter to handle any further alerts
                        createAlertWaiter()
                    }
                }

                mAlertDialog = mAlertBuilder?.create()
                mAlertDialog?.setTitle(result.title)
                mAlertDialog?.setMessage(result.message)
                when (result.iconType) {
                    MuPDFAlert.IconType.Error -> {
                    }

                    MuPDFAlert.IconType.Warning -> {
                    }

                    MuPDFAlert.IconType.Question -> {
                    }

                    MuPDFAlert.IconType.Status -> {
                    }
                }

                when (result.buttonGroupType) {
                    MuPDFAlert.ButtonGroupType.OkCancel -> {
                        mAlertDialog?.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel), listener)
                        pressed[1] = MuPDFAlert.ButtonPressed.Cancel

                        mAlertDialog?.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.okay), listener)
                        pressed[0] = MuPDFAlert.ButtonPressed.Ok
                    }

                    MuPDFAlert.ButtonGroupType.Ok -> {
                        mAlertDialog?.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.okay), listener)
                        pressed[0] = MuPDFAlert.ButtonPressed.Ok
                    }

                    MuPDFAlert.ButtonGroupType.YesNoCancel -> {
                        mAlertDialog?.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.cancel), listener)
                        pressed[2] = MuPDFAlert.ButtonPressed.Cancel

                        mAlertDialog?.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.yes), listener)
                        pressed[0] = MuPDFAlert.ButtonPressed.Yes

                        mAlertDialog?.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.no), listener)
                        pressed[1] = MuPDFAlert.ButtonPressed.No
                    }

                    MuPDFAlert.ButtonGroupType.YesNo -> {
                        mAlertDialog?.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.yes), listener)
                        pressed[0]=MuPDFAlert.ButtonPressed.Yes

                        mAlertDialog?.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.no), listener)
                        pressed[1]=MuPDFAlert.ButtonPressed.No
                    }
                }

                // Dismissing the dialog without a button replies None, so the core is not left
                // waiting.
                mAlertDialog?.setOnCancelListener(object : DialogInterface.OnCancelListener {
                    override fun onCancel(dialog: DialogInterface?) {
                        mAlertDialog = null
                        if (mAlertsActive)
                        {
                            result.buttonPressed = MuPDFAlert.ButtonPressed.None
                            core?.replyToAlert(result);
                            createAlertWaiter();
                        }
                    }
                });

                mAlertDialog?.show()
            }
        }

        // A thread per task keeps the blocking wait from holding up other AsyncTasks.
        mAlertTask?.executeOnExecutor(SearchTaskResult.ThreadPerTaskExecutor())
    }

    /**
     * The flag is cleared before cancelling, so listeners fired by the cancel do not reply or
     * re-arm.
     */
    fun destroyAlertWaiter() {
        mAlertsActive = false
        if (mAlertDialog != null) {
            mAlertDialog?.cancel()
            mAlertDialog = null
        }
        if (mAlertTask != null) {
            mAlertTask?.cancel(true)
            mAlertTask = null
        }
    }

    fun onPrintButtonClick(view: View) {
        printDoc()
    }

    fun onCancelSearchButtonClick() {
        searchModeOff()
    }

    /**
     * Clears the displayed page's annotation count, selection and drawing, disables undo, then
     * redraws all pages and resets the select box.
     */
    private fun refreshPageView() {
        mDocView?.let { docView ->
            (docView.displayedView as? MuPDFView)?.apply {
                resetAnnotationCount()
                onEnableUndoButton(false)
                deselectText()
                cancelDraw()
            }
            docView.redrawAll()
            docView.resetupChildren()
            docView.resetSelectBox()
        }
    }

    /**
     * Pressing the button again while already selecting for copy changes nothing; otherwise it
     * switches to the Accept bar in selection mode.
     */
    fun onCopyTextButtonClick(annotationTypeText: String) {
        if (mDocView?.mode == MuPDFReaderView.Mode.Selecting && mAcceptMode == AcceptMode.CopyText) {
        } else {
            mTopBarMode = TopBarMode.Accept
            mTopBarSwitcher?.displayedChild = mTopBarMode.ordinal
            mAcceptMode = AcceptMode.CopyText
            mDocView?.setMode(MuPDFReaderView.Mode.Selecting)
            mAnnotTypeText?.text = annotationTypeText
            showInfo(annotationTypeText)
        }
    }

    /**
     * Requires the displayed view to be a MuPDFView. It deletes its selected annotation and marks
     * the document as changed for the host.
     */
    fun onDeleteButtonClick() {
        val pageView:MuPDFView = mDocView?.displayedView as MuPDFView
        pageView.deleteSelectedAnnotation()
        mDoneBtn?.isEnabled = true
        onDeleteClick(true)
    }

    /**
     * Same as the other markup buttons, but it also asks the view to update the current page.
     */
    fun onHighlightButtonClick(annotationTypeText: String) {
        if (mDocView?.mode == MuPDFReaderView.Mode.Selecting && mAcceptMode == AcceptMode.Highlight) {
        } else {
            mTopBarMode = TopBarMode.Accept
            mTopBarSwitcher?.displayedChild = mTopBarMode.ordinal
            mAcceptMode = AcceptMode.Highlight
            mDocView?.setMode(MuPDFReaderView.Mode.Selecting)
            mAnnotTypeText?.text = annotationTypeText
            showInfo(annotationTypeText)
            mDocView?.updateCurrentPage()
        }
    }

    fun onStrikeOutButtonClick(annotationTypeText: String) {
        if (mDocView?.mode == MuPDFReaderView.Mode.Selecting && mAcceptMode == AcceptMode.StrikeOut) {
        } else {
            mTopBarMode = TopBarMode.Accept
            mTopBarSwitcher?.displayedChild = mTopBarMode.ordinal
            mAcceptMode = AcceptMode.StrikeOut
            mDocView?.setMode(MuPDFReaderView.Mode.Selecting)
            mAnnotTypeText?.text = annotationTypeText
            showInfo(annotationTypeText)
        }
    }

    fun onUnderlineButtonClick(annotationTypeText: String) {
        if (mDocView?.mode == MuPDFReaderView.Mode.Selecting && mAcceptMode == AcceptMode.Underline) {
        } else {
            mTopBarMode = TopBarMode.Accept
            mTopBarSwitcher?.displayedChild = mTopBarMode.ordinal
            mAcceptMode = AcceptMode.Underline
            mDocView?.setMode(MuPDFReaderView.Mode.Selecting)
            mAnnotTypeText?.text = annotationTypeText
            showInfo(annotationTypeText)
        }
    }

    /**
     * Ink uses Drawing mode rather than Selecting, and shows no label or info text.
     */
    fun onDrawButtonClick() {
        if (mDocView?.mode == MuPDFReaderView.Mode.Selecting && mAcceptMode == AcceptMode.Ink) {
        } else {
            mTopBarMode = TopBarMode.Accept
            mTopBarSwitcher?.displayedChild = mTopBarMode.ordinal
            mAcceptMode = AcceptMode.Ink
            mDocView?.setMode(MuPDFReaderView.Mode.Drawing)
        }
    }

    fun onCancelDeleteButtonClick(v: View) {
        val pageView:MuPDFView = mDocView?.displayedView as MuPDFView
        pageView.deselectAnnotation()
        mTopBarMode = TopBarMode.Annot
        mTopBarSwitcher?.displayedChild = mTopBarMode.ordinal
    }


    fun onEditAnnotButtonClick() {
        mTopBarMode = TopBarMode.Annot
        mTopBarSwitcher?.displayedChild = mTopBarMode.ordinal
    }

    /**
     * Commits the pending action on the displayed page. Successful markups and ink enable undo;
     * copy goes back to the More bar and the others to the Annot bar.
     */
    fun onAcceptButtonClick() {
        val pageView: MuPDFView? = mDocView?.displayedView as? MuPDFView
        var success = false

        when (mAcceptMode) {
            AcceptMode.CopyText -> {
                success = pageView?.copySelection() ?: false
                mTopBarMode = TopBarMode.More
                onBtnActionClick(AcceptMode.CopyText, success)
            }
            AcceptMode.Highlight -> {
                success = pageView?.markupSelection(Annotation.Type.HIGHLIGHT) ?: false
                mTopBarMode = TopBarMode.Annot
                onBtnActionClick(AcceptMode.Highlight, success)
                if (success)
                    onEnableUndoButton(true)
            }
            AcceptMode.Underline -> {
                success = pageView?.markupSelection(Annotation.Type.UNDERLINE) ?: false
                mTopBarMode = TopBarMode.Annot
                onBtnActionClick(AcceptMode.Underline, success)
                if (success)
                    onEnableUndoButton(true)
            }
            AcceptMode.StrikeOut -> {
                success = pageView?.markupSelection(Annotation.Type.STRIKEOUT) ?: false
                mTopBarMode = TopBarMode.Annot
                onBtnActionClick(AcceptMode.StrikeOut, success)
                if (success)
                    onEnableUndoButton(true)
            }
            AcceptMode.Ink -> {
                success = pageView?.saveDraw() ?: false
                mTopBarMode = TopBarMode.Annot
                if (success)
                    onEnableUndoButton(true)
            }
            else -> {
            }
        }
        // The done control never turns off once on; for example, a failed highlight after an
        // earlier success leaves it enabled.
        if (success || mDoneBtn?.isEnabled == true) {
            mDoneBtn?.isEnabled = true
        } else
            mDoneBtn?.isEnabled = false
    }

    /**
     * Discards the selection and drawing, returns to viewing and goes back to the bar the action
     * came from.
     */
    fun onCancelAcceptButtonClick(v: View) {
        val pageView:MuPDFView = mDocView?.displayedView as MuPDFView
        pageView.deselectText()
        pageView.cancelDraw()
        mDocView?.setMode(MuPDFReaderView.Mode.Viewing)
        mTopBarMode = if (mAcceptMode === AcceptMode.CopyText) TopBarMode.More else TopBarMode.Annot
        mTopBarSwitcher?.displayedChild = mTopBarMode.ordinal
    }

    fun onMoreButtonClick(v: View) {
        mTopBarMode = TopBarMode.More
        mTopBarSwitcher?.displayedChild = mTopBarMode.ordinal
    }

    fun onCancelMoreButtonClick(v: View) {
        mTopBarMode = TopBarMode.Main
        mTopBarSwitcher?.displayedChild = mTopBarMode.ordinal
    }

    fun onCancelAnnotButtonClick(v: View) {
        mTopBarMode = TopBarMode.More
        mTopBarSwitcher?.displayedChild = mTopBarMode.ordinal
    }

    /**
     * Re-applies the current bar and returns the view to plain viewing with no select box.
     */
    fun resetMode() {
        mTopBarSwitcher?.displayedChild = mTopBarMode.ordinal
        mDocView?.setMode(MuPDFReaderView.Mode.Viewing)
        mDocView?.resetSelectBox()
    }

    fun undoChange() {
        // Returns without changes if the displayed view is not a MuPDFView.
        val pageView: MuPDFView = mDocView?.displayedView as? MuPDFView ?: return
        val annotations = core?.getAnnoations(getCurrentPage())
        // Undo needs both a positive annotation count on the view and at least one annotation in the
        // core. It deletes the last annotation on the current page.
        if (pageView.annotationCount > 0 && annotations?.isNotEmpty() == true) {
            core?.deleteAnnotation(getCurrentPage(), annotations.lastIndex)
            pageView.undoAnnotationCount()

            if (pageView.annotationCount == 0)
                onEnableUndoButton(false)
            // Redraws only the displayed page so the removed annotation disappears.
            mDocView?.let { it.redrawPage(it.displayedView as? PageView) }
        } else {
            onEnableUndoButton(false)
        }
    }

    /**
     * Deletes up to annotationCount of the newest annotations on the current page; for example, 5
     * annotations with count 2 deletes indices 4 and 3, then resets the page.
     */
    fun resetSave() {
        val annotations = core?.getAnnoations(getCurrentPage())
        val pageView = mDocView?.displayedView
        if (pageView is MuPDFView) {
            var count = pageView.annotationCount
            if (annotations != null) {
                // Delete from the newest annotation backwards
                for (i in annotations.indices.reversed()) {
                    if (count > 0) {
                        core?.deleteAnnotation(getCurrentPage(), i)
                        count -= 1
                    }
                }
            }
            refreshPageView()
        }
    }

    fun resetSelectBox() {
        mDocView?.resetSelectBox()
    }

    /**
     * Resets to viewing on the Annot bar with Ink as the accept mode, unless ink selection is
     * already active.
     */
    fun setDeleteMode() {
        if (mDocView?.mode == MuPDFReaderView.Mode.Selecting && mAcceptMode == AcceptMode.Ink)
        {}
        else
        {
            mAcceptMode = AcceptMode.Ink
            mDocView?.setMode(MuPDFReaderView.Mode.Viewing)
            mTopBarMode = TopBarMode.Annot
            mTopBarSwitcher?.displayedChild = mTopBarMode.ordinal
        }
    }

    fun redrawAll() {
        mDocView?.redrawAll()
    }

    fun addBitmap(bitmap: PdfBitmap) {
        if (mDocView == null){
            Log.e(TAG, "Couldn't add Bitmap. DocView is NULL.")
        } else {
            mDocView?.addBitmap(bitmap)
        }
    }

    fun checkFileChange():Boolean {
        if (core?.hasChanges() == true)  {
            return true
        }
        return false
    }

    /**
     * Assumes the page adapter is in use, not reflow. When signing is required and no signature is
     * counted, it shows a dialog and returns false.
     */
    fun checkSign(): Boolean {
        with (mDocView?.adapter as MuPDFPageAdapter){
            if (numSignature <= 0 && mDoSign) {
                val builder = AlertDialog.Builder(activity)
                builder.setTitle(getString(R.string.noSignOnPdfTitle))
                builder.setMessage(R.string.noSignOnPdf)
                builder.setNegativeButton(R.string.OkKey, null)
                builder.show()
                return false
            }
        }
        return true
    }

    fun saveDraw() {
        val pageView: MuPDFView? = mDocView?.displayedView as? MuPDFView
        pageView?.saveDraw()
    }

    fun turnNightMode(turnOn: Boolean) {
        mDocView?.apply {
            turnNightMode(turnOn)
        }
    }

    /**
     * Returns an empty set when there is no view.
     */
    fun getBitmapList(): Collection<PdfBitmap> {
        return if (mDocView == null){
            Log.e(TAG, "Couldn't get bitmap list. DocView is NULL.")
            HashSet()
        } else {
            mDocView?.bitmapList ?: HashSet()
        }
    }

    /**
     * The new thickness is stored on the core, then the current drawing is saved.
     */
    fun setInkWidth(strokeWidth: Float) {
        core?.apply {
            inkThickness = strokeWidth
        }
        val pageView: MuPDFView? = mDocView?.displayedView as? MuPDFView
        pageView?.saveDraw()
    }

    fun setInkColor(color: Int) {
        core?.apply {
            inkColor = color
        }
    }

    fun updateCurrentPage() {
        mDocView?.updateCurrentPage()
    }

    fun getEventCallback(): DigitalizedEventCallback? {
        return eventCallback
    }

    fun setEventCallback(eventCallback: DigitalizedEventCallback?) {
        this.eventCallback = eventCallback
        mDocView?.apply {
            setEventCallback(eventCallback)
        }
    }

    fun setDrawCallback(callback: SearchDrawCallback) {
        searchDrawCallback = callback
        mDocView?.setDrawCallback(searchDrawCallback)
    }

    fun setPdfBitmapList(bitmaps: Collection<PdfBitmap>?) {
        pdfBitmaps = bitmaps
        mDocView?.setPdfBitmapList(bitmaps)
    }

    fun  removeBitmapOnPosition(x: Float, y: Float): Boolean {
        return if (mDocView == null){
            Log.e(TAG, "Couldn't remove Bitmap. DocView is NULL.")
            false
        } else {
            // The position is truncated to whole pixels before the lookup.
            mDocView?.removeBitmapOnPosition(Point(x.toInt(), y.toInt())) == true
        }
    }

    fun setDisplayPageIndex(index: Int) {
        if(mDocView == null) return
        mDocView?.setDisplayedViewIndex(index)
    }

    /**
     * Navigates at once only if the view exists and the page is in range; otherwise the value is
     * used by the next createUI unless preferences override it.
     */
    fun setPageNumber(pageNumber: Int){
        mPageNumber = pageNumber
        if (mDocView != null && core != null) {
            if (mPageNumber < (core?.countPages() ?: 0))
                mDocView?.setDisplayedViewIndex(mPageNumber)
        }
    }

    fun setEditCoreMode(mode: PdfCoreMode) {
        core?.apply {
            mEditMode = mode
        }
    }

    fun setEditMode(isEdit: Boolean) {
        core?.apply {
            isEditMode = isEdit
        }
    }

    /**
     * Refreshes in page mode after switching so the change takes effect.
     */
    fun setSlideMode(enableSlideMode: Boolean) {
        mDocView?.apply {
            setEnableSlideMode(enableSlideMode)
            refresh(false)
        }
    }

    fun setScrollMode(scrollMode: IKPdfScrollMode) {
        mDocView?.apply {
            setScrollMode(scrollMode)
        }
    }

    fun setByteArrayPdf(btArray: ByteArray?) {
        this.byteArrayPdf = btArray
    }

}
