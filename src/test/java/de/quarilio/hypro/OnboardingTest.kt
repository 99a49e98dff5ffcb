/*
 * Walks AcOnboarding through its pages under Robolectric against a fresh backend per test: the
 * intro, login, registration, password restore, and the push, GPS and done pages that lead to
 * setup or main. The helpers look up views on the current page fragment, type into fields and
 * click, idling the main looper after each click so navigation completes. Backend answers arrive
 * later and are awaited with waitUntil or waitForSnack. Results are checked in prefs (account,
 * notifications, location), in the mails the backend records, and in the next started activity.
 */
package de.quarilio.hypro

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.BackendStandIn
import de.quarilio.hypro.ui.main.AcMain
import de.quarilio.hypro.ui.onboarding.AcOnboarding
import de.quarilio.hypro.ui.onboarding.FragOnbLogin
import de.quarilio.hypro.ui.onboarding.FragOnbPageArgs
import de.quarilio.hypro.ui.onboarding.OnbPage
import de.quarilio.hypro.ui.setup.AcSetupDevice
import gmbh.wapp.specs.hypro.api.DeviceApi
import gmbh.wapp.specs.hypro.api.UserApi
import gmbh.wapp.specs.hypro.models.User
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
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

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    private val app get() = RuntimeEnvironment.getApplication() as App
    /**
     * prefs is a getter, so each read calls prefs() again instead of holding one instance.
     */
    private val prefs get() = prefs()
    private lateinit var backend: BackendStandIn

    @Before
    fun startStandIn() {
        backend = startBackend()
    }

    @After
    fun stopStandIn() {
        letSnackbarsGo()
        backend.close()
    }

    private fun onboarding() = Robolectric.buildActivity(AcOnboarding::class.java).setup().get()
    /**
     * Views are looked up inside the current page's view only, so an id such as tvTitle resolves
     * on the page now shown.
     */
    private fun AcOnboarding.view(id: Int): View = page.requireView().findViewById(id)
    private fun AcOnboarding.text(id: Int) = (view(id) as TextView).text.toString()
    /**
     * Typing only fills the field; nothing is sent until a button is clicked.
     */
    private fun AcOnboarding.type(id: Int, text: String) = (view(id) as EditText).setText(text)
    private fun AcOnboarding.click(id: Int) {
        view(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun AcOnboarding.login(mail: String, password: String) {
        type(R.id.edEmail, mail)
        type(R.id.edPassword, password)
        click(R.id.btnLogin)
    }

    private fun AcOnboarding.showPage(page: OnbPage) {
        // Jumps straight to a page by navigating with its OnbPage argument, skipping the pages
        // before it.
        host.navController.navigate(R.id.fragOnbPage, FragOnbPageArgs(page).toBundle())
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun AcOnboarding.clickSnackAction(res: Int) {
        // Waits until the snackbar with that text is shown before its action button is looked up
        // and clicked.
        waitUntil { snackTexts().contains(app.getString(res)) }
        findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        pass(1000)
    }

    @Test
    fun pagesLeadFromStartToLoginAndFromPushToDeviceSetup() {
        val onboarding = onboarding()
        // From the first page, Next leads to login.
        onboarding.click(R.id.btnNext)
        assertTrue(onboarding.page is FragOnbLogin)

        onboarding.showPage(OnbPage.Push)
        onboarding.click(R.id.btnNext)
        // Next on the push page turns notifications on and moves to the GPS page.
        assertTrue(prefs.notifications)
        assertEquals(app.getString(R.string.onboarding_gps_title), onboarding.text(R.id.tvTitle))

        // With the permission granted beforehand, Next on the GPS page stores location as true and
        // moves to the done page.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        onboarding.click(R.id.btnNext)
        assertTrue(prefs.location)
        assertEquals(app.getString(R.string.onboarding_done_title), onboarding.text(R.id.tvTitle))

        onboarding.click(R.id.btnNext)
        assertEquals(AcSetupDevice::class.java.name, shadowOf(onboarding).nextStartedActivity.component?.className)
        assertTrue(onboarding.isFinishing)
    }

    @Test
    fun deniedLocationStillReachesFinishWhoseDoneOpensMain() {
        val onboarding = onboarding()
        onboarding.showPage(OnbPage.GPS)
        onboarding.click(R.id.btnNext)
        // Without a grant, Next requests the permission. The test answers that request as denied
        // through the activity's result callback, and the flow still reaches the done page.
        val request = shadowOf(onboarding).lastRequestedPermission
        onboarding.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(prefs.location)
        assertEquals(app.getString(R.string.onboarding_done_title), onboarding.text(R.id.tvTitle))

        // On the done page btnSkip reads Done and opens AcMain, whereas Next opens setup.
        val done = onboarding.findViewById<TextView>(R.id.btnSkip)
        assertEquals(app.getString(R.string.done), done.text.toString())
        done.performClick()
        assertEquals(AcMain::class.java.name, shadowOf(onboarding).nextStartedActivity.component?.className)
    }

    @Test
    fun loginStoresTheAccountAndShowsThePushPage() {
        val onboarding = onboarding().apply { click(R.id.btnNext) }
        onboarding.login("anna@home.example", "water-anna")
        // The account is stored only once the login answer has arrived, and it carries user id 1.
        waitUntil { prefs.account != null }
        assertEquals(1L, prefs.account!!.userId)
        // Two devices are listed for Anna after her login.
        assertEquals(2, runBlocking { DeviceApi.getDevices(0) }.body()!!.size)

        // The push page is expected only after 2000 have passed.
        pass(2000)
        assertEquals(app.getString(R.string.onboarding_push_title), onboarding.text(R.id.tvTitle))
    }

    @Test
    fun registerChecksTheFormThenCreatesAnUnvalidatedUser() {
        // Back from registration returns to sign-in; this is checked before any registration.
        val onboarding = onboarding().apply { click(R.id.btnNext); click(R.id.btnCreateAccount) }
        onboarding.onBackPressed()
        assertEquals(app.getString(R.string.sign_in), onboarding.text(R.id.tvTitle))
        onboarding.click(R.id.btnCreateAccount)
        assertEquals(app.getString(R.string.onboarding_new_account_title), onboarding.text(R.id.tvTitle))

        fun register(mail: String, password: String, confirm: String) = with(onboarding) {
            type(R.id.edEmail, mail)
            type(R.id.edPassword, password)
            type(R.id.edPasswordConfirm, confirm)
            click(R.id.btnLogin)
        }
        // In order: a mail without an @ is refused, mismatched passwords are refused, and a taken
        // address is refused. None of the three produces a mail.
        register("carla.home.example", "water-carla", "water-carla")
        onboarding.waitForSnack(R.string.snack_invalid_email)
        register("carla@home.example", "water-carla", "water-karla")
        onboarding.waitForSnack(R.string.onboarding_password_match_error)
        register("anna@home.example", "water-carla", "water-carla")
        onboarding.waitForSnack(R.string.register_error_mail_exists)
        assertTrue(backend.mails.isEmpty())

        register("carla@home.example", "water-carla", "water-carla")
        onboarding.waitForSnack(R.string.register_success)
        // The backend records each mail as "address: text", so a successful registration shows as
        // one mail to Carla, and the page returns to sign-in.
        assertTrue(backend.mails.single().startsWith("carla@home.example: "))
        assertEquals(app.getString(R.string.sign_in), onboarding.text(R.id.tvTitle))
    }

    @Test
    fun restorePasswordReachesTheBackend() {
        val onboarding = onboarding().apply { click(R.id.btnNext); click(R.id.btnForgotPassword) }
        assertEquals(app.getString(R.string.onboarding_restore_title), onboarding.text(R.id.tvTitle))
        onboarding.type(R.id.edEmail, "ben@home.example")
        onboarding.click(R.id.btnLogin)
        onboarding.waitForSnack(R.string.restore_success)
        assertEquals(listOf("ben@home.example: password reset requested"), backend.mails)
        assertEquals(app.getString(R.string.sign_in), onboarding.text(R.id.tvTitle))
    }

    @Test
    fun unvalidatedLoginResendsTheMailWhoseLinkValidates() {
        // Dora is posted directly to the backend, so she exists without her mail ever being
        // validated.
        runBlocking { UserApi.postUsers(listOf(User("dora@home.example", 0, "water-dora"))) }
        val onboarding = onboarding().apply { click(R.id.btnNext) }
        onboarding.login("dora@home.example", "water-dora")
        // The action of the unvalidated-mail snackbar resends the mail; two mails are then
        // expected, the last being the one just sent.
        onboarding.clickSnackAction(R.string.mail_not_validated)
        onboarding.waitForSnack(R.string.validation_mail_sent)
        assertEquals(2, backend.mails.size)

        // The link is the mail text after "address: ". Fetching it with a plain client validates
        // Dora, after which the same login stores an account.
        val link = backend.mails.last().substringAfter(": ")
        OkHttpClient().newCall(Request.Builder().url(link).build()).execute().use { assertEquals(200, it.code) }
        onboarding.login("dora@home.example", "water-dora")
        waitUntil { prefs.account != null }
    }

    @Test
    fun loginErrorsEachShowTheirMessage() {
        runBlocking { UserApi.postUsers(listOf(User("eve@home.example", 0, "water-eve"))) }
        val onboarding = onboarding().apply { click(R.id.btnNext) }
        // Each failure maps to its own snackbar: an admin account, a wrong password, an unknown
        // address on resend, and a stopped backend.
        onboarding.login("admin@service.example", "water-admin")
        onboarding.waitForSnack(R.string.login_error_admin)
        onboarding.login("anna@home.example", "wrong")
        onboarding.waitForSnack(R.string.login_error)

        onboarding.login("eve@home.example", "water-eve")
        // The mail field is changed before the resend action, so the resend asks for an address
        // the backend does not know.
        onboarding.type(R.id.edEmail, "nobody@home.example")
        onboarding.clickSnackAction(R.string.mail_not_validated)
        onboarding.waitForSnack(R.string.unknown_mail)

        backend.stop()
        onboarding.login("anna@home.example", "water-anna")
        onboarding.waitForSnack(R.string.snack_network_error)
        // A login that fails on the network leaves no account stored.
        assertNull(prefs.account)
    }
}
