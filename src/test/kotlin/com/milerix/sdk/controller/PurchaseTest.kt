/*
 * With SdkTestApp's products, checks that buying premium_lifetime gives an XsError and subscribing
 * to premium_yearly is not a PurchaseSuccess. It also checks that afterwards neither the manager
 * nor AppSettings reports a subscription or a paid user.
 */
package com.milerix.sdk.controller

import android.app.Activity
import app.ads.PurchaseSuccess
import app.settings.AppSettings
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SdkTestApp::class)
class PurchaseTest {
    @Test
    fun premiumPurchaseEndsUnpaid() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val manager = XsManagerProvider.getInstance()

        // Each billing call runs off the main thread, while runWithMainLooper keeps the main
        // looper draining.
        val bought = runWithMainLooper { manager.purchase(activity, "premium_lifetime") }
        val subscribed = runWithMainLooper { manager.subscribe(activity, "premium_yearly") }
        val owned = runWithMainLooper { manager.isProductSubscribed("premium_yearly") }

        assertTrue(bought is app.ads.XsError)
        assertFalse(subscribed is PurchaseSuccess)
        assertFalse(owned)
        assertFalse(manager.isUserIAP())
        assertFalse(AppSettings.userIap)
    }
}
