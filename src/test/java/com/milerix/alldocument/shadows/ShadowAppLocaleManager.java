/*
 * Makes setting the app's locales also switch Robolectric's resource qualifiers to the first
 * locale's language.
 */
package com.milerix.alldocument.shadows;

import android.app.LocaleManager;
import android.os.LocaleList;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocaleManager;

/**
 * Test helper: a device applies the app's own locales (LocaleManager, which
 * AppCompatDelegate.setApplicationLocales calls from API 33 on) to the app's configuration;
 * Robolectric's LocaleManager only stores them. This shadow also makes the first of them the
 * configuration's locale, so activities created afterwards read their strings in it. An empty list
 * leaves the configuration as it is. Registered for every test in robolectric.properties.
 */
@Implements(value = LocaleManager.class, minSdk = 33)
public class ShadowAppLocaleManager extends ShadowLocaleManager {
    @Implementation
    @Override
    protected void setApplicationLocales(String packageName, LocaleList locales) {
        // The list is stored first, so getApplicationLocales still returns it as on a device.
        super.setApplicationLocales(packageName, locales);
        if (!locales.isEmpty()) {
            // "+" adds to the current qualifiers rather than replacing them; only the language is
            // used, so a fr-CA list gives "+fr" and the region is dropped.
            RuntimeEnvironment.setQualifiers("+" + locales.get(0).getLanguage());
        }
    }
}
