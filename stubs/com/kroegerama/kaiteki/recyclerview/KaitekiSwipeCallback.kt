// Stand-in for the kaiteki library's members that this app calls, written from the callers.
package com.kroegerama.kaiteki.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Swipe callback: [start] handles rows swiped toward the start edge (left in LTR), [end] rows
 * swiped toward the end edge; a null item disables that direction. While a row is swiped the
 * item draws into the uncovered area; a finished swipe hands the row's position in its own adapter
 * (inside a ConcatAdapter too) to the item. Only rows of a ViewBindingBaseAdapter swipe.
 */
class KaitekiSwipeCallback(
    private val start: SwipeItem?,
    private val end: SwipeItem?
) : ItemTouchHelper.SimpleCallback(
    0,
    (if (start != null) ItemTouchHelper.START else 0) or (if (end != null) ItemTouchHelper.END else 0)
) {

    abstract class SwipeItem(private val onSwiped: (position: Int) -> Unit) {
        /** Draws into the area the row uncovered; dX < 0 means it moved left. */
        abstract fun draw(canvas: Canvas, itemView: View, dX: Float)

        fun swiped(position: Int) = onSwiped(position)
    }

    /** Background color with an icon and a label next to it, at the uncovered edge. */
    open class TextSwipeItem(
        context: Context,
        @ColorRes backgroundColorRes: Int,
        @DrawableRes iconRes: Int,
        @StringRes textRes: Int,
        @DimenRes textSizeRes: Int,
        @ColorRes textColorRes: Int,
        onSwiped: (position: Int) -> Unit
    ) : SwipeItem(onSwiped) {

        val backgroundPaint = Paint().apply { color = ContextCompat.getColor(context, backgroundColorRes) }
        val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, textColorRes)
            textSize = context.resources.getDimension(textSizeRes)
        }
        private val iconDrawable: Drawable? = ContextCompat.getDrawable(context, iconRes)
        private val label: String = context.getString(textRes)
        private val margin = 16 * context.resources.displayMetrics.density

        override fun draw(canvas: Canvas, itemView: View, dX: Float) {
            val toLeft = dX < 0
            val top = itemView.top.toFloat()
            val bottom = itemView.bottom.toFloat()
            val left = if (toLeft) itemView.right + dX else itemView.left.toFloat()
            val right = if (toLeft) itemView.right.toFloat() else itemView.left + dX

            canvas.save()
            canvas.clipRect(left, top, right, bottom)
            canvas.drawRect(left, top, right, bottom, backgroundPaint)

            val centerY = (top + bottom) / 2
            val iconWidth = iconDrawable?.intrinsicWidth ?: 0
            val iconHeight = iconDrawable?.intrinsicHeight ?: 0
            val iconLeft = if (toLeft) itemView.right - margin - iconWidth else itemView.left + margin
            iconDrawable?.apply {
                setBounds(
                    iconLeft.toInt(),
                    (centerY - iconHeight / 2f).toInt(),
                    iconLeft.toInt() + iconWidth,
                    (centerY + iconHeight / 2f).toInt()
                )
                draw(canvas)
            }

            val gap = if (iconWidth > 0) margin / 2 else 0f
            val textX = if (toLeft) iconLeft - gap - textPaint.measureText(label) else iconLeft + iconWidth + gap
            val textY = centerY - (textPaint.descent() + textPaint.ascent()) / 2
            canvas.drawText(label, textX, textY, textPaint)
            canvas.restore()
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ) = false

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) =
        if (viewHolder is ViewBindingBaseViewHolder<*, *>) super.getSwipeDirs(recyclerView, viewHolder) else 0

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        val rtl = viewHolder.itemView.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val towardStart = when (direction) {
            ItemTouchHelper.START -> true
            ItemTouchHelper.END -> false
            ItemTouchHelper.LEFT -> !rtl
            else -> rtl
        }
        (if (towardStart) start else end)?.swiped(position)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX != 0f) {
            val rtl = recyclerView.layoutDirection == View.LAYOUT_DIRECTION_RTL
            val towardStart = (dX < 0) != rtl
            (if (towardStart) start else end)?.draw(c, viewHolder.itemView, dX)
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
