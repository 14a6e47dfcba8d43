/*
 * Holds a screen's current state in a StateFlow and its one-off events in an unbounded channel,
 * and ties their collection to a LifecycleOwner. setState and sendEvent feed the two streams.
 * observe derives a flow for each selector in the store's scope and collects it while the owner is
 * at least in the given state, and observeEvent does the same for events. Once close has run,
 * sendEvent throws.
 */
package com.milerix.alldocument.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ViewStateStore<T : Any>(
    private val scope: CoroutineScope,
    private val initialState: T
) {
    private val _state = MutableStateFlow(initialState)
    val state = _state.asStateFlow() // StateFlow<T>

    /**
     * With unlimited capacity, trySend fails only after the channel is closed, and events sent
     * while nothing collects wait in the buffer.
     */
    private val _events = Channel<Any>(Channel.UNLIMITED)
    /**
     * receiveAsFlow hands each event to a single collector, so several observeEvent callers split
     * the events between them instead of each receiving every one.
     */
    val events = _events.receiveAsFlow()

    fun setState(value: T) {
        _state.value = value
    }

    fun sendEvent(event: Any) {
        // getOrThrow rethrows the send failure, so sending after close raises an exception.
        _events.trySend(event).getOrThrow()
    }

    fun close() {
        _events.close(null)
    }

    private class DerivedEntry(val selector: Any, val flow: StateFlow<Any?>)
    private val derivedFlows = mutableListOf<DerivedEntry>()

    /**
     * The cache matches selectors by identity, so a lambda written inline at each call adds a new
     * entry, while one stored selector reused across calls shares one flow.
     */
    fun <M> observe(
        owner: LifecycleOwner,
        lifecycleState: Lifecycle.State = Lifecycle.State.STARTED,
        selector: (T) -> M,
        onState: (M) -> Unit
    ) {

        // Derived flows are cached per selector instance
        val derived: Flow<M> = derivedFlows
            .firstOrNull { it.selector === selector }
            ?.let { @Suppress("UNCHECKED_CAST") (it.flow as StateFlow<M>) }
            ?: run {
                // The flow starts with selector(initialState) and then takes the selector's value
                // of the current state once the upstream is collected; WhileSubscribed stops that
                // upstream when no collector remains.
                val newFlow =
                    _state.map { selector(it) }
                        .distinctUntilChanged()
                        .stateIn(scope, SharingStarted.WhileSubscribed(), selector(initialState))
                @Suppress("UNCHECKED_CAST")
                derivedFlows += DerivedEntry(selector, newFlow as StateFlow<Any?>)
                newFlow
            }

        owner.lifecycleScope.launch {
            // Collection is cancelled when the owner falls below lifecycleState and restarted when
            // it returns, and the StateFlow then replays its latest value, so onState runs again.
            owner.repeatOnLifecycle(lifecycleState) {
                derived.collect { onState(it) }
            }
        }
    }

    fun <M : Any> observeEvent(
        owner: LifecycleOwner,
        lifecycleState: Lifecycle.State = Lifecycle.State.STARTED,
        onEvent: (M) -> Unit
    ) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(lifecycleState) {
                events.collect {
                    // The cast is unchecked, so nothing here filters events by M and every event
                    // is passed to onEvent.
                    @Suppress("UNCHECKED_CAST")
                    onEvent(it as M)
                }
            }
        }
    }
}
