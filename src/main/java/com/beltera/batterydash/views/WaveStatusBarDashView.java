package com.beltera.batterydash.views;

import android.content.Context;
import android.view.View;

import com.beltera.batterydash.R;

/**
 * Wave dash across the status bar, drawn upside down so that it hangs from the top.
 */
public class WaveStatusBarDashView extends WaveDashView {

    public WaveStatusBarDashView(Context context) {
        super(context);
    }

    @Override
    public boolean isStatusBar() {
        // Makes the service give the overlay window the full screen width.
        return true;
    }

    @Override
    public View createView(){
        View layout = getInflater().inflate(R.layout.dash_view_wave_status_bar, null);
        WaterProgressView progressView = (WaterProgressView) layout.findViewById(R.id.dash_view_progress_bar);
        // At least the status bar's height, so the wave covers the whole bar.
        progressView.setMinimumHeight(getStatusBarHeight());
        progressView.setInverted(true);
        updateView(layout, getProgress(), isCharging());
        return layout;
    }
}
