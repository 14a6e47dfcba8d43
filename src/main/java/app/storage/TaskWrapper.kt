package app.storage

import P8.i0_2
import P8.r_2

import T9.t0_2
import T9.z_2

import V3.k_2

import W9.g0_2
import W9.k0_2
import W9.w0_2
import W9.y0_2

import android.app.Activity
import android.database.sqlite.SQLiteDatabase

import androidx.work.DirectExecutor

import app.consent.ConsentFormLoader
import app.listeners.AtomicFlagListener
import app.logging.Logger
import app.tasks.MultiTaskRunnable

import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.gms.internal.consent_sdk.zza
import com.google.android.gms.internal.consent_sdk.zzbl
import com.google.android.gms.internal.consent_sdk.zzbm
import com.google.android.gms.internal.consent_sdk.zzcr
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.milerix.sdk.controller.XsManagerImpl

import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

import org.apache.poi.common.usermodel.PictureType
import org.apache.poi.openxml4j.exceptions.InvalidFormatException
import org.apache.poi.poifs.crypt.dsig.SignatureLine
import org.apache.poi.xssf.usermodel.XSSFSheet
import org.apache.poi.xssf.usermodel.XSSFSignatureLine
import org.apache.xmlbeans.XmlOptions
import org.apache.xmlbeans.impl.schema.q_2

/**
 * One class backs many callback interfaces. type picks the branch where a method branches on it,
 * and first and second are operands whose runtime types depend on the method called.
 */
