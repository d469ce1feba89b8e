/*
 * Dash theme showing only a circular seek bar tinted by level, with no number or background image.
 * createView fills it from the shared last reading.
 */
package com.beltera.batterydash.views;

import android.content.Context;
import android.view.View;

import com.beltera.batterydash.R;

import me.tankery.lib.circularseekbar.CircularSeekBar;

public class OvalTransparentDashView extends DashView {

    public OvalTransparentDashView(Context context) {
        super(context);
    }

    @Override
    public void updateView(View layout, int progress, boolean charging) {
        CircularSeekBar progressBar = (CircularSeekBar) layout.findViewById(R.id.dash_view_progress_bar);

        // The level goes to the bar unchanged.
        progressBar.setProgress(progress);
        // The colour follows colorFor, so charging always shows the charging colour.
        progressBar.setCircleProgressColor(DashView.colorFor(layout.getContext(), progress, charging));
    }

    @Override
    public View createView(){
        View layout = getInflater().inflate(R.layout.dash_view_oval_transparent, null);
        updateView(layout, getProgress(), isCharging());
        return layout;
    }
}
