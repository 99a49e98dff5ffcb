/*
 * Runs the AcSetupDevice wizard under Robolectric against a fresh backend and a FilterDevice that
 * offers two Wi-Fi networks and setup token 7. toStepFive clicks through the serial read, the
 * network scan and the config step; discover waits for step five and raises Wi-Fi. The wizard then
 * registers the device with the backend and sends the device its tokens. Every activity built is
 * kept in started and torn down in stop, together with whichever device and backend are current,
 * since tests replace both midway.
 */
package de.quarilio.hypro

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import backend.BackendStandIn
import de.quarilio.hypro.ui.main.AcMain
import de.quarilio.hypro.ui.setup.AcSetupDevice
import device.FilterDevice
import device.Network
import gmbh.wapp.specs.hypro.api.DeviceApi
import kotlinx.coroutines.runBlocking
import java.util.concurrent.CountDownLatch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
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

@RunWith(RobolectricTestRunner::class)
class SetupTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Started in a property initializer, so JUnit's new instance per test gives each test its own
     * backend.
     */
    private val backend: BackendStandIn = startBackend()
    /**
     * A var because tests close the device and start a new one, and stop closes the one current at
     * the end.
     */
    private var device = newDevice()

    private fun newDevice() = FilterDevice("HP-0042", "HyPro", listOf(Network("Weak", -80), Network("Home", -40)), setupToken = 7).start()

    private val started = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        // Each activity goes through pause, stop and destroy before the device and backend it may
        // still be calling are closed.
        started.forEach { it.pause().stop().destroy() }
        device.close()
        backend.close()
    }

    /**
     * Before any destination exists, currentDestination is null and the check is false.
     */
    private fun AcSetupDevice.at(id: Int) = navHostFragment.navController.currentDestination?.id == id
    private fun AcSetupDevice.click(id: Int) = findViewById<View>(id).performClick().also { shadowOf(Looper.getMainLooper()).idle() }
    private fun AcSetupDevice.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * A missing body counts as no devices.
     */
    private fun registered() = runBlocking { DeviceApi.getDevices(0) }.body().orEmpty()

    /** Steps 1 to 4 as a user goes them (the serial read, a network picked, its config sent), on to step 5. */
    private fun toStepFive(ac: AcSetupDevice) {
        for (step in listOf(R.id.fragSetup2, R.id.fragSetup3, R.id.fragSetupWifi)) {
            ac.click(R.id.btnNext)
            waitUntil { ac.at(step) }
        }
        val name = ac.findViewById<AutoCompleteTextView>(R.id.edWifiName)
        // Waits for both scanned networks. Home is listed first even though the device offers Weak
        // first.
        waitUntil { name.adapter?.count == 2 }
        assertEquals(listOf("Home", "Weak"), (0..1).map { name.adapter.getItem(it) })
        name.setText("Home")
        // A password with a space and an ampersand must reach the device unchanged, as the config
        // check below shows.
        ac.findViewById<TextView>(R.id.edPassword).text = "se cret&"
        ac.click(R.id.btnNext)
        waitUntil { ac.at(R.id.fragSetup4) }
        assertEquals("Home" to "se cret&", device.configs.last())
        assertTrue(ac.text(R.id.tvText).contains("Home"))
        // Unlike click, this does not idle the looper; the caller's wait for step five follows.
        ac.findViewById<View>(R.id.btnNext).performClick()
    }

    /** Step 5 shown, the phone's Wi-Fi tells discovery that the network is there. */
    private fun discover(ac: AcSetupDevice) {
        waitUntil { ac.at(R.id.fragSetup5) }
        assertFalse(ac.findViewById<Button>(R.id.btnBack).isShown)
        // Wi-Fi is raised only after step five shows, so the callback that page registers is among
        // those told.
        wifiUp()
    }

    private fun <T : Activity> start(type: Class<T>, intent: Intent? = null) = Robolectric.buildActivity(type, intent).also { started += it }.setup().get()

    @Test
    fun wizardRegistersTheDeviceWithItsLocationAndOpensIt() {
        logIn("ben@home.example", "water-ben")
        // Location on, coarse permission granted and a simulated fix mean the registration carries
        // 48.25 and 11.5 as lat and lon.
        prefs().location = true
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java))
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 48.25; longitude = 11.5 })
        wifiUp()
        val ac = start(AcSetupDevice::class.java)
        toStepFive(ac)
        discover(ac)
        waitUntil { ac.at(R.id.fragSetupFinished) }
        assertEquals(app.getString(R.string.device_setup_finished_okay_title), ac.text(R.id.tvTitle))

        val new = registered().single()
        // The display name is the device's name with its serial in brackets, and the token 7
        // arrives as the text "7".
        assertEquals(listOf("HP-0042", "HyPro (HP-0042)", "7", 48.25f, 11.5f), with(new) { listOf(serial, displayname, setupToken, lat, lon) })
        assertEquals(new.iddevice, prefs().deviceId)
        // The device got exactly one setup call, carrying the new id and non-empty tokens.
        val sent = device.setups.single()
        assertEquals(new.iddevice.toString(), sent["device_id"])
        assertTrue(sent["token"]!!.isNotEmpty() && sent["refresh_token"]!!.isNotEmpty())

        ac.click(R.id.btnNext)
        // AcMain is built from the intent AcSetupDevice started, and it shows the new device by
        // name.
        val main = start(AcMain::class.java, shadowOf(ac).nextStartedActivity)
        assertTrue(ac.isFinishing)
        waitUntil { main.findViewById<TextView>(R.id.tvName).text == "HyPro (HP-0042)" }
    }

    @Test
    fun withoutDeviceOrWifiFieldsThePagesStayAndBackAndCancelFollowTheirRules() {
        // With no device running, the serial read fails and the wizard must stay on its page with
        // a snackbar.
        device.close()
        val ac = start(AcSetupDevice::class.java)
        assertFalse(ac.findViewById<Button>(R.id.btnBack).isShown)
        // Back on step one neither navigates nor finishes.
        ac.onBackPressed()
        assertTrue(ac.at(R.id.fragSetup1) && !ac.isFinishing)
        ac.click(R.id.btnNext)
        ac.click(R.id.btnNext)
        ac.click(R.id.btnNext)
        ac.waitForSnack(R.string.snack_not_connected_to_hypro_wifi)
        assertTrue(ac.at(R.id.fragSetup3))
        // a device whose answer breaks off midway
        MockWebServer().use { broken ->
            broken.enqueue(MockResponse().setBody("{\"serial\":\"HP-0042\"}").setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY))
            // Port 80 answers with a partial serial and then disconnects; the wizard must treat
            // this like no device.
            broken.start(80)
            wifiUp()
            ac.click(R.id.btnNext)
            ac.waitForSnack(R.string.snack_not_connected_to_hypro_wifi)
            assertTrue(ac.at(R.id.fragSetup3))
        }
        ac.click(R.id.btnBack)
        assertTrue(ac.at(R.id.fragSetup2))

        device = newDevice()
        wifiUp()
        ac.click(R.id.btnNext)
        ac.click(R.id.btnNext)
        waitUntil { ac.at(R.id.fragSetupWifi) }
        ac.click(R.id.btnNext)
        waitUntil { ac.snackTexts().contains(app.getString(R.string.snack_enter_credentials)) }
        // Next with empty Wi-Fi fields shows a snackbar and sends no config to the device.
        assertTrue(ac.at(R.id.fragSetupWifi) && device.configs.isEmpty())
        // a typed name stays when a new list arrives
        val name = ac.findViewById<AutoCompleteTextView>(R.id.edWifiName)
        name.setText("Home")
        val shown = name.adapter
        ac.click(R.id.btnRefresh)
        // The refresh replaces the adapter. Waiting until it differs and the field is enabled
        // again means the new list has arrived before the text is checked.
        waitUntil { name.adapter !== shown && name.isEnabled }
        assertEquals("Home", name.text.toString())

        ac.click(R.id.btnClose)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AcMain::class.java.name, shadowOf(ac).nextStartedActivity.component?.className)
        assertTrue(ac.isFinishing)
    }

    @Test
    fun eachFailureOfStepFiveEndsOnTheFailurePageFromWhichRetryStartsOver() {
        wifiUp()
        val ac = start(AcSetupDevice::class.java)
        fun failed() {
            // 35 s is above step five's 30 s limit, so even the time-limit case ends within the
            // wait.
            waitUntil(35_000) { ac.at(R.id.fragSetupFinished) }
            assertEquals(app.getString(R.string.device_setup_finished_error_title), ac.text(R.id.tvTitle))
            assertEquals(app.getString(R.string.retry), ac.text(R.id.btnNext))
            assertFalse(ac.findViewById<Button>(R.id.btnBack).isShown)
            ac.click(R.id.btnNext)
            assertTrue(ac.at(R.id.fragSetup1))
        }
        // no device within the time limit (a real 30 s: the page's delay runs on the coroutines' own clock)
        toStepFive(ac)
        device.close()
        discover(ac)
        // Afterwards failed has clicked Retry back to step one, so the next round starts from the
        // beginning.
        failed()
        // the backend refuses the registration (nobody logged in)
        device = newDevice()
        toStepFive(ac)
        discover(ac)
        failed()
        // the device, found a moment ago, does not take the token: it went away
        logIn("ben@home.example", "water-ben")
        toStepFive(ac)
        device.close()
        // The device is closed after step four, so step five still reaches registration, but then
        // has no device to send the tokens to.
        failed()
        // no device token: the backend went away after the registration
        device = newDevice()
        toStepFive(ac)
        // one task at a time, each followed by a moment for its requests, until the registration is in
        while (registered().size < 2) shadowOf(Looper.getMainLooper()).runOneTask().also { Thread.sleep(20) }
        backend.close()
        failed()
        // After any failure the stored id stays -1, and the device received no setup.
        assertEquals(-1L, prefs().deviceId)
        assertTrue(device.setups.isEmpty())
    }

    @Test
    fun aDeviceFoundShortlyBeforeTheTimeLimitIsRegisteredAfterIt() {
        // the backend behind a proxy that holds the registration until the time limit has passed
        val arrived = CountDownLatch(1)
        val release = CountDownLatch(1)
        val forward = OkHttpClient()
        MockWebServer().use { proxy ->
            proxy.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    // Only the registration POST is held: arrived records that it reached the
                    // proxy, and release lets it go on.
                    if (request.method == "POST" && request.path!!.startsWith("/api/v1/devices")) arrived.countDown().also { release.await() }
                    // A GET forwards no body; for other methods the recorded bytes are sent on.
                    val body = request.body.readByteArray().takeIf { request.method != "GET" }?.toRequestBody()
                    // The request goes to the backend's root plus the same path, with the
                    // Authorization header copied so the logged-in session still applies.
                    val call = Request.Builder().url(backend.url.substringBefore("/api/v1/") + request.path).method(request.method!!, body)
                    request.getHeader("Authorization")?.let { call.header("Authorization", it) }
                    return forward.newCall(call.build()).execute().use { MockResponse().setResponseCode(it.code).setBody(it.body!!.string()) }
                }
            }
            // hypro.api.url is pointed at the proxy before logging in and before the wizard
            // starts.
            System.setProperty("hypro.api.url", proxy.url("/api/v1/").toString())
            logIn("ben@home.example", "water-ben")
            wifiUp()
            val ac = start(AcSetupDevice::class.java)
            toStepFive(ac)
            waitUntil { ac.at(R.id.fragSetup5) }
            val shown = System.currentTimeMillis()
            // Wi-Fi comes up about 23 s into step five, inside the 30 s limit, so the device is
            // found shortly before it.
            waitUntil(30_000) { System.currentTimeMillis() - shown > 23_000 }
            wifiUp()
            // By 31 s the limit has passed, and the registration must already be held at the proxy
            // with arrived at 0.
            waitUntil(30_000) { System.currentTimeMillis() - shown > 31_000 }
            assertEquals(0L, arrived.count)
            // Released after the limit, the registration still completes and the wizard ends on
            // the success page.
            release.countDown()
            waitUntil { ac.at(R.id.fragSetupFinished) }
            assertEquals(app.getString(R.string.device_setup_finished_okay_title), ac.text(R.id.tvTitle))
        }
    }
}
