/*
 * Shows a native ad for one scene. A null enable flag counts as on, and the view is hidden if the
 * flag is off or AdMob is unavailable. Otherwise it runs NativeAdShowFlow on IO with a listener
 * wrapping the view.
 */
package app.ads

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.billing.NativeAdShowFlow
import com.milerix.sdk.controller.XsManagerProvider
import com.milerix.sdk.view.XsNativeAdFullView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.AdDispatcher
import app.logging.Logger

suspend fun XsNativeAdFullView.loadNativeAd(lifecycle: LifecycleOwner, sceneID: String) {
    // 绑定生命周期
    this@loadNativeAd.lifecycle = lifecycle.lifecycle
    this@loadNativeAd.lifecycle?.addObserver(observer)

    // 获取配置和检查可用性
    val isConfigEnabled = withContext(Dispatchers.IO) {
        ConfigVersion.getConfig(sceneID).enable ?: true
    }

    if (!isConfigEnabled || !XsManagerProvider.getInstance().isAdmobAvailable()) {
        AdDispatcher.hideAdView(this@loadNativeAd)
        return
    }

    // 显示 UI
    visibility = View.VISIBLE
    Logger.d("loadNativeAd ${isReallyVisible()}")

    // 启动 Flow 收集
    withContext(Dispatchers.IO) {
        NativeAdShowFlow(context, NativeAdViewListener(this@loadNativeAd))()
    }
}
