/*
 * Tears down the cached app-open ad by detaching its full-screen callback and clearing it, then
 * starts loading a replacement in the application scope.
 */
package app.billing

import app.ads.AdLoadRepository
import app.logging.Logger
import com.milerix.sdk.XsApplication
import kotlinx.coroutines.launch

object CloseOpenAdAction : () -> Unit {
    override fun invoke() {
        Logger.d("Close resource: OpenAd")
        val ref = AdLoadRepository.appOpenAd
        if (ref != null) {
            ref.fullScreenContentCallback = null
        }
        AdLoadRepository.appOpenAd = null
        XsApplication.applicationScope.launch {
            AdLoadRepository.loadOpenAd()
        }
    }
}
