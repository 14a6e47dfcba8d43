package com.milerix.alldocument.base

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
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
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(emptyList<Int>(), seen)

    owner.registry.currentState = Lifecycle.State.STARTED
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(listOf(7), seen)
  }
}
