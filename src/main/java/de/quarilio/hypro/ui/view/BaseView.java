/*
 * Abstract custom View base whose constructors all pass their arguments to init. init reads styled
 * attributes when XML attributes are given and then lets the subclass set itself up. Subclasses
 * supply the styleable array, the attribute parsing and the control setup. onMeasure sizes the
 * view from getDesiredWidth and getDesiredHeight within the parent's MeasureSpec limits.
 */
package de.quarilio.hypro.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

public abstract class BaseView extends View  {

    public BaseView(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle, 0);
    }
    public BaseView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(context, attrs, defStyle, defStyleRes);
    }

    protected abstract void initControl();
    protected abstract void initAttributes(TypedArray attrs);
    protected abstract int[] getStyleable();

    /**
     * Runs inside BaseView's constructor, before subclass field initializers, so values that
     * initAttributes or initControl store in subclass fields can be overwritten when those
     * initializers run.
     */
    void init(Context context, AttributeSet attrs, int defStyle, int defStyleRes){

        // With the one-argument constructor attrs is null, so initAttributes is skipped and the
        // subclass must work from its own defaults.
        if (attrs != null) {
            TypedArray styledAttrs = context.obtainStyledAttributes(attrs, getStyleable(), defStyle, defStyleRes);
            initAttributes(styledAttrs);
            // After recycle the TypedArray must not be used, so initAttributes has to copy out
            // what it needs and not keep the array.
            styledAttrs.recycle();
        }

        initControl();
        // Requests a redraw so the state set by initControl is shown.
        this.invalidate();
    }

    /**
     * Falls back to the suggested minimum (minimum size or background); subclasses override this
     * and getDesiredHeight to report their content size.
     */
    protected int getDesiredWidth() {
        return getSuggestedMinimumWidth();
    }

    protected int getDesiredHeight() {
        return  getSuggestedMinimumHeight();

    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int desiredWidth = getDesiredWidth();
        int desiredHeight = getDesiredHeight();

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        //Measure width
        int width;
        // Example with a desired width of 200: EXACTLY 300 gives 300, AT_MOST 150 gives 150,
        // AT_MOST 500 gives 200, and UNSPECIFIED gives 200.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(desiredWidth, widthSize);
        } else {
            width = desiredWidth;
        }

        //Measure height
        int height;
        // Height follows the same three cases as width, using getDesiredHeight.
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(desiredHeight, heightSize);
        } else {
            height = desiredHeight;
        }

        //MUST call this to store the measurements
        setMeasuredDimension(width, height);
    }


}