class TaskWrapper : X3.a_2<Any?>, W3.g_2<Any?, Any?>, g0_2, w0_2, H4.e_2, Continuation<Any?, Any?>,
    SignatureLine.AddPictureData, androidx.concurrent.futures.k_2<Any?> {
    @JvmField
    val type: Int

    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    constructor(type: Int, arg1: Any?, arg2: Any?) {
        this.type = type
        first = arg1
        second = arg2
    }

    /**
     * Type 12 pairs an executor with an action for a(), which runs the action on that executor.
     */
    constructor(executor: Executor, action: () -> Any?) {
        type = 12
        first = executor
        second = action
    }

    override fun onConsentInfoUpdateSuccess() {
        val activity = first as Activity
        val taskWrapper = second as TaskWrapper
        val consentFormLoader = ConsentFormLoader(taskWrapper)
        // When ads can already be requested, the loader is invoked directly with null and no
        // consent form is loaded.
        if (zza.zza(activity).zzb().canRequestAds()) {
            consentFormLoader.a(null)
        } else {
            val loader = zza.zza(activity).zzc()
            zzcr.zza()
            loader.zzb(zzbl(activity, consentFormLoader), zzbm(consentFormLoader))
        }
    }

    override fun apply(damp: Any?): Any? {
        when (type) {
            3 -> {
                val db = damp as SQLiteDatabase
                val store: W3.i_2 = first as W3.i_2
                // Counting must run before the delete below, or the dropped events would never be
                // reported with MAX_RETRIES_REACHED.
                db.compileStatement(second as String).execute()
                db.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name", null).use { cursor ->
                    while (cursor.moveToNext()) {
                        val count = cursor.getInt(0)
                        val transportName = cursor.getString(1)
                        store.e(count.toLong(), LogEventDropped.Reason.MAX_RETRIES_REACHED, transportName)
                    }
                }
                // Uses the same threshold of 16 as the count query, so every row reported as
                // dropped is also removed.
                db.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute()
                return null
            }
            else -> {
                val db = damp as SQLiteDatabase

                val store: W3.i_2 = first as W3.i_2
                val config: W3.a_2 = store.i
                val maxBlobSize = config.b

                val request = second as P3.k_2

                // The request's own priority is loaded first, up to config.b events; the loop then
                // fills the remaining room from the other priorities.
                val events: MutableList<W3.b_2> = store.d(db, request, maxBlobSize)
                for (priority in Priority.values()) {
                    if (priority == request.c) {
                        continue
                    }
                    // For example, a limit of 200 with 150 already loaded leaves at most 50 for
                    // the next priority; at zero the loop stops.
                    val remaining = config.b - events.size
                    if (remaining <= 0) {
                        break
                    }
                    events.addAll(store.d(db, request.b(priority), remaining))
                }

                val eventIdToMetadata: MutableMap<Long, MutableSet<W3.h_2>> = HashMap()
                // Builds a filter such as "event_id IN (4,7,9)" from the ids of the loaded events.
                val eventIds = java.lang.StringBuilder("event_id IN (")
                for (i in events.indices) {
                    eventIds.append(events[i].a)
                    if (i < events.size - 1) {
                        eventIds.append(',')
                    }
                }
                eventIds.append(')')
                db.query(
                    "event_metadata",
                    arrayOf("event_id", "name", "value"),
                    eventIds.toString(),
                    null,
                    null,
                    null,
                    null
                ).use { cursor ->
                    val eventIdIndex = 0
                    val nameIndex = 1
                    val valueIndex = 2
                    while (cursor.moveToNext()) {
                        val eventId = cursor.getLong(eventIdIndex)
                        // Metadata rows are grouped by event id, so one event may collect several
                        // name/value pairs.
                        var eventMetadata = eventIdToMetadata[eventId]
                        if (eventMetadata == null) {
                            eventMetadata = HashSet<W3.h_2>()
                            eventIdToMetadata[eventId] = eventMetadata
                        }
                        eventMetadata.add(
                            W3.h_2(
                                cursor.getString(nameIndex),
                                cursor.getString(valueIndex)
                            )
                        )
                    }
                }
                // Add metadata to events
                val listIterator: MutableListIterator<W3.b_2> = events.listIterator()
                while (listIterator.hasNext()) {
                    val event: W3.b_2 = listIterator.next()
                    // Events without metadata rows stay as loaded; the others are replaced in
                    // place by a copy with the same id and b but a rebuilt c.
                    if (eventIdToMetadata.containsKey(event.a)) {
                        val builder: P3.i_2 = event.c.c()
                        for (mutd in eventIdToMetadata[event.a]!!) {
                            builder.a(mutd.a, mutd.b)
                        }
                        listIterator.set(W3.b_2(event.a, event.b, builder.b()))
                    }
                }

                return events
            }
        }
    }

    override fun b(namespace: k0_2): Any? {
        val wtx = namespace.I()
        // Fallback order: options from first, else XmlOptions.b; document type from those options,
        // else second, else t0_2.J2.
        var xmlOpt = first as XmlOptions?
        if (xmlOpt == null) xmlOpt = XmlOptions.b

        var sts = xmlOpt.a[XmlOptions.XmlOptionsKeys.DOCUMENT_TYPE] as z_2?
        if (sts == null) {
            sts = second as z_2?
            if (sts == null) sts = t0_2.J2
        }

        if ((sts as q_2).j)
            wtx.Z(W9.k_2.h(wtx.a, false), 0)
        else
            wtx.g()

        wtx.p0(sts, true)
        // The result is read before i0 is called.
        val result = wtx.b.G() as t0_2
        wtx.i0()
        return result
    }

    override fun then(task: Task<Any?>): Any? {
        when (type) {
            // Type 8 pairs a Date, type 9 a map, and any other type a realtime client with a task.
            8 -> {
                val second = second as Date
                val first = first as ConfigFetchHandler
                return ConfigFetchHandler.c(first, second, task)
            }
            9 -> {
                val second = second as HashMap<*, *>
                val first = first as ConfigFetchHandler
                return ConfigFetchHandler.d(first, second, task)
            }
            else -> {
                val second = second as Task<*>
                val first = first as ConfigRealtimeHttpClient
                return ConfigRealtimeHttpClient.a(first, second, task)
            }
        }
    }

    override fun execute(): Any? {
        when (type) {
            0 -> {
                val store: W3.i_2 = (first as k_2).c as W3.i_2
                val ids = second as Iterable<*>
                // An empty id collection skips the delete entirely.
                if (ids.iterator().hasNext()) {
                    val query = "DELETE FROM events WHERE _id in " + W3.i_2.g(ids)
                    store.a().compileStatement(query).execute()
                }
                return null
            }
            else -> {
                val uploader = first as k_2
                val droppedEvents = second as HashMap<*, *>
                for (entry in droppedEvents.entries) {
                    // Each entry maps a key to its count of dropped events, reported with reason
                    // INVALID_PAYLOD.
                    val count = (entry.value as Int).toLong()
                    val reason = LogEventDropped.Reason.INVALID_PAYLOD
                    val key = entry.key as String
                    (uploader.i as W3.i_2).e(count, reason, key)
                }
                return null
            }
        }
    }

    override fun process(): Int {
        val r = first as y0_2
        val da = second as CharArray?

        val len = if (da == null) 0 else da.size

        return r.b.H(da, 0, len)
    }

    override fun a(cc: androidx.concurrent.futures.j_2<Any?>): Any {
        // The same flag is given both to the listener on the completer's task and to the runnable.
        val cancelled = AtomicBoolean(false)
        val r = AtomicFlagListener(cancelled, 1)

        val executor = DirectExecutor.INSTANCE
        val task = cc.c
        // The listener is added only when the completer holds a task.
        if (task != null) {
            task.addListener(r, executor)
        }
        @Suppress("UNCHECKED_CAST")
        val runnable = MultiTaskRunnable(cancelled, cc, second as () -> Any?)

        (first as Executor).execute(runnable)

        return Unit
    }

    @Throws(InvalidFormatException::class)
    override fun addPictureData(data: ByteArray, format: PictureType): String {
        val signatureLine = first as XSSFSignatureLine
        val sheet = second as XSSFSheet
        return XSSFSignatureLine.a(signatureLine, sheet, data, format)
    }

    /**
     * consentInfo may be null; it is then not logged.
     */
    fun updateConsentState(consentInfo: H4.g_2?) {
        val cpb: i0_2 = first as r_2<*>
        val manager = second as XsManagerImpl

        if (consentInfo != null) {
            Logger.d("${consentInfo.a}: ${consentInfo.b}")
        }
        val cWrapper = manager.consentManager
        // False when the manager has no consent manager.
        val isCanRequestAds =
            (cWrapper != null && cWrapper.consentInformation.canRequestAds())

        cpb.V(isCanRequestAds)
    }
}
