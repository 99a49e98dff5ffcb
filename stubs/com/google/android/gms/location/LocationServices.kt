// Stand-in for the Play services fused location members this app calls, written from its callers.
package com.google.android.gms.location

import android.content.Context

/** Entry point to the location clients. */
object LocationServices {
    @JvmStatic
    fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient =
        FusedLocationProviderClient(context)
}
