/*
 * Abstract base for the battery dash themes. It keeps process-wide state in static fields: the
 * preferences handle, the default colours, and the last progress and charging values. The
 * constructor loads preferences and the inflater before calling the subclass's createView, which
 * reads those statics to build a filled view. setValue records new values statically, so a dash
 * created later starts at the last reading, and then redraws this instance's view through
 * updateView. colorFor chooses a level colour from the thresholds and colour preferences.
 */
package com.beltera.batterydash.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;

import com.beltera.batterydash.R;

public abstract class DashView {
    /**
     * Null until loadPreferences runs; the colour getters then return the defaults, but the
     * threshold methods need it set.
     */
    private static SharedPreferences prefs;

    /**
     * Resource colours captured by loadPreferences; they stay 0 until it has run.
     */
    private static int defaultChargingColor;
    private static int defaultHighColor;
    private static int defaultMediumColor;
    private static int defaultLowColor;
    private static int defaultTextColor;
    private static int defaultBackgroundColor;

    /**
     * Static, so every dash instance shares the last reading.
     */
    private static int progress;
    private static boolean charging;

    private LayoutInflater inflater;
    private View view;
    private Context context;

    public DashView(Context context){
        this.context = context;

        // Must come before createView: subclasses inflate through getInflater and read the colour
        // getters.
        loadPreferences(context);
        inflater = LayoutInflater.from(context);
        // Runs the subclass override from the base constructor, before any subclass field
        // initialisers.
        this.view = createView();
    }

    /**
     * Charging takes precedence; otherwise a high threshold of 80 and a low threshold of 20 give
     * 80 → high, 79 → medium, 20 → medium and 19 → low.
     */
    public static int colorFor(Context context, int progress, boolean charging) {
        if (charging) return DashView.getChargingColor();
        if (progress >= DashView.highThreshold(context)) return DashView.getHighColor();
        if (progress < DashView.lowThreshold(context)) return DashView.getLowColor();
        return DashView.getMediumColor();
    }

    /**
     * Resets the statics from this context; each constructor calls it again.
     */
    public static void loadPreferences(Context context){
        prefs = PreferenceManager.getDefaultSharedPreferences(context);

        defaultChargingColor = ContextCompat.getColor(context, R.color.holo_blue_light);
        defaultHighColor = ContextCompat.getColor(context, R.color.holo_green_light);
        defaultMediumColor = ContextCompat.getColor(context, R.color.holo_yellow_light);
        defaultLowColor = ContextCompat.getColor(context, R.color.holo_red_light);
        defaultTextColor = ContextCompat.getColor(context, R.color.white);
        defaultBackgroundColor = ContextCompat.getColor(context, android.R.color.transparent);
    }

    /**
     * Builds a JSON default of the same shape as the stored "batteryDashValues" string from the
     * default resources, parses the high value and truncates it to int.
     */
    public static int highThreshold(Context context) {
        String defaultLowValue = context.getString(R.string.dash_value_low_default);
        String defaultHighValue = context.getString(R.string.dash_value_high_default);
        String defaultValues = "{\"lowValue\":\"" + defaultLowValue + "\", \"highValue\":\"" +  defaultHighValue+ "\"}";

        return (int) com.nfx.android.rangebarpreference.RangeBarHelper.getHighValueFromJsonString(prefs.getString("batteryDashValues", defaultValues));
    }

    /**
     * Same as highThreshold but returns the low value.
     */
    public static int lowThreshold(Context context) {
        String defaultLowValue = context.getString(R.string.dash_value_low_default);
        String defaultHighValue = context.getString(R.string.dash_value_high_default);
        String defaultValues = "{\"lowValue\":\"" + defaultLowValue + "\", \"highValue\":\"" +  defaultHighValue+ "\"}";

        return (int) com.nfx.android.rangebarpreference.RangeBarHelper.getLowValueFromJsonString(prefs.getString("batteryDashValues", defaultValues));
    }

    public static int getProgress() {
        return progress;
    }

    public static boolean isCharging() {
        return charging;
    }

    /**
     * Each colour getter returns the user's custom colour key if it is set, otherwise the resource
     * default.
     */
    public static int getChargingColor() { return prefs == null ? defaultChargingColor : prefs.getInt("colorCustomCharging", defaultChargingColor); }
    public static int getDefaultChargingColor() { return defaultChargingColor; }

    public static int getHighColor() { return prefs == null ? defaultHighColor : prefs.getInt("colorCustomHigh", defaultHighColor); }
    public static int getDefaultHighColor() { return defaultHighColor; }

    public static int getMediumColor() { return prefs == null ? defaultMediumColor : prefs.getInt("colorCustomMedium", defaultMediumColor); }
    public static int getDefaultMediumColor() { return  defaultMediumColor; }

    public static int getLowColor() { return prefs == null ? defaultLowColor : prefs.getInt("colorCustomLow", defaultLowColor); }
    public static int getDefaultLowColor() { return defaultLowColor; }

    public static int getTextColor() { return prefs == null ? defaultTextColor : prefs.getInt("colorCustomText", defaultTextColor); }
    public static int getDefaultTextColor() { return defaultTextColor; }

    public static int getBackgroundColor() { return prefs == null ? defaultBackgroundColor : prefs.getInt("colorCustomBackground", defaultBackgroundColor); }
    public static int getDefaultBackgroundColor() { return defaultBackgroundColor; }

    /**
     * final, so every theme records the shared values the same way before redrawing its own view.
     */
    public final void setValue(int progress, boolean charging){
        DashView.progress = progress;
        DashView.charging = charging;
        updateView(getView(), progress, charging);
    }

    protected abstract void updateView(View view, int progress, boolean charging);

    /**
     * Only StatusBarDashView returns true.
     */
    public boolean isStatusBar(){
        return false;
    }


    public View getView(){
        return view;
    }

    public Context getContext() {
        return context;
    }

    public abstract View createView();

    public boolean showsText(){
        return true;
    }

    /**
     * Looks up the platform dimension by name and returns 0 if the resource is not found.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (resourceId > 0) result = context.getResources().getDimensionPixelSize(resourceId);

        return result;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }
}
