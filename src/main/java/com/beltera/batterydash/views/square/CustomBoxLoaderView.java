/*
 * Custom view that draws a square three-by-three grid of outlined boxes and fills only the centre
 * box. Both colors are set from outside, and each change redraws the view.
 */
package com.beltera.batterydash.views.square;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Three by three grid of boxes outlined in the stroke color, with the middle box filled in the
 * loader color.
 */
public class CustomBoxLoaderView extends View {
    private static final int BOXES = 3;
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint loaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomBoxLoaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2);
    }

    public void setStrokeColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    public void setLoaderColor(int color) {
        loaderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The grid uses the shorter side, so it stays square and sits at the top left. For
        // example, a 90 by 60 view gives boxes of 20 and a 60 by 60 grid.
        float box = Math.min(getWidth(), getHeight()) / (float) BOXES;
        for (int row = 0; row < BOXES; row++) {
            for (int column = 0; column < BOXES; column++) {
                float left = column * box, top = row * box;
                // BOXES / 2 is 1, the middle row and column. The fill is drawn first so that the
                // outline lies over it.
                if (row == BOXES / 2 && column == BOXES / 2)
                    canvas.drawRect(left, top, left + box, top + box, loaderPaint);
                // Inset by one pixel so that the 2-pixel stroke, centred on the edge, stays inside
                // the box.
                canvas.drawRect(left + 1, top + 1, left + box - 1, top + box - 1, strokePaint);
            }
        }
    }
}
