/*
 * Checks LocationProvider.getLocation under Robolectric. locate runs each call on the main
 * dispatcher inside runCatching, so a test reads the outcome as a Result from the finished
 * Deferred instead of catching. With coarse permission and no known fix, the call returns the next
 * location the shadow LocationManager simulates. Without permission, or with permission but no
 * fix, it fails with a LocationException whose wasGranted tells the two cases apart.
 */
package de.quarilio.hypro

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import de.quarilio.hypro.controller.LatLng
import de.quarilio.hypro.controller.LocationException
import de.quarilio.hypro.controller.LocationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocationTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Asks on the main thread, as the setup's view model does. */
    private fun locate() = GlobalScope.async(Dispatchers.Main) { runCatching { LocationProvider(app).getLocation() } }
        .also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun withoutKnownFixTheNextFreshFixIsTaken() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        // The call is made before any location exists, so its answer can only come from the fix
        // simulated below.
        val answer = locate()
        shadowOf(app.getSystemService(LocationManager::class.java))
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.5; longitude = 13.25 })
        waitUntil { answer.isCompleted }
        assertEquals(LatLng(52.5, 13.25), answer.getCompleted().getOrThrow())
    }

    @Test
    fun withoutPermissionOrWithoutFixItFails() {
        val denied = locate()
        waitUntil { denied.isCompleted }
        assertFalse((denied.getCompleted().exceptionOrNull() as LocationException).wasGranted)

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val none = locate()
        // Permission is granted but no location is ever simulated, so only after 9 000 have passed
        // is the call expected to give up with wasGranted true.
        pass(9_000)
        waitUntil { none.isCompleted }
        assertTrue((none.getCompleted().exceptionOrNull() as LocationException).wasGranted)
    }
}
