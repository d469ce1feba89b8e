/*
 * Dash theme that recolours a hive animation by battery level and shows no number.
 */
package com.beltera.batterydash.views;

import android.content.Context;
import android.view.View;

import com.comix.overwatch.HiveProgressView;
import com.beltera.batterydash.R;

public class HiveDashView extends DashView {
    public HiveDashView(Context context) {
        super(context);
    }

    @Override
    protected void updateView(View layout, int progress, boolean charging) {
        HiveProgressView progressView = (HiveProgressView) layout.findViewById(R.id.dash_view_progress_bar);
        // The level only chooses the colour; the animation itself does not change.
        progressView.setColor(DashView.colorFor(layout.getContext(), progress, charging));
    }

    @Override
    public View createView(){
        View layout = getInflater().inflate(R.layout.dash_view_hive, null);
        updateView(layout, getProgress(), isCharging());
        return layout;
    }
}
