/*
 * Reacts to opened push notifications and keeps the push service's tags in sync with the user's
 * devices. When a notification is opened, its deviceId is saved in Persistence and the main
 * activity is started in a fresh task. Each tag key is a device id, and each tag value is the
 * persisted notifications setting as a string. Tag updates run inside the asynchronous getTags
 * callback: stale keys are deleted first, then the current set is sent.
 */
package de.quarilio.hypro.controller

import android.content.Context
import android.content.Intent
import com.kroegerama.kaiteki.clearTask
import com.kroegerama.kaiteki.clearTop
import com.kroegerama.kaiteki.newTask
import com.onesignal.OSNotificationOpenResult
import com.onesignal.OneSignal
import dagger.hilt.android.qualifiers.ApplicationContext
import de.quarilio.hypro.ui.main.AcMain
import gmbh.wapp.specs.hypro.models.Device
import javax.inject.Inject
import javax.inject.Singleton
import org.json.JSONObject
import timber.log.Timber

@Singleton
class OneSignalHandler @Inject constructor(
    @ApplicationContext private val context: Context,
    private val persistence: Persistence
) : OneSignal.NotificationOpenedHandler {

    override fun notificationOpened(result: OSNotificationOpenResult) {
        val payload = result.notification.payload

        // Only a string holding a number is accepted. For example, "42" gives 42, while a JSON
        // number 42 or "abc" gives null, and the open is then ignored.
        val deviceId = payload.additionalData
            ?.opt("deviceId")
            ?.let { it as? String }
            ?.toLongOrNull()

        Timber.d("Notification opened with id $deviceId")

        deviceId?.run { onDeviceSelected(this) }
    }

    private fun onDeviceSelected(id: Long) {
        // The selection is saved before AcMain is launched.
        persistence.deviceId = id
        // The context is the application context, so the new-task flag is required to start an
        // activity. Clearing the task discards any existing screens.
        Intent(context, AcMain::class.java).apply {
            clearTask()
            clearTop()
            newTask()

            context.startActivity(this)
        }
    }

    fun deleteAllTags() {
        OneSignal.getTags {
            // If no tags exist, the list is empty and nothing is deleted.
            OneSignal.deleteTags(it?.keys()?.asSequence().orEmpty().toList())
        }
    }

    // Tags are keyed by device id; stale ones are removed before sending the current set.
    fun updateDevices(devices: List<Device>) {
        val notifications = persistence.notifications.toString()
        val deviceIds = devices.map { it.iddevice.toString() }

        // For example, existing tags 1, 2 and 3 with devices 2 and 4: tags 1 and 3 are deleted,
        // then 2 and 4 are sent with the current notifications value.
        OneSignal.getTags {
            OneSignal.deleteTags(
                it?.keys()?.asSequence().orEmpty().toList() - deviceIds
            )

            val newTags = JSONObject().apply {
                deviceIds.forEach { key -> put(key, notifications) }
            }
            OneSignal.sendTags(newTags)
        }

    }

    fun removeDevice(deviceId: Long) {
        OneSignal.deleteTag(deviceId.toString())
    }
}
