/*
 * Dash theme drawn as a progress bar the height of the status bar, filled by level in a mostly
 * transparent level colour, with no text. isStatusBar returns true so callers can treat this theme
 * differently.
 */
package com.beltera.batterydash.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ProgressBar;

import com.beltera.batterydash.R;

public class StatusBarDashView extends DashView {

    public StatusBarDashView(Context context) {
        super(context);
    }

    @Override
    protected void updateView(View layout, int progress, boolean charging) {
        ProgressBar progressBar = (ProgressBar) layout.findViewById(R.id.dash_view_progress_bar);

        // The bar is at least as tall as the platform status bar, or 0 if that dimension is not
        // found.
        progressBar.setMinimumHeight(getStatusBarHeight());

        progressBar.setBackground(new ColorDrawable(Color.TRANSPARENT));

        progressBar.setProgress(progress);

        int color = DashView.colorFor(layout.getContext(), progress, charging);
        // Alpha 60 of 255, about 24 percent opaque, while the level colour's RGB is kept.
        int transparentBarColor = Color.argb(60, Color.red(color), Color.green(color), Color.blue(color));
        progressBar.getProgressDrawable().setColorFilter(transparentBarColor, PorterDuff.Mode.SRC_IN);
        progressBar.setBackgroundColor(getBackgroundColor());
    }

    @Override
    public boolean isStatusBar() {
        return true;
    }

    @Override
    public View createView(){
        View layout = getInflater().inflate(R.layout.dash_view_status_bar, null);
        updateView(layout, getProgress(), isCharging());
        return layout;
    }

    @Override
    public boolean showsText() {
        return false;
    }
}
