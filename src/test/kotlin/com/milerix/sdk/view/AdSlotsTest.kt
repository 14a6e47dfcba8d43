package com.milerix.sdk.view

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.milerix.alldocument.databinding.ActivityViewFilesInAppBinding
import com.milerix.alldocument.databinding.FragmentLanguageBinding
import com.milerix.sdk.controller.SdkTestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SdkTestApp::class)
class AdSlotsTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /** Idles the main looper until the condition holds; fails after 20 s. */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun slotsWithNoAdCollapse() {
        val viewer = ActivityViewFilesInAppBinding.inflate(activity.layoutInflater)
        val language = FragmentLanguageBinding.inflate(activity.layoutInflater)
        activity.setContentView(viewer.root)
        val banner = viewer.adView
        val native = language.nativeAdView
        banner.visibility = View.VISIBLE
        native.visibility = View.VISIBLE

        banner.showBannerAd(activity, "main")
        native.showNativeAd(activity, "language")

        waitFor { banner.visibility == View.GONE && native.visibility == View.GONE }
        assertSame(activity.lifecycle, banner.lifecycle)
        assertSame(activity.lifecycle, native.lifecycle)
        assertEquals(null, banner.adView)
        assertEquals(null, native.currentNativeAd)
    }
}
