/*
 * Produces the Task that starts the document scanner from activity. The task is either a failed
 * one that says why the device cannot run the scanner, or a completed one that holds a
 * PendingIntent's IntentSender. Options are built first and passed to s5.b_2, whose fields a to d
 * the later steps read, and the creation is logged before any check runs. The checks run in a
 * fixed order: total RAM, then a module install request sent once per process, then the Play
 * services version together with whether the scan action resolves. Every failure calls scanner.a
 * with its zzmk value and the two start times before it returns, and the launch intent is built
 * only when every check passes.
 */
package app.scanner

import android.app.ActivityManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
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
import com.google.mlkit.vision.documentscanner.internal.GmsDocumentScanningDelegateActivity
import java.util.Arrays
import p5.m_2

/**
 * Library fragment (ML Kit document scanner, com.google.android.gms:play-services-mlkit-document-scanner):
 * GmsDocumentScanning.getClient(options).getStartScanIntent(activity) with its options builder, its
 * device checks and its launch intent, as the build inlined them into MainActivity.launchDocumentScanner.
 * MainActivity now makes that call itself (the scanner is a device, see the README's stand-ins); this
 * block is kept as it was, out of the build, like the other library internals (pom.xml, block 1).
 */
internal fun startScanIntent(activity: android.app.Activity): Task<IntentSender> = with(activity) {
        // Scanner options: all editing features on, a single result format (102)
        val optionsBuilder = r5.a_2()
        // All four builder flags are set to true. The launch intent later reads its four boolean
        // editing extras from fields b to e of scanner.a.
        optionsBuilder.b = true
        optionsBuilder.c = true
        optionsBuilder.d = true
        optionsBuilder.e = true
        val moreFormats = IntArray(0)
        // The condition is the literal true, so this call never throws.
        Preconditions.checkArgument(true, "moreFormats cannot be null")
        // Copying an empty array to length 1 gives [0]. The single slot is then set to 102.
        val resultFormats = Arrays.copyOf(moreFormats, 1)
        // The builder is given the array itself, so setting slot 0 on the next line still reaches
        // it.
        optionsBuilder.a = resultFormats
        resultFormats[0] = 102
        val options = r5.b_2(optionsBuilder)

        // Create a scanner object based on the provided options
        val scanner = s5.b_2(options)
        // Both clocks are read once, so every outcome reported below uses the same start time.
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val currentTimeMillis = System.currentTimeMillis()
        // The application context is used for the system service, the install client and the
        // package checks. The activity itself goes only into the delegate intent and the
        // PendingIntent.
        val appContext: Context = applicationContext

        // Log the scanner UI creation event
        val logEvent = zzmm()
        val scannerOptionsLog = zznu()
        scannerOptionsLog.zze(scanner.c)
        logEvent.zzc(scannerOptionsLog.zzg())
        val logEntry = zzrn.zze(logEvent)
        // This runs before any check, so the creation is logged even when the launch fails
        // afterwards.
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
                // A failure here returns at once, so neither the install request nor the version
                // check runs.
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
            // The version is read on every call, whether or not the install request was already
            // sent in this process.
            val apkVersion = GoogleApiAvailabilityLight.getInstance().getApkVersion(appContext)
            val versionMessage = "gmsVersion=$apkVersion"
            if (Log.isLoggable("GmsDocumentScannerImpl", 3)) {
                Log.d("GmsDocumentScannerImpl", versionMessage)
            }
            // Below this version the check goes straight to the version-too-old failure. At or
            // above it, the scan activity must also resolve in the Play services package.
            if (apkVersion >= 233900000) {
                val packageManager: PackageManager = appContext.packageManager
                // setPackage limits resolution to the Play services package, so another app that
                // declares the same action does not count.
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
            // A version that is too low and a missing activity both end here, with the same zzmk
            // value and message. For example, 233899999 fails at once, while 233900000 with no
            // resolving activity fails after the lookup.
            scanner.a(zzmk.GOOGLE_PLAY_SERVICES_VERSION_TOO_OLD, elapsedRealtime, currentTimeMillis)
            Tasks.forException<IntentSender>(
                MlKitException("Feature not available in the current version of the Google Play services")
            )
        }

        // The launch intent is built only when no failure task was produced above.
        val task: Task<IntentSender> = availabilityTask ?: run {
            val callbacks = s5.a_2()
            val bundle = Bundle()
            // Intent extras can carry a binder only inside a Bundle, so the callbacks object is
            // wrapped in one first.
            bundle.putBinder("bundle_binder_extra_callbacks", callbacks)
            val delegateIntent = Intent(this, GmsDocumentScanningDelegateActivity::class.java)
                .putExtra("boolean_extra_request_uris_in_result_intent", true)
            // The initial image list is stored as null, and the flash, gallery and capture-mode
            // extras are fixed values rather than options.
            val extrasIntent = Intent().putParcelableArrayListExtra("uri_array_extra_initial_image_uris", null)
                .putExtra("int_extra_default_capture_mode", 1)
                .putExtra("boolean_extra_flash_mode_change_allowed", true)
            val scannerOptions = scanner.a
            // putExtras copies the extras of extrasIntent into the delegate intent. setFlags
            // replaces the flags rather than adding to them, so the intent has exactly flags 1
            // before the callbacks bundle is added.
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
                // setComponent replaces whatever component the intent from f carried, so the
                // target class is fixed by name.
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
                // forResult and forException return tasks that are already complete, so no caller
                // waits on the result of this function.
                Tasks.forResult(pendingIntent.intentSender)
            }
        }
        task
    }
