/*
 * Checks lifecycle-bound delivery of state. ViewStateStore hands an observer only the selected
 * part of its state, and only once the owner is started. A StateViewModel's new state reaches a
 * started collector through its mapping, while a sent event reaches just one of two event
 * observers.
 */
package com.milerix.alldocument.base

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.base.StateViewModel
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewStateStoreTest {
  /**
   * A bare lifecycle owner whose state the test sets directly; a new LifecycleRegistry starts at
   * INITIALIZED.
   */
  private class Owner : LifecycleOwner {
    val registry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle get() = registry
  }

  @Test
  fun observerGetsTheSelectedStateOnlyWhileStarted() {
    val owner = Owner()
    val store = ViewStateStore(MainScope(), 7 to "pdf")
    val seen = mutableListOf<Int>()
    store.observe(owner, selector = { it.first }) { seen += it }
    // Idling runs what MainScope posted to the main looper; with the owner not yet started,
    // nothing arrives.
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(emptyList<Int>(), seen)

    owner.registry.currentState = Lifecycle.State.STARTED
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(listOf(7), seen)
  }

  private class CountViewModel : StateViewModel<Int>() {
    override fun createInitialState() = 0
  }

  @Test
  fun stateSetOnTheViewModelReachesTheObserverAndAnEventOneCollector() {
    val owner = Owner()
    owner.registry.currentState = Lifecycle.State.STARTED
    val viewModel = CountViewModel()
    val states = mutableListOf<Int>()
    // The mapping multiplies by ten, so the initial 0 arrives as 0 and the later 4 as 40.
    viewModel.collectWhenStarted(owner, Lifecycle.State.STARTED, { it * 10 }) { states += it }
    val first = mutableListOf<String>()
    val second = mutableListOf<String>()
    viewModel.stateHolder.observeEvent<String>(owner) { first += it }
    viewModel.stateHolder.observeEvent<String>(owner) { second += it }
    shadowOf(Looper.getMainLooper()).idle()

    viewModel.setState(viewModel.currentState + 4)
    viewModel.sendEvent("saved")
    shadowOf(Looper.getMainLooper()).idle()

    assertEquals(listOf(0, 40), states)
    // The two lists are joined, so the event must be delivered exactly once, to either observer.
    assertEquals(listOf("saved"), first + second)
  }
}
