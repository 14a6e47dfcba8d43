/*
 * Shared constants and two helpers: transform fills in defaults and swaps a null dispatcher for
 * EmptyCoroutineContext, and invokeWithContext runs a block with a wrapped completion between
 * calls to a_2.n and a_2.i.
 */
package app.flow

import P8.v
import S8.c_2
import U8.a_2
import U8.r_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlinx.coroutines.channels.BufferOverflow
import p7.g_2

/**
 * Zero-length array shared so that no resumes can be returned without allocating.
 */
val EMPTY_RESUMES: Array<Continuation<Unit>?> = arrayOfNulls(0)

val NULL_TOKEN: r_2 = r_2("NULL", 0)
val UNINITIALIZED_TOKEN: r_2 = r_2("UNINITIALIZED", 0)

fun FlowTransformer.transform(
    dispatcher: v? = null,
    bufferSize : Int = -3,
    overflow: BufferOverflow = BufferOverflow.SUSPEND,
): c_2 {
    return transform(dispatcher ?: EmptyCoroutineContext, bufferSize, overflow)
}

fun <S, T> invokeWithContext(
    s: g_2,
    context: S,
    oldContext: T,
    block: (Any?, Any?) -> Any?,
    completion: Continuation<Any?>
): Any? {
    val oldState = a_2.n(s, oldContext)
    try {
        val newCompletion = DelegatingContinuation(completion, s)
        return when (block) {
            is BaseContinuationImpl -> block.invoke(context, newCompletion)
            else -> n7.a_2.D(block, context, newCompletion)
        }
    } finally {
        // Placed in finally, so the value returned by a_2.n goes back to a_2.i even when the block
        // throws.
        a_2.i(s, oldState)
    }
}
