/*
 * Routes many unrelated callback interfaces through one class. Each instance holds a target object
 * and an integer kind. Each interface method casts the target, and where it handles more than one
 * case it picks its branch by kind. Callers must pair a kind with a target of the matching type,
 * because a mismatch only fails with ClassCastException when the callback fires. The longest paths
 * are send, which gzips and POSTs a request body and reads the server's wait hint, and execute,
 * whose branches run SQLite transactions on the event store's tables.
 */
package app.dispatch

import android.database.Cursor
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater

import backend.BackendRequest
import backend.BackendResponse
import backend.HttpBackend
import builders.RecordBuilder
import consent.ConsentError
import consent.ConsentFailureListener
import cursors.CursorHandler
import databinding.UnSdkAdUnifiedLargeBinding
import databinding.UnSdkAdUnifiedMediumBinding
import eventstore.CursorFunction
import eventstore.EventStore
import guard.GuardedWork
import mapping.Mapper
import metrics.MetricsReport
import observers.GlobalWriteObserver
import priority.PriorityCodes
import providers.ValueProvider
import refresh.RefreshListener
import response.UploadResponse
import schema.SchemaContext
import services.ConsentCompleteListener
import services.ContextRescheduler
import services.MetricsUploader
import transport.EventContext
import xmlstore.CharProcessor
import xmlstore.CharRingBuffer
import xmlstore.CharSource
import xmlstore.LoaderFactory
import xmlstore.XmlContext
import xmlstore.XmlLoader
import xmlstore.XmlLoaderImpl

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.CrashlyticsWorker
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.encoders.EncodingException
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.milerix.alldocument.presentation.protect.ProtectedFragment
import com.milerix.alldocument.presentation.recent.RecentFragment
import com.milerix.sdk.R
import com.milerix.sdk.view.XsNativeAdFullView
import com.milerix.sdk.view.XsNativeAdView

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CountDownLatch
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import org.apache.poi.hssf.record.CellValueRecordInterface
import org.apache.poi.hssf.record.Record
import org.apache.poi.hssf.record.aggregates.RecordAggregate
import org.apache.poi.hssf.usermodel.HSSFSheet
import org.apache.poi.hwpf.util.LittleEndianCP950Reader
import org.apache.poi.openxml4j.opc.PackagePartName
import org.apache.poi.openxml4j.opc.ZipPackage
import org.apache.poi.poifs.crypt.ChunkedCipherOutputStream
import org.apache.poi.poifs.filesystem.POIFSWriterEvent
import org.apache.poi.poifs.filesystem.POIFSWriterListener
import org.apache.xmlbeans.XmlOptions

/**
 * Each instance is one bound callback, with kind as the selector. Methods that handle only one
 * case, such as onConsentInfoUpdateFailure, visitRecord and processPOIFSWriterEvent, ignore kind
 * and cast target the same way for every instance, so those instances can be built with any kind.
 */
class TaskDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : RefreshListener, LoaderFactory, CursorFunction, CharProcessor, ConsentFailureListener, Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>, ValueProvider, NativeAd.OnNativeAdLoadedListener, RecordAggregate.RecordVisitor, Mapper, POIFSWriterListener, GuardedWork {

    /**
     * Binds the XmlOptions as target with kind 9; owner is not kept. createLoader later builds a
     * new XmlOptions from this one on each call.
     */
    constructor(owner: SchemaContext?, options: XmlOptions?) : this(options, 9)

    /**
     * Binds the observer itself as target with kind 13, so removeGlobalWriteObserver later passes
     * this exact object to the snapshot helper.
     */
    constructor(observer: GlobalWriteObserver) : this(observer, 13)

    /**
     * The incoming value must be a ConfigContainer and target a ConfigFetchHandler.FetchResponse.
     * The pair is handed to ConfigFetchHandler.b and its Task is returned as is, whatever the
     * kind.
     */
    override fun then(o: Any?): Task<Any?> {
        val configContainer = o as ConfigContainer
        return ConfigFetchHandler.b(target as ConfigFetchHandler.FetchResponse, configContainer) as Task<Any?>
    }

