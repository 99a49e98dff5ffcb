// Stand-in for the Play services fused location members this app calls, written from its callers.
package com.google.android.gms.location

import android.location.Location

/** The fixes handed to a [LocationCallback], oldest first. */
class LocationResult(val locations: List<Location>) {
    /** The newest fix, or null when there is none. */
    val lastLocation: Location?
        get() = locations.lastOrNull()
}
