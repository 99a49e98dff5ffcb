// Stand-in for the Play services fused location members this app calls, written from its callers.
package com.google.android.gms.location

/** Receives the fixes of a location update request. */
open class LocationCallback {
    open fun onLocationResult(result: LocationResult?) {}
}
