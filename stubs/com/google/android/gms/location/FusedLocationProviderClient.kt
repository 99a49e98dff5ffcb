// Stand-in for the Play services fused location members this app calls, written from its callers.
package com.google.android.gms.location

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

/**
 * Answers from Android's own [LocationManager] instead of the Play services host. A missing
 * location permission surfaces as the SecurityException the LocationManager throws.
 */
class FusedLocationProviderClient internal constructor(context: Context) {

    private val locationManager =
        context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private val registrations = mutableMapOf<LocationCallback, Registration>()

    /** The newest last known location of the enabled providers, or null when none has one. */
    val lastLocation: Task<Location>
        get() {
            val newest = locationManager.getProviders(true)
                .mapNotNull { locationManager.getLastKnownLocation(it) }
                .maxByOrNull { it.time }
            val source = TaskCompletionSource<Location>()
            source.setResult(newest)
            return source.task
        }

    /**
     * Listens on every enabled provider and hands each fix to [callback] on [looper] (the calling
     * thread's looper when null), until [LocationRequest.numUpdates] fixes were delivered,
     * [LocationRequest.expirationDuration] passed or [removeLocationUpdates] is called.
     * A new request for the same callback replaces the old one.
     */
    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper?) {
        removeLocationUpdates(callback)
        val handler = Handler(looper ?: Looper.myLooper() ?: Looper.getMainLooper())
        val registration = Registration(callback, request.numUpdates, handler)
        registrations[callback] = registration

        locationManager.getProviders(true)
            // The passive provider only repeats the fixes of the others.
            .filter { it != LocationManager.PASSIVE_PROVIDER }
            .forEach {
                // The request's interval and priority are not read, so every provider fix is
                // passed on at once. Play services instead paces updates by the request's interval
                // and picks its sources by the priority.
                locationManager.requestLocationUpdates(it, 0L, 0f, registration.listener, handler.looper)
            }
        if (request.expirationDuration < Long.MAX_VALUE) {
            handler.postDelayed(registration.expiry, request.expirationDuration)
        }
    }

    /** Stops the updates of [callback]; nothing happens when it has none. */
    fun removeLocationUpdates(callback: LocationCallback) {
        val registration = registrations.remove(callback) ?: return
        locationManager.removeUpdates(registration.listener)
        registration.handler.removeCallbacks(registration.expiry)
    }

    private inner class Registration(
        val callback: LocationCallback,
        var remaining: Int,
        val handler: Handler
    ) {
        val expiry = Runnable { removeIfCurrent() }

        val listener = LocationListener { location ->
            // A fix still queued after the updates ended is dropped.
            if (registrations[callback] !== this) return@LocationListener
            remaining--
            if (remaining <= 0) removeIfCurrent()
            callback.onLocationResult(LocationResult(listOf(location)))
        }

        private fun removeIfCurrent() {
            if (registrations[callback] === this) removeLocationUpdates(callback)
        }
    }
}
