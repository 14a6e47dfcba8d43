/*
 * Worker that watches the media store's external files for twenty minutes on each run. It starts a
 * thread with its own looper, registers a FileChangeObserver there, then suspends on the IO
 * dispatcher and unregisters the observer when the wait ends. The observer reference is written by
 * that thread and read in finally.
 */
package com.milerix.alldocument

import android.content.Context
import android.database.ContentObserver
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import app.support.FileChangeObserver
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class FileObserverWorker(context: Context, params: WorkerParameters) :
  CoroutineWorker(context, params) {

  override suspend fun doWork(): Result {
    println("doWork()")

    return withContext(Dispatchers.IO) {
      val contentResolver = applicationContext.contentResolver
      val observerRef = Ref.ObjectRef<ContentObserver>()

      try {
        // registers the observer on its own looper thread; it is removed in finally
        Thread {
          // Runs a looper on this thread so the observer receives media store changes.
          val handlerRef = Ref.ObjectRef<Any?>()
          Looper.prepare()
          val looper: Looper? = Looper.myLooper()
          if (looper != null) {
            handlerRef.element = Handler(looper)
          }
          // The observer receives the handler holder and this worker, so change callbacks are
          // dispatched on this thread's looper.
          observerRef.element = FileChangeObserver(handlerRef, this@FileObserverWorker)
          // Passing true also delivers changes for URIs below the external files URI.
          contentResolver.registerContentObserver(
            MediaStore.Files.getContentUri("external"), true, requireNotNull(observerRef.element),
          )
          // Blocks until this looper quits.
          Looper.loop()
        }.start()

        println("Work start delay")
        delay(1_200_000L) // 20 phút
        println("Work success")
        // Both the normal path and the exception path report success, so WorkManager never retries
        // this work.
        Result.success()
      } catch (e: Exception) {
        println("Exception: ${e.message}")
        Result.success()
      } finally {
        observerRef.element?.let {
          contentResolver.unregisterContentObserver(it)
        }
        println("ContentObserver unregistered")
      }
    }
  }
}
