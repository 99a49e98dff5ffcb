package de.quarilio.hypro.util

import android.content.Context
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import de.quarilio.hypro.R

/**
 * Strips a line chart down to a bare sparkline: no legend, description, touch, borders or axes,
 * and no margins.
 */
fun LineChart.setupMiniChart() {
    // Runs on the Context so getString resolves the placeholder shown when no data is set.
    context.run {
        setNoDataText(getString(R.string.no_chart_data))
        setNoDataTextColor(ContextCompat.getColor(context, R.color.carbonGray))

        legend.isEnabled = false
        description.isEnabled = false
        setTouchEnabled(false)
        setDrawBorders(false)

        xAxis.isEnabled = false
        axisLeft.isEnabled = false
        // Pins the hidden left axis at zero so the filled area rises from the bottom edge.
        axisLeft.axisMinimum = 0f
        setViewPortOffsets(0f, 0f, 0f, 0f)
        axisRight.isEnabled = false

    }

}

/**
 * Styles a data set as a solid area with no stroke, points or values, tied to the left axis whose
 * minimum is fixed at zero.
 */
private fun LineDataSet.setupMini(context: Context) = apply {

    color = ContextCompat.getColor(context, R.color.chartFillMini)
    setDrawFilled(true)
    fillColor = ContextCompat.getColor(context, R.color.chartFillMini)
    fillAlpha = 255

    lineWidth = 0f
    setDrawCircles(false)
    setDrawValues(false)

    mode = LineDataSet.Mode.LINEAR
    setDrawHighlightIndicators(false)

    axisDependency = YAxis.AxisDependency.LEFT
}

/**
 * An empty list clears the chart and redraws so the no-data text appears; otherwise the entries
 * replace the data as one unlabeled set, animated vertically over 200 ms.
 */
fun LineChart.setMiniChartData(data: List<Entry>) {
    if (data.isEmpty()) {
        clear()
        invalidate()
    } else {
        val dataSet = LineDataSet(data, null).setupMini(context)
        this.data = LineData(dataSet)
        animateY(200)
    }
}
