/*
 * Draws a value as a circular gauge: a full circular track with an arc on top of it that starts at
 * the bottom of the circle and sweeps clockwise in proportion to value over max. Track and
 * indicator sizes, colors, range, threshold, start value and maximum diameter come from styled
 * attributes at construction and can be changed later through properties that redraw the view.
 * onSizeChanged fits a centered square into the view and onDraw strokes both shapes into it.
 * setValue(value, animated) picks the indicator color by comparing the value against threshold,
 * and either applies it at once or runs a ValueAnimator that moves the value and blends the color
 * each frame.
 */
package de.quarilio.hypro.ui.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.ColorInt
import com.google.android.material.animation.ArgbEvaluatorCompat
import com.kroegerama.kaiteki.dpToPxF
import de.quarilio.hypro.R

/**
 * Displays a value circular
 */
class CircularValueIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Paint for the background circle, which is always drawn in full.
     */
    private val pTrack = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = Color.BLACK
        strokeWidth = 4.dpToPxF()
    }

    /**
     * Its color is set by setValue(value, animated) from indicatorColor or indicatorColorWarn, so
     * assigning a color here directly is replaced on the next value change.
     */
    internal val pIndicator = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = Color.GREEN
        strokeWidth = 2.dpToPxF()
    }

    /**
     * Interpolates between the normal and warning colors while a value change is animated.
     */
    internal val evaluator = ArgbEvaluatorCompat()

    @get:ColorInt
    var trackColor: Int
        get() = pTrack.color
        set(value) {
            pTrack.color = value
            invalidate()
        }

    /**
     * Only stored: setting it neither repaints nor recolors the paint, and it takes effect at the
     * next setValue(value, animated).
     */
    @get:ColorInt
    var indicatorColor: Int = pIndicator.color

    @get:ColorInt
    var indicatorColorWarn: Int = Color.RED

    var trackSize: Float
        get() = pTrack.strokeWidth
        set(value) {
            pTrack.strokeWidth = value
            invalidate()
        }
    var indicatorSize: Float
        get() = pIndicator.strokeWidth
        set(value) {
            pIndicator.strokeWidth = value
            invalidate()
        }

    var min: Float = 0f
        set(value) {
            field = value
            invalidate()
        }
    var max: Float = 1f
        set(value) {
            field = value
            invalidate()
        }

    var threshold: Float = 0.75f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Upper bound on the diameter in pixels, applied in onSizeChanged, so a change shows only
     * after the next size change.
     */
    var maxSize: Float = Float.MAX_VALUE
        set(value) {
            field = value
            invalidate()
        }

    private var value: Float = 0.5f
    private val bounds = RectF()

    /**
     * Stores the raw value and redraws without changing the indicator color; the animator calls
     * this on each frame.
     */
    internal fun setValue(value: Float) {
        this.value = value
        invalidate()
    }

    /**
     * Holds the running animation so a new animated change can cancel it; cleared when it ends.
     */
    var animator: ValueAnimator? = null

    init {

        // min, max and threshold are read before setValue so the start value is clamped and
        // colored with the configured range; the start value defaults to min.
        context.obtainStyledAttributes(attrs, R.styleable.CircularValueIndicator, defStyleAttr, 0)
            .apply {
                trackSize = getDimension(R.styleable.CircularValueIndicator_cviTrackSize, trackSize)
                indicatorSize = getDimension(
                    R.styleable.CircularValueIndicator_cviIndicatorSize,
                    indicatorSize
                )
                trackColor = getColor(R.styleable.CircularValueIndicator_cviTrackColor, trackColor)
                indicatorColor = getColor(
                    R.styleable.CircularValueIndicator_cviIndicatorColor,
                    indicatorColor
                )
                indicatorColorWarn = getColor(
                    R.styleable.CircularValueIndicator_cviIndicatorColorWarn,
                    indicatorColorWarn
                )
                min = getFloat(R.styleable.CircularValueIndicator_cviMin, min)
                max = getFloat(R.styleable.CircularValueIndicator_cviMax, max)
                threshold = getFloat(R.styleable.CircularValueIndicator_cviThreshold, threshold)
                maxSize = getDimension(R.styleable.CircularValueIndicator_cviMaxSize, maxSize)
                setValue(getFloat(R.styleable.CircularValueIndicator_cviValue, min), false)
            }.recycle()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Uses the smaller padded side, capped at maxSize, so the gauge stays circular; with
        // w=200, h=100 and no padding the size is 100 and the square is shifted to (50, 0).
        val size = Math.min(
            w - paddingLeft - paddingRight,
            h - paddingTop - paddingBottom
        ).toFloat().coerceAtMost(maxSize)
        bounds.set(0f, 0f, size, size)
        // Centers the square in the whole view, not in the padded area.
        bounds.offset((w - size) / 2f, (h - size) / 2f)

        super.onSizeChanged(w, h, oldw, oldh)
    }

    override fun onDraw(canvas: Canvas) {
        val startAngle = 90f
        // coerceIn throws if min is greater than max, so the range must stay ordered.
        val value = value.coerceIn(min, max)
        val x = bounds.centerX()
        val y = bounds.centerY()
        val radius = bounds.width() / 2

        // Measured from zero rather than from min: with max=1 and value 0.5 the arc covers 180
        // degrees.
        val sweep = 360 * value / max

        val saveCount = canvas.save()
        try {
            canvas.drawCircle(x, y, radius, pTrack)
            canvas.drawArc(bounds, startAngle, sweep, false, pIndicator)

        } finally {
            canvas.restoreToCount(saveCount)
        }
    }

    /**
     * Public entry point: clamps the target to min..max and picks old and new colors; the new
     * color is chosen from the unclamped argument.
     */
    fun setValue(value: Float, animated: Boolean) {
        val oldVal = this.value
        val newVal = value.coerceIn(min, max)
        val oldColor = if (oldVal >= threshold) indicatorColorWarn else indicatorColor
        val newColor = if (value >= threshold) indicatorColorWarn else indicatorColor
        if (animated) {
            // Cancelling fires onAnimationEnd of the old animator, which clears the field before
            // the new one is stored.
            animator?.cancel()
            val anim = ValueAnimator.ofFloat(oldVal, newVal)
            anim.duration = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
            anim.interpolator = AccelerateDecelerateInterpolator()
            anim.addUpdateListener {
                val animated = it.animatedValue as Float

                // Progress toward the threshold, clamped to 0..1: with threshold 0.75, a frame
                // value of 0.6 gives 0.8.
                val overThreshold =
                    Math.max(0f, Math.min(1f, animated / threshold))

                // Rising changes blend from the old color toward the new one as the value nears
                // the threshold, and falling changes use the complement.
                val fraction = if (oldVal < newVal) overThreshold else 1f - overThreshold

                pIndicator.color = evaluator.evaluate(fraction, oldColor, newColor)

                setValue(animated)
            }
            anim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    animator = null
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
            anim.start()
            animator = anim
        } else {
            pIndicator.color = newColor
            setValue(newVal)
        }
    }
}
