/*
 * Packs a destination id and optional arguments into a Bundle and back. fromBundle returns null
 * for a null bundle, and a missing id reads as 0.
 */
package de.quarilio.hypro.model

import android.os.Bundle
import com.kroegerama.kaiteki.bundle

data class NavInfo(
        val id: Int,
        val args: Bundle?
) {
    fun toBundle(): Bundle = bundle {
        putInt("id", id)
        putBundle("bundle", args)
    }

    companion object {
        fun fromBundle(bundle: Bundle?): NavInfo? = bundle?.run {
            NavInfo(
                    getInt("id"),
                    getBundle("bundle")
            )
        }
    }
}
