package de.quarilio.hypro

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendStandIn
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** Starts the backend stand-in from its seed file and points the app's API at it. */
fun startBackend(): BackendStandIn = BackendStandIn().also { System.setProperty("hypro.api.url", it.url) }

fun BackendStandIn.close() {
    stop()
    System.clearProperty("hypro.api.url")
}

/** Runs the main looper until [done] holds, while the network threads answer. */
fun waitUntil(timeoutMs: Long = 5000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "condition not reached" }
        Thread.sleep(10)
    }
}

/** Lets [millis] of the main looper's clock pass. */
fun pass(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** The texts of the snackbars shown in this activity. */
fun Activity.snackTexts(): List<String> {
    fun walk(v: View): List<String> = when {
        v.id == com.google.android.material.R.id.snackbar_text -> listOf((v as TextView).text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { walk(v.getChildAt(it)) }
        else -> emptyList()
    }
    return walk(window.decorView)
}
