/*
 * Gives each screen a shared base that inflates the subclass's view binding and draws content
 * under a transparent status bar with dark icons. Once the screen is started, it forwards ad
 * loading state from XsManagerProvider to onAdLoadingChanged. Permission requests go through
 * requestAppPermissions, which counts permissions already held and hands the rest to the helper's
 * fragment, giving each pending permission a callback entry. Subclasses supply bindingInflater and
 * may override the open hooks, and binding can be used only after onCreate has run.
 */
package com.milerix.alldocument.base

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.milerix.alldocument.helper.extension.launchWhenStartedWithOwner
import com.milerix.alldocument.presentation.file.ViewOtherFileActivity
import com.milerix.sdk.controller.XsManagerProvider
import app.base.ActivityResultHandler
import permission.PermissionHelper
import permission.PermissionResult
import permission.PermissionResultCollector
import util.PermissionUtils

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    /**
     * Assigned in onCreate, so reading it any earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    abstract val bindingInflater: (LayoutInflater) -> VB

    /**
     * Registered as a field initializer, so registration happens before the activity is started,
     * as the Activity Result API requires.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 0))

    val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 1))

    private val permissionHelper by lazy { PermissionHelper(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // The fullscreen layout flag lets content extend behind the status bar, and the light
            // flag asks for dark status icons so they can be read against the transparent bar.
            decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            statusBarColor = Color.TRANSPARENT
        }

        binding = bindingInflater.invoke(layoutInflater)
        setContentView(binding.root)
        // On the other-file screen this callback takes the Back press and just finishes the
        // activity.
        if (isOtherFileScreen()) {
            onBackPressedDispatcher.addCallback(this) {
                finish()
            }
        }
        // Each ad loading state value is passed on to onAdLoadingChanged.
        launchWhenStartedWithOwner {
            XsManagerProvider.getInstance().isLoadingAd().collect { isLoading ->
                onAdLoadingChanged(isLoading)
            }
        }
    }

    open fun onAdLoadingChanged(isLoading: Boolean) {}

    /**
     * Told whether the app holds all-files access, after a permission request or the settings
     * screen returns.
     */
    open fun onStorageAccessChanged(hasAccess: Boolean) {}

    fun requestAppPermissions(
        permissions: Array<String>,
        onResult: (allGranted: Boolean, deniedPermissions: List<String>) -> Unit
    ) {
        val helper = permissionHelper
        // total counts every requested permission, whether held or not, and is passed to each new
        // collector.
        val total = permissions.size
        val granted = ArrayList<PermissionResult>()
        val pending = ArrayList<String>()
        val fragment = helper.fragment
        // For example, with three permissions of which one is already held, granted gets one
        // entry, two names go to pending and each new collector is built with total 3.
        for (permission in permissions) {
            if (PermissionUtils.hasPermissions(helper.context, permission)) {
                granted.add(PermissionResult(permission, true, false))
            } else {
                // Keep an already registered callback for this permission
                val callbacks = fragment.callbacks
                val callback = callbacks[permission]
                    ?: PermissionResultCollector(granted, total, onResult)
                callbacks[permission] = callback
                pending.add(permission)
            }
        }
        // When nothing is pending, no request is made and onResult reports success with no denied
        // permissions.
        if (pending.isNotEmpty()) {
            val pendingArray = pending.toTypedArray()
            if (fragment.isAdded) {
                fragment.requestPermissions(pendingArray, 65535)
            } else {
                // Deferred until the fragment is attached
                fragment.pendingRequest = { fragment.requestPermissions(pendingArray, 65535) }
            }
        } else {
            onResult(true, emptyList())
        }
    }

    /**
     * Open so that other screens can opt in; onCreate reads it once to decide whether to install
     * the finishing back callback.
     */
    open fun isOtherFileScreen(): Boolean = this is ViewOtherFileActivity
}
