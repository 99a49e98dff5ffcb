/*
 * Robolectric tests of the main activity's profile, shop and help tabs against the test backend,
 * which every test starts fresh and stops after letting its snackbars finish. Each test logs the
 * seeded user in, builds the main activity and drives it with small helpers: they look views up in
 * the current navigation page, click and then idle the main looper, swipe rows and confirm
 * dialogs. Results are checked on screen, in the stored preferences, in the backend's own device
 * list and mails, and in the OneSignal push tags, which each test starts with none of.
 */
package de.quarilio.hypro

import android.content.DialogInterface
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.kroegerama.kaiteki.retrofit.RetrofitResponse
import com.onesignal.OSNotification
import com.onesignal.OSNotificationOpenResult
import com.onesignal.OSNotificationPayload
import com.onesignal.OneSignal
import de.quarilio.hypro.ui.main.AcMain
import de.quarilio.hypro.ui.main.FragMainDeviceSelect
import de.quarilio.hypro.ui.main.FragMainAccount
import de.quarilio.hypro.ui.main.FragMainHtml
import de.quarilio.hypro.ui.main.FragMainPassword
import de.quarilio.hypro.ui.onboarding.AcOnboarding
import de.quarilio.hypro.viewmodel.DevicesViewModel
import gmbh.wapp.specs.hypro.api.DeviceApi
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Device list and details, account and password, shop and help pages, push tags. */
@RunWith(RobolectricTestRunner::class)
class DevicesAccountHelpTest {

    private val app get() = RuntimeEnvironment.getApplication() as App
    private lateinit var backend: BackendStandIn

    @Before
    fun start() {
        backend = startBackend()
        // Deletes every push tag left by earlier tests: the callback's JSON keys become the list
        // of names to delete, so tag assertions see only what this test makes the app send.
        OneSignal.getTags { OneSignal.deleteTags(it!!.keys().asSequence().toList()) }
    }

    @After
    fun stop() {
        // Lets queued snackbars run out before the backend stops, so none is still pending when
        // the next test starts.
        letSnackbarsGo()
        backend.close()
    }

