/*
 * Robolectric tests of the app's start. With no stored account, the main activity starts
 * onboarding and finishes, and onboarding, built from that same intent, shows its start title, a
 * message and the next button. With an account stored through Persistence, an API call sent to a
 * MockWebServer carries the account's token as a query parameter.
 */
package de.quarilio.hypro

import android.os.Looper
import android.widget.Button
import android.widget.TextView
import de.quarilio.hypro.controller.Persistence
import de.quarilio.hypro.model.Account
import de.quarilio.hypro.ui.main.AcMain
import de.quarilio.hypro.ui.onboarding.AcOnboarding
import de.quarilio.hypro.util.JsonAdapters
import gmbh.wapp.specs.hypro.api.DeviceApi
import gmbh.wapp.specs.hypro.models.TokenSet
import java.util.Date
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private val app get() = RuntimeEnvironment.getApplication() as App

    @Test
    fun loggedOutLaunchEndsOnOnboardingStartPage() {
        val main = Robolectric.buildActivity(AcMain::class.java).setup().get()
        // Runs the main looper's queued tasks, so work the activity posted during setup has run
        // before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(AcOnboarding::class.java.name, next.component?.className)
        assertTrue(main.isFinishing)

        // Onboarding is built from the very intent main started, so it receives whatever main put
        // into it.
        val onboarding = Robolectric.buildActivity(AcOnboarding::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            app.getString(R.string.onboarding_start_title),
            onboarding.findViewById<TextView>(R.id.tvTitle).text.toString()
        )
        assertTrue(onboarding.findViewById<TextView>(R.id.tvMessage).text.isNotBlank())
        assertEquals(app.getString(R.string.next), onboarding.findViewById<Button>(R.id.btnNext).text.toString())
    }

    @Test
    fun storedAccountTokenIsSentWithApiRequests() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("[]"))
        server.start()
        try {
            // The server URL ends in /api/v1/, so relative API paths resolve under that prefix, as
            // the asserted path shows.
            System.setProperty("hypro.api.url", server.url("/api/v1/").toString())
            // Only the last string is expected back on the wire, as the token parameter.
            val tokens = TokenSet(Date(), 7L, Date(), "refresh-7", "token-7")
            // The account is stored the way the app stores it: through Persistence with adapters
            // built on the app's Moshi.
            Persistence(app, JsonAdapters(DependencyProvider.provideMoshi())).account = Account("a@vendor.example", tokens)
            // Lets anything the app runs on the main thread after the account changes finish
            // before the request is made.
            shadowOf(Looper.getMainLooper()).idle()

            // The single queued response, an empty JSON array, answers this call.
            runBlocking { DeviceApi.getDevices(0) }

            val request = server.takeRequest()
            assertEquals("/api/v1/devices", request.requestUrl?.encodedPath)
            assertEquals("token-7", request.requestUrl?.queryParameter("token"))
        } finally {
            // Cleared in finally, so later tests in the same JVM are not aimed at a server that
            // has been shut down.
            System.clearProperty("hypro.api.url")
            server.shutdown()
        }
    }
}
