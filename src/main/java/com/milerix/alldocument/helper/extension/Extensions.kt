/*
 * Kotlin extensions shared by activities and fragments for animated navigation, lifecycle-gated
 * work, storage permission and interstitial ads. The lifecycle helpers launch on a lifecycleScope.
 * They use either repeatOnLifecycle, which reruns a block on every STARTED, or withResumed, which
 * runs an action once. requestStoragePermission chooses between reporting at once, opening a
 * settings screen and a direct runtime request. The choice depends on API level and on whether a
 * rationale is due. The fragment ad helper hands off to the activity helper, which collects the ad
 * flow.
 */
package com.milerix.alldocument.helper.extension

import ads.InterAdCollector
import android.Manifest
import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withResumed
import com.milerix.alldocument.R
import com.milerix.alldocument.base.BaseActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.milerix.sdk.controller.XsManagerProvider
import util.PermissionUtils
import app.base.LoadingFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The slide_in_left/slide_out_right pair is the mirror of startActivityWithAnimation, so the
 * screen slides back the way it came. API 34 and up use the per-activity override; older versions
 * use the deprecated call.
 */
fun Activity.finishWithAnimation() {
    // The transition override must follow finish() so it applies to this close.
    finish()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.slide_in_left, R.anim.slide_out_right)
    } else {
        @Suppress("DEPRECATION")
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }
}

/**
 * requireContext throws IllegalStateException when the fragment is not attached, so this is only
 * usable between attach and detach.
 */
fun Fragment.getFragmentColor(colorRes: Int) =
    ContextCompat.getColor(requireContext(), colorRes)

fun Fragment.launchWhenStarted(block: suspend CoroutineScope.() -> Unit) {
    viewLifecycleOwner.lifecycleScope.launch {
        // The block is cancelled when the view drops below STARTED and restarted from scratch on
        // each return to STARTED. It is tied to the view lifecycle, so it stops for good once the
        // view is destroyed.
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, block)
    }
}

fun LifecycleOwner.launchWhenStartedWithOwner(block: suspend CoroutineScope.() -> Unit) {
    lifecycleScope.launch {
        // Same restart rule as the fragment version, but bound to this owner's own lifecycle.
        repeatOnLifecycle(Lifecycle.State.STARTED, block)
    }
}

/**
 * The new screen slides in from the right while the current one leaves to the left. The options
 * bundle carries the animation, so nothing needs to be overridden after the call.
 */
fun FragmentActivity.startActivityWithAnimation(intent: Intent) {
    val options = ActivityOptions.makeCustomAnimation(
        this,
        R.anim.slide_in_right,
        R.anim.slide_out_left
    )
    startActivity(intent, options.toBundle())
}


// Runs the action once the lifecycle has reached RESUMED
fun Fragment.performOneTimeWhenResumeFragment(action: () -> Unit) {
    // Uses the fragment's own lifecycle, not viewLifecycleOwner, so the wait is tied to the
    // fragment rather than to its current view.
    lifecycleScope.launch {
        // The action runs at most once. If the lifecycle is destroyed before reaching RESUMED, the
        // coroutine is cancelled and the action never runs.
        lifecycle.withResumed { action() }
    }
}

/**
 * The same run-once rule as the fragment version, tied to the activity's lifecycle.
 */
fun AppCompatActivity.performOneTimeWhenResumeActivity(action: () -> Unit) {
    lifecycleScope.launch {
        lifecycle.withResumed { action() }
    }
}

/**
 * Only the already-granted branch and the direct request call onStorageAccessChanged here. The two
 * settings branches hand off to permissionLauncher or settingsLauncher. Example below API 30:
 * after one denial, shouldShowRequestPermissionRationale turns true, and the next call opens App
 * Info instead of asking again.
 */
fun BaseActivity<*>.requestStoragePermission() {
    // On Android 11+ only "All files access" counts. Below that, both READ and WRITE must already
    // be held.
    val manageStorageGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        Environment.isExternalStorageManager()
    } else {
        PermissionUtils.hasPermissions(
            this,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    // Case 1: storage access already granted
    if (manageStorageGranted) {
        onStorageAccessChanged(true)
        return
    }

    // Case 2: Open "All files access" setting (Android 11+)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
        // The "package" URI opens the settings page for this app rather than the generic list.
        intent.data = Uri.fromParts("package", packageName, null)
        permissionLauncher.launch(intent)
        return
    }

    // Case 3: runtime READ/WRITE permissions
    val permissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    var shouldShowRequestPermissionRationale = false
    // One permission needing a rationale is enough to send the user to App Info instead of asking
    // again.
    for (permission in permissions) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            shouldShowRequestPermissionRationale = true
            break
        }
    }

    // Case 3b: a rationale is due → go to App Info
    if (shouldShowRequestPermissionRationale) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", packageName, null)
        settingsLauncher.launch(intent)
    } else {
        // Otherwise request the permissions directly
        requestAppPermissions(
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) { allGranted, _ -> onStorageAccessChanged(allGranted) }
    }
}


fun Fragment.showInterAdInFragment(
    placement: String,
    onComplete: () -> Unit
) {
    // Must be called while the fragment has a view, since viewLifecycleOwner throws otherwise.
    // showInterAdInActivity returns Unit, so the elvis branch runs onComplete only when the host
    // is not an AppCompatActivity.
    viewLifecycleOwner.lifecycleScope.launch {
        (activity as? AppCompatActivity)?.showInterAdInActivity(placement, onComplete)
            ?: onComplete()
    }
}

fun AppCompatActivity.showInterAdInActivity(
    placement: String,
    onComplete: () -> Unit
) {
    // Collection runs in the activity's lifecycleScope and stops if the activity is destroyed.
    // When onComplete runs is left to InterAdCollector.
    lifecycleScope.launch {
        XsManagerProvider.getInstance().showInterAd(this@showInterAdInActivity, placement)
            .collect(InterAdCollector(9, this@showInterAdInActivity, onComplete))
    }
}

fun LoadingFragment<*>.setProgressVisible(visible: Boolean) {
    if (visible) showLoadingView() else hideLoadingView()
}
