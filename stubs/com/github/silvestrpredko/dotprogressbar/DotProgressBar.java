/*
 * Stand-in for the DotProgressBar view library, which no registry serves: a row of three dots in
 * the colour given to changeStartColor.
 */
package com.github.silvestrpredko.dotprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DotProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DotProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the colour of the dots. */
    public void changeStartColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The dots stay still in this stub, unlike the library, whose dots animate.
        float step = getWidth() / 3f;
        float radius = Math.min(step, getHeight()) / 2f;
        for (int i = 0; i < 3; i++) canvas.drawCircle(step * i + step / 2, getHeight() / 2f, radius, paint);
    }
}
