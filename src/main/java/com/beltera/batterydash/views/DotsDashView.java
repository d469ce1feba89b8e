/*
 * Dash theme that shows only a dot animation whose start colour follows the level; the number
 * itself is not drawn.
 */
package com.beltera.batterydash.views;

import android.content.Context;
import android.view.View;

import com.beltera.batterydash.R;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;

public class DotsDashView extends DashView {
    public DotsDashView(Context context) {
        super(context);
    }

    @Override
    protected void updateView(View layout, int progress, boolean charging) {
        DotProgressBar progressBar = (DotProgressBar) layout.findViewById(R.id.dash_view_progress_bar);
        // Progress is used only to pick the colour.
        progressBar.changeStartColor(DashView.colorFor(layout.getContext(), progress, charging));
    }

    @Override
    public View createView(){
        View layout = getInflater().inflate(R.layout.dash_view_dots, null);
        updateView(layout, getProgress(), isCharging());
        return layout;
    }
}
