package com.milerix.alldocument.presentation.main

import actions.PageSelectAction
import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import androidx.activity.result.IntentSenderRequest
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.c0_2
import androidx.lifecycle.Lifecycle
import app.ui.ComponentActivityBase
import com.ixbeto.alldocumentreader.xs.constant.MainConstant
import com.google.android.gms.common.Feature
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.common.moduleinstall.ModuleInstall
import com.google.android.gms.common.moduleinstall.ModuleInstallRequest
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzd
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzmk
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzml
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzmm
import com.google.android.gms.internal.mlkit_vision_document_scanner.zznu
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzrn
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.common.MlKitException
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import com.google.mlkit.vision.documentscanner.internal.GmsDocumentScanningDelegateActivity
import com.milerix.alldocument.R
import com.milerix.alldocument.databinding.ActivityMainBinding
import com.milerix.alldocument.helper.extension.launchWhenStartedWithOwner
import com.milerix.alldocument.model.DocumentType
import com.milerix.alldocument.presentation.file.ViewOtherFileActivity
import com.milerix.alldocument.presentation.htmlfile.HtmlActivity
import com.milerix.alldocument.presentation.pdf.PDFActivity
import com.milerix.alldocument.presentation.premium.PremiumActivity
import com.milerix.alldocument.presentation.search.SearchActivity
import common.isAllFilesAccessGranted
import common.showToast
import dagger.hilt.android.AndroidEntryPoint
import dialogs.ViewAnimUtils
import e1.h_2
import app.main.callbacks.ClickDetailDocument
import app.main.callbacks.ListViewAction
import app.main.callbacks.MainEvent
import app.main.callbacks.OpenDocumentFile
import app.main.callbacks.OpenDocumentScreen
import events.OpenSearchScreen
import app.main.callbacks.SortByDateAction
import app.main.callbacks.SortByNameAction
import files.SupportedExtensions
import g1.n_2
import java.util.Arrays
import javax.inject.Inject
import p5.m_2
import app.print.ToggleState
import ui.applyTypefaceSpan
import ui.observeMessages
import ui.setSafeOnClickListener
import work.WorkScheduler

/**
 * Main screen. It routes launch intents and view-model events, and gates file, picker and scanner
 * features behind all-files access.
 */
@AndroidEntryPoint
class MainActivity : ComponentActivityBase<ActivityMainBinding>() {
    val viewModel: MainViewModel by viewModels()

    /**
     * Registered in onCreate and unregistered in onDestroy, so it must stay a single instance
     * across both calls.
     */
    private val contentObserver = ExternalStorageObserver(this, Handler(Looper.getMainLooper()))

    @Inject
    lateinit var sessionStorage: ToggleState

    @Inject
    lateinit var pageSelectAction: PageSelectAction

    /**
     * The search result is ignored; this launcher only starts SearchActivity.
     */
    private val searchLauncher =
        registerForActivityResult(c0_2(2)) {
        }
    private val galleryLauncher =
        registerForActivityResult(c0_2(3)) {
            // A result with no data intent is dropped silently. Access is checked again here, so a
            // scan is discarded while access is not granted.
            it.data?.let { data ->
                if (!isAllFilesAccessGranted()) {
                    showToast(
                        "To use this feature, please allow PDF Reader to access all your files."
                    )
                    return@registerForActivityResult
                }
                val mGmsDocumentScanningResult = GmsDocumentScanningResult.fromActivityResultIntent(data)
                // Only the PDF output is used. If the result has no PDF uri, or the stream cannot
                // be opened, nothing is shown.
                mGmsDocumentScanningResult?.pdf?.uri?.let { uri ->
                    contentResolver.openInputStream(uri)?.let {
                        val defaultName = "Document_${System.currentTimeMillis()}.pdf"
                        // The name is prefilled with the current millis. The first callback
                        // switches to the PDF list, and PdfSaveCallback gets the chosen name with
                        // the open stream.
                        PdfNameDialogFragment(defaultName, {
                            viewModel.onEvent(OpenDocumentScreen(DocumentType.PDF))
                        }, PdfSaveCallback(this, it)).show(
                            supportFragmentManager, "PdfNameInputDialog"
                        )
                    }
                }
            }
        }


