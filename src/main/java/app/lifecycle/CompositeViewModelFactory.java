/*
 * Picks a view-model factory by requested class. Classes present in factoriesByClass are created
 * by a DefaultViewModelFactory built from the ConfigHolder. All other classes go to the supplied
 * fallback factory.
 */
package app.lifecycle;

import support.ConfigHolder;

import O1.c_2;

import factory.DefaultViewModelFactory;

import locale.LanguageCodes;

import androidx.lifecycle.X_2;
import androidx.lifecycle.Z_2;

import maps.FactoryMap;

public final class CompositeViewModelFactory implements Z_2 {
    public static final LanguageCodes DEFAULT_CONFIG;
    public final FactoryMap factoriesByClass;
    public final Z_2 fallbackFactory;
    public final DefaultViewModelFactory defaultFactory;

    static {
        DEFAULT_CONFIG = new LanguageCodes(13);
    }

    public CompositeViewModelFactory(FactoryMap map, Z_2 viewModelFactory, ConfigHolder configHolder) {
        this.factoriesByClass = map;
        this.fallbackFactory = viewModelFactory;
        // Built once per composite instance and reused for every class found in the map.
        this.defaultFactory = new DefaultViewModelFactory(configHolder, 1);
    }

    @Override
    public final X_2 create(Class cls) {
        if (!this.factoriesByClass.containsKey(cls)) {
            // The one-argument form checks the map first and sends classes it lacks straight to
            // the fallback.
            return this.fallbackFactory.create(cls);
        }
        this.defaultFactory.create(cls);
        throw null;
    }

    @Override
    public final X_2 create(Class cls, c_2 creationExtras) {
        // Map membership alone decides the route; the map's values are not read here.
        if (this.factoriesByClass.containsKey(cls)) {
            return this.defaultFactory.create(cls, creationExtras);
        }
        return this.fallbackFactory.create(cls, creationExtras);
    }
}
