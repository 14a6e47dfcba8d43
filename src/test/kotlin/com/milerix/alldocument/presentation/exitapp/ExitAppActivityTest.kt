/*
 * Starts ExitAppActivity and moves the main looper's clock by hand. The countdown must read 3 at
 * once and 2 after one second, and the activity must be finishing once three seconds have passed
 * in all.
 */
package com.milerix.alldocument.presentation.exitapp

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ExitAppActivityTest {
    @Test
    fun countsDownAndClosesTheApp() {
        val activity = Robolectric.buildActivity(ExitAppActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("3", activity.binding.tvCountdown.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("2", activity.binding.tvCountdown.text.toString())
        // Two more seconds bring the total to three, by which point the activity must have
        // finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(activity.isFinishing)
    }
}
