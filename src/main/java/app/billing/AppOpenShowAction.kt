/*
 * Shows the stored app-open ad over the given activity, if one is loaded.
 */
package app.billing

import android.app.Activity
import app.ads.AdLoadRepository

internal class AppOpenShowAction(private val activity: Activity): () -> Unit {
    override fun invoke() {
        AdLoadRepository.appOpenAd?.show(activity)
    }
}
