/*
 * Converts the two required string arguments, title and uri, between a Bundle and a typed value.
 * toBundle writes both under their own names. fromBundle demands both keys and non-null values,
 * and throws IllegalArgumentException otherwise, so a round trip gives back an equal object.
 */
package de.quarilio.hypro.ui.main

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class FragMainHtmlArgs(
    val title: String,
    val uri: String
) : NavArgs {

    fun toBundle() = Bundle().also {
        it.putString("title", title)
        it.putString("uri", uri)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FragMainHtmlArgs {
            // Points the Bundle at this class's loader before any value is read from it.
            bundle.classLoader = FragMainHtmlArgs::class.java.classLoader
            if (!bundle.containsKey("title")) {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            // A key that is present but holds null passes the containsKey check and is rejected
            // here instead.
            val title = bundle.getString("title")
                ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("uri")) {
                throw IllegalArgumentException("Required argument \"uri\" is missing and does not have an android:defaultValue")
            }
            val uri = bundle.getString("uri")
                ?: throw IllegalArgumentException("Argument \"uri\" is marked as non-null but was passed a null value.")
            return FragMainHtmlArgs(title, uri)
        }
    }
}
