/*
 * Carries the finished page's isOkay flag through a Bundle under the key "isOkay"; toBundle and
 * fromBundle round-trip it.
 */
package de.quarilio.hypro.ui.setup

import android.os.Bundle
import androidx.navigation.NavArgs

data class FragSetupFinishedArgs(
    val isOkay: Boolean = true
) : NavArgs {
    @SuppressWarnings("CheckResult")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isOkay", this.isOkay)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FragSetupFinishedArgs {
            bundle.classLoader = FragSetupFinishedArgs::class.java.classLoader
            val __isOkay : Boolean
            // A bundle without the key yields true, the same as the constructor default, so a
            // missing argument reads as success.
            if (bundle.containsKey("isOkay")) {
                __isOkay = bundle.getBoolean("isOkay")
            } else {
                __isOkay = true
            }
            return FragSetupFinishedArgs(__isOkay)
        }
    }
}
