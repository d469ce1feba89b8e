/*
 * Dash theme with a circular seek bar around the level number over a tinted background. updateView
 * sets the text, bar progress, arc colour, text colour and background tint from one reading.
 * createView inflates its own layout and fills it from the shared last reading.
 */
package com.beltera.batterydash.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltera.batterydash.R;

import java.util.Locale;

import me.tankery.lib.circularseekbar.CircularSeekBar;

public class OutDashView extends DashView {

    public OutDashView(Context context) {
        super(context);
    }

    @Override
    protected void updateView(View layout, int progress, boolean charging) {
        TextView batteryLevelText = (TextView) layout.findViewById(R.id.dash_view_battery_level);
        CircularSeekBar progressBar = (CircularSeekBar) layout.findViewById(R.id.dash_view_progress_bar);
        ImageView background = (ImageView) layout.findViewById(R.id.dash_view_background);

        batteryLevelText.setText(String.format(Locale.ENGLISH, "%d", progress));

        // The level goes to the bar unchanged, so 100 fills the bar if its maximum is 100.
        progressBar.setProgress(progress);
        // The arc colour switches as thresholds are crossed, for example to the low colour below
        // the low threshold.
        progressBar.setCircleProgressColor(DashView.colorFor(layout.getContext(), progress, charging));

        batteryLevelText.setTextColor(getTextColor());
        // The background tint comes from preferences, not from the level.
        background.setColorFilter(getBackgroundColor());
    }

    @Override
    public View createView(){
        View layout = getInflater().inflate(R.layout.dash_view_out_black, null);
        updateView(layout, getProgress(), isCharging());
        return layout;
    }
}
