/*
 * Holds the log tag and a one-hour timeout (3,600,000 ms) for the unfinished-work listener.
 */
package app.tasks

import app.logging.WorkLogger
import java.util.concurrent.TimeUnit

object UnfinishedWorkConstants {
    val TAG: String = WorkLogger.tagWithPrefix("UnfinishedWorkListener")
    val TIMEOUT_MILLIS: Long = TimeUnit.HOURS.toMillis(1L)
}
