// Stand-in for the MPAndroidChart members this app calls, written from its callers.
package com.github.mikephil.charting.components

/**
 * A y axis of the chart. It draws no labels; its minimum, once set, is the value the chart maps to
 * the bottom of the viewport for the data sets bound to it.
 */
class YAxis(val axisDependency: AxisDependency) : ComponentBase() {

    enum class AxisDependency { LEFT, RIGHT }

    /** True once [axisMinimum] was set; until then the chart uses the smallest y of the data. */
    var isAxisMinCustom: Boolean = false
        /**
         * MPAndroidChart's resetAxisMinimum clears this flag again, and nothing here does.
         */
        private set

    var axisMinimum: Float = 0f
        set(value) {
            field = value
            isAxisMinCustom = true
        }
}
