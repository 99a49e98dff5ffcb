// Stand-in for the MPAndroidChart members this app calls, written from its callers.
package com.github.mikephil.charting.components

/** A part of the chart that can be switched on and off. */
open class ComponentBase {
    var isEnabled: Boolean = true
}
