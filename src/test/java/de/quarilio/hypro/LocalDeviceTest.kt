/*
 * Robolectric tests of the main screens with a FilterDevice reachable over Wi-Fi and the test
 * backend, both started with each test instance. The overview must show the device's flow as the
 * device sends it. A reset from the device details must go to the device first and then to the
 * backend, and stop at whichever fails. Each test logs in, selects device 11, raises Wi-Fi and
 * builds the main activity, waiting until the overview shows the device's type; afterwards the
 * activity is taken through pause, stop and destroy before the device and backend close.
 */
package de.quarilio.hypro

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import com.onesignal.OneSignal
import de.quarilio.hypro.ui.main.AcMain
import de.quarilio.hypro.ui.view.CircularValueIndicator
import device.FilterDevice
import gmbh.wapp.specs.hypro.api.DeviceApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The seeded Kitchen filter (device 11) on the phone's Wi-Fi: its live flow and its reset. */
@RunWith(RobolectricTestRunner::class)
class LocalDeviceTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new test instance for every test, so each test gets its own backend and
     * device.
     */
    private val backend: BackendStandIn = startBackend()
    /**
     * The device is given two flow values; the overview test waits for the last one, 2.25.
     */
    private val device = FilterDevice("QF-300-0011", "UV filter 300", flows = listOf(1.5, 2.25)).start()
    private lateinit var controller: ActivityController<AcMain>

    @After
    fun stop() {
        // The activity is taken down first, so it ends before the device and backend it talks to
        // close.
        controller.pause().stop().destroy()
        device.close()
        backend.close()
    }

    private fun main(): AcMain {
        logIn()
        // Device 11 is selected before the activity starts, so the overview opens on it.
        prefs().deviceId = 11
        wifiUp()
        controller = Robolectric.buildActivity(AcMain::class.java).setup()
        // Waits until the overview shows device 11's type before returning.
        return controller.get().also { main -> waitUntil { main.findViewById<TextView>(R.id.tvType).text == "UV filter 300" } }
    }

    /**
     * Reads the indicator's private float field "value" by reflection; renaming that field breaks
     * this getter.
     */
    private val CircularValueIndicator.value
        get() = CircularValueIndicator::class.java.getDeclaredField("value").apply { isAccessible = true }.getFloat(this)

    @Test
    fun overviewShowsTheLiveFlowOfTheDiscoveredDevice() {
        val main = main()
        val type = main.findViewById<TextView>(R.id.tvType)
        val flow = main.findViewById<TextView>(R.id.tvFlow)
        // Raises Wi-Fi again now that the activity is shown, then waits for the text to show 2.25
        // L/min.
        wifiUp()
        waitUntil { flow.text == app.getString(R.string.liter_min, 2.25f) }
        // The type label is activated while the device is reachable and returns to normal once the
        // device is closed.
        assertTrue(type.isActivated)
        // After another 500 ms of looper time the indicator holds 2.25.
        pass(500)
        assertEquals(2.25f, main.findViewById<CircularValueIndicator>(R.id.cvFlow).value)
        // A further 1.5 s later, text and indicator both read 0.
        pass(1_500)
        assertEquals(app.getString(R.string.liter_min, 0f), flow.text.toString())
        assertEquals(0f, main.findViewById<CircularValueIndicator>(R.id.cvFlow).value)
        device.close()
        waitUntil { !type.isActivated }
    }

    private fun AcMain.openDeviceDetails(): View {
        val nav = host.navController
        // Goes straight to the selector by navigation; row 1, the first device below the header,
        // is device 11.
        nav.navigate(R.id.fragMainDeviceSelect)
        // The row is looked up each time, since the list may not exist or be laid out yet.
        val row = { findViewById<RecyclerView?>(R.id.recycler)?.findViewHolderForAdapterPosition(1)?.itemView }
        waitUntil { row() != null }
        row()!!.performClick()
        waitUntil { nav.currentDestination?.id == R.id.fragMainDevice }
        return findViewById(R.id.btnReset)
    }

    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun kept() = runBlocking { DeviceApi.getDevices(0) }.body()!!.map { it.iddevice }

    @Test
    fun resetOfTheDiscoveredDeviceReachesDeviceAndBackendAndReturnsToTheOverview() {
        val main = main()
        val reset = main.openDeviceDetails()
        // The reset button stays hidden until Wi-Fi is raised and the device is found.
        assertFalse(reset.isShown)
        wifiUp()
        waitUntil { reset.isShown }
        reset.performClick()
        confirm()
        waitUntil { main.findViewById<View?>(R.id.cardFlow)?.isShown == true }
        // One reset reached the device, the backend keeps only device 12, the selection is cleared
        // to -1, and the overview's flow card shows again.
        assertEquals(1, device.resets)
        assertEquals(listOf(12L), kept())
        assertEquals(-1L, prefs().deviceId)
        OneSignal.getTags { assertFalse(it!!.has("11")) }
    }

    @Test
    fun resetStopsAtTheDeviceOrBackendThatFails() {
        val main = main()
        val reset = main.openDeviceDetails()
        wifiUp()
        waitUntil { reset.isShown }
        // The device closes after the button appears, so the reset fails at the device with the
        // device error snackbar and the backend keeps both devices.
        device.close()
        reset.performClick()
        confirm()
        main.waitForSnack(R.string.snack_error_device)
        assertEquals(listOf(11L, 12L), kept())

        // A new device with the same serial comes up and the backend stops: the reset reaches the
        // device once but fails at the backend with the network error.
        FilterDevice("QF-300-0011", "UV filter 300").start().use { again ->
            backend.close()
            reset.performClick()
            confirm()
            waitUntil { main.snackTexts().contains(app.getString(R.string.snack_network_error)) }
            assertEquals(1, again.resets)
        }
    }
}
