/*
 * Collects XML validation errors into an optional collection while recording whether any were
 * reported. The first constructor takes that collection directly. The second also keeps a Context
 * and name and stores a callback in the same sink field. The companion's reporters mark the
 * collector and append an XmlError built from the C0_2 context's e() result. Its other two helpers
 * wrap a q_2 lookup and a flag test on a z_2.
 */
package app.xmlvalidation

import T9.E_2
import T9.z_2
import W9.C0_2

import android.content.Context

import e2.o

import org.apache.xmlbeans.XmlError
import org.apache.xmlbeans.impl.schema.q_2

/**
 * Helper class for collecting XML validation errors
 */
class XmlErrorCollector {
    @JvmField
    var context: Any? = null

    @JvmField
    var name: Any? = null

    @JvmField
    val sink: Any?

    @JvmField
    var hasErrors = false

    @JvmField
    val failOnError: Boolean

    constructor(sink: Collection<*>?, failOnError: Boolean) {
        // context and name stay null on this path.
        this.sink = sink
        this.failOnError = failOnError
    }

    constructor(context: Context, name: String?, callback: o, hasErrors: Boolean, failOnError: Boolean) {
        this.context = context
        this.name = name
        sink = callback
        // Passing true starts the collector already marked as having errors.
        this.hasErrors = hasErrors
        this.failOnError = failOnError
    }

    companion object {
        /**
         * Add a formatted error
         */
        @JvmStatic
        fun reportFormattedError(collector: XmlErrorCollector, context: C0_2, format: String, args: Array<Any?>) {
            // Set before the null check on sink, so errors still count when no collection was
            // supplied.
            collector.hasErrors = true
            @Suppress("UNCHECKED_CAST")
            val sink = collector.sink as MutableCollection<Any?>?
            sink?.add(XmlError.b(format, args, context.e()))
        }

        /**
         * Add an error
         */
        @JvmStatic
        fun reportError(collector: XmlErrorCollector, context: C0_2, message: String) {
            collector.hasErrors = true
            @Suppress("UNCHECKED_CAST")
            val sink = collector.sink as MutableCollection<Any?>?
            sink?.add(XmlError.a(context.e(), message))
        }

        /**
         * Returns null if the lookup throws IllegalArgumentException
         */
        @JvmStatic
        fun findTypeByName(sts: z_2, name: String): E_2? = try { (sts as q_2).J(name, false) } catch (e: IllegalArgumentException) { null }

        /**
         * True if the schema type's L flag is set or its H value is 2
         */
        @JvmStatic
        fun hasUnresolvedReferences(sts: z_2): Boolean = (sts as q_2).L || sts.H == 2
    }
}
