package app.component;

import dagger.hilt.internal.GeneratedComponentManager;

/** A class that holds a lazily built Hilt component. */
public interface ComponentHolder extends GeneratedComponentManager<Object> {}
