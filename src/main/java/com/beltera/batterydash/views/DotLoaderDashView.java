/*
 * Dash theme that shows the level as a count of dots in one level colour.
 */
package com.beltera.batterydash.views;

import android.content.Context;
import android.view.View;

import com.beltera.batterydash.R;
import com.beltera.batterydash.views.dots.CustomDotLoader;

public class DotLoaderDashView extends DashView {

    public DotLoaderDashView(Context context) {
        super(context);
    }

    @Override
    protected void updateView(View layout, final int progress, boolean charging) {
        final CustomDotLoader loader = (CustomDotLoader) layout.findViewById(R.id.dash_view_progress_bar);

        // The dot count changes 3000 ms later, on the loader's own thread queue; the colour below
        // changes at once.
        loader.postDelayed(new Runnable() {
            @Override
            public void run() {
                // One dot per started 20 percent, at least one: 0 → 1, 41 → 3, 100 → 5.
                loader.setNumberOfDots((int)Math.max(Math.ceil(progress/20.0), 1));
            }
        }, 3000);

        loader.setColors(new Integer[]{DashView.colorFor(layout.getContext(), progress, charging)});
    }

    @Override
    public View createView(){
        View layout = getInflater().inflate(R.layout.dash_view_dot_loader, null);
        updateView(layout, getProgress(), isCharging());
        return layout;
    }
}
