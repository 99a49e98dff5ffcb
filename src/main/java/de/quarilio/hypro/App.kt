/*
 * Application class that runs Initializer.init at startup and reports whether the process is in
 * the foreground.
 */
package de.quarilio.hypro

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import dagger.hilt.android.HiltAndroidApp
import de.quarilio.hypro.controller.Initializer
import javax.inject.Inject

@HiltAndroidApp
class App : Hilt_App() {

    @Inject
    lateinit var initializer: Initializer

    override fun onCreate() {
        // Hilt injects fields inside super.onCreate, so initializer is only usable after this
        // call.
        super.onCreate()

        initializer.init()
    }

    companion object {
        val isForeground: Boolean
            get() {
                val lifecycle = ProcessLifecycleOwner.get().lifecycle
                // Only RESUMED counts, so a started but paused app reports false.
                return lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
            }
    }
}
