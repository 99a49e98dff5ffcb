// Stand-in for the MPAndroidChart members this app calls, written from its callers.
package com.github.mikephil.charting.data

/** One point of a data set. */
open class Entry(var x: Float, var y: Float) {
    /**
     * MPAndroidChart's Entry prints as "Entry, x: 1.0 y: 2.0" instead.
     */
    override fun toString(): String = "Entry(x=$x, y=$y)"
}
