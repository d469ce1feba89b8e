/*
 * Dash theme with a segmented circle around the level number over a tinted background. createView
 * fills the inflated layout from the shared last reading. Unlike the other circular themes, it
 * squeezes the level into the middle of the bar's range before drawing.
 */
package com.beltera.batterydash.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltera.batterydash.R;
import com.natasa.progressviews.CircleSegmentBar;

import java.util.Locale;

public class OutBarsDashView extends DashView {

    public OutBarsDashView(Context context) {
        super(context);
    }

    @Override
    protected void updateView(View layout, int progress, boolean charging) {
        TextView batteryLevelText = (TextView) layout.findViewById(R.id.dash_view_battery_level);
        CircleSegmentBar progressBar = (CircleSegmentBar) layout.findViewById(R.id.dash_view_progress_bar);
        ImageView background = (ImageView) layout.findViewById(R.id.dash_view_background);

        batteryLevelText.setText(String.format(Locale.ENGLISH, "%d", progress));

        // Maps 0–100 to 20–80, so 0 → 20, 50 → 50 and 100 → 80; a full battery never fills the
        // bar.
        progressBar.setProgress(progress * 0.6f + 20);

        progressBar.setProgressColor(DashView.colorFor(layout.getContext(), progress, charging));

        batteryLevelText.setTextColor(getTextColor());
        // The background image is tinted with the configured background colour.
        background.setColorFilter(getBackgroundColor());
    }

    @Override
    public View createView(){
        View layout = getInflater().inflate(R.layout.dash_view_outbars_black, null);
        updateView(layout, getProgress(), isCharging());
        return layout;
    }
}
