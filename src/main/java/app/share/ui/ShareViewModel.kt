/*
 * Builds, once at construction, the list of share targets for the share screen. It checks a fixed
 * list of package names against the PackageManager, keeps the installed ones with their labels and
 * icons, caps them, and appends a "MORE_APP" entry. The result is exposed as a read-only
 * StateFlow.
 */
package app.share.ui

import android.content.pm.PackageManager
import androidx.lifecycle.ViewModel
import com.milerix.alldocument.AllDocumentApp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import model.ShareAppModel

class ShareViewModel(context: AllDocumentApp) : ViewModel() {
    /**
     * Order matters: packages are tried top to bottom and the cap keeps the first installed ones.
     */
    private val sharePackages = listOf(
        "com.google.android.gm",
        "com.google.android.apps.docs",
        "com.dropbox.android",
        "com.microsoft.skydrive",
        "com.microsoft.teams",
        "com.snapchat.android",
        "com.skype.raider",
        "org.telegram.messenger",
        "com.kakao.talk",
        "com.whatsapp",
        "com.tencent.mm",
        "com.vkontakte.android",
        "com.zing.zalo",
        "mega.privacy.android.app"
    )

    private val _appsFlow = MutableStateFlow<List<ShareAppModel>>(emptyList())
    val appsFlow = _appsFlow.asStateFlow()

    init {
        val data: MutableList<ShareAppModel> = mutableListOf()

        val pm: PackageManager = context.packageManager
        sharePackages.forEach { packageName ->
            try {
                // A package that is not installed throws here; it is logged and skipped.
                val info = pm.getApplicationInfo(packageName, 0)
                val label = pm.getApplicationLabel(info).toString()
                val icon = pm.getApplicationIcon(info)
                data.add(ShareAppModel(packageName, label, icon))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // For example, 10 installed apps give the first 7 plus "MORE_APP", so 8 entries; 3
        // installed give 4.
        val result =  if ((data.size) > 7) data.subList(0, 7) else data
        // Adding to the subList view inserts into data directly after the kept entries.
        result.add(ShareAppModel("MORE_APP", "Unknown", null))

        // Set only here, so collectors never see a value other than the empty start or this list.
        _appsFlow.value = result
    }

}
