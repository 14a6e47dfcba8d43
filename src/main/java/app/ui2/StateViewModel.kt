package app.ui2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.milerix.alldocument.base.ViewStateStore
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Base ViewModel that provides Action State-Event pattern
 *
 * @param State The UI state type
 * @param Event The one-time event type
 */
abstract class StateViewModel<State : Any, Event : Any> : ViewModel() {

    /**
     * Called once, lazily, on first access to stateHolder.
     */
    abstract fun createInitialState(): State

    val stateHolder: ViewStateStore<State, Event> by lazy {
        ViewStateStore(initialState = createInitialState())
    }

    /**
     * Replaces the whole state with the given value. The compare-and-set retries only if another
     * writer changed the value between the read and the set.
     */
    fun updateState(transform: State) {
        val store = stateHolder
        var flow: MutableStateFlow<State>
        do {
            flow = store.mutableState
        } while (!flow.compareAndSet(flow.value, transform))
    }

    fun getState(): State = stateHolder.state.value

    fun collectWhenStarted(
        owner: LifecycleOwner,
        lifecycleState: Lifecycle.State,
        onState:  (State) -> Unit,
        onEvent:  (Event) -> Unit
    ) {
        stateHolder.observe(
            lifecycleOwner = owner,
            lifecycleState = lifecycleState,
            onState = onState,
            onEvent = onEvent
        )
    }

    /**
     * Send one-time event
     */
    fun sendEvent(event: Event) {
        // getOrThrow throws when the channel cannot accept the event. After onCleared has closed
        // the channel, every call throws.
        stateHolder.eventChannel.trySend(event).getOrThrow()
    }

    override fun onCleared() {
        // Closing with a null cause ends event collection normally.
        stateHolder.eventChannel.close(null)
        super.onCleared()
    }
}
