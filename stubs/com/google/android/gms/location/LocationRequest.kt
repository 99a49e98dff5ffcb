// Stand-in for the Play services fused location members this app calls, written from its callers.
package com.google.android.gms.location

/** What a client asks for when it requests location updates. */
class LocationRequest {
    /** How many fixes to deliver before the updates end by themselves. */
    var numUpdates: Int = Int.MAX_VALUE
    /**
     * Takes any value; Play services throws on an unknown priority.
     */
    var priority: Int = PRIORITY_BALANCED_POWER_ACCURACY
    /** Milliseconds after the request after which the updates end by themselves. */
    var expirationDuration: Long = Long.MAX_VALUE

    companion object {
        const val PRIORITY_BALANCED_POWER_ACCURACY = 102
    }
}
