/*
 * Resolves the device's current position as a LatLng, first from the fused provider's cached fix
 * and otherwise from a single fresh update, turning callback-based Play Services APIs into suspend
 * functions. getLocation is the only public entry and runs the two attempts in order. Both
 * attempts check coarse location permission first and fail with LocationException(false) when it
 * is missing. Other failures, and the case where neither attempt yields a location, raise
 * LocationException(true).
 */
package de.quarilio.hypro.controller

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import androidx.core.content.PermissionChecker
import androidx.core.content.PermissionChecker.PERMISSION_GRANTED
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

@Singleton
class LocationProvider
@Inject constructor(
    @ApplicationContext private val context: Context
) {

    private val client by lazy { LocationServices.getFusedLocationProviderClient(context) }

    private val request by lazy {
        LocationRequest().apply {
            // Only one fix is wanted, and the callback also unregisters itself after the first
            // result.
            numUpdates = 1
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        }
    }

    // Uses the last known location, otherwise waits a limited time for a fresh fix.
    suspend fun getLocation(): LatLng {
        // A null here means the provider has no cached fix, so the code falls through to request a
        // fresh one.
        getLastLocation().let {
            Timber.d("lastLocation $it")
            if (it != null)
                return it
        }
        // The whole wait is capped at 9000 ms, and a timeout yields null. Requests also expire
        // after 5000 ms, so the cap still ends the wait if no result is ever delivered.
        withTimeoutOrNull(9_000) {
            getUpdatedLocation()
        }.let {
            Timber.d("updatedLocation $it")
            if (it != null)
                return it
        }
        // Reached when there is no cached fix and the fresh request timed out or delivered a null
        // location.
        throw LocationException(true)
    }

    @Throws(LocationException::class)
    @SuppressLint("MissingPermission")
    private suspend fun getLastLocation(): LatLng? =
        suspendCoroutine { cont ->
            assertPermission()

            // The Task result may be null even on success, which becomes a null LatLng rather than
            // an error.
            client.lastLocation.addOnCompleteListener {
                if (it.isSuccessful)
                    cont.resume(it.result?.toLatLng())
                else
                    cont.resumeWithException(LocationException(true, it.exception))
            }
        }

    // Location updates are requested on the main looper.
    @Throws(LocationException::class)
    @SuppressLint("MissingPermission")
    private suspend fun getUpdatedLocation(): LatLng? = withContext(Dispatchers.Main) {
        suspendCancellableCoroutine { cont ->
            assertPermission()

            val callback = object : LocationCallback() {
                override fun onLocationResult(result: LocationResult?) {
                    // Unregistering before resuming stops further deliveries from reaching a
                    // continuation that has already resumed.
                    client.removeLocationUpdates(this)
                    cont.resume(result?.lastLocation?.toLatLng())
                }
            }

            try {
                // The request object is created once and shared, so the expiration is set again on
                // every call.
                request.expirationDuration = 5 * 1000
                client.requestLocationUpdates(request, callback, Looper.myLooper())
            } catch (exc: Exception) {
                // Thrown inside the suspendCancellableCoroutine block, so it reaches the caller of
                // getLocation.
                throw LocationException(true, exc)
            }
        }
    }

    @Throws(LocationException::class)
    private fun assertPermission() {
        if (PermissionChecker.checkSelfPermission(context, ACCESS_COARSE_LOCATION) != PERMISSION_GRANTED) {
            throw LocationException(false)
        }
    }
}

/**
 * Keeps only latitude and longitude and drops the rest of the Location data.
 */
internal fun Location.toLatLng() = LatLng(latitude, longitude)
