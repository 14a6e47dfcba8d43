/*
 * Property delegate that reads the preferences on every access and only checks whether the key
 * exists, so even a stored false reads as true.
 */
package actions

import android.content.SharedPreferences
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * True once a session value has been stored (key SESSION_ON_APP), whatever that value is.
 */
class HasSessionPreference(private val preferences: SharedPreferences) : ReadOnlyProperty<Any?, Boolean> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean =
        preferences.contains("SESSION_ON_APP")
}
