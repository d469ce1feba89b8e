/*
 * Stand-in for the HiveProgressView library, which no registry serves: one hexagon filled in the
 * colour given to setColor.
 */
package com.comix.overwatch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class HiveProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HiveProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /**
     * The hexagon is drawn still; nothing here animates, unlike the library's view, which animates
     * a hive of hexagons.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        Path hexagon = new Path();
        for (int i = 0; i < 6; i++) {
            double angle = Math.PI / 3 * i;
            float x = cx + r * (float) Math.cos(angle), y = cy + r * (float) Math.sin(angle);
            if (i == 0) hexagon.moveTo(x, y); else hexagon.lineTo(x, y);
        }
        hexagon.close();
        canvas.drawPath(hexagon, paint);
    }
}
