/*
 * Drives AcMain under Robolectric against a backend started fresh for each test, logging in and
 * choosing the stored deviceId through prefs before the activity is built. The helpers read texts,
 * click, and select bottom-navigation items, idling the main looper so navigation and view updates
 * land before the next assertion. Network answers arrive later, so those checks wait with
 * waitUntil. The tests cover the overview card and chart, the toolbar's buttons per destination,
 * notifications built from state errors, the profile, the no-device card, the filter rule on
 * State, and failed loads with retry.
 */
package de.quarilio.hypro

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.fragment.app.DialogFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.BackendStandIn
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.quarilio.hypro.ui.main.AcMain
import de.quarilio.hypro.ui.main.BSMenu
import de.quarilio.hypro.ui.main.FragMainAccount
import de.quarilio.hypro.ui.main.FragMainDeviceSelect
import de.quarilio.hypro.ui.main.FragMainDeviceSelectArgs
import de.quarilio.hypro.ui.main.FragMainHtml
import de.quarilio.hypro.ui.main.FragMainNotifications
import de.quarilio.hypro.ui.main.FragMainOverview
import de.quarilio.hypro.ui.main.FragMainShop
import de.quarilio.hypro.ui.setup.AcSetupDevice
import gmbh.wapp.specs.hypro.api.DeviceApi
import gmbh.wapp.specs.hypro.models.Device
import gmbh.wapp.specs.hypro.models.State
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainScreensTest {

    private val app get() = RuntimeEnvironment.getApplication() as App
    private lateinit var backend: BackendStandIn

    @Before
    fun startStandIn() {
        backend = startBackend()
    }

    @After
    fun stopStandIn() {
        letSnackbarsGo()
        // A test may replace backend with a new instance, as the retry test does, so this closes
        // whichever one is current.
        backend.close()
    }

    /**
     * deviceId is written in also, before setup(), so the activity already finds it while being
     * created. The default -1L stands for no stored device, which the no-device tests rely on.
     */
    private fun main(deviceId: Long = -1L) = Robolectric.buildActivity(AcMain::class.java)
        .also { prefs().deviceId = deviceId }.setup().get()
    /**
     * Only VISIBLE counts; INVISIBLE and GONE both read as not shown.
     */
    private fun AcMain.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /** A text view's text; for a switcher, that of both children: Robolectric's switcher fills only one. */
    private fun AcMain.text(id: Int): String = when (val v = findViewById<View>(id)) {
        is ViewAnimator -> (0 until v.childCount).joinToString("") { (v.getChildAt(it) as TextView).text }
        else -> (v as TextView).text.toString()
    }
    private val AcMain.toolbarTitle get() = text(R.id.appbarTitle)

    private fun AcMain.click(id: Int) {
        findViewById<View>(id).performClick()
        // Idling runs the navigation and fragment work the click posted, so page and toolbar can
        // be asserted at once without a wait.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun AcMain.select(item: Int) {
        // Setting selectedItemId goes through the view's own item-selection handling, as a tap
        // would.
        findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = item
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The colours the consumption chart draws. */
    private fun AcMain.chartColors(): Set<Int> {
        val chart = findViewById<LineChart>(R.id.chart)
        // The bitmap takes the chart's laid-out size; a chart with zero width or height makes
        // createBitmap throw, so the activity must be set up first.
        val bitmap = Bitmap.createBitmap(chart.width, chart.height, Bitmap.Config.ARGB_8888)
        chart.draw(Canvas(bitmap))
        // Every pixel is read and the colours are reduced to a set: a 400 by 200 chart gives 80
        // 000 reads but only its few distinct colours.
        return (0 until bitmap.width).flatMap { x -> (0 until bitmap.height).map { bitmap.getPixel(x, it) } }.toSet()
    }

    /** What a pull ends in: the layout calls its refresh listener (its spinner animation does not run here). */
    private fun AcMain.pull() {
        val refresh = findViewById<SwipeRefreshLayout>(R.id.refresh)
        // mListener is private, so it is read by reflection. If the library's field has another
        // name, getDeclaredField throws NoSuchFieldException.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun overviewShowsTheDeviceItsStateCardsAndConsumptionAndRefreshesOnPull() {
        logIn()
        val main = main(11)
        // The wait covers both the name and a non-empty consumption, so the assertions below read
        // a fully loaded overview.
        waitUntil { main.text(R.id.tvName) == "Kitchen" && main.text(R.id.tvConsumption).isNotEmpty() }
        assertEquals("UV filter 300", main.text(R.id.tvType))
        assertEquals(listOf("OK", "OK", "831 / 2000 litres", "42 / 120 days"),
            listOf(R.id.tvFilterState, R.id.tvDisinfection, R.id.tvAmountFiltered, R.id.tvUsageDays).map { main.text(it) })
        assertEquals("14.5 l", main.text(R.id.tvConsumption))
        pass(1000)
        assertTrue(app.getColor(R.color.chartFillMini) in main.chartColors())

        // The device is changed directly in the backend, and the screen sees the new name only
        // through the pull below. This shows the refresh listener reloads the device.
        runBlocking { DeviceApi.putDevice(11, Device(iddevice = 11, displayname = "Kitchen sink")) }
        main.pull()
        waitUntil { main.text(R.id.tvName) == "Kitchen sink" }

        val bare = runBlocking { DeviceApi.postDevice(Device(iddevice = 0, displayname = "Garden")) }.body()!!
        // Changing the stored deviceId alone, with no click, makes the screen load the other
        // device, so the overview follows prefs.
        prefs().deviceId = bare.iddevice
        waitUntil { main.text(R.id.tvName) == "Garden" && main.text(R.id.tvConsumption) == "0.0 l" }
        val colors = main.chartColors()
        // A device without consumption draws carbonGray and no chartFillMini, the reverse of the
        // Kitchen chart checked above.
        assertTrue(app.getColor(R.color.carbonGray) in colors && app.getColor(R.color.chartFillMini) !in colors)
    }

    @Test
    fun toolbarFollowsTheDestinationAndBottomNavigationSwitchesPages() {
        logIn()
        val main = main(12)
        // The badge showing marks that device 12's state has loaded; the toolbar is checked only
        // after that.
        waitUntil { main.shown(R.id.badge) }
        assertEquals("Overview", main.toolbarTitle)
        assertTrue(main.shown(R.id.appbarNotification))
        assertFalse(main.shown(R.id.appbarMenu) || main.shown(R.id.appbarAdd))

        main.click(R.id.appbarNotification)
        assertTrue(main.page is FragMainNotifications)
        assertEquals("Notifications", main.toolbarTitle)
        assertTrue(main.shown(R.id.appbarMenu))
        assertFalse(main.shown(R.id.appbarNotification) || main.shown(R.id.badge))
        main.click(R.id.appbarMenu)
        assertTrue(main.page is FragMainOverview)

        main.select(R.id.navShop)
        assertTrue(main.page is FragMainShop)
        assertFalse(main.shown(R.id.toolbar))
        main.select(R.id.navHelp)
        // navHelp does not switch the page. It adds BSMenu among host's child fragments, so BSMenu
        // is taken as the newest one there.
        val menu = main.host.childFragmentManager.fragments.last() as BSMenu
        menu.requireView().findViewById<View>(R.id.btnFaq).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.page is FragMainHtml)
        assertEquals(app.getString(R.string.faq), main.toolbarTitle)

        main.select(R.id.navProfile)
        main.click(R.id.cardDevices)
        assertTrue(main.shown(R.id.appbarAdd) && main.shown(R.id.appbarMenu))
        main.click(R.id.appbarAdd)
        // The add button leaves for AcSetupDevice and finishes AcMain.
        assertEquals(AcSetupDevice::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        assertTrue(main.isFinishing)
    }

    @Test
    fun notificationsListTheStateErrorsOrSayThereAreNone() {
        logIn()
        val main = main(12)
        waitUntil { main.shown(R.id.badge) }
        main.click(R.id.appbarNotification)
        // Device 12's state gives two error lines, joined by a newline in this order.
        waitUntil { main.text(R.id.tvNotifications) == "Filter change due\nUV lamp does not reach its intensity" }

        prefs().deviceId = 11
        // Device 11 has no errors, so after the switch the same page shows the none message
        // without being reopened.
        waitUntil { main.text(R.id.tvNotifications) == app.getString(R.string.error_messages_none) }
    }

    @Test
    fun profileShowsTheMailAndDeviceCountAndLeadsToAccountAndDevices() {
        logIn()
        val main = main()
        main.select(R.id.navProfile)
        assertEquals("anna@home.example", main.text(R.id.tvName))
        waitUntil { main.text(R.id.tvDeviceCount) == "2 devices connected" }
        main.click(R.id.cardAccount)
        assertTrue(main.page is FragMainAccount)
        // Back, with the idle, pops FragMainAccount so that cardDevices on the profile can be
        // clicked.
        main.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        main.click(R.id.cardDevices)
        assertTrue(main.page is FragMainDeviceSelect)
    }

    @Test
    fun noDeviceCardLeadsToTheSelectorOrWithoutDevicesToSetup() {
        logIn()
        val main = main()
        // With no stored device, the no-device card shows and the name field carries the no_device
        // text.
        waitUntil { main.shown(R.id.cardNoDevice) }
        assertEquals(app.getString(R.string.no_device), main.text(R.id.tvName))
        main.click(R.id.cardNoDevice)
        waitUntil { main.page is FragMainDeviceSelect }
        // Opened from the no-device card, the device list gets isSelector set in its arguments.
        assertTrue(FragMainDeviceSelectArgs.fromBundle(main.page.requireArguments()).isSelector)

        // Ben has no devices, so the same card leads to setup and finishes AcMain instead of
        // opening the list.
        logIn("ben@home.example", "water-ben")
        val ben = main()
        ben.click(R.id.cardNoDevice)
        waitUntil { ben.isFinishing }
        assertEquals(AcSetupDevice::class.java.name, shadowOf(ben).nextStartedActivity.component?.className)

        // the device count fails: an error with a retry, no setup
        backend.stop()
        val offline = main()
        offline.click(R.id.cardNoDevice)
        waitUntil { app.getString(R.string.snack_network_error) in offline.snackTexts() }
        // When the count fails, the activity stays and offers the retry instead of going to setup.
        assertFalse(offline.isFinishing)
    }

    @Test
    fun filterChecksWarnOnlyWhenLittleUseIsLeft() {
        // Flow 150 with age 10 is okay, and so is an empty State. Raising only the flow to 1850,
        // or only the age to 116, makes it not okay.
        assertTrue(State(filterFlow = 150f, filterAge = 10f).isFilterOkay())
        assertTrue(State().isFilterOkay())
        assertFalse(State(filterFlow = 1850f, filterAge = 10f).isFilterOkay())
        assertFalse(State(filterFlow = 150f, filterAge = 116f).isFilterOkay())
    }

    @Test
    fun failedLoadsOfferRetryAnd404ClearsTheStoredDevice() {
        logIn()
        val main = main(99)
        // Device 99 is unknown to the backend, so the stored id falls back to -1 and the no-device
        // card shows, together with a network-error snackbar.
        waitUntil { prefs().deviceId == -1L && main.shown(R.id.cardNoDevice) }
        assertTrue(app.getString(R.string.snack_network_error) in main.snackTexts())

        // The port is cut from the backend URL: for one ending in ":41234/api/v1/" this gives
        // 41234. A new backend can then listen where the app already points.
        val port = backend.url.substringAfterLast(':').substringBefore('/').toInt()
        letSnackbarsGo()
        backend.stop()
        // With the backend stopped, changing deviceId starts a load that fails and shows a
        // snackbar.
        prefs().deviceId = 11
        waitUntil { main.snackTexts().isNotEmpty() }
        // logIn is repeated because it is now a new backend instance.
        backend = BackendStandIn(port = port)
        logIn()
        // The snackbar's action retries the load, which now reaches the new backend and shows
        // Kitchen.
        main.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        waitUntil { main.text(R.id.tvName) == "Kitchen" }
    }
}
