/*
 * Carries one optional navigation flag, isSelector, between a Bundle and a typed value: toBundle
 * writes it and fromBundle reads it back under the same key.
 */
package de.quarilio.hypro.ui.main

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class FragMainDeviceSelectArgs(
    val isSelector: Boolean = false
) : NavArgs {

    fun toBundle() = Bundle().also {
        it.putBoolean("isSelector", isSelector)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FragMainDeviceSelectArgs {
            bundle.classLoader = FragMainDeviceSelectArgs::class.java.classLoader
            // A missing key yields false, the same as the constructor default, so an empty Bundle
            // gives FragMainDeviceSelectArgs(false).
            val isSelector = if (bundle.containsKey("isSelector"))
                bundle.getBoolean("isSelector") else false
            return FragMainDeviceSelectArgs(isSelector)
        }
    }
}
