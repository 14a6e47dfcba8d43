/*
 * Shows a document file inside an embedded office-reader engine, with this activity acting as the
 * engine's host frame. onCreate reads the path and name from the launching intent, builds a
 * MainControl and asks it to open the file; openFileFinish then adds the engine's view to
 * pageRootView. The engine reads its settings through the IMainFrame overrides and sends user
 * actions through doActionEvent: closing, sharing, searching and switching callout drawing modes.
 * A lazily built ActivityComponentManager supplies the Hilt component, and onDestroy disposes the
 * engine before clearing that manager's saved-state holders.
 */
package com.milerix.alldocument.presentation.file

import app.select.ShareFileUseCase
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import callbacks.OfficePictureCallback
import com.ixbeto.alldocumentreader.xs.res.ResKit
import com.ixbeto.alldocumentreader.xs.system.IMainFrame
import com.ixbeto.alldocumentreader.xs.system.MainControl
import com.milerix.alldocument.R
import com.milerix.alldocument.base.BaseActivity
import com.milerix.alldocument.databinding.ActivityViewFilesInAppBinding
import com.milerix.alldocument.helper.extension.showInterAdInActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import ui.fileview.FileViewClickListener
import fileview.FileViewPostAction
import dagger.hilt.internal.GeneratedComponentManager
import app.ui.inject.ActivityInjector
import java.io.File
import java.util.Locale
import dagger.hilt.android.internal.managers.ActivityComponentManager
import app.print.SessionState
import viewutils.setOnClick

