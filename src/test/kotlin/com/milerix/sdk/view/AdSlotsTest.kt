/*
 * Inflates a layout holding a banner slot and one holding a native ad slot, sets both visible and
 * asks each for an ad. It then checks that, with no ad served, both turn GONE, take the activity's
 * lifecycle and hold no ad object. Only the banner layout is set as the content view.
 */
package com.milerix.sdk.view

import com.milerix.alldocument.presentation.Storage.idleUntil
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
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SdkTestApp::class)
class AdSlotsTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun slotsWithNoAdCollapse() {
        val viewer = ActivityViewFilesInAppBinding.inflate(activity.layoutInflater)
        val language = FragmentLanguageBinding.inflate(activity.layoutInflater)
        activity.setContentView(viewer.root)
        val banner = viewer.adView
        val native = language.nativeAdView
        // Both start VISIBLE so that GONE can only come from the show calls.
        banner.visibility = View.VISIBLE
        native.visibility = View.VISIBLE

        banner.showBannerAd(activity, "main")
        native.showNativeAd(activity, "language")

        idleUntil { banner.visibility == View.GONE && native.visibility == View.GONE }
        // assertSame requires the activity's own lifecycle object, not an equal one.
        assertSame(activity.lifecycle, banner.lifecycle)
        assertSame(activity.lifecycle, native.lifecycle)
        assertEquals(null, banner.adView)
        assertEquals(null, native.currentNativeAd)
    }
}
