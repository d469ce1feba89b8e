package com.beltera.batterydash.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ProgressBar;

import com.beltera.batterydash.R;

/**
 * Horizontal bar dash without text that moves in steps of ten percent.
 */
public class StepBarDashView extends DashView {

    public StepBarDashView(Context context) {
        super(context);
    }

    @Override
    protected void updateView(View layout, int progress, boolean charging) {
        ProgressBar progressBar = (ProgressBar) layout.findViewById(R.id.dash_view_progress_bar);

        // Rounds down to the step below, e.g. 57 percent shows as 50.
        progressBar.setProgress(progress / 10 * 10);

        int color = DashView.colorFor(layout.getContext(), progress, charging);
        progressBar.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    @Override
    public View createView(){
        View layout = getInflater().inflate(R.layout.dash_view_step_bar, null);
        updateView(layout, getProgress(), isCharging());
        return layout;
    }

    @Override
    public boolean showsText() {
        return false;
    }
}
