/*
 * Carries the two required navigation arguments of the device screen, a device as JSON and a
 * shared-element transition name. toBundle writes them under fixed keys, and fromBundle reads the
 * same keys back. A missing or null value makes fromBundle throw IllegalArgumentException.
 */
package de.quarilio.hypro.ui.main

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class FragMainDeviceArgs(
  val deviceJson: String,
  val transitionName: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // These key strings must match the ones read in fromBundle.
    result.putString("deviceJson", this.deviceJson)
    result.putString("transitionName", this.transitionName)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FragMainDeviceArgs {
      bundle.setClassLoader(FragMainDeviceArgs::class.java.classLoader)
      val __deviceJson : String
      if (bundle.containsKey("deviceJson")) {
        // A key that is present but holds null is rejected just like a missing key, so both fields
        // are always non-null once constructed.
        __deviceJson = bundle.getString("deviceJson") ?:
            throw IllegalArgumentException("Argument \"deviceJson\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"deviceJson\" is missing and does not have an android:defaultValue")
      }
      val __transitionName : String
      if (bundle.containsKey("transitionName")) {
        __transitionName = bundle.getString("transitionName") ?:
            throw IllegalArgumentException("Argument \"transitionName\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"transitionName\" is missing and does not have an android:defaultValue")
      }
      return FragMainDeviceArgs(__deviceJson, __transitionName)
    }
  }
}