    /**
     * Kinds 15, 17 and 18 each pick a helper that expects a differently typed target. Every other
     * kind treats target as a Task and passes it with the completed task to
     * FirebaseRemoteConfig.d.
     */
    override fun then(task: Task<Any?>): Any? = when (kind) {
        15 -> CrashlyticsWorker.d(target as Runnable, task)
        17 -> SessionReportingCoordinator.b(target as SessionReportingCoordinator, task)
        18 -> Utils.b(target as CountDownLatch, task)
        else -> FirebaseRemoteConfig.d(target as Task<*>, task)
    }

    /**
     * Reloads the loader of the bound fragment's view model. Kind 1 expects a ProtectedFragment
     * and every other kind a RecentFragment.
     */
    override fun onRefresh() {
        val value = target
        when (kind) {
            1 -> {
                (value as ProtectedFragment).getViewModel().loader.reload()
            }
            else -> {
                (value as RecentFragment).getViewModel().loader.reload()
            }
        }
    }

    /**
     * Kind 8 reads every remaining row of the given cursor and returns null; it does not close the
     * cursor itself. Any other kind maps a SessionEvent through EventGDTLogger.a with target as
     * the logger.
     */
    override fun apply(o: Any?): Any? = when (kind) {
        8 -> {
            val cursor = o as Cursor
            val store = target as EventStore
            // Rows come from the count query in execute kind 6: column 0 is the count and column 1
            // the transport name. For example, a row (3, name) records 3 events dropped as
            // MESSAGE_TOO_OLD for that name.
            while (cursor.moveToNext()) {
                val i = cursor.getInt(0)
                val string = cursor.getString(1)
                store.recordDroppedEvent(i, LogEventDropped.Reason.MESSAGE_TOO_OLD, string)
            }
            null
        }
        else -> EventGDTLogger.a(target as EventGDTLogger, o as SessionEvent)
    }

    /**
     * Creates a new loader on every call. The bound options are wrapped in a new XmlOptions, and
     * LOAD_USE_LOCALE_CHAR_UTIL is set to true on that new object before the context is loaded.
     */
    override fun createLoader(context: XmlContext): Any? {
        val loader: XmlLoader = XmlLoaderImpl()
        val options = XmlOptions(target as XmlOptions)
        options.d(XmlOptions.XmlOptionsKeys.LOAD_USE_LOCALE_CHAR_UTIL, true)
        loader.load(context, options)
        return loader
    }

