@file:JvmName("LocationProviderKt")

package de.quarilio.hypro.controller

import android.location.Location

/**
 * Keeps only latitude and longitude, dropping accuracy, altitude and time.
 */
internal fun Location.toLatLng() = LatLng(latitude, longitude)
