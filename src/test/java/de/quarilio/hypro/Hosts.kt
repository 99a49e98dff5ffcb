/*
 * Helpers shared by the Robolectric tests. They start and stop the test backend and aim the app's
 * API at it through a system property, log a seeded user in and store the account, advance the
 * main looper's clock until a condition holds, and find an activity's navigation page and snackbar
 * texts. Tests start the backend before any API call, close it afterwards, and let snackbars run
 * out before they end.
 */
package de.quarilio.hypro

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import backend.BackendStandIn
import de.quarilio.hypro.controller.Persistence
import de.quarilio.hypro.model.Account
import de.quarilio.hypro.util.JsonAdapters
import gmbh.wapp.specs.hypro.ApiAuthInterceptor
import gmbh.wapp.specs.hypro.api.AuthenticationApi
import gmbh.wapp.specs.hypro.models.LoginUserClientType
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** Starts the backend stand-in from its seed file and points the app's API at it. */
fun startBackend(): BackendStandIn = BackendStandIn().also { System.setProperty("hypro.api.url", it.url) }

/**
 * Stops the backend and drops the property, so a later test starts with no URL set.
 */
fun BackendStandIn.close() {
    stop()
    System.clearProperty("hypro.api.url")
}

/** The app's stored data, as its screens see it. */
fun prefs() = Persistence(RuntimeEnvironment.getApplication(), JsonAdapters(DependencyProvider.provideMoshi()))

/** Logs a seeded user in at the backend stand-in and stores the account, as the login screen does. */
fun logIn(mail: String = "anna@home.example", password: String = "water-anna"): Account {
    // Basic auth is set only around the login call and cleared right after, so later calls do not
    // send these credentials.
    ApiAuthInterceptor.setBasicAuth(mail, password)
    // The !! fails the caller if the backend refuses the login.
    val tokens = runBlocking { AuthenticationApi.loginUser(LoginUserClientType.APP) }.body()!!
    ApiAuthInterceptor.clearBasicAuth()
    // Storing the account and then idling lets the app react on the main thread before the caller
    // goes on.
    return Account(mail, tokens).also { prefs().account = it; shadowOf(Looper.getMainLooper()).idle() }
}

/** Runs the main looper, its clock going about as fast as real time, until [done] holds, while the network threads answer. */
fun waitUntil(timeoutMs: Long = 15000, done: () -> Boolean) {
    // The deadline uses the real clock. Each turn advances the looper by 10 ms and then sleeps 10
    // ms, so the looper clock roughly keeps pace; with the default 15000 ms that is at most about
    // 750 checks before the test fails.
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        pass(10)
        if (done()) return
        // Failing with check throws IllegalStateException with "condition not reached" as its
        // message.
        check(System.currentTimeMillis() < end) { "condition not reached" }
        Thread.sleep(10)
    }
}

/**
 * Lets the shown snackbars time out and slide away. The material library holds a snackbar that
 * waits behind another one only weakly, so a garbage collection can drop it: a test lets one go
 * before the next is due, and before it ends (the library's queue outlives the test's activity).
 */
fun letSnackbarsGo() = pass(4000)

/** Lets [millis] of the main looper's clock pass. */
fun pass(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** The activity's navigation host and the page it shows. */
val FragmentActivity.host get() = supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment
/**
 * The shown page is the nav host's primary navigation fragment; the !! fails when none is set.
 */
val FragmentActivity.page: Fragment get() = host.childFragmentManager.primaryNavigationFragment!!

/** The texts of the snackbars shown in this activity. */
fun Activity.snackTexts(): List<String> {
    // Walks the window's views depth first: a snackbar text view gives its text, a view group
    // gives its children's texts, and any other view gives none.
    fun walk(v: View): List<String> = when {
        v.id == com.google.android.material.R.id.snackbar_text -> listOf((v as TextView).text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { walk(v.getChildAt(it)) }
        else -> emptyList()
    }
    return walk(window.decorView)
}

/** Waits for the snackbar with the text [res], then lets it go. */
fun Activity.waitForSnack(res: Int) {
    // Letting the snackbar go at once means the next snackbar a test waits for is not queued
    // behind this one.
    waitUntil { snackTexts().contains(getString(res)) }
    letSnackbarsGo()
}
