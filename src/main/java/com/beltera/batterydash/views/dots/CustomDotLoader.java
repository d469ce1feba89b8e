package com.beltera.batterydash.views.dots;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of dots, each filled with the next of the given colors in turn.
 */
public class CustomDotLoader extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Zero or fewer dots draw nothing.
     */
    private int numberOfDots = 1;
    /**
     * Must hold at least one color. Colors repeat when there are fewer of them than dots: two
     * colors over five dots go first, second, first, second, first.
     */
    private Integer[] colors = {0xFFFFFFFF};

    public CustomDotLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumberOfDots(int numberOfDots) {
        this.numberOfDots = numberOfDots;
        invalidate();
    }

    public void setColors(Integer[] colors) {
        this.colors = colors;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Dots are as wide as the height allows and spaced at one diameter and a half.
        float radius = getHeight() / 2f;
        for (int i = 0; i < numberOfDots; i++) {
            paint.setColor(colors[i % colors.length]);
            // A height of 20 gives a radius of 10 and centers at 10, 40 and 70, leaving one radius
            // of gap between dots.
            canvas.drawCircle(radius + i * radius * 3, radius, radius, paint);
        }
    }
}
