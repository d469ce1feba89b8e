/*
 * Stand-in for the wave progress view library, which no registry serves: a horizontal ProgressBar
 * drawn as a wave filled up to its progress, in the wave colour.
 */
package wave.progress.view.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class WaveProgressBar extends ProgressBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaveProgressBar(Context context) {
        this(context, null);
    }

    public WaveProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public WaveProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.WHITE);
    }

    public void setWaveColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float level = getHeight() * (1 - getProgress() / (float) getMax());
        float amplitude = Math.min(getHeight() / 10f, 4);
        Path wave = new Path();
        wave.moveTo(0, getHeight());
        for (int x = 0; x <= getWidth(); x += 2)
            wave.lineTo(x, level + amplitude * (float) Math.sin(x * 2 * Math.PI / Math.max(getWidth() / 2, 1)));
        wave.lineTo(getWidth(), getHeight());
        wave.close();
        canvas.drawPath(wave, paint);
    }
}
