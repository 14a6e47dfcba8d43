/*
 * Extends h_2 as an Int counter: getValue reads one slot of the array w under the object's lock,
 * and adjustValue writes back that slot's value plus a delta.
 */
package app.flow

import S8.v
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.h_2

class SharedFlowCounter(replay: Int, bufferCapacity : Int, onBufferOverflow: BufferOverflow)
    : h_2(replay,bufferCapacity,onBufferOverflow), v {
    // Reads the last replayed value from the ring buffer
    override fun getValue(): Int {
        synchronized(this) { return w!![(x + (m() + A - x).toInt() - 1L).toInt() and (w!!.size - 1)] as Int }
    }

    /**
     * Read and write share one lock, so two adjustValue calls cannot interleave between reading
     * the value and passing the sum to o.
     */
    fun adjustValue(delta: Int) {
        synchronized(this) {
            o((w!![(x + (m() + A - x).toInt() - 1L).toInt() and (w!!.size - 1)] as Int) + delta)
        }
    }

}
