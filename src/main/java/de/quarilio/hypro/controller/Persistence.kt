/*
 * Keeps app settings in one private SharedPreferences file: a device id, an account stored as
 * JSON, and two boolean flags. The properties read and write that file on each access. accountLive
 * and deviceIdLive give observable views of the same keys, and logout clears all four keys in one
 * edit.
 */
package de.quarilio.hypro.controller

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.kroegerama.kaiteki.architecture.longLiveData
import com.kroegerama.kaiteki.architecture.stringLiveData
import com.kroegerama.kaiteki.preference.PreferenceFieldBinder
import dagger.hilt.android.qualifiers.ApplicationContext
import de.quarilio.hypro.model.Account
import de.quarilio.hypro.util.JsonAdapters
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class Persistence @Inject constructor(
    @ApplicationContext context: Context,
    private val json: JsonAdapters
) {
    companion object {
        private const val PREF_NAME = "app.prefs"

        private const val KEY_DEVICE_ID = "device.id"
        private const val KEY_ACCOUNT = "account"
        private const val KEY_NOTIFICATIONS = "notifications"
        private const val KEY_LOCATION = "location"
    }

    private val prefs: SharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    /**
     * Reads -1 while the key is unset, including after logout removes it.
     */
    var deviceId by PreferenceFieldBinder(prefs, -1L, KEY_DEVICE_ID)

    /**
     * The getter parses the stored JSON again on every read.
     */
    var account: Account?
        get() = prefs.getString(KEY_ACCOUNT, null)?.let { json.account.fromJson(it) }
        set(value) {
            prefs.edit {
                // Removing the key rather than storing an empty string makes the getter return
                // null.
                if (value === null) {
                    remove(KEY_ACCOUNT)
                } else {
                    putString(KEY_ACCOUNT, json.account.toJson(value))
                }
            }
        }

    var notifications by PreferenceFieldBinder(prefs, false, KEY_NOTIFICATIONS)
    var location by PreferenceFieldBinder(prefs, false, KEY_LOCATION)

    /**
     * Each check deserializes the stored account.
     */
    val isLoggedIn: Boolean
        get() = account !== null

    // A blank stored value means no account is present
    fun accountLive(): LiveData<Account?> = prefs
        .stringLiveData(KEY_ACCOUNT, "")
        .map { if (it.isBlank()) null else json.account.fromJson(it) }

    /**
     * Passes a value on only when it differs from the previous one.
     */
    fun deviceIdLive(): LiveData<Long> = prefs.longLiveData(KEY_DEVICE_ID, -1L).distinctUntilChanged()

    fun logout() {
        // One edit applies all four removals together.
        prefs.edit {
            listOf(KEY_DEVICE_ID, KEY_ACCOUNT, KEY_NOTIFICATIONS, KEY_LOCATION)
                .forEach { remove(it) }
        }
    }
}
