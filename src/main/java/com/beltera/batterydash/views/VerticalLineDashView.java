package com.beltera.batterydash.views;

import android.content.Context;
import android.view.View;

import com.beltera.batterydash.R;

/**
 * Line dash standing upright: a vertical bar without text, filled from the bottom.
 */
public class VerticalLineDashView extends LineDashView {

    public VerticalLineDashView(Context context) {
        super(context);
    }

    @Override
    public View createView(){
        // Only the layout differs from LineDashView; the inherited updateView sets its values.
        View layout = getInflater().inflate(R.layout.dash_view_vertical_line, null);
        updateView(layout, getProgress(), isCharging());
        return layout;
    }
}
