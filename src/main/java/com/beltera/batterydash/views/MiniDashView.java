/*
 * Dash theme drawn as a small circular seek bar, with progress set to the level and the arc tinted
 * by level colour; no number is drawn.
 */
package com.beltera.batterydash.views;

import android.content.Context;
import android.view.View;

import com.beltera.batterydash.R;

import me.tankery.lib.circularseekbar.CircularSeekBar;

public class MiniDashView extends DashView {

    public MiniDashView(Context context) {
        super(context);
    }

    @Override
    protected void updateView(View layout, int progress, boolean charging) {
        CircularSeekBar progressBar = (CircularSeekBar) layout.findViewById(R.id.dash_view_progress_bar);

        progressBar.setProgress(progress);
        // The colour is recomputed on every update, so switching to charging recolours it at once.
        progressBar.setCircleProgressColor(DashView.colorFor(layout.getContext(), progress, charging));
    }

    @Override
    public View createView(){
        View layout = getInflater().inflate(R.layout.dash_view_mini, null);
        updateView(layout, getProgress(), isCharging());
        return layout;
    }
}
