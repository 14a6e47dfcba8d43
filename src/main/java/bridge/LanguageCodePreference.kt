/*
 * Delegates a nullable String property to the LANG_CODE key of a SharedPreferences that callers
 * must assign after construction.
 */
package bridge

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

// Key of the chosen language code; the language screen writes it under the same name.
const val LANG_CODE = "LANGUAGE_KEY"

/**
 * The language code, null until one is chosen. preferences must be set before first use.
 */
class LanguageCodePreference : ReadWriteProperty<Any?, String?> {
    /**
     * Reading or writing the property before this is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferences: SharedPreferences

    override fun getValue(thisRef: Any?, property: KProperty<*>): String? =
        preferences.getString(LANG_CODE, null)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: String?) {
        // Writing null removes the key, so later reads give null again.
        preferences.edit().putString(LANG_CODE, value).apply()
    }
}
