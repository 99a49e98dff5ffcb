package de.quarilio.hypro.controller

/**
 * Helper-Exception that contains information whether the location-permission was granted.
 */
class LocationException(
    val wasGranted: Boolean,
    cause: Throwable? = null
) : Exception(cause)
