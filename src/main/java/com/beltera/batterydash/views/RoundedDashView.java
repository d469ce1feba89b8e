/*
 * Dash theme with a circular seek bar around the level number on a tinted rounded background.
 * updateView sets the text, bar progress, arc colour, text colour and background tint from one
 * reading. createView inflates the rounded layout and fills it from the shared last reading.
 */
package com.beltera.batterydash.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltera.batterydash.R;

import java.util.Locale;

import me.tankery.lib.circularseekbar.CircularSeekBar;

public class RoundedDashView extends DashView {

    public RoundedDashView(Context context) {
        super(context);
    }

    @Override
    protected void updateView(View layout, int progress, boolean charging) {
        TextView batteryLevelText = (TextView) layout.findViewById(R.id.dash_view_battery_level);
        CircularSeekBar progressBar = (CircularSeekBar) layout.findViewById(R.id.dash_view_progress_bar);
        ImageView background = (ImageView) layout.findViewById(R.id.dash_view_background);

        // Locale.ENGLISH keeps ASCII digits whatever the device locale is.
        batteryLevelText.setText(String.format(Locale.ENGLISH, "%d", progress));

        progressBar.setProgress(progress);
        // Charging overrides the level thresholds in choosing the arc colour.
        progressBar.setCircleProgressColor(DashView.colorFor(layout.getContext(), progress, charging));

        batteryLevelText.setTextColor(getTextColor());
        // The tint comes from the background colour preference, not from the level.
        background.setColorFilter(getBackgroundColor());
    }

    @Override
    public View createView(){
        View layout = this.getInflater().inflate(R.layout.dash_view_rounded_black, null);
        updateView(layout, getProgress(), isCharging());
        return layout;
    }
}
