/*
 * Dash theme that shows only the level number, with no bar and no background, in the configured
 * text colour.
 */
package com.beltera.batterydash.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltera.batterydash.R;

import java.util.Locale;

public class NakedTransparentDashView extends DashView {

    public NakedTransparentDashView(Context context) {
        super(context);
    }

    @Override
    public void updateView(View layout, int progress, boolean charging) {
        TextView batteryLevelTextView = (TextView) layout.findViewById(R.id.dash_view_battery_level);

        // Locale.ENGLISH keeps ASCII digits; 57 is shown as "57".
        batteryLevelTextView.setText(String.format(Locale.ENGLISH, "%d", progress));
        batteryLevelTextView.setTextColor(getTextColor());
    }

    @Override
    public View createView(){
        View layout = getInflater().inflate(R.layout.dash_view_naked_transparent, null);
        updateView(layout, getProgress(), isCharging());
        return layout;
    }
}
