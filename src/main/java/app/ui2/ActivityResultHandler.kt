package app.ui2

import androidx.activity.result.ActivityResult
import com.milerix.alldocument.base.BaseActivity
import common.isAllFilesAccessGranted
import androidx.activity.result.ActivityResultCallback

class ActivityResultHandler(val s: BaseActivity<*>, val type: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // The result payload is never read. Every type re-reads the all-files access state and
        // reports it to the activity.
        when (type) {
            0 -> s.onStorageAccessChanged(s.isAllFilesAccessGranted())
            else -> s.onStorageAccessChanged(s.isAllFilesAccessGranted())
        }
    }
}
