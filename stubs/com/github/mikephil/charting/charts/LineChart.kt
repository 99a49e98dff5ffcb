// Stand-in for the MPAndroidChart members this app calls, written from its callers.
package com.github.mikephil.charting.charts

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet

/**
 * A line chart view. It draws each data set of [data] scaled into the viewport (the view less the
 * viewport offsets): the filled area down to the axis minimum, the line, and optionally circles
 * and values. Without data it draws the no-data text centred. Legend, description and axes are
 * not drawn.
 */
class LineChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    val legend = Legend()
    val description = Description()
    val xAxis = XAxis()
    val axisLeft = YAxis(YAxis.AxisDependency.LEFT)
    val axisRight = YAxis(YAxis.AxisDependency.RIGHT)

    /** Setting the data redraws the chart; null shows the no-data text. */
    var data: LineData? = null
        set(value) {
            field = value
            invalidate()
        }

    private var noDataText = "No data"
    private var touchEnabled = true
    private var drawBorders = false
    private val offsets = RectF()
    private var phaseY = 1f
    private var animator: ValueAnimator? = null

    private val density = resources.displayMetrics.density
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics)
    }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.BLACK
    }

    fun setNoDataText(text: String) {
        noDataText = text
        invalidate()
    }

    fun setNoDataTextColor(color: Int) {
        textPaint.color = color
        invalidate()
    }

    /** The stand-in has no gestures; with touch disabled the chart also takes no touch events. */
    fun setTouchEnabled(enabled: Boolean) {
        touchEnabled = enabled
    }

    /** Draws a frame around the viewport. */
    fun setDrawBorders(enabled: Boolean) {
        drawBorders = enabled
        invalidate()
    }

    /** Space in pixels between the view's edges and the area the data is drawn in. */
    fun setViewPortOffsets(left: Float, top: Float, right: Float, bottom: Float) {
        offsets.set(left, top, right, bottom)
        invalidate()
    }

    /** Removes the data, so the no-data text shows. */
    fun clear() {
        animator?.cancel()
        phaseY = 1f
        data = null
    }

    /** Grows the y values from 0 to their full size over [durationMillis]. */
    fun animateY(durationMillis: Int) {
        animator?.cancel()
        phaseY = 0f
        // ValueAnimator's default interpolator eases in and out. MPAndroidChart's animateY with
        // only a duration runs linearly, and it scales each y from zero, not from the axis
        // minimum.
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = durationMillis.toLong()
            addUpdateListener {
                phaseY = it.animatedValue as Float
                invalidate()
            }
            start()
        }
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean =
        touchEnabled && super.onTouchEvent(event)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val sets = data?.dataSets.orEmpty().filter { it.entries.isNotEmpty() }
        if (sets.isEmpty()) {
            drawNoData(canvas)
            return
        }
        val content = RectF(offsets.left, offsets.top, width - offsets.right, height - offsets.bottom)
        if (content.width() <= 0f || content.height() <= 0f) return

        val allEntries = sets.flatMap { it.entries }
        var xMin = allEntries.minOf { it.x }
        var xMax = allEntries.maxOf { it.x }
        if (xMax <= xMin) {
            // A single x value: centre it.
            xMin -= 1f
            xMax += 1f
        }

        canvas.save()
        canvas.clipRect(content)
        for (set in sets) {
            val axis = if (set.axisDependency == YAxis.AxisDependency.LEFT) axisLeft else axisRight
            drawDataSet(canvas, set, content, xMin, xMax, yRange(axis, sets))
        }
        canvas.restore()

        if (drawBorders) canvas.drawRect(content, borderPaint)
    }

    /** The y values mapped to the bottom and the top of the viewport for the sets bound to [axis]. */
    private fun yRange(axis: YAxis, sets: List<LineDataSet>): Pair<Float, Float> {
        val ys = sets.filter { it.axisDependency == axis.axisDependency }.flatMap { it.entries }.map { it.y }
        val yMin = if (axis.isAxisMinCustom) axis.axisMinimum else ys.minOrNull() ?: 0f
        var yMax = ys.maxOrNull() ?: yMin
        // Here the largest value lands on the top edge. MPAndroidChart's y axis by default adds 10
        // percent of the range above the data, and below it too unless the minimum is set.
        if (yMax <= yMin) yMax = yMin + 1f
        return yMin to yMax
    }

    private fun drawDataSet(
        canvas: Canvas,
        set: LineDataSet,
        content: RectF,
        xMin: Float,
        xMax: Float,
        yRange: Pair<Float, Float>
    ) {
        val (yMin, yMax) = yRange
        // The entries are sorted here. MPAndroidChart draws them in the order given and expects
        // them sorted by x.
        val entries = set.entries.sortedBy { it.x }
        val xs = entries.map { content.left + (it.x - xMin) / (xMax - xMin) * content.width() }
        // The animation phase grows each value from the axis minimum towards its full height.
        val ys = entries.map { content.bottom - (it.y - yMin) * phaseY / (yMax - yMin) * content.height() }

        val line = Path()
        xs.indices.forEach { i -> if (i == 0) line.moveTo(xs[i], ys[i]) else line.lineTo(xs[i], ys[i]) }

        if (set.isDrawFilledEnabled) {
            val fill = Path(line)
            // The fill always reaches the viewport bottom. MPAndroidChart's default fill formatter
            // stops at 0 when a set has values on both sides of it.
            fill.lineTo(xs.last(), content.bottom)
            fill.lineTo(xs.first(), content.bottom)
            fill.close()
            fillPaint.color = set.fillColor
            fillPaint.alpha = set.fillAlpha.coerceIn(0, 255)
            canvas.drawPath(fill, fillPaint)
        }
        if (set.lineWidth > 0f) {
            linePaint.color = set.color
            linePaint.strokeWidth = set.lineWidth * density
            canvas.drawPath(line, linePaint)
        }
        if (set.isDrawCirclesEnabled) {
            fillPaint.color = set.color
            // These are 3 dp dots in the line colour. MPAndroidChart's default circles are 8 dp
            // with a hole, in a separate circle colour.
            xs.indices.forEach { i -> canvas.drawCircle(xs[i], ys[i], 3f * density, fillPaint) }
        }
        if (set.isDrawValuesEnabled) {
            val valuePaint = Paint(textPaint).apply { color = set.color }
            xs.indices.forEach { i ->
                canvas.drawText(entries[i].y.toString(), xs[i], ys[i] - 5f * density, valuePaint)
            }
        }
    }

    private fun drawNoData(canvas: Canvas) {
        if (noDataText.isEmpty()) return
        val baseline = height / 2f - (textPaint.ascent() + textPaint.descent()) / 2f
        canvas.drawText(noDataText, width / 2f, baseline, textPaint)
    }
}
