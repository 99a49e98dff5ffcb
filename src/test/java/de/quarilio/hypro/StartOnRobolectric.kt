/*
 * Each pass of the loop builds the current intent's activity through create, start and resume,
 * drains the main looper so its posted work runs, and then follows the intent that activity
 * started, so the screen drawn is that of the last activity in the chain. The backend and the
 * filter device are running before the first activity is built, and they are closed only after the
 * PNG is written.
 */
package de.quarilio.hypro

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import device.FilterDevice
import device.Network
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start: Robolectric plays the host. It starts the backend stand-in (stubs/backend, seeded
 * from its seed.json) and points the app at it, starts the filter device stand-in (stubs/device, as
 * the seeded Kitchen filter) and puts the phone on its Wi-Fi (gateway 127.0.0.1, Wi-Fi callbacks),
 * launches the manifest's launcher activity with App as the Application, starts each activity that
 * the shown one starts, and writes a PNG of the screen to the path of the system property
 * "hypro.shot".
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartOnRobolectric {

    @Test
    fun start() {
        val backend = startBackend()
        val device = FilterDevice("QF-300-0011", "UV filter 300", listOf(Network("Home", -50)), listOf(1.5, 2.0, 0.5)).start()
        wifiUp()
        val app = RuntimeEnvironment.getApplication()
        // This is null when the manifest has no launcher activity. The loop then never runs, and
        // the !! on the activity below throws.
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var activity: Activity? = null
        while (intent != null) {
            activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
                .setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            wifiUp()
            // This is null once an activity started nothing, which ends the loop. Activities that
            // keep starting one another keep the loop going forever.
            intent = shadowOf(activity).nextStartedActivity
        }
        val decor = activity!!.window.decorView
        // createBitmap throws when the decor view was laid out with zero width or height.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val file = File(System.getProperty("hypro.shot") ?: "screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        backend.close()
        device.close()
        println("Screen of ${activity.javaClass.simpleName} written to ${file.absolutePath}")
    }
}
