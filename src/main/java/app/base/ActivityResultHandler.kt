package app.base

import androidx.activity.result.ActivityResult
import com.milerix.alldocument.base.BaseActivity
import common.isAllFilesAccessGranted
import androidx.activity.result.ActivityResultCallback

class ActivityResultHandler(val activity: BaseActivity<*>, val type: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // The result payload is never read. Every type re-reads the all-files access state and
        // reports it to the activity.
        when (type) {
            0 -> activity.onStorageAccessChanged(activity.isAllFilesAccessGranted())
            else -> activity.onStorageAccessChanged(activity.isAllFilesAccessGranted())
        }
    }
}
