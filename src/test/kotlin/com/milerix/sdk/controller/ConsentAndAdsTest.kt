/*
 * Under SdkTestApp, checks that the SDK manager serves no ads when consent does not allow them.
 * After initialize, consent must report that ads may not be requested and AdMob must be
 * unavailable, and the open-ad flow must emit only LoadFailure. An interstitial emits LoadStarted
 * then LoadFailure, and direct loads through AdLoadRepository also fail. Every call goes through
 * runWithMainLooper so that main-thread work keeps running.
 */
package com.milerix.sdk.controller

import androidx.appcompat.app.AppCompatActivity
import app.ads.LoadFailure
import app.ads.LoadStarted
import app.ads.AdLoadRepository
import consent.ConsentManager
import kotlinx.coroutines.flow.toList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SdkTestApp::class)
class ConsentAndAdsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun consentSaysAdsMayNotBeRequested() {
        val manager = XsManagerProvider.getInstance()
        runWithMainLooper { manager.initialize(activity) }

        assertFalse(ConsentManager.instance!!.consentInformation.canRequestAds())
        assertFalse(manager.isAdmobAvailable())
        // The splash closes on the open ad's answer, so it must come rather than never.
        assertEquals(listOf(LoadFailure), runWithMainLooper { manager.showOpenAd(activity).toList() })
    }

    @Test
    fun fullScreenAdsAnswerNoFillWithoutWaiting() {
        // toList collects until the flow completes, so this also proves that the interstitial flow
        // ends.
        val shown = runWithMainLooper { XsManagerProvider.getInstance().showInterAd(activity, "tools").toList() }

        assertEquals(listOf(LoadStarted, LoadFailure), shown)
        assertEquals(LoadFailure, runWithMainLooper { AdLoadRepository.loadInterAd() })
        assertEquals(LoadFailure, runWithMainLooper { AdLoadRepository.loadOpenAd() })
    }
}
