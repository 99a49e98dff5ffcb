/*
 * Latitude and longitude pair with value equality as a data class.
 */
package de.quarilio.hypro.controller

data class LatLng(
    val latitude: Double,
    val longitude: Double
)
