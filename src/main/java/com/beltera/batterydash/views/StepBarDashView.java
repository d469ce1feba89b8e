package com.beltera.batterydash.views;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.beltera.batterydash.R;

/**
 * Line dash that moves in steps of ten percent; the color still follows the exact level.
 */
public class StepBarDashView extends LineDashView {

    public StepBarDashView(Context context) {
        super(context);
    }

    @Override
    protected void updateView(View layout, int progress, boolean charging) {
        // super sets the color from the exact level first and the bar is overwritten afterwards.
        // The other order would show the exact level again.
        super.updateView(layout, progress, charging);
        // Rounds down to the step below, e.g. 57 percent shows as 50.
        ((ProgressBar) layout.findViewById(R.id.dash_view_progress_bar)).setProgress(progress / 10 * 10);
    }

    @Override
    public View createView(){
        View layout = getInflater().inflate(R.layout.dash_view_step_bar, null);
        // Fills the new layout with the current value before it is shown.
        updateView(layout, getProgress(), isCharging());
        return layout;
    }
}
