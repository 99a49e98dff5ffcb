// Stand-in for the MPAndroidChart members this app calls, written from its callers.
package com.github.mikephil.charting.data

import android.graphics.Color
import com.github.mikephil.charting.components.YAxis

/** A list of entries with the styling the chart uses to draw them as a line. */
class LineDataSet(entries: List<Entry>, val label: String?) {

    enum class Mode { LINEAR }

    val entries: List<Entry> = entries.toList()

    /** Colour of the line, the circles and the value labels. */
    var color: Int = Color.DKGRAY
    /**
     * MPAndroidChart's defaults differ: line and fill colour rgb(140, 234, 255), fill alpha 85,
     * and line width 2.5 dp.
     */
    var fillColor: Int = Color.LTGRAY
    /** 0 (transparent) to 255 (opaque). */
    var fillAlpha: Int = 255
    /** Line width in dp; 0 draws no line. */
    var lineWidth: Float = 1f
    var mode: Mode = Mode.LINEAR
    var axisDependency: YAxis.AxisDependency = YAxis.AxisDependency.LEFT

    var isDrawFilledEnabled: Boolean = false
        private set
    var isDrawCirclesEnabled: Boolean = true
        private set
    var isDrawValuesEnabled: Boolean = true
        private set
    var isHighlightIndicatorsEnabled: Boolean = true
        private set

    fun setDrawFilled(enabled: Boolean) {
        isDrawFilledEnabled = enabled
    }

    fun setDrawCircles(enabled: Boolean) {
        isDrawCirclesEnabled = enabled
    }

    fun setDrawValues(enabled: Boolean) {
        isDrawValuesEnabled = enabled
    }

    /** The stand-in has no touch highlighting, so the flag is only kept. */
    fun setDrawHighlightIndicators(enabled: Boolean) {
        isHighlightIndicatorsEnabled = enabled
    }
}
