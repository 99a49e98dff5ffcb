/*
 * Supplies the uri property from the shop_uri string resource, read on each access.
 */
package de.quarilio.hypro.ui.main

import dagger.hilt.android.AndroidEntryPoint
import de.quarilio.hypro.R

@AndroidEntryPoint
class FragMainShop : Hilt_FragMainShop() {
    override val uri: String get() {
        return getString(R.string.shop_uri)
    }
}
