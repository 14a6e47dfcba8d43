/*
 * Backs an Int property with SharedPreferences under one key. The value is read fresh on every
 * access.
 */
package intpref

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class IntPreference(
    val preferences: SharedPreferences,
    private val key: String,
    private val defaultValue: Int,
) : ReadWriteProperty<Any?, Int> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): Int =
        preferences.getInt(key, defaultValue)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
        // apply writes to disk in the background, but a read straight after it already sees the
        // new value in memory.
        preferences.edit().putInt(key, value).apply()
    }
}
