// Stand-in for the MPAndroidChart members this app calls, written from its callers.
package com.github.mikephil.charting.data

/** The data a line chart shows: one or more line data sets. */
class LineData(vararg dataSets: LineDataSet) {
    /**
     * This list is fixed at construction. MPAndroidChart's LineData also takes sets added later
     * through addDataSet.
     */
    val dataSets: List<LineDataSet> = dataSets.toList()
}
