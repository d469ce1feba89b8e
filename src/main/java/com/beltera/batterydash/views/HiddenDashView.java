/*
 * Dash theme with an inflated layout that never reflects the battery values.
 */
package com.beltera.batterydash.views;

import android.content.Context;
import android.view.View;

import com.beltera.batterydash.R;

public class HiddenDashView extends DashView {

    public HiddenDashView(Context context) {
        super(context);
    }

    @Override
    protected void updateView(View layout, int progress, boolean charging) {
        // Ignores every value; createView does not call it either.
        return;
    }

    @Override
    public View createView(){
        View layout = getInflater().inflate(R.layout.dash_view_hidden, null);
        return layout;
    }
}