    private val openDocumentLauncher =
        registerForActivityResult(c0_2(2)) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                (result.data)?.data?.let {
                    viewModel.handleOpenFileResult(this, it)
                }
            }
        }

    override val bindingInflater: (LayoutInflater) -> ActivityMainBinding
        get() = ActivityMainBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isPermissionGranted = isAllFilesAccessGranted()
        // With access and sessionStorage.enabled, only the flag is set and no documents are loaded
        // here. Every other path goes through onFullscreenChanged, which loads only when access is
        // granted.
        if (isPermissionGranted) {
            if (sessionStorage.enabled) viewModel.setState(viewModel.currentState.copy(isPermissionGranted = true))
            else onFullscreenChanged(isPermissionGranted)
        } else onFullscreenChanged(isPermissionGranted)

        // From API 33 work is scheduled only from the notification-permission callback. On older
        // releases it is scheduled at once.
        if (Build.VERSION.SDK_INT >= 33) {
            requestAppPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS)) {
                println("Call schedule work")
                WorkScheduler.schedule(applicationContext)
            }
        } else {
            println("Call schedule work")
            WorkScheduler.schedule(applicationContext)
        }

        // A path takes precedence over a name. If both extras are missing, nothing is opened.
        when (intent.action) {
            "DOCUMENT_FROM_EXTERNAL_ACTION",
            "NEW_FILE_ADDED_FROM_NOTIFICATION_ACTION",
                -> {
                val doc_name = intent.getStringExtra("DOCUMENT_EXTERNAL_NAME")
                val doc_path = intent.getStringExtra("DOCUMENT_EXTERNAL_PATH")
                if (doc_path != null) {
                    viewModel.openNewFileAddedWithPath(doc_path)
                } else if (doc_name != null) {
                    viewModel.openNewFileAddedWithFileName(doc_name)
                }
            }

            "ACTION_WIDGET_CLICK_PDF" -> {
                viewModel.onEvent(OpenDocumentScreen(DocumentType.PDF))
            }

            "ACTION_WIDGET_CLICK_WORD" -> {
                viewModel.onEvent(OpenDocumentScreen(DocumentType.WORD))
            }

            "ACTION_WIDGET_CLICK_PPT" -> {
                viewModel.onEvent(OpenDocumentScreen(DocumentType.PPT))
            }

            "ACTION_WIDGET_CLICK_EXCEL" -> {
                viewModel.onEvent(OpenDocumentScreen(DocumentType.XLS))
            }

            "ACTION_WIDGET_CLICK_SEARCH" -> {
                val intent = Intent(this, SearchActivity::class.java)
                searchLauncher.launch(intent)
            }

            "ACTION_WIDGET_CLICK_SCANNER" -> {
                launchDocumentScanner()
            }
        }
        // Passing true also reports changes to descendant uris under the external files
        // collection.
        contentResolver.registerContentObserver(
            MediaStore.Files.getContentUri("external"), true, contentObserver
        )

        // Events are collected only while the activity is at least started.
        launchWhenStartedWithOwner {
            viewModel.recentState.flow.collect { event ->
                handleEvent(event)
            }
        }
        viewModel.observeMessages(this) { message ->
            showToast(message)
        }
        // The permission layout is visible exactly while access is not granted.
        viewModel.collectWhenStarted(this, Lifecycle.State.STARTED, { state -> state.isPermissionGranted }) { isGranted ->
            binding.layout.isVisible = !isGranted
        }
        binding.bannerAd.showBannerAd(this, "main")
        val transformText = SpannableStringBuilder(getString(R.string.transform_where))
        transformText.applyTypefaceSpan(
            resources.getDimension(R.dimen._11ssp),
            h_2.getColor(this, R.color.color_text_black),
            n_2.a(this, R.font.inter_font_regular)
        )
        val purposeText = SpannableStringBuilder(getString(R.string.global_purpose))
        purposeText.applyTypefaceSpan(
            resources.getDimension(R.dimen._11ssp),
            h_2.getColor(this, R.color.color_text_black),
            n_2.a(this, R.font.inter_font_semibold)
        )
        val sizeText = SpannableStringBuilder(getString(R.string.optim_file_size))
        sizeText.applyTypefaceSpan(
            resources.getDimension(R.dimen._11ssp),
            h_2.getColor(this, R.color.color_text_black),
            n_2.a(this, R.font.inter_font_regular)
        )
        // Three styled parts are joined with single spaces. Only the middle part uses the semibold
        // font.
        val result = TextUtils.concat(transformText, " ", purposeText, " ", sizeText)
        binding.titleText.text = result

        // The action button behaves like system back.
        binding.actionButton.setSafeOnClickListener(true) {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * The flag is stored as isPermissionGranted. Documents load only when it is true.
     */
    override fun onFullscreenChanged(isFullscreen: Boolean) {
        viewModel.setState(viewModel.currentState.copy(isPermissionGranted = isFullscreen))
        if (isFullscreen) viewModel.documentLoader.loadDocuments()
    }

    override fun onDestroy() {
        super.onDestroy()
        contentResolver.unregisterContentObserver(contentObserver)
    }


    /**
     * Maps each event to a screen or action. SortByNameAction opens the system picker and
     * SortByDateAction starts the scanner.
     */
    fun handleEvent(event: MainEvent) {
        when (event) {
            is ListViewAction -> {
                startActivity(Intent(this, PremiumActivity::class.java))
            }

            is SortByNameAction -> {
                if (!isAllFilesAccessGranted()) {
                    showToast(
                        "To use this feature, please allow PDF Reader to access all your files.",
                        duration = 1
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

            is SortByDateAction -> {
                launchDocumentScanner()
            }

            is OpenDocumentFile -> {
                val document = event.document
                when (document.documentType) {
                    DocumentType.PDF -> {
                        val intent = Intent(this, PDFActivity::class.java)
                        // The copy carries lastOpenTime set to now. The event's document is left
                        // as it was.
                        intent.putExtra(
                            "DOCUMENT_ITEM", document.copy(lastOpenTime = System.currentTimeMillis())
                        )
                        startActivity(intent)
                    }

                    DocumentType.HTML -> {
                        val intent = Intent(this, HtmlActivity::class.java).apply {
                            putExtra("HTML_PATH_KEY", document.path)
                            putExtra("HTML_FILE_NAME_KEY", document.name)
                        }
                        startActivity(intent)
                    }

                    // Archives are never opened; only a toast is shown.
                    DocumentType.ZIP, DocumentType.RAR -> {
                        showToast(getString(R.string.invalid_file))
                    }

                    else -> {
                        val filePath = document.path
                        val fileName = document.name
                        val fileType = MainConstant.getFileType(filePath)
                        val intent = Intent(this, ViewOtherFileActivity::class.java)
                        intent.putExtra("path", filePath)
                        intent.putExtra("name", fileName)
                        // The file type is sent as a String, not as a number.
                        intent.putExtra("fileType", "" + fileType)
                        intent.putExtra("fromAppActivity", true)
                        startActivity(intent)
                    }
                }
            }

            is ClickDetailDocument -> {
                val document = event.document
                ViewAnimUtils.showDocumentActions(
                    this,
                    document,
                    { viewModel.shareDocument(document) },
                    { viewModel.showDeleteConfirmation(document) },
                    { viewModel.showRenameDialog(document) },
                    { viewModel.displayMetadata(document) }
                )
            }

            is OpenSearchScreen -> {
                val intent = Intent(this, SearchActivity::class.java)
                searchLauncher.launch(intent)
            }
        }
    }

    /**
     * Starts the scanner if the device qualifies. Otherwise a failed task is built, and nothing is
     * launched.
     */
    private fun launchDocumentScanner() {
        if (!isAllFilesAccessGranted()) {
            showToast(
                "To use this feature, please allow PDF Reader to access all your files.",
                duration = 1
            )
            return
        }
        // Scanner options: all editing features on, a single result format (102)
        val optionsBuilder = r5.a_2()
        optionsBuilder.b = true
        optionsBuilder.c = true
        optionsBuilder.d = true
        optionsBuilder.e = true
        val moreFormats = IntArray(0)
        Preconditions.checkArgument(true, "moreFormats cannot be null")
        // Copying an empty array to length 1 gives [0]. The single slot is then set to 102.
        val resultFormats = Arrays.copyOf(moreFormats, 1)
        optionsBuilder.a = resultFormats
        resultFormats[0] = 102
        val options = r5.b_2(optionsBuilder)

        // Create a scanner object based on the provided options
        val scanner = s5.b_2(options)
        // Both clocks are read once, so every outcome reported below uses the same start time.
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val currentTimeMillis = System.currentTimeMillis()
        val appContext: Context = applicationContext

        // Log the scanner UI creation event
        val logEvent = zzmm()
        val scannerOptionsLog = zznu()
        scannerOptionsLog.zze(scanner.c)
        logEvent.zzc(scannerOptionsLog.zzg())
        val logEntry = zzrn.zze(logEvent)
        scanner.d.zzc(logEntry, zzml.ON_DEVICE_DOCUMENT_SCANNER_UI_CREATE)

        // A failed task when the device cannot run the scanner, null when it can
        val activityManager = appContext.getSystemService("activity") as ActivityManager?
        val availabilityTask: Task<IntentSender>? = run {
            if (activityManager != null) {
                val memoryInfo = ActivityManager.MemoryInfo()
                activityManager.getMemoryInfo(memoryInfo)
                // Bytes to GB with binary units. For example, 2147483648 gives 2.0 and passes,
                // while 1610612736 gives 1.5 and fails the 1.7 check.
                val totalRamGb = memoryInfo.totalMem / 1024.0f / 1024.0f / 1024.0f
                val ramMessage = "total RAM (GB) = $totalRamGb"
                if (Log.isLoggable("GmsDocumentScannerImpl", 3)) {
                    Log.d("GmsDocumentScannerImpl", ramMessage)
                }
                if (totalRamGb < 1.7f) {
                    scanner.a(zzmk.LOW_MEMORY, elapsedRealtime, currentTimeMillis)
                    return@run Tasks.forException<IntentSender>(
                        MlKitException("Device RAM is below the minimal requirement for this feature: 1.7 GB")
                    )
                }
            }
            // The install request is sent at most once per process, because the flag stays set
            // afterwards. Its result is not awaited, and an install failure does not stop this
            // launch.
            if (!s5.b_2.f) {
                val feature: Feature = p5.h_2.a
                val request = ModuleInstallRequest.newBuilder().addApi(m_2(scanner.b)).build()
                ModuleInstall.getClient(appContext).installModules(request).addOnFailureListener(p5.b_2.a)
                s5.b_2.f = true
            }
            val apkVersion = GoogleApiAvailabilityLight.getInstance().getApkVersion(appContext)
            val versionMessage = "gmsVersion=$apkVersion"
            if (Log.isLoggable("GmsDocumentScannerImpl", 3)) {
                Log.d("GmsDocumentScannerImpl", versionMessage)
            }
            // Below this version the check goes straight to the version-too-old failure. At or
            // above it, the scan activity must also resolve in the Play services package.
            if (apkVersion >= 233900000) {
                val packageManager: PackageManager = appContext.packageManager
                val isDocScanActivityAvailable = Intent().setPackage("com.google.android.gms")
                    .setAction("com.google.android.gms.mlkit.ACTION_SCAN_DOCUMENT")
                    .resolveActivity(packageManager) != null
                val availabilityMessage = "isDocScanActivityAvailable=$isDocScanActivityAvailable"
                if (Log.isLoggable("GmsDocumentScannerImpl", 3)) {
                    Log.d("GmsDocumentScannerImpl", availabilityMessage)
                }
                if (isDocScanActivityAvailable) {
                    // Null means the scanner can run, so the intent is built below.
                    return@run null
                }
            }
            scanner.a(zzmk.GOOGLE_PLAY_SERVICES_VERSION_TOO_OLD, elapsedRealtime, currentTimeMillis)
            Tasks.forException<IntentSender>(
                MlKitException("Feature not available in the current version of the Google Play services")
            )
        }

        // The launch intent is built only when no failure task was produced above.
        val task: Task<IntentSender> = availabilityTask ?: run {
            val callbacks = s5.a_2()
            val bundle = Bundle()
            bundle.putBinder("bundle_binder_extra_callbacks", callbacks)
            val delegateIntent = Intent(this, GmsDocumentScanningDelegateActivity::class.java)
                .putExtra("boolean_extra_request_uris_in_result_intent", true)
            val extrasIntent = Intent().putParcelableArrayListExtra("uri_array_extra_initial_image_uris", null)
                .putExtra("int_extra_default_capture_mode", 1)
                .putExtra("boolean_extra_flash_mode_change_allowed", true)
            val scannerOptions = scanner.a
            val scanIntent = delegateIntent.putExtras(
                extrasIntent.putExtra("boolean_extra_gallery_import_allowed", true)
                    .putExtra("int_extra_page_limit_max", -1)
                    .putExtra("boolean_extra_page_edit_listener_enabled", false)
                    .putExtra("int_array_extra_result_formats", scannerOptions.a)
                    .putExtra("boolean_extra_enable_all_new_features_by_default", scannerOptions.b)
                    .putExtra("boolean_extra_filter_allowed", scannerOptions.c)
                    .putExtra("boolean_extra_shadow_removal_allowed", scannerOptions.d)
                    .putExtra("boolean_extra_stain_removal_allowed", scannerOptions.e)
            ).setFlags(1)
                .putExtra("bundle_binder_extra_callbacks", bundle)
            // This branch targets the scanning activity directly, and runs only when this app's
            // own package is Play services.
            val launchIntent = if (appContext.packageName == "com.google.android.gms") {
                GmsDocumentScanningDelegateActivity.f(appContext, scanIntent)
                    .setComponent(
                        ComponentName(
                            "com.google.android.gms",
                            "com.google.android.gms.mlkit.docscan.ui.DocumentScanningActivity"
                        )
                    )
            } else {
                scanIntent
            }
            // Each call takes a new request code from the counter, so this PendingIntent does not
            // match an earlier one with the same intent.
            val pendingIntent: PendingIntent? = zzd.zza(this, s5.b_2.g++, launchIntent, 67108864, 0)
            // A null PendingIntent is reported as UNKNOWN_ERROR and becomes a failed task.
            if (pendingIntent == null) {
                scanner.a(zzmk.UNKNOWN_ERROR, elapsedRealtime, currentTimeMillis)
                Tasks.forException<IntentSender>(MlKitException("Failed to create IntentSender"))
            } else {
                Tasks.forResult(pendingIntent.intentSender)
            }
        }

        task.addOnSuccessListener { intentSender: IntentSender ->
            try {
                // The scanner result arrives in galleryLauncher. A SendIntentException shows a
                // toast instead of crashing.
                galleryLauncher.launch(IntentSenderRequest.Builder(intentSender).build())
            } catch (_: IntentSender.SendIntentException) {
                showToast("Google Play Service Not Available")
            }
        }.addOnFailureListener { e: Exception? ->
            Exception(
                "Scanner not started: " + e
            )
        }
    }
}
