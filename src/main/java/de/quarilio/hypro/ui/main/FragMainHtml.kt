/*
 * Supplies uri from the navigation arguments, which navArgs reads lazily on first access.
 */
package de.quarilio.hypro.ui.main

import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FragMainHtml : Hilt_FragMainHtml() {

    private val args: FragMainHtmlArgs by navArgs()

    override val uri: String
        get() = args.uri
}
