/*
 * Suspends the caller for timeMillis milliseconds without blocking its thread.
 */
package app.ads

import kotlinx.coroutines.delay

suspend fun delayCoroutine(timeMillis: Long) {
    delay(timeMillis)
}
