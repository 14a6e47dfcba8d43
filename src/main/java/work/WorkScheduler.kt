/*
 * Schedules the background storage check with WorkManager under one unique name.
 */
package work

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.milerix.alldocument.FileObserverWorker
import java.util.concurrent.TimeUnit

/** Keeps one periodic FileObserverWorker enqueued, so storage is watched while the app is in the background. */
object WorkScheduler {

    fun schedule(context: Context) {
        // Fifteen minutes is WorkManager's minimum repeat interval. KEEP matches an enqueued
        // worker by the unique name given below.
        val request = PeriodicWorkRequestBuilder<FileObserverWorker>(15, TimeUnit.MINUTES).build()
        // KEEP leaves an already enqueued worker alone, so each start of the main screen adds none.
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork("FileObserverWorker", ExistingPeriodicWorkPolicy.KEEP, request)
    }
}
