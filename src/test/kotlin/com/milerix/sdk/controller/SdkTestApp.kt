/*
 * SdkTestApp registers one subscription id, one purchase id and no activities for resume ads, and
 * the SDK tests name it in @Config. runWithMainLooper runs a suspend block on the IO dispatcher,
 * draining the main looper every 5 ms until the block completes. It then returns the block's
 * result or rethrows its failure.
 */
package com.milerix.sdk.controller

import android.os.Looper
import com.milerix.sdk.XsApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.robolectric.Shadows.shadowOf

/** The SDK's Application as an app extends it, with one product of each kind. */
class SdkTestApp : XsApplication() {
    override fun registerListSubProductId() = listOf("premium_yearly")

    override fun registerListPurchaseProductId() = listOf("premium_lifetime")

    override fun registerListActivityResumeAd() = emptyList<Class<*>>()
}

/** Runs block off the main thread while the main looper keeps running; fails after 20 s. */
fun <T> runWithMainLooper(block: suspend () -> T): T {
    // After 20 000 ms withTimeout cancels the block, so a block that never finishes ends in a
    // timeout failure rather than an endless loop.
    val result = CoroutineScope(Dispatchers.IO).async { withTimeout(20_000) { block() } }
    while (!result.isCompleted) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    // The result is already complete, so await returns at once; it rethrows the block's exception
    // if there was one.
    return runBlocking { result.await() }
}
