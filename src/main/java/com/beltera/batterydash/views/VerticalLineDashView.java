package com.beltera.batterydash.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;

import com.beltera.batterydash.R;

/**
 * Vertical bar dash without text, filled from the bottom.
 */
public class VerticalLineDashView extends DashView {

    public VerticalLineDashView(Context context) {
        super(context);
    }

    @Override
    protected void updateView(View layout, int progress, boolean charging) {
        VerticalProgressBar progressBar = (VerticalProgressBar) layout.findViewById(R.id.dash_view_progress_bar);

        progressBar.setProgress(progress);

        int color = DashView.colorFor(layout.getContext(), progress, charging);
        progressBar.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    @Override
    public View createView(){
        View layout = getInflater().inflate(R.layout.dash_view_vertical_line, null);
        updateView(layout, getProgress(), isCharging());
        return layout;
    }

    @Override
    public boolean showsText() {
        return false;
    }
}
