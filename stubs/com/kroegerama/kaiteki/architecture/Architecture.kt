// Stand-in for the kaiteki library's members that this app calls, written from the callers.
package com.kroegerama.kaiteki.architecture

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A property stored in this handle under [key], or under the property's name when null. */
fun <T> SavedStateHandle.field(key: String? = null): ReadWriteProperty<Any?, T?> {
    val handle = this
    return object : ReadWriteProperty<Any?, T?> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): T? =
            handle.get<T>(key ?: property.name)

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
            handle.set(key ?: property.name, value)
        }
    }
}

object LiveDataMerger {
    /** Emits merger(a, b) with the latest values of both sources whenever either one changes. */
    fun <A, B, R> merge(a: LiveData<A>, b: LiveData<B>, merger: (A?, B?) -> R): LiveData<R> {
        val result = MediatorLiveData<R>()
        result.addSource(a) { result.value = merger(it, b.value) }
        result.addSource(b) { result.value = merger(a.value, it) }
        return result
    }
}

fun SharedPreferences.stringLiveData(key: String, default: String): LiveData<String> =
    SharedPreferenceLiveData(this, key) { getString(key, default) ?: default }

fun SharedPreferences.longLiveData(key: String, default: Long): LiveData<Long> =
    SharedPreferenceLiveData(this, key) { getLong(key, default) }

/** The value under [key], following changes while the live data has active observers. */
private class SharedPreferenceLiveData<T>(
    private val prefs: SharedPreferences,
    private val key: String,
    private val read: SharedPreferences.() -> T
) : LiveData<T>(prefs.read()) {

    // Held here: SharedPreferences keeps its listeners only weakly.
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
        // A null key means the preferences were cleared.
        if (changedKey == null || changedKey == key) refresh()
    }

    override fun onActive() {
        refresh()
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun onInactive() {
        prefs.unregisterOnSharedPreferenceChangeListener(listener)
    }

    private fun refresh() {
        val current = prefs.read()
        if (current != value) value = current
    }
}
