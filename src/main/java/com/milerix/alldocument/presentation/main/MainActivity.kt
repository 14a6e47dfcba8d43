/*
 * Runs the main screen: it tracks all-files access, routes launch intents and events to other
 * screens, and drives the document scanner. onCreate sets the permission state, schedules
 * background work, acts on the intent action, registers a MediaStore observer that onDestroy
 * removes, and binds the UI. handleEvent turns each listed MainEvent into an activity start, the
 * file picker, the scanner or an actions dialog. The scanner path runs from launchDocumentScanner
 * to scannerLauncher to FileNameDialog, and ends in PdfSaveCallback, which hands the stream to the
 * view model. The permission flag lives in the view model state, and a collector shows the
 * permission layout whenever it is false.
 */
package com.milerix.alldocument.presentation.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.Toast
import android.Manifest
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import app.select.ShareFileUseCase
import app.ui.ComponentActivityBase
import com.ixbeto.alldocumentreader.xs.constant.MainConstant
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions
import com.google.mlkit.vision.documentscanner.GmsDocumentScanning
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import com.milerix.alldocument.R
import com.milerix.alldocument.databinding.ActivityMainBinding
import com.milerix.alldocument.model.DocumentType
import com.milerix.alldocument.presentation.file.ViewOtherFileActivity
import com.milerix.alldocument.presentation.htmlfile.HtmlActivity
import com.milerix.alldocument.presentation.pdf.PDFActivity
import com.milerix.alldocument.presentation.premium.PremiumActivity
import com.milerix.alldocument.presentation.search.SearchActivity
import common.isAllFilesAccessGranted
import common.showToast
import dagger.hilt.android.AndroidEntryPoint
import dialogs.FileNameDialog
import dialogs.DocumentActionsDialog
import app.main.callbacks.ActivityResultHandler
import app.main.callbacks.ClickDetailDocument
import app.main.callbacks.DocumentActionCallback
import app.main.callbacks.DocumentViewCallback
import app.main.callbacks.OpenPremiumScreen
import app.main.callbacks.MainEvent
import app.main.callbacks.OpenDocumentFile
import app.main.callbacks.OpenDocumentScreen
import events.OpenSearchScreen
import app.main.callbacks.OpenDocumentScanner
import app.main.callbacks.OpenFilePicker
import files.SupportedExtensions
import app.print.SessionState
import kotlinx.coroutines.launch
import ui.applyTypefaceSpan
import viewext.setOnSingleClick
import work.WorkScheduler
import app.support.UiUpdateCollector
import com.milerix.alldocument.helper.extension.launchWhenStartedWithOwner
import javax.inject.Inject

@AndroidEntryPoint
class MainActivity : ComponentActivityBase<ActivityMainBinding>(18) {
    /**
     * Public so that DeleteFileCallback and PdfSaveCallback can reach it through the activity.
     * viewModels() creates it lazily and keeps it across configuration changes.
     */
    val viewModel: MainViewModel by viewModels()

    /**
     * Built with a main-looper Handler, so its callbacks run on the main thread. It is registered
     * once in onCreate and unregistered in onDestroy.
     */
    private val contentObserver = ExternalStorageObserver(this, Handler(Looper.getMainLooper()))

    /**
     * In onCreate, its enabled flag decides whether the documents are synced when access is
     * already granted.
     */
    @Inject
    lateinit var sessionStorage: SessionState

    @Inject
    lateinit var shareFileUseCase: ShareFileUseCase

