/*
 * Opens PremiumActivity and taps layoutRestore. It then polls the main looper for up to 20 seconds
 * until a toast appears, and expects the not-purchased message, an activity that is still open and
 * an SDK flag that still reports no purchase.
 */
package com.milerix.alldocument.presentation.premium

import android.os.Looper
import com.milerix.alldocument.R
import com.milerix.sdk.controller.XsManagerProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PremiumActivityTest {
    @Test
    fun buyingEndsInTheNotPaidAnswerAndLeavesTheAppUnpaid() {
        val activity = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        activity.binding.layoutRestore.performClick()
        // A wall-clock deadline is used because the answer comes from outside the main looper.
        // check throws "timed out" once the deadline passes.
        val end = System.currentTimeMillis() + 20_000
        while (ShadowToast.getLatestToast() == null) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            // The short sleep lets other threads post to the main looper between idles.
            Thread.sleep(5)
        }

        assertEquals(activity.getString(R.string.premium_not_purchased), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        // The SDK instance still reports no purchase after the answer.
        assertFalse(XsManagerProvider.getInstance().isUserIAP())
    }
}
