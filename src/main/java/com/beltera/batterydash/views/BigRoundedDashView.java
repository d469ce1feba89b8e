/*
 * Dash theme that shows the battery level as a number over a tinted background image, with a
 * status bar coloured by level. createView inflates the layout and fills it from the shared last
 * progress and charging values.
 */
package com.beltera.batterydash.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltera.batterydash.R;

import java.util.Locale;

public class BigRoundedDashView  extends DashView {
    public BigRoundedDashView(Context context) {
        super(context);
    }

    @Override
    protected void updateView(View layout, int progress, boolean charging) {
        TextView batteryLevelText = (TextView) layout.findViewById(R.id.dash_view_battery_level);
        LinearLayout batteryStatusBar = (LinearLayout) layout.findViewById(R.id.dash_view_battery_status_bar);
        ImageView background = (ImageView) layout.findViewById(R.id.dash_view_background);

        // Locale.ENGLISH keeps ASCII digits whatever the device locale is.
        batteryLevelText.setText(String.format(Locale.ENGLISH, "%d", progress));
        batteryStatusBar.setBackgroundColor(DashView.colorFor(layout.getContext(), progress, charging));
        batteryLevelText.setTextColor(getTextColor());
        background.setColorFilter(getBackgroundColor());
    }

    @Override
    public View createView(){
        // With a null root the layout's own root layout parameters are not applied.
        View layout = getInflater().inflate(R.layout.dash_view_big_rounded_black, null);
        updateView(layout, getProgress(), isCharging());
        return layout;
    }
}
