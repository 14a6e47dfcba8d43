/*
 * Loads a banner ad into an XsBannerAdView for one scene, driven by the "banner_ads_config"
 * remote-config entry. It binds the view's observer to the caller's lifecycle and parses the
 * config off the main thread. It then hides the view if the scene is disabled or AdMob is
 * unavailable. Otherwise it shows an optional loading layout, builds an adaptive AdView, and swaps
 * it into the container only when AdLoadRepository reports LoadSuccess.
 */
package app.ads

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.milerix.sdk.controller.XsManagerProvider
import com.milerix.sdk.model.RemoteConfigData
import com.milerix.sdk.view.XsBannerAdView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.squareup.moshi.Types

suspend fun XsBannerAdView.loadBannerAd(lifecycle: LifecycleOwner, sceneID: String) {
    // 綁定生命週期
    this@loadBannerAd.lifecycle = lifecycle.lifecycle
    this@loadBannerAd.lifecycle?.addObserver(observer)
    val config = withContext(Dispatchers.IO) {
        // 读取 banner 配置，找不到当前场景时返回关闭状态
        try {
            val json = Firebase.remoteConfig.getString("banner_ads_config")
            var configs: List<RemoteConfigData> = emptyList()
            try {
                val parsed = RemoteConfigParser.moshi
                    .adapter<List<RemoteConfigData>>(Types.newParameterizedType(List::class.java, RemoteConfigData::class.java))
                    .fromJson(json)
                if (parsed != null) {
                    configs = parsed
                }
            } catch (e: Exception) {
                // 解析失败时使用空列表
            }
            // first throws when no entry matches sceneID, which includes the empty list left by a
            // parse failure; the outer catch turns that into a disabled config.
            configs.first { it.screen == sceneID }
        } catch (e: Exception) {
            RemoteConfigData(sceneID, "", false)
        }
    }

    // Comparing with true makes a null enable flag count as disabled.
    if (config.enable == true && XsManagerProvider.getInstance().isAdmobAvailable()) {
        // 继续执行广告加载逻辑
    } else {
        visibility = View.GONE
        return
    }

    // -1 means no loading layout, so the container keeps its current children.
    if (adLoadingLayoutId != -1) {
        binding.bannerContainer.apply {
            removeAllViews()
            addView(LayoutInflater.from(context).inflate(adLoadingLayoutId, null, false))
        }
    }
    visibility = View.VISIBLE
    val adView = AdView(context)
    adView.adUnitId = "ca-app-pub-0000000000000000/0000000000"
    adView.setAdSize(
        if (config.value == "inline")
            AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(context, getAdWidth())
        else
            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, getAdWidth())
    )
    this@loadBannerAd.adView = adView
    // 发起广告加载
    val result = AdLoadRepository.loadBannerAd(adView, config.value)
    when (result) {
        is LoadSuccess -> {
            // 清除 view
            binding.bannerContainer.removeAllViews()

            binding.bannerContainer.addView(adView)
        }

        else -> {
            visibility = View.GONE
        }
    }
}