    @Throws(IOException::class)
    fun send(o: Any?): BackendResponse {
        val request = o as BackendRequest
        val backend = target as HttpBackend
        val url: URL = request.url
        val logTag = "TRuntime." + "CctTransportBackend"
        // The logging guard skips formatting the URL when this tag's level is not enabled.
        if (Log.isLoggable(logTag, 4)) {
            Log.i(logTag, String.format("Making request to: %s", url))
        }
        val connection = request.url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30000 ms, while the read timeout comes from the bound
        // backend.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.readTimeout
        connection.doOutput = true
        // Redirects are not followed automatically, so a 301, 302 or 307 reaches the status check
        // below and is returned with its Location for the caller to handle.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        // These headers describe the body written below, which is JSON compressed with gzip.
        // Accept-Encoding lets the server reply gzipped, which the read path checks for.
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = request.apiKey
        // The API key header is sent only when the request carries a key.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        // The nested try blocks close the gzip stream, then the connection stream, on both the
        // normal and the failing path; any close failure is attached as suppressed so the first
        // error is the one rethrown. ConnectException and UnknownHostException are caught before
        // IOException because both are subclasses of it and would otherwise be reported as 400.
        try {
            val outputStream = connection.outputStream
            try {
                val gZIPOutputStream = GZIPOutputStream(outputStream)
                try {
                    backend.encoder.encode(request.body, BufferedWriter(OutputStreamWriter(gZIPOutputStream)))
                } catch (error: Throwable) {
                    try {
                        gZIPOutputStream.close()
                    } catch (exception: Throwable) {
                        error.addSuppressed(exception)
                    }
                    throw error
                }
                // Closing the GZIPOutputStream writes the gzip trailer before the outer level
                // closes the connection stream.
                gZIPOutputStream.close()
            } catch (outerError: Throwable) {
                try {
                    outputStream.close()
                } catch (exception: Throwable) {
                    outerError.addSuppressed(exception)
                }
                throw outerError
            }
            outputStream.close()
        } catch (e: ConnectException) {
            com.bumptech.glide.c_2.V("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return BackendResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            com.bumptech.glide.c_2.V("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return BackendResponse(500, null, 0L)
        } catch (e: EncodingException) {
            com.bumptech.glide.c_2.V("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return BackendResponse(400, null, 0L)
        } catch (e: IOException) {
            com.bumptech.glide.c_2.V("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return BackendResponse(400, null, 0L)
        }
        // Reading responseCode waits for the server's reply; an IOException here is not caught and
        // leaves send.
        val responseCode: Int = connection.responseCode
        val integer : Int = responseCode
        val statusLogTag = "TRuntime." + "CctTransportBackend"
        if (Log.isLoggable(statusLogTag, 4)) {
            Log.i(statusLogTag, String.format("Status Code: %d", integer))
        }
        com.bumptech.glide.c_2.l("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        com.bumptech.glide.c_2.l("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
        // Example: a 307 with a Location header gives BackendResponse(307, URL of that header, 0).
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            val headerField: String? = connection.getHeaderField("Location")
            return BackendResponse(responseCode, URL(headerField), 0L)
        }
        // Any other status besides 200, such as 404 or 503, returns with no URL and zero wait, and
        // the body is never read.
        if (responseCode != 200) {
            return BackendResponse(responseCode, null, 0L)
        }
        val inputStream = connection.inputStream
        val response: BackendResponse
        try {
            var gzipInputStream: InputStream? = inputStream
            // The body is decompressed only when the reply's Content-Encoding is exactly gzip;
            // otherwise the raw stream is parsed.
            if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                gzipInputStream = GZIPInputStream(inputStream)
            }
            try {
                // The parsed body's nextRequestWaitMillis becomes the third field of the response,
                // next to status 200 and no URL.
                val waitMillis = UploadResponse.parse(BufferedReader(InputStreamReader(gzipInputStream))).nextRequestWaitMillis
                response = BackendResponse(responseCode, null, waitMillis)
            } catch (error: Throwable) {
                if (gzipInputStream != null) {
                    try {
                        gzipInputStream.close()
                    } catch (exception: Throwable) {
                        error.addSuppressed(exception)
                    }
                }
                throw error
            }
            // Same close order as the write phase: the possibly wrapped stream first, then the
            // connection's input stream, with close failures kept as suppressed on the error path.
            if (gzipInputStream != null) {
                gzipInputStream.close()
            }
        } catch (outerError: Throwable) {
            if (inputStream != null) {
                try {
                    inputStream.close()
                } catch (exception: Throwable) {
                    outerError.addSuppressed(exception)
                }
            }
            throw outerError
        }
        if (inputStream != null) {
            inputStream.close()
        }
        return response
    }

    // Unregisters the observer from the snapshot system's global write observers.
    fun removeGlobalWriteObserver() {
        val observer = target
        // h is reassigned while holding the lock object c, so this update does not interleave with
        // other code that synchronizes on the same object.
        synchronized(androidx.compose.runtime.snapshots.c_2.c) {
            androidx.compose.runtime.snapshots.c_2.h = kotlin.collections.d_2.N0(androidx.compose.runtime.snapshots.c_2.h as Iterable<Any?>, observer)
        }
    }

    /**
     * Runs one unit of store work chosen by kind. Each database branch commits only if
     * setTransactionSuccessful is reached, so an exception inside the try rolls back all of that
     * branch's statements.
     */
    override fun execute(): Any? {
        val value = target
        when (kind) {
            4 -> {
                // Kind 4 clears all dropped-event rows and stamps the upload time in one
                // transaction, so the reset and the timestamp commit together or not at all.
                val store = (value as MetricsUploader).store as EventStore
                val database = store.getDatabase()
                database.beginTransaction()
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    // The clock value is joined into the SQL as a literal; for example, a time of
                    // 5000 yields SET last_metrics_upload_ms=5000.
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime()).execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }
            // Kind 5 builds a metrics report inside a transaction. The store, an empty HashMap and
            // the RecordBuilder go into a CursorHandler of kind 3 that receives the log_source,
            // reason and events_dropped_count rows. Whatever withCursor returns is cast to
            // MetricsReport and returned.
            5 -> {
                val store = value as EventStore
                val defaultValue = MetricsReport.DEFAULT_VALUE
                val builder = RecordBuilder(6, false)
                builder.header = null
                builder.entries = ArrayList<Any?>()
                builder.details = null
                builder.namespace = ""
                val hashMap = HashMap<Any?, Any?>()
                val database3 = store.getDatabase()
                database3.beginTransaction()
                val report: MetricsReport
                try {
                    report = EventStore.withCursor(database3.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", arrayOf<String>()), CursorHandler(3, store, hashMap, builder)) as MetricsReport
                    database3.setTransactionSuccessful()
                } finally {
                    database3.endTransaction()
                }
                return report
            }
            // Kind 6 removes events older than the configured cleanup age and returns the number
            // of deleted rows. Example: clock 50000 and cleanUpAgeMs 20000 give a cutoff of 30000,
            // so only events with timestamp_ms below 30000 are counted and then deleted.
            6 -> {
                val store = value as EventStore
                val l : Long = store.clock.getTime() - store.config.cleanUpAgeMs
                val database2 = store.getDatabase()
                database2.beginTransaction()
                val delete: Int
                try {
                    val array = arrayOf<String>(l.toString())
                    // Per-transport counts are recorded as dropped, through apply with kind 8,
                    // before the delete and inside the same transaction. Doing the delete first
                    // would leave no rows to count.
                    EventStore.withCursor(database2.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", array), TaskDispatcher(store, 8))
                    delete = database2.delete("events", "timestamp_ms < ?", array)
                    database2.setTransactionSuccessful()
                } finally {
                    database2.endTransaction()
                }
                return delete
            }
            else -> {
                // Any other kind loads every transport context that still has at least one stored
                // event and schedules each one again.
                val rescheduler = value as ContextRescheduler
                val database = (rescheduler.store as EventStore).getDatabase()
                database.beginTransaction()
                val arrayList : ArrayList<EventContext>
                try {
                    // The join with events keeps only contexts referenced by some event, and
                    // distinct collapses a context that has several events into one row.
                    val rawQuery = database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", arrayOf<String>())
                    try {
                        arrayList = ArrayList()
                        while (rawQuery.moveToNext()) {
                            val contextBuilder = EventContext.builder()
                            contextBuilder.setBackendName(rawQuery.getString(1))
                            contextBuilder.priority = PriorityCodes.fromInt(rawQuery.getInt(2))
                            val string = rawQuery.getString(3)
                            // Extras are stored as Base64 text; a null column stays null instead
                            // of being decoded.
                            contextBuilder.extras = if (string == null) null else Base64.decode(string, 0)
                            arrayList.add(contextBuilder.build())
                        }
                    } finally {
                        // The cursor is closed before the transaction ends, even if building a
                        // context throws.
                        rawQuery.close()
                    }
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                // Scheduling starts only after the transaction has ended, so the scheduler is
                // never called while it is open.
                val iterator: Iterator<*> = arrayList.iterator()
                while (iterator.hasNext()) {
                    rescheduler.scheduler.schedule(iterator.next() as EventContext, 1, false)
                }
                return null
            }
        }
    }

    /**
     * Kinds 25 to 27 each pass a differently typed target to its helper. Every other kind returns
     * the absolute path of target as a File.
     */
    override fun get(): Any? = when (kind) {
        25 -> HSSFSheet.b(target as CellValueRecordInterface)
        26 -> LittleEndianCP950Reader.a(target as LittleEndianCP950Reader)
        27 -> ZipPackage.a(target as PackagePartName)
        else -> (target as File).absolutePath
    }

    /**
     * Forwards the provider once it is available. Kind 14 goes to the native component proxy, and
     * any other kind goes to RemoteConfigDeferredProxy with target as a
     * CrashlyticsRemoteConfigListener.
     */
    override fun handle(provider: Provider<Any?>) {
        val value = target
        when (kind) {
            14 -> {
                CrashlyticsNativeComponentDeferredProxy.b(value as CrashlyticsNativeComponentDeferredProxy, provider)
            }
            else -> {
                RemoteConfigDeferredProxy.a(value as CrashlyticsRemoteConfigListener, provider)
            }
        }
    }

    /**
     * Hands the consent error to the bound listener's updateConsentState, whatever the kind.
     */
    override fun onConsentInfoUpdateFailure(error: ConsentError) {
        val listener = target as ConsentCompleteListener
        listener.updateConsentState(error)
    }

    /**
     * Kind 22 shows the ad in an XsNativeAdFullView with the large layout, and any other kind
     * shows it in an XsNativeAdView with the medium layout. Both paths follow the same steps in
     * the same order.
     */
    override fun onNativeAdLoaded(ad: NativeAd) {
        val value = target
        when (kind) {
            22 -> {
                val nativeAdFullView: XsNativeAdFullView = value as XsNativeAdFullView

                // A view that is destroyed or has no context cannot host the ad, so the new ad is
                // destroyed at once instead of being stored.
                if (nativeAdFullView.isDestroyed || nativeAdFullView.context == null) {
                    ad.destroy()
                    return
                }
                // The previous ad is destroyed before the new one is stored, so the view holds
                // only the latest loaded ad.
                nativeAdFullView.currentNativeAd?.destroy()
                nativeAdFullView.currentNativeAd = ad
                val from = LayoutInflater.from(nativeAdFullView.context)
                // The layout is inflated with no parent, so it joins the view tree only when added
                // to the container below.
                val root: NativeAdView = from.inflate(R.layout.un_sdk_ad_unified_large, null, false) as NativeAdView
                val nativeAdViewBinding = UnSdkAdUnifiedLargeBinding(root)
                nativeAdFullView.populateNativeAdView(ad, nativeAdViewBinding)
                // Clearing the container first keeps a single ad view in it when ads load more
                // than once.
                nativeAdFullView.binding.adContainer.removeAllViews()
                nativeAdFullView.binding.adContainer.addView(root)
                return
            }
            else -> {
                val adView: XsNativeAdView = value as XsNativeAdView

                // Same guard as the full-view path: a destroyed or context-less view destroys the
                // incoming ad and returns.
                if (adView.isDestroyed || adView.context == null) {
                    ad.destroy()
                    return
                }
                adView.currentNativeAd?.destroy()
                adView.currentNativeAd = ad
                val from2 = LayoutInflater.from(adView.context)
                val root2: NativeAdView = from2.inflate(R.layout.un_sdk_ad_unified_medium, null, false) as NativeAdView
                val nativeAdViewBindingSmall = UnSdkAdUnifiedMediumBinding(root2)
                adView.populateNativeAdView(ad, nativeAdViewBindingSmall)
                adView.binding.adContainer.removeAllViews()
                adView.binding.adContainer.addView(root2)
                return
            }
        }
    }

    /**
     * Adds each visited record to target, which must be a mutable collection that accepts Record.
     */
    override fun visitRecord(record: Record) {
        (target as MutableCollection<in Record>).add(record)
    }

    /**
     * Kind 10 returns whatever CharSource.read gives for 1024. Any other kind returns the next
     * character code from the ring buffer, or -1 once the buffer is empty and fill reports no more
     * input.
     */
    override fun process(): Int = when (kind) {
        10 -> (target as CharSource).read(1024)
        else -> {
            val buffer = target as CharRingBuffer

            // Refill until at least one character is buffered or no more input is available.
            var i: Int
            i = buffer.available()
            // The loop ends when a character is buffered or fill returns false. For example,
            // available 0, then fill true and available 5, ends with i = 5.
            while (i < 1 && buffer.fill()) {
                i = buffer.available()
            }
            // i is 0 here only when fill gave up while the buffer was still empty, which gives the
            // -1 end marker.
            if (i == 0) {
                -1
            } else {
                val chars = buffer.chars
                val position = buffer.position
                val c = chars[position]
                // Position wraps at the array length; with 8 slots, reading at position 7 moves it
                // to 0. consumed goes up by one for each character handed out.
                buffer.position = (position + 1) % chars.size
                buffer.consumed++
                c.code
            }
        }
    }

    /**
     * Passes the writer event and the bound ChunkedCipherOutputStream to its helper a, whatever
     * the kind.
     */
    override fun processPOIFSWriterEvent(event: POIFSWriterEvent) {
        ChunkedCipherOutputStream.a(target as ChunkedCipherOutputStream, event)
    }
}
