/*
 * Dash that shows the level as a wave. The fill follows the percentage, the color comes from the
 * shared level-color rule, and no text is shown.
 */
package com.beltera.batterydash.views;

import android.content.Context;
import android.view.View;

import com.beltera.batterydash.R;

/**
 * Dash drawing a wave filled up to the level, in the level color.
 */
public class WaveDashView extends DashView {

    public WaveDashView(Context context) {
        super(context);
    }

    @Override
    protected void updateView(View layout, int progress, boolean charging) {
        WaterProgressView progressView = (WaterProgressView) layout.findViewById(R.id.dash_view_progress_bar);

        progressView.setProgress(progress);
        progressView.setWaveColor(DashView.colorFor(layout.getContext(), progress, charging));
    }

    @Override
    public View createView(){
        View layout = getInflater().inflate(R.layout.dash_view_wave, null);
        // Applies the level and charging state once at inflation, so a freshly built dash is drawn
        // with the values it already holds.
        updateView(layout, getProgress(), isCharging());
        return layout;
    }

    @Override
    public boolean showsText() {
        return false;
    }
}
