/*
 * Stand-in for the colour picker library that no registry serves: a colour wheel of dots in rings,
 * hue by angle and saturation by ring, ringed by the selected colour; a touch selects the colour of
 * the dot under it.
 */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    /**
     * Only FLOWER is defined in this stub; the library's enum also has CIRCLE.
     */
    public enum WHEEL_TYPE { FLOWER }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int density = 8;
    private int selectedColor = Color.WHITE;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setDensity(int density) {
        this.density = Math.max(density, 1);
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    /** Ring 0 is the white centre dot; ring r has 6 r dots. */
    private static int dotsIn(int ring) {
        return Math.max(1, 6 * ring);
    }

    private int colorOf(int ring, int dot) {
        return Color.HSVToColor(new float[]{360f * dot / dotsIn(ring), ring / (float) density, 1f});
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) * 0.42f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, radius = radius();
        paint.setStyle(Paint.Style.FILL);
        for (int ring = 0; ring <= density; ring++) {
            for (int dot = 0; dot < dotsIn(ring); dot++) {
                double angle = 2 * Math.PI * dot / dotsIn(ring);
                float distance = radius * ring / density;
                paint.setColor(colorOf(ring, dot));
                canvas.drawCircle(cx + distance * (float) Math.cos(angle), cy + distance * (float) Math.sin(angle),
                        radius / density / 2, paint);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius / 10);
        paint.setColor(selectedColor);
        canvas.drawCircle(cx, cy, radius * 1.15f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        double dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
        int ring = (int) Math.min(density, Math.round(Math.hypot(dx, dy) / radius() * density));
        double turn = (Math.atan2(dy, dx) / (2 * Math.PI) + 1) % 1;
        setSelectedColor(colorOf(ring, (int) Math.round(turn * dotsIn(ring)) % dotsIn(ring)));
        return true;
    }
}
