/*
 * Dash theme that colours a square-grid loader by battery level without showing a number.
 * updateView derives two shades from the level colour: a half-transparent stroke and a brightened
 * fill. createView inflates the grid layout and fills it from the shared last reading.
 */
package com.beltera.batterydash.views;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.beltera.batterydash.R;
import com.beltera.batterydash.views.square.CustomBoxLoaderView;

public class SquareGridDashView extends DashView {
    public SquareGridDashView(Context context) {
        super(context);
    }

    /**
     * Keeps the RGB channels and halves alpha, rounding, so an opaque 255 becomes 128.
     */
    private int strokeColorFor(int color){
        return Color.argb(
                Math.round(Color.alpha(color)*0.5f) ,
                Color.red(color),
                Color.green(color),
                Color.blue(color));
    }

    /**
     * Scales only the RGB channels, capped at 255, and keeps alpha: with factor 1.2, 200 → 240 and
     * 230 → 276 → 255.
     */
    private int scaleColor(int color, float factor) {
        int a = Color.alpha(color);
        int r = Math.round(Color.red(color) * factor);
        int g = Math.round(Color.green(color) * factor);
        int b = Math.round(Color.blue(color) * factor);
        return Color.argb(a,
                Math.min(r, 255),
                Math.min(g, 255),
                Math.min(b, 255));
    }

    @Override
    protected void updateView(View layout, int progress, boolean charging) {
        CustomBoxLoaderView boxLoader = (CustomBoxLoaderView) layout.findViewById(R.id.dash_view_progress_bar);
        int levelColor = DashView.colorFor(layout.getContext(), progress, charging);
        boxLoader.setStrokeColor(strokeColorFor(levelColor));
        // The fill is 20 percent brighter than the stroke colour, so it stands out on the grid.
        boxLoader.setLoaderColor(scaleColor(levelColor, 1.2f));
    }

    @Override
    public View createView(){
        View layout = getInflater().inflate(R.layout.dash_view_square_grid, null);
        updateView(layout, getProgress(), isCharging());

        return layout;
    }
}
