/*
 * Dash theme drawn as a plain horizontal progress bar, filled and tinted by battery level, with no
 * text.
 */
package com.beltera.batterydash.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ProgressBar;

import com.beltera.batterydash.R;

public class LineDashView extends DashView {

    public LineDashView(Context context) {
        super(context);
    }

    @Override
    protected void updateView(View layout, int progress, boolean charging) {
        ProgressBar progressBar = (ProgressBar) layout.findViewById(R.id.dash_view_progress_bar);

        progressBar.setProgress(progress);

        int color = DashView.colorFor(layout.getContext(), progress, charging);
        // SRC_IN paints the colour only where the drawable already has pixels, so its shape is
        // kept.
        progressBar.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    @Override
    public View createView(){
        View layout = getInflater().inflate(R.layout.dash_view_line, null);
        updateView(layout, getProgress(), isCharging());
        return layout;
    }

    /**
     * Reports that no number is drawn.
     */
    @Override
    public boolean showsText() {
        return false;
    }
}
