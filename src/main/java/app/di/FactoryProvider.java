package app.di;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

import javax.inject.Provider;

/**
 * Every get() returns a new RetainedLifecycleImpl, so any reuse depends on the wrapper.
 */
public final class FactoryProvider implements Provider<Object> {
  @Override
  public final Object get() {
    return new RetainedLifecycleImpl();
  }
}
