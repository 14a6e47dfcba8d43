/*
 * Keeps a growable array of reusable ElementSelector slots under the pool's lock: allocateSlot
 * takes one whose matches(this) accepts it, and freeSlot gives one back and resumes the
 * continuations its getParts returns. size counts slots in use and index is where the next search
 * starts. A SharedFlowCounter, made only when subscriptionCount is first read, follows size and is
 * adjusted after the lock is released.
 */
package app.flow

import kotlinx.coroutines.channels.BufferOverflow

abstract class SlotPool {
    var slots: Array<ElementSelector?>? = null
    var size: Int = 0
    var index: Int = 0
    var _subscriptionCount: SharedFlowCounter? = null

    val subscriptionCount: SharedFlowCounter
        get() = synchronized(this) {
            // Seeded with size when created; before that, allocations and frees adjust nothing.
            _subscriptionCount ?: SharedFlowCounter(1, Int.MAX_VALUE, BufferOverflow.DROP_OLDEST).also {
                it.o(size)
                _subscriptionCount = it
            }
        }

    abstract fun createSlot(): ElementSelector

    abstract fun createSlotArray(): Array<ElementSelector?>

    fun allocateSlot(): ElementSelector {
        var subscriptionCount: SharedFlowCounter?
        val slot: ElementSelector
        synchronized(this) {
            var currentSlots: Array<ElementSelector?> = slots ?: createSlotArray().also {
                slots = it
            }

            if (size >= currentSlots.size) {
                currentSlots = currentSlots.copyOf(currentSlots.size * 2)
                slots = currentSlots
            }

            var i: Int = index
            // Scans from index, wrapping to 0 at the end and filling null entries with new slots,
            // until a slot's matches(this) returns true; index then points just past that slot.
            while (true) {
                val currentSlot: ElementSelector = currentSlots[i]
                    ?: createSlot().also { currentSlots[i] = it }

                i++
                if (i >= currentSlots.size) {
                    i = 0
                }

                if (currentSlot.matches(this)) {
                    slot = currentSlot
                    break
                }
            }

            index = i
            size++
            subscriptionCount = this._subscriptionCount
        }

        subscriptionCount?.let {
            it.adjustValue(1)
        }
        return slot
    }

    fun freeSlot(slot: ElementSelector) {
        val subscriptionCount: SharedFlowCounter?

        val resumes = synchronized(this) {
            size--
            subscriptionCount = this._subscriptionCount

            // With no slots in use, the next search starts again at entry 0.
            if (size == 0) {
                index = 0
            }

            slot.getParts(this)
        }

        for (resume in resumes) {
            resume?.resumeWith(Result.success(Unit))
        }

        subscriptionCount?.let {
            it.adjustValue(-1)
        }
    }
}