    /**
     * With no account the main activity goes on to onboarding, as AppStartTest shows; logging in
     * first keeps these tests on the main screens.
     */
    private fun main(): AcMain {
        logIn()
        return Robolectric.buildActivity(AcMain::class.java).setup().get().also { idle() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private val AcMain.nav get() = host.navController
    /**
     * Views are found in the navigation page currently shown rather than in the whole activity, so
     * a view with the same id on another page cannot be picked up.
     */
    private fun <V : View> AcMain.view(id: Int): V = page.requireView().findViewById(id)
    private fun AcMain.text(id: Int) = view<TextView>(id).text.toString()
    /**
     * Clicks and then idles the looper, so navigation or other work posted by the click has run
     * when the call returns.
     */
    private fun AcMain.click(id: Int) = view<View>(id).performClick().also { idle() }
    /**
     * Only sets the text; the idle comes from the click that follows.
     */
    private fun AcMain.type(id: Int, text: String) = view<EditText>(id).setText(text)
    private fun AcMain.tab(id: Int) {
        // Setting the selected item switches tabs as a tap would, and the idle lets the resulting
        // navigation run.
        findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = id
        idle()
    }
    /**
     * Copies OneSignal's tags into a map through its callback; the result holds whatever the
     * callback put in it by the time getTags returns.
     */
    private fun tags() = mutableMapOf<String, Any>().apply {
        OneSignal.getTags { t -> t!!.keys().forEach { put(it, t.get(it)) } }
    }
    /**
     * Reads the device names straight from the backend, so the asserted list is the backend's
     * state, not what the screen shows.
     */
    private fun names() = runBlocking { DeviceApi.getDevices(0) }.body()!!.map { it.displayname }

    /** Profile -> device list, waiting for the header and both rows. */
    private fun AcMain.deviceList(): RecyclerView {
        tab(R.id.navProfile)
        click(R.id.cardDevices)
        // The list fills asynchronously, so this waits for the count instead of reading the
        // adapter at once.
        return view<RecyclerView>(R.id.recycler).also { waitUntil { it.adapter!!.itemCount == 3 } }
    }

    /**
     * Needs a laid-out view holder at that position; the !! fails the test when the row has none.
     */
    private fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Sends a left swipe to the list itself, at the row's height, with synthetic timestamps.
     */
    private fun RecyclerView.swipeLeft(row: View) {
        // Event times start at the current uptime and step forward by dt, so the gesture's speed
        // comes from these times and not from how long dispatching takes.
        val t = SystemClock.uptimeMillis()
        // row.top is in the list's own coordinates, which matches events sent to the list itself;
        // the y is the row's vertical middle.
        val y = row.top + row.height / 2f
        fun send(action: Int, x: Float, dt: Long) =
            MotionEvent.obtain(t, t + dt, action, x, y, 0).also { dispatchTouchEvent(it); it.recycle() }
        send(MotionEvent.ACTION_DOWN, width * 0.9f, 0)
        // With a width of 1000 px the finger moves from 900 through 820, 740 … to 100 px, one step
        // each 20 ms, reaching 100 px at 200 ms; UP follows at 220 ms, 80 % of the width to the
        // left.
        for (i in 1..10) send(MotionEvent.ACTION_MOVE, width * (0.9f - 0.08f * i), 20L * i)
        send(MotionEvent.ACTION_UP, width * 0.1f, 220)
        // Advances the looper clock by a second, so the swipe's animation ends before the dialog
        // is looked for.
        pass(1000)
    }

    /**
     * Presses the positive button of the newest dialog and idles, so its action has started when
     * the caller checks the result.
     */
    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /**
     * A main-frame GET with a gesture, so the web view client's decision can depend only on the
     * URL.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun deviceListOpensDetailsAndSwipeDeletesAtTheBackend() {
        val main = main()
        val list = main.deviceList()
        fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
        assertEquals(app.getString(R.string.devices_list), list.row(0).text(R.id.tvText))
        // Rows 1 and 2 follow the header at 0; each is read as title, subtitle and info joined by
        // spaces.
        assertEquals(listOf("Kitchen UV filter 300 OK", "Cellar UV filter 500 Check"),
            (1..2).map { row -> listOf(R.id.tvTitle, R.id.tvSubtitle, R.id.tvInfo).joinToString(" ") { list.row(row).text(it) } })
        list.row(1).performClick()
        idle()
        assertEquals("QF-300-0011", main.text(R.id.tvSerial))
        // The list is looked up again below rather than reusing the earlier reference.
        main.onBackPressed()
        idle()

        val rows = main.view<RecyclerView>(R.id.recycler)
        // Swiping the second device asks for confirmation; only after confirming does the list
        // drop to two rows and the backend keep one device.
        rows.swipeLeft(rows.row(2))
        confirm()
        waitUntil { rows.adapter!!.itemCount == 2 }
        assertEquals(listOf("Kitchen"), names())
        // Push tags follow the device list: with the second device deleted, only the tag for
        // device 11 is left.
        assertEquals(setOf("11"), tags().keys)
    }

    @Test
    fun detailsShowTheDeviceAndRenameAndSelectIt() {
        val main = main()
        main.deviceList().row(2).performClick()
        idle()
        assertEquals("QF-500-0012", main.text(R.id.tvSerial))
        assertEquals("1.3.0", main.text(R.id.tvFirmware))
        assertEquals("Cellar", main.text(R.id.edDeviceName))

        // A name of blanks counts as empty and gets its own snackbar; the backend's names are
        // checked only after the real rename.
        main.type(R.id.edDeviceName, "  ")
        main.click(R.id.btnSaveName)
        main.waitForSnack(R.string.device_rename_empty)
        main.type(R.id.edDeviceName, "Boiler room")
        main.click(R.id.btnSaveName)
        main.waitForSnack(R.string.device_rename_success)
        // The rename keeps the device in its place, second after Kitchen.
        assertEquals(listOf("Kitchen", "Boiler room"), names())

        // Select stores device 12 as the current one, and the overview then shows the new name.
        main.click(R.id.btnSelect)
        assertEquals(12L, prefs().deviceId)
        waitUntil { main.text(R.id.tvName) == "Boiler room" }
    }

    @Test
    fun selectorPicksTheDeviceThatTheOverviewThenShows() {
        val main = main()
        // With no device selected the overview shows the no-device card, whose click opens the
        // selector.
        main.click(R.id.cardNoDevice)
        waitUntil { main.page is FragMainDeviceSelect }
        val rows = main.view<RecyclerView>(R.id.recycler)
        waitUntil { rows.adapter!!.itemCount == 3 }
        rows.row(2).performClick()
        idle()
        assertEquals(12L, prefs().deviceId)
        waitUntil { main.text(R.id.tvName) == "Cellar" }
        // Back from the overview finishes the activity, so the selector is not kept beneath it.
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun failedCallsShowTheirErrorSnackbars() {
        val main = main()
        val list = main.deviceList()
        // From here every backend call fails: the rename, the delete and a fresh list load each
        // show their own error snackbar.
        backend.stop()
        list.row(1).performClick()
        idle()
        main.type(R.id.edDeviceName, "Pantry")
        main.click(R.id.btnSaveName)
        main.waitForSnack(R.string.device_rename_error)

        main.onBackPressed()
        idle()
        val rows = main.view<RecyclerView>(R.id.recycler)
        rows.swipeLeft(rows.row(2))
        confirm()
        main.waitForSnack(R.string.snack_error_delete_device)
        // The failed delete leaves all three rows in place.
        assertEquals(3, rows.adapter!!.itemCount)

        // A new activity loads the device list while the backend is down, so the list-load error
        // can show.
        val again = Robolectric.buildActivity(AcMain::class.java).setup().get()
        again.tab(R.id.navProfile)
        again.click(R.id.cardDevices)
        again.waitForSnack(R.string.snack_device_list_error)
    }

    @Test
    fun accountShowsTheMailAndLogoutClearsItAndReturnsToOnboarding() {
        // Notifications are switched on before start, so the app sends device tags that logout
        // must then remove.
        prefs().notifications = true
        val main = main()
        main.tab(R.id.navProfile)
        // Waits for both devices' tags, so the empty check after logout shows a change and not
        // just a start with none.
        waitUntil { tags().size == 2 }
        main.click(R.id.cardAccount)
        assertEquals("anna@home.example", main.text(R.id.edEmail))

        // A selected device is set so logout can be seen resetting it to -1.
        prefs().deviceId = 11
        main.click(R.id.btnLogout)
        confirm()
        assertNull(prefs().account)
        assertEquals(-1L, prefs().deviceId)
        // Logout deletes the push tags, clears the account and selection, starts onboarding and
        // finishes main.
        assertTrue(tags().isEmpty())
        assertEquals(AcOnboarding::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        assertTrue(main.isFinishing)
    }

    private fun AcMain.passwordPage() {
        tab(R.id.navProfile)
        click(R.id.cardAccount)
        click(R.id.btnPassword)
    }

    private fun AcMain.savePassword(current: String, new: String, confirm: String) {
        type(R.id.edCurrentPassword, current)
        type(R.id.edNewPassword, new)
        type(R.id.edNewPasswordConfirm, confirm)
        click(R.id.btnSave)
    }

    @Test
    fun changedPasswordReachesTheBackend() {
        val main = main().apply { passwordPage() }
        main.savePassword("water-anna", "river-anna", "river-anna")
        main.waitForSnack(R.string.change_password_success)
        // Advances the looper clock three seconds, after which the page shown is the account page
        // again.
        pass(3000)
        assertTrue(main.page is FragMainAccount)
        // Logging in with the new password only works if the backend took the change; logIn's !!
        // fails the test otherwise.
        logIn("anna@home.example", "river-anna")
    }

    @Test
    fun passwordChecksRunInTheirOrderAndTheBackendRefusesAWrongOldOne() {
        val main = main().apply { passwordPage() }
        // Each call trips a different check, which shows their order: an empty current password is
        // reported even though "a" and "b" also differ; then the mismatch; then a blank but
        // matching new password; and last the backend's refusal of a wrong current one.
        main.savePassword("", "a", "b")
        main.waitForSnack(R.string.snack_error_no_password)
        main.savePassword("water-anna", "a", "b")
        main.waitForSnack(R.string.snack_passwords_not_equal)
        main.savePassword("water-anna", " ", " ")
        main.waitForSnack(R.string.snack_password_empty)
        main.savePassword("wrong", "river-anna", "river-anna")
        main.waitForSnack(R.string.change_password_error)
        assertTrue(main.page is FragMainPassword)
    }

    @Test
    fun passwordHelpSendsTheRestoreRequest() {
        val main = main().apply { passwordPage(); click(R.id.btnForgotPassword) }
        // An address without @ is refused on the device with the invalid-email snackbar; the
        // single mail asserted below shows nothing was sent for it.
        main.type(R.id.edEmail, "anna.home.example")
        main.click(R.id.btnSave)
        main.waitForSnack(R.string.snack_invalid_email)
        main.type(R.id.edEmail, "anna@home.example")
        main.click(R.id.btnSave)
        main.waitForSnack(R.string.forgot_password_sent)
        // The test backend records one line per restore request, so exactly one line means only
        // the valid address was sent.
        assertEquals(listOf("anna@home.example: password reset requested"), backend.mails)
    }

    @Test
    fun shopLoadsInTheWebViewAndOtherHostsOpenOutside() {
        val main = main().apply { tab(R.id.navShop) }
        val web = main.view<WebView>(R.id.webView)
        assertEquals(app.getString(R.string.shop_uri), shadowOf(web).lastLoadedUrl)
        val client = shadowOf(web).webViewClient
        // A link on the shop's own host stays in the web view (false); a link to another host is
        // taken over (true) and started as an outside activity with the URL as its data.
        assertFalse(client.shouldOverrideUrlLoading(web, request("https://vendor.example/cart")))
        assertTrue(client.shouldOverrideUrlLoading(web, request("https://pay.example/checkout")))
        assertEquals("https://pay.example/checkout", shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun helpMenuOpensItsPagesInTheWebViewAndTheManualInAViewer() {
        val main = main().apply { tab(R.id.navHelp) }
        fun menu(id: Int) {
            // The help menu is a dialog fragment among the nav host's child fragments; exactly one
            // must be shown, and the button is clicked inside its view.
            main.host.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single().requireView().findViewById<View>(id).performClick()
            idle()
        }
        menu(R.id.btnUserManual)
        val viewer = shadowOf(main).nextStartedActivity
        // The manual goes to an outside viewer as a PDF intent instead of to the web view.
        assertEquals(app.getString(R.string.help_manual_link) to "application/pdf", viewer.dataString to viewer.type)

        menu(R.id.btnPrivacy)
        assertTrue(main.page is FragMainHtml)
        assertEquals(app.getString(R.string.preferences_privacy_link), shadowOf(main.view<WebView>(R.id.webView)).lastLoadedUrl)
        // The page's title comes from its navigation arguments.
        assertEquals(app.getString(R.string.privacy), main.nav.currentBackStackEntry!!.arguments!!.getString("title"))

        // Reopening help brings the menu back; its close button must leave no dialog fragment
        // behind.
        main.tab(R.id.navHelp)
        menu(R.id.btnClose)
        assertTrue(main.host.childFragmentManager.fragments.none { it is DialogFragment })
    }

    @Test
    fun deviceListSendsOneTagPerDeviceWithTheNotificationsFlag() {
        // A tag for a device this account does not have is sent first; loading the list replaces
        // the tags with exactly the account's two.
        OneSignal.sendTags(JSONObject().put("99", "true"))
        logIn()
        prefs().notifications = true
        val main = Robolectric.buildActivity(AcMain::class.java).setup().get().apply { deviceList() }
        // Each device id becomes a key with the value "true", since notifications are on.
        assertEquals(mapOf("11" to "true", "12" to "true"), tags())

        // a failed list is no empty list: the tags and the profile's count stay
        main.onBackPressed()
        idle()
        backend.stop()
        // The view model is scoped to the activity, so this refreshes the same device list the
        // screens use, with the backend down.
        val devices = ViewModelProvider(main)[DevicesViewModel::class.java].apply { refresh() }
        waitUntil { devices.devices.value is RetrofitResponse.Error }
        assertEquals(mapOf("11" to "true", "12" to "true"), tags())
        // The profile still counts two devices, which shows the error did not clear the list.
        assertEquals("2 devices connected", main.text(R.id.tvDeviceCount))
    }

    @Test
    fun openedNotificationSelectsItsDeviceAndShowsMainWithIt() {
        logIn()
        // Opening a notification whose payload carries deviceId "12" selects device 12 and starts
        // an activity from the application; main, built from that intent, then shows Cellar.
        OneSignal.handleNotificationOpened(OSNotificationOpenResult(OSNotification(OSNotificationPayload(JSONObject().put("deviceId", "12")))))
        assertEquals(12L, prefs().deviceId)
        val intent = shadowOf(app).nextStartedActivity
        val main = Robolectric.buildActivity(AcMain::class.java, intent).setup().get()
        waitUntil { main.text(R.id.tvName) == "Cellar" }
    }
}
