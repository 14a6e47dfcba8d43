package app.di;

import app.inject.ProviderFactory;

import app.lifecycle.MainThreadGuardSet;

/**
 * Every get() returns a new MainThreadGuardSet, so any reuse depends on the wrapper.
 */
public final class FactoryProvider implements ProviderFactory {
  @Override
  public final Object get() {
    return new MainThreadGuardSet();
  }
}
