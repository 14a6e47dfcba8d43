/*
 * Backs a Boolean property with one SharedPreferences key. Reads give defaultValue until the key
 * is written.
 */
package booleanpref

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BooleanPreference(
    val preferences: SharedPreferences,
    private val key: String,
    private val defaultValue: Boolean,
) : ReadWriteProperty<Any?, Boolean> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean =
        preferences.getBoolean(key, defaultValue)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
        // apply() updates the in-memory values at once and saves them in the background, so the
        // next read already sees value.
        preferences.edit().putBoolean(key, value).apply()
    }
}
