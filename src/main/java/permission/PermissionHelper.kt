/*
 * Requests runtime permissions through a headless fragment added to the activity, so results come
 * back without the activity's own callback. The fragment maps each permission to the collector of
 * its request and passes answers on as they arrive.
 */
package permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import common.isAllFilesAccessGranted

/**
 * Asks for runtime permissions through a headless fragment added to the activity.
 */
class PermissionHelper(private val activity: FragmentActivity) {

    val context: Context get() = activity

    /**
     * Reuses the fragment found under TAG, so every helper on one activity shares one fragment and
     * its pending callbacks. commitAllowingStateLoss lets the add go through even after state is
     * saved. The add is not immediate, which is why an early request waits in pendingRequest.
     */
    val fragment: PermissionFragment by lazy {
        val manager = activity.supportFragmentManager
        manager.findFragmentByTag(TAG) as? PermissionFragment
            ?: PermissionFragment().also { manager.beginTransaction().add(it, TAG).commitAllowingStateLoss() }
    }

    companion object {
        private const val TAG = "PermissionHelper"

        /**
         * Storage access is judged by the all-files check alone.
         */
        fun hasStoragePermission(context: Context): Boolean = context.isAllFilesAccessGranted()
    }
}

/**
 * Holds one collector per pending permission; a request made before the fragment is attached
 * waits in pendingRequest.
 */
class PermissionFragment : Fragment() {
    val callbacks: MutableMap<String, PermissionResultCollector> = mutableMapOf()
    var pendingRequest: (() -> Unit)? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs the request that arrived before attach, then clears it so it runs only once.
        pendingRequest?.invoke()
        pendingRequest = null
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        permissions.forEachIndexed { index, permission ->
            val granted = grantResults.getOrNull(index) == PackageManager.PERMISSION_GRANTED
            // remove hands each answer to its collector once. A permission with no registered
            // collector is skipped.
            callbacks.remove(permission)?.onPermissionResult(
                PermissionResult(permission, granted, shouldShowRequestPermissionRationale(permission))
            )
        }
    }
}
