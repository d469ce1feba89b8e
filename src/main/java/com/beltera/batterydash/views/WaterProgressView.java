/*
 * Wave progress bar that can be drawn upside down: when inverted, onDraw mirrors the canvas
 * vertically before the base class draws.
 */
package com.beltera.batterydash.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class WaterProgressView extends wave.progress.view.base.WaveProgressBar {

    private boolean inverted = false;

    public WaterProgressView(Context context) {
        super(context);
    }

    public WaterProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaterProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        if(inverted) {
            // Scaling y by −1 and shifting by −H maps each point y to H − y, so the wave hangs
            // from the top.
            canvas.scale(1f, -1f);
            canvas.translate(0, -getHeight());
        }

        super.onDraw(canvas);
    }

    /**
     * Takes effect on the next draw; the setter does not request a redraw itself.
     */
    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }
}
