package app.ui2

import androidx.activity.result.ActivityResult
import com.milerix.alldocument.base.BaseActivity
import permissions.PermissionHelper
import androidx.activity.result.ActivityResultCallback

class ActivityResultHandler(val s: BaseActivity<*>, val type: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // The result payload is never read. Every type re-reads the fullscreen state from
        // PermissionHelper and reports it to the activity.
        when (type) {
            0 -> s.onFullscreenChanged(PermissionHelper.isFullscreen(s))
            else -> s.onFullscreenChanged(PermissionHelper.isFullscreen(s))
        }
    }
}
