/*
 * ProgressBar that is measured and drawn turned a quarter turn, so the fill runs vertically.
 * onMeasure and onSizeChanged hand the base class swapped dimensions, so it lays out as a
 * horizontal bar of the rotated size. onDraw then rotates and shifts the canvas back.
 */
package com.beltera.batterydash.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class VerticalProgressBar extends ProgressBar {

    public VerticalProgressBar(Context context) {
        super(context);
    }

    public VerticalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // We flipped the width and height to calc the proper layout
        // now we need to un-flip them for drawing

        canvas.rotate(-90);
        // After rotate(-90), a point (x, y) lands at screen (y, H − x) with this shift, so the
        // bar's start (x = 0) is at the bottom and it grows upward.
        canvas.translate(-getHeight(), 0);

        super.onDraw(canvas);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures with the specs swapped, then swaps the result back so the parent sees the
        // intended orientation.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The base class keeps the swapped size, matching the rotated drawing in onDraw.
        super.onSizeChanged(h, w, oldh, oldw);
    }
}
