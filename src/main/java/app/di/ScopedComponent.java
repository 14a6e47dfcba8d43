package app.di;

import app.holder.HolderEntryPoint;

import app.inject.ProviderFactory;
import app.inject.ScopedFactory;

import app.theme.ThemeComponent;
import app.theme.ThemeProvider;

public final class ScopedComponent implements ThemeComponent, ThemeProvider, HolderEntryPoint {
    public final ScopedComponent self = this;
    public final AdCache singletons;
    public final ProviderFactory factoryProvider;

    public ScopedComponent(AdCache singletons) {
        this.singletons = singletons;
        // Wrapped once per component, so every caller shares this one ScopedFactory wrapper rather
        // than the raw FactoryProvider.
        factoryProvider = ScopedFactory.create(new FactoryProvider());
    }
}