class ViewOtherFileActivity : BaseActivity<ActivityViewFilesInAppBinding>(), IMainFrame,
    GeneratedComponentManager<Any> {
    /**
     * Engine controller; null before onCreate and again after dispose, so every use goes through a
     * safe call or a null check.
     */
    private var mainControl: MainControl? = null
    private var fileName: String? = null
    /**
     * Empty when the intent has no "path" extra; the same value is used to open the file and to
     * build the share URI.
     */
    var filePath: String = ""
    @JvmField
    var shareFileUseCase: ShareFileUseCase? = null
    /**
     * Starts true and is only stored here, so the engine can read and change it through isWriteLog
     * and setWriteLog.
     */
    private var writeLog = true
    /**
     * Set by dispose so that toolbar-status callbacks arriving afterwards return without touching
     * the binding.
     */
    private var isDisposed = false
    /**
     * Must be set before onCreate runs: onCreate increments its count and finishWithAd reads its
     * parity, and reading an unset lateinit throws.
     */
    lateinit var sessionStorage: SessionState
    @Volatile
    private var helper: ActivityComponentManager? = null
    private val lock = Any()
    @JvmField
    var injected = false

    /**
     * Registered in the initializer so the listener exists before the activity gets a context;
     * ComponentActivity dispatches it during super.onCreate, ahead of the rest of onCreate.
     */
    init {
        addOnContextAvailableListener(ActivityInjector(this, 14))
    }

    private val backgroundColor = Color.GRAY

    /**
     * Runs the framework's onDestroy and then clears the saved-state handle holders; onDestroy
     * calls it only after dispose has released the engine.
     */
    fun releaseDelegate() {
        super.onDestroy()
        getHelper().clearSavedStateHandleHolders()
    }

    /**
     * Wraps the default factory in Hilt's activity factory, so view models obtained from this
     * activity can be built by Hilt.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Double-checked locking: the first check skips the lock once a manager exists, and the second
     * check inside the lock keeps a thread that was waiting from replacing a manager built in the
     * meantime.
     */
    fun getHelper(): ActivityComponentManager {
        if (helper == null) {
            synchronized(lock) {
                if (helper == null) {
                    helper = ActivityComponentManager(this)
                }
            }
        }
        return helper!!
    }

    override val bindingInflater: (LayoutInflater) -> ActivityViewFilesInAppBinding
        get() = ActivityViewFilesInAppBinding::inflate

    /**
     * super.onCreate runs first; the saved-state holders are set up only when the Application is
     * itself a generated component manager.
     */
    fun initOnCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val application: Application = this.application
        if (application is GeneratedComponentManager<*>) {
            getHelper().initSavedStateHandleHolders()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        initOnCreate(bundle)
        // finishWithAd shows an interstitial only when this count is even, so a count of 2 shows
        // the ad and a count of 3 closes directly.
        sessionStorage.count++
        intent?.let { intent ->
            filePath = intent.getStringExtra("path") ?: ""
            fileName = intent.getStringExtra("name")
            intent.getBooleanExtra("fromAppActivity", false)
            // A missing "name" extra leaves the title text null.
            binding.tvTitle.text = fileName
        }

        binding.ivBack.setOnClick(false, FileViewClickListener(this, 0))
        binding.ivSave.setOnClick(false, FileViewClickListener(this, 1))

        // Created with this activity as its frame, so the engine's callbacks arrive at the
        // overrides below.
        mainControl = MainControl(this)
        // File type check by extension; the result is not used
        val lowerPath = filePath.lowercase(Locale.getDefault())
        if (!(lowerPath.endsWith("doc") || lowerPath.endsWith("docx") || lowerPath.endsWith("txt")
                    || lowerPath.endsWith("dot") || lowerPath.endsWith("dotx") || lowerPath.endsWith("dotm")
                    || lowerPath.endsWith("xls") || lowerPath.endsWith("xlsx") || lowerPath.endsWith("xlt")
                    || lowerPath.endsWith("xltx") || lowerPath.endsWith("xltm") || lowerPath.endsWith("xlsm")
                    || lowerPath.endsWith("ppt") || lowerPath.endsWith("pptx") || lowerPath.endsWith("pot")
                    || lowerPath.endsWith("pptm") || lowerPath.endsWith("potx") || lowerPath.endsWith("potm"))
        ) {
            lowerPath.endsWith("pdf")
        }
        mainControl?.openFile(filePath)
        mainControl?.setOffictToPicture(OfficePictureCallback(this@ViewOtherFileActivity, 16))
        binding.adView.showBannerAd(this, "document_editor")

    }

    override fun getLocalString(resName: String?): String {
        return ResKit.instance().getLocalString(resName)
    }

    /**
     * getExternalFilesDir returns null when external storage is unavailable; internal storage is
     * used then.
     */
    override fun getTemporaryDirectory(): File? {
        return getExternalFilesDir(null) ?: filesDir
    }

    override fun getActivity(): Activity? {
        return this
    }

    /**
     * The Hilt entry point delegates to the lazily created manager from getHelper.
     */
    override fun generatedComponent(): Any = getHelperContext()

    fun getHelperContext(): Any {
        return getHelper().generatedComponent()
    }

    /**
     * This host manages no bars: showing progress does nothing, and both bar heights are reported
     * as 0.
     */
    override fun showProgressBar(visible: Boolean) {}

    override fun getTopBarHeight(): Int {
        return 0
    }

    override fun getBottomBarHeight(): Int {
        return 0
    }

    override fun setFindBackForwardState(state: Boolean) {}

    override fun fullScreen(fullScreen: Boolean) {}

    override fun onEventMethod(
        view: View?,
        event1: MotionEvent?,
        event2: MotionEvent?,
        xValue: Float,
        yValue: Float,
        eventType: Byte
    ): Boolean {
        return false
    }

    /**
     * Returns the colour as a boxed Int rather than a Drawable.
     */
    override fun getViewBackground(): Any? {
        return backgroundColor
    }

    override fun isChangePage(): Boolean {
        return true
    }

    override fun changePage() {}

    override fun changeZoom() {}

    override fun completeLayout() {}

    override fun isShowTXTEncodeDlg(): Boolean {
        return true
    }

    override fun isShowZoomingMsg(): Boolean {
        return true
    }

    /**
     * Encoding offered to the engine as the default for plain-text files.
     */
    override fun getTXTDefaultEncode(): String? {
        return "GBK"
    }

    override fun error(errorNumber: Int) {}

    override fun isShowFindDlg(): Boolean {
        return true
    }

    override fun isShowPasswordDlg(): Boolean {
        return true
    }

    override fun isPopUpErrorDlg(): Boolean {
        return true
    }

    override fun getPageListViewMovingPosition(): Byte {
        return 0
    }

    override fun isWriteLog(): Boolean {
        return writeLog
    }

    override fun setWriteLog(isWriteLog: Boolean) {
        writeLog = isWriteLog
    }

    override fun updateViewImages(viewList: MutableList<*>?) {}

    override fun isDrawPageNumber(): Boolean {
        return true
    }

    override fun setThumbnail(isThumbnail: Boolean) {
        thumbnail = isThumbnail
    }

    override fun isThumbnail(): Boolean {
        return thumbnail
    }

    /**
     * Declared after its accessors, but Kotlin initialises it to false during construction, before
     * the engine can call them.
     */
    private var thumbnail: Boolean = false

    override fun isZoomAfterLayoutForWord(): Boolean {
        return true
    }

    override fun isIgnoreOriginalSize(): Boolean {
        return false
    }

    override fun setIgnoreOriginalSize(ignoreOriginalSize: Boolean) {}

    override fun isTouchZoom(): Boolean {
        return true
    }

    override fun isShowProgressBar(): Boolean {
        return false
    }

    override fun getWordDefaultView(): Byte {
        return 0
    }

    override fun getAppName(): String? {
        return getString(R.string.app_name_pro)
    }

    /**
     * Returns true for every listed ID, including those with empty branches, and false only for
     * IDs not listed.
     */
    override fun doActionEvent(actionID: Int, obj: Any?): Boolean {
        when (actionID) {
            0 -> {
                finishWithAd()
            }

            15 -> {}

            20 -> {
                updateToolsbarStatus()
            }

            25 -> {
                // A non-String obj sets an empty title.
                title = obj as? String ?: ""
            }

            268435464 -> {}

            536870913 -> {
                val arrayList = ArrayList<Uri>()
                // The URI comes from the FileProvider authority packageName + ".provider";
                // getUriForFile throws IllegalArgumentException if the path lies outside that
                // provider's configured roots.
                arrayList.add(FileProvider.getUriForFile(this, packageName + ".provider", File(filePath)))
                val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
                // Grants the receiving app read access to the content URI placed in EXTRA_STREAM.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.putExtra(Intent.EXTRA_STREAM, arrayList)
                intent.type = "application/octet-stream"
                startActivity(Intent.createChooser(intent, "Sending Mail"))
            }

            // Trims characters with code ≤ 32 from both ends. The loop first moves i2 forward to
            // the first non-blank character, then moves i back. For "  ab " it gives i2=2 and i=3,
            // so the query is "ab". An all-blank string ends with i2 = i + 1 and an empty query.
            788529152 -> {
                val s = obj as? String ?: ""
                var flag = false
                var i = s.length - 1
                var i2 = 0
                while (i2 <= i) {
                    val isBlankChar = s[if (!flag) i2 else i].code <= 32
                    if (!flag) {
                        if (!isBlankChar) {
                            flag = true
                        } else {
                            i2++
                        }
                    } else if (!isBlankChar) {
                        break
                    } else {
                        i--
                    }
                }
                val query = s.subSequence(i2, i + 1).toString()
                if (query.length != 0) {
                    val find = mainControl?.find
                    // Returns without a toast when the search matches or when the engine has no
                    // find component. An empty query or a failed search shows the not-found toast
                    // and still returns true at the end.
                    if (find == null || find.find(query)) {
                        return true
                    }
                }
                Toast.makeText(this, getLocalString("DIALOG_FIND_NOT_FOUND"), Toast.LENGTH_SHORT)
                    .show()
            }

            1073741828 -> {
                obj as? Int
            }

            // Switches callout drawing to mode 1, then posts FileViewPostAction 0 to pageRootView,
            // so it runs on a later pass of the main loop.
            536870937 -> {
                mainControl?.sysKit?.calloutManager?.setDrawingMode(1)
                binding.pageRootView.post(FileViewPostAction(this, 0))
            }

            536870938 -> {
                mainControl?.sysKit?.calloutManager?.setDrawingMode(0)
            }

            // Only an explicit false turns drawing off. True, null or a non-Boolean obj selects
            // mode 1 and posts action 1.
            536870939 -> {
                if ((obj as? Boolean) == false) {
                    mainControl?.sysKit?.calloutManager?.setDrawingMode(0)
                } else {
                    mainControl?.sysKit?.calloutManager?.setDrawingMode(1)
                    binding.pageRootView.post(FileViewPostAction(this, 1))
                }
            }

            536870940 -> {
                // Mode 2 unless obj is exactly false; exceptions from the callout manager are
                // written to the engine's error log instead of propagating.
                try {
                    if ((obj as? Boolean) == false) {
                        mainControl?.sysKit?.calloutManager?.setDrawingMode(0)
                    } else {
                        mainControl?.sysKit?.calloutManager?.setDrawingMode(2)
                    }
                } catch (e: java.lang.Exception) {
                    mainControl?.sysKit?.errorKit?.writerLog(e)
                }
            }

            else -> return false
        }
        return true
    }

    /**
     * Repeated calls are harmless: the first call leaves mainControl null. isDisposed is set
     * before the engine is torn down.
     */
    override fun dispose() {
        isDisposed = true
        if (mainControl != null) {
            mainControl!!.dispose()
        }
        mainControl = null
    }

    override fun updateToolsbarStatus() {
        if (isDisposed) {
            return
        }
        val childCount = binding.pageRootView.childCount
        for (i in 0 until childCount) {
            binding.pageRootView.getChildAt(i)
        }
    }

    override fun finishWithAd() {
        // The engine's reader is aborted before either finish path runs.
        mainControl?.reader?.abortReader()
        if (sessionStorage.count % 2 == 0) {
            // finish is passed as the ad helper's completion callback, so on even counts the
            // activity closes through the helper rather than directly.
            showInterAdInActivity(
                "open_file_inter_main"
            ) {
                finish()
            }
        } else {
            finish()
        }
    }

    /**
     * Dialog ids are resolved by the engine; the result is null before the engine exists or after
     * dispose.
     */
    override fun onCreateDialog(id: Int): Dialog? {
        return if (mainControl != null) {
            mainControl!!.getDialog(this, id)
        } else null
    }

    override fun openFileFinish() {
        View(applicationContext).setBackgroundColor(Color.GRAY)
        // Called by the engine; its view becomes a child of pageRootView here.
        val documentView = mainControl?.view
        // The document view fills pageRootView in both directions.
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        binding.pageRootView.addView(documentView, params)
    }

    /**
     * The engine is disposed before the framework's onDestroy runs inside releaseDelegate.
     */
    override fun onDestroy() {
        dispose()
        releaseDelegate()
    }
}
