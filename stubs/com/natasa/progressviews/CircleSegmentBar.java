/*
 * Stand-in for the progressviews library's CircleSegmentBar, which no registry serves: a ring of
 * twenty segments, those up to the progress (of 100) in the progress colour.
 */
package com.natasa.progressviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleSegmentBar extends View {
    private static final int SEGMENTS = 20;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;
    private int progressColor = Color.WHITE;

    public CircleSegmentBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressColor(int color) {
        progressColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF ring = new RectF(4, 4, getWidth() - 4, getHeight() - 4);
        float sweep = 360f / SEGMENTS;
        for (int i = 0; i < SEGMENTS; i++) {
            paint.setColor(i < Math.round(progress * SEGMENTS / 100) ? progressColor : Color.argb(60, 128, 128, 128));
            canvas.drawArc(ring, -90 + i * sweep, sweep - 4, false, paint);
        }
    }
}
