// Stand-in for the kaiteki library's members that this app calls, written from the callers.
package com.kroegerama.kaiteki.preference

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in [prefs] under [key]; reads give [default] while nothing is stored. Works for
 * the SharedPreferences value types Boolean, Int, Long, Float and String.
 */
class PreferenceFieldBinder<T>(
    private val prefs: SharedPreferences,
    private val default: T,
    private val key: String
) : ReadWriteProperty<Any?, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = when (default) {
        is Boolean -> prefs.getBoolean(key, default)
        is Int -> prefs.getInt(key, default)
        is Long -> prefs.getLong(key, default)
        is Float -> prefs.getFloat(key, default)
        is String -> prefs.getString(key, default)
        else -> throw IllegalArgumentException("unsupported preference type for $key")
    } as T

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        prefs.edit {
            when (value) {
                null -> remove(key)
                is Boolean -> putBoolean(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Float -> putFloat(key, value)
                is String -> putString(key, value)
                else -> throw IllegalArgumentException("unsupported preference type for $key")
            }
        }
    }
}
