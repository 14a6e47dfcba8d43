package app.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.milerix.alldocument.base.ViewStateStore

/**
 * Base ViewModel that provides Action State-Event pattern
 *
 * @param State The UI state type; one-time events are of any type
 */
abstract class StateViewModel<State : Any> : ViewModel() {

    /**
     * Called once, lazily, on first access to stateHolder.
     */
    abstract fun createInitialState(): State

    val stateHolder: ViewStateStore<State> by lazy {
        ViewStateStore(viewModelScope, createInitialState())
    }

    /**
     * Replaces the whole state with the given value.
     */
    fun updateState(transform: State) {
        stateHolder.setState(transform)
    }

    fun setState(state: State) = updateState(state)

    fun getState(): State = stateHolder.state.value

    val currentState: State get() = getState()

    fun currentState(): State = getState()

    /**
     * Hands callback the part of the state that selector picks, each time it changes, while owner
     * is at least lifecycleState.
     */
    fun <M> collectWhenStarted(
        owner: LifecycleOwner,
        lifecycleState: Lifecycle.State,
        selector: (State) -> M,
        callback: (M) -> Unit
    ) {
        stateHolder.observe(
            owner = owner,
            lifecycleState = lifecycleState,
            selector = selector,
            onState = callback
        )
    }

    /**
     * Send one-time event
     */
    fun sendEvent(event: Any) {
        // getOrThrow throws when the channel cannot accept the event. After onCleared has closed
        // the channel, every call throws.
        stateHolder.sendEvent(event)
    }

    override fun onCleared() {
        // Closing with a null cause ends event collection normally.
        stateHolder.close()
        super.onCleared()
    }
}