    /**
     * The document chosen on SearchActivity opens through ActivityResultHandler.
     */
    private val searchLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 0))
    /**
     * Launchers are created as property initializers because registerForActivityResult must be
     * called before the activity reaches STARTED. A cancelled scan returns null data, so nothing
     * happens. Access is checked again because it may have been revoked while the scanner was
     * open.
     */
    val scannerLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            it.data?.let { data ->
                if (!isAllFilesAccessGranted()) {
                    showToast(
                        "To use this feature, please allow PDF Reader to access all your files."
                    )
                    return@registerForActivityResult
                }
                val scanResult = GmsDocumentScanningResult.fromActivityResultIntent(data)
                // Only the PDF result is used. If there is no PDF, no URI or the stream cannot be
                // opened, the flow ends without any message.
                scanResult?.pdf?.uri?.let { uri ->
                    contentResolver.openInputStream(uri)?.let { stream ->
                        val defaultName = "Document_${System.currentTimeMillis()}.pdf"
                        // The name is prefilled with the current millis. The chosen name switches
                        // to the PDF list, and PdfSaveCallback gets it with the open stream.
                        FileNameDialog(this, defaultName) { name ->
                            viewModel.sendEvent(OpenDocumentScreen(DocumentType.PDF))
                            PdfSaveCallback(this, stream).invoke(name)
                        }.show()
                    }
                }
            }
        }


    /**
     * Results from the system file picker, started in handleEvent, go to OpenFileResultCallback.
     */
    private val openDocumentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), OpenFileResultCallback(this))

    override val bindingInflater: (LayoutInflater) -> ActivityMainBinding
        get() = ActivityMainBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isPermissionGranted = isAllFilesAccessGranted()
        // With access and sessionStorage.enabled, only the flag is set and no documents are loaded
        // here. Every other path goes through onStorageAccessChanged, which loads only when access is
        // granted.
        if (isPermissionGranted) {
            if (sessionStorage.enabled) viewModel.setState(viewModel.currentState.copy(isPermissionGranted = true))
            else onStorageAccessChanged(isPermissionGranted)
        } else onStorageAccessChanged(isPermissionGranted)

        // On Android 13 and above, notifications need a runtime permission. The callback ignores
        // both arguments, so work is scheduled after the user answers, whether or not the
        // permission was granted. Below that version, work is scheduled at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestAppPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS)) { _, _ ->
                println("Call schedule work")
                WorkScheduler.schedule(applicationContext)
            }
        } else {
            println("Call schedule work")
            WorkScheduler.schedule(applicationContext)
        }

        // A null or unlisted action matches no branch, and nothing extra happens.
        when (intent.action) {
            "DOCUMENT_FROM_EXTERNAL_ACTION",
            "NEW_FILE_ADDED_FROM_NOTIFICATION_ACTION",
                -> {
                // The path is tried first and the name only when the path is missing. For example,
                // a name with no path opens by name, and when both are null nothing opens.
                val documentName = intent.getStringExtra("DOCUMENT_EXTERNAL_NAME")
                val documentPath = intent.getStringExtra("DOCUMENT_EXTERNAL_PATH")
                // viewModelScope survives configuration changes, so the lookup is not cancelled
                // when the activity is recreated.
                viewModel.viewModelScope.launch {
                    if (documentPath != null) {
                        viewModel.openNewFileAddedWithPath(documentPath)
                    } else if (documentName != null) {
                        viewModel.openNewFileAddedWithFileName(documentName)
                    }
                }
            }

            "ACTION_WIDGET_CLICK_PDF" -> {
                // Each widget action opens the document list for one type through the same event
                // that the scanner save path uses.
                viewModel.sendEvent(OpenDocumentScreen(DocumentType.PDF))
            }

            "ACTION_WIDGET_CLICK_WORD" -> {
                viewModel.sendEvent(OpenDocumentScreen(DocumentType.WORD))
            }

            "ACTION_WIDGET_CLICK_PPT" -> {
                viewModel.sendEvent(OpenDocumentScreen(DocumentType.PPT))
            }

            "ACTION_WIDGET_CLICK_EXCEL" -> {
                viewModel.sendEvent(OpenDocumentScreen(DocumentType.XLS))
            }

            "ACTION_WIDGET_CLICK_SEARCH" -> {
                // This goes through searchLauncher, so a document picked in search opens the same
                // way as a search started from handleEvent.
                val intent = Intent(this, SearchActivity::class.java)
                searchLauncher.launch(intent)
            }

            "ACTION_WIDGET_CLICK_SCANNER" -> {
                launchDocumentScanner()
            }
        }
        // notifyForDescendants is true, so a change to any item under the external files
        // collection reaches the observer, not just a change to the collection URI itself.
        contentResolver.registerContentObserver(
            MediaStore.Files.getContentUri("external"), true, contentObserver
        )

        // Events are collected once, by MainFragment, which hands the rest to handleEvent.
        // The permission layout is visible exactly while access is not granted.
        viewModel.collectWhenStarted(this, Lifecycle.State.STARTED, { state -> state.isPermissionGranted }) { isGranted ->
            binding.layout.isVisible = !isGranted
        }
        // The two newest recent documents go to the recent-documents widget.
        launchWhenStartedWithOwner { viewModel.recentState.collect(UiUpdateCollector(this@MainActivity, 6)) }
        // The banner is shown under the "main" placement key.
        binding.bannerAd.showBannerAd(this, "main")
        // The title is built from three strings with the same size and colour. Only the middle one
        // uses the semibold font.
        val transformText = SpannableStringBuilder(getString(R.string.transform_where))
        transformText.applyTypefaceSpan(
            resources.getDimension(R.dimen._11ssp),
            ContextCompat.getColor(this, R.color.color_text_black),
            ResourcesCompat.getFont(this, R.font.inter_font_regular)
        )
        val purposeText = SpannableStringBuilder(getString(R.string.global_purpose))
        purposeText.applyTypefaceSpan(
            resources.getDimension(R.dimen._11ssp),
            ContextCompat.getColor(this, R.color.color_text_black),
            ResourcesCompat.getFont(this, R.font.inter_font_semibold)
        )
        val sizeText = SpannableStringBuilder(getString(R.string.optim_file_size))
        sizeText.applyTypefaceSpan(
            resources.getDimension(R.dimen._11ssp),
            ContextCompat.getColor(this, R.color.color_text_black),
            ResourcesCompat.getFont(this, R.font.inter_font_regular)
        )
        // TextUtils.concat keeps the spans of each part and joins them with single spaces, so the
        // styling survives.
        val result = TextUtils.concat(transformText, " ", purposeText, " ", sizeText)
        binding.titleText.text = result

        // Routing through the back dispatcher lets any registered back callbacks run, instead of
        // simply finishing the activity.
        binding.actionButton.setOnSingleClick(true) {
            onBackPressedDispatcher.onBackPressed()
        }
        // A tap on the permission panel asks for all-files access.
        binding.clNoPermission.setOnSingleClick(true, DocumentViewCallback(this, 0))
    }

    /**
     * The flag is set first so the permission layout updates at once. Documents are synced only
     * when access is granted, so revoking access just shows the permission panel.
     */
    override fun onStorageAccessChanged(hasAccess: Boolean) {
        viewModel.setState(viewModel.currentState.copy(isPermissionGranted = hasAccess))
        if (hasAccess) viewModel.documentProvider.syncDocument()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here pairs with the registration in onCreate, so the observer does not
        // outlive the activity.
        contentResolver.unregisterContentObserver(contentObserver)
    }


    /**
     * Maps each event to a screen or action. OpenFilePicker opens the system picker and
     * OpenDocumentScanner starts the scanner.
     */
    fun handleEvent(event: MainEvent) {
        when (event) {
            is OpenPremiumScreen -> {
                startActivity(Intent(this, PremiumActivity::class.java))
            }

            is OpenFilePicker -> {
                // Without all-files access the picker is not opened. The user gets a long toast
                // instead.
                if (!isAllFilesAccessGranted()) {
                    showToast(
                        "To use this feature, please allow PDF Reader to access all your files.",
                        duration = Toast.LENGTH_LONG
                    )
                    return
                }
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                    addCategory(Intent.CATEGORY_OPENABLE)
                    type = "*/*"  // Allow all file types
                    putExtra(Intent.EXTRA_MIME_TYPES, SupportedExtensions.mimeTypes)
                }
                openDocumentLauncher.launch(intent)
            }

            is OpenDocumentScanner -> {
                launchDocumentScanner()
            }

            is OpenDocumentFile -> {
                val document = event.document
                when (document.documentType) {
                    DocumentType.PDF -> {
                        // The PDF screen gets a copy whose lastOpenTime is the current time. The
                        // document held in the event is left unchanged.
                        val intent = Intent(this, PDFActivity::class.java)
                        intent.putExtra(
                            "DOCUMENT_ITEM", document.copy(lastOpenTime = System.currentTimeMillis())
                        )
                        startActivity(intent)
                    }

                    DocumentType.HTML -> {
                        // The HTML screen receives only the path and name, not the whole document
                        // item.
                        val intent = Intent(this, HtmlActivity::class.java).apply {
                            putExtra("HTML_PATH_KEY", document.path)
                            putExtra("HTML_FILE_NAME_KEY", document.name)
                        }
                        startActivity(intent)
                    }

                    DocumentType.ZIP, DocumentType.RAR -> {
                        // ZIP and RAR documents are never opened. Only an invalid-file toast is
                        // shown.
                        showToast(getString(R.string.invalid_file))
                    }

                    else -> {
                        val filePath = document.path
                        val fileName = document.name
                        // The file type is taken from the path by MainConstant and passed as a
                        // String through the empty-string concatenation. "fromAppActivity" marks
                        // the start as coming from this screen.
                        val fileType = MainConstant.getFileType(filePath)
                        val intent = Intent(this, ViewOtherFileActivity::class.java)
                        intent.putExtra("path", filePath)
                        intent.putExtra("name", fileName)
                        intent.putExtra("fileType", "" + fileType)
                        intent.putExtra("fromAppActivity", true)
                        startActivity(intent)
                    }
                }
            }

            is ClickDetailDocument -> {
                val document = event.document
                // Each of the four action callbacks is bound to the same document and differs only
                // in its index.
                DocumentActionsDialog.showDocumentActions(
                    this,
                    document,
                    DocumentActionCallback(this, document, 2),
                    DocumentActionCallback(this, document, 3),
                    DocumentActionCallback(this, document, 0),
                    DocumentActionCallback(this, document, 1)
                )
            }

            is OpenSearchScreen -> {
                // This uses the same launcher as the search widget action, so both paths handle
                // the result the same way.
                val intent = Intent(this, SearchActivity::class.java)
                searchLauncher.launch(intent)
            }
        }
    }

    /**
     * Starts the scanner if the device qualifies. Otherwise its task fails, and nothing is launched.
     */
    private fun launchDocumentScanner() {
        // The check runs before a scanner client is built, so without access no Play services call
        // is made.
        if (!isAllFilesAccessGranted()) {
            showToast(
                "To use this feature, please allow PDF Reader to access all your files.",
                duration = Toast.LENGTH_LONG
            )
            return
        }
        // Scanner options: gallery import allowed, the result as one PDF
        val options = GmsDocumentScannerOptions.Builder()
            .setGalleryImportAllowed(true)
            .setResultFormats(GmsDocumentScannerOptions.RESULT_FORMAT_PDF)
            .build()
        // getStartScanIntent returns a Task, and the listeners below run later, when it completes.
        // On failure, such as a device that cannot run the scanner, the error is only logged and
        // the user sees nothing.
        val task = GmsDocumentScanning.getClient(options).getStartScanIntent(this)

        task.addOnSuccessListener { intentSender: IntentSender ->
            try {
                // The scanner result arrives in scannerLauncher. A SendIntentException shows a
                // toast instead of crashing.
                scannerLauncher.launch(IntentSenderRequest.Builder(intentSender).build())
            } catch (_: IntentSender.SendIntentException) {
                // This toast is shown only when launching the IntentSender throws. A failed task
                // goes to the failure listener instead.
                showToast("Google Play Service Not Available")
            }
        }.addOnFailureListener { e: Exception ->
            println("Scanner not started: $e")
        }
    }
}
