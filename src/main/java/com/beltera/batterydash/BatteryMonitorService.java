/*
 * Runs as a started service that draws a battery dash in an overlay window and keeps it in step
 * with the battery broadcast and the stored settings. onCreate builds the dash for the stored
 * theme and offsets, then listens for preference changes and battery changes. Each battery change
 * stores the level in a static field, passes the level and charging state to the dash, and
 * refreshes the home-screen widgets. Any preference change removes the overlay and builds a fresh
 * one. onDestroy unregisters both listeners and removes the overlay.
 */
package com.beltera.batterydash;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.BatteryManager;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.WindowManager;

import com.beltera.batterydash.views.BigRoundedDashView;
import com.beltera.batterydash.views.DashView;
import com.beltera.batterydash.views.DotLoaderDashView;
import com.beltera.batterydash.views.DotsDashView;
import com.beltera.batterydash.views.HiddenDashView;
import com.beltera.batterydash.views.HiveDashView;
import com.beltera.batterydash.views.LineDashView;
import com.beltera.batterydash.views.MiniDashView;
import com.beltera.batterydash.views.NakedTransparentDashView;
import com.beltera.batterydash.views.OutBarsDashView;
import com.beltera.batterydash.views.OutDashView;
import com.beltera.batterydash.views.OvalDashView;
import com.beltera.batterydash.views.OvalTransparentDashView;
import com.beltera.batterydash.views.RoundedDashView;
import com.beltera.batterydash.views.SquareGridDashView;
import com.beltera.batterydash.views.StatusBarDashView;
import com.beltera.batterydash.views.StepBarDashView;
import com.beltera.batterydash.views.VerticalLineDashView;
import com.beltera.batterydash.views.WaveDashView;
import com.beltera.batterydash.views.WaveStatusBarDashView;
import com.beltera.batterydash.widget.BatteryWidgetProvider;

/**
 * Tracks the battery and shows the dash of the stored theme over the status bar.
 */
public class BatteryMonitorService extends Service implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * These are keys in the default shared preferences. The theme is stored as a string holding a
     * number, and the offsets are stored as ints.
     */
    public static final String PREF_THEME = "dashTheme";
    public static final String PREF_OFFSET_X = "dashOffsetX";
    public static final String PREF_OFFSET_Y = "dashOffsetY";

    /**
     * Static, so it can be read without a reference to the service. It stays zero until the first
     * battery broadcast arrives.
     */
    private static int batteryLevel;
    /**
     * True from onCreate until onDestroy.
     */
    private static boolean running;

    private SharedPreferences prefs;
    private WindowManager windowManager;
    private DashView dashView;

    /**
     * Registered for the sticky battery-changed action, so it fires right after registration with
     * the last known state, and again on each change.
     */
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // A status of FULL counts as charging as well.
            boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
            // Scales the raw level to a percent with integer division, e.g. level 114 on scale 200
            // gives 11400 / 200 = 57. Missing extras read as level 0 and scale 100.
            batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100
                    / intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);

            // dashView is set here because onCreate builds it before registering this receiver.
            dashView.setValue(batteryLevel, charging);
            BatteryWidgetProvider.updateAllWidgets(context);
        }
    };

    public static int getBatteryLevel() {
        return batteryLevel;
    }

    public static boolean isServiceRunning(Context context) {
        return running;
    }

    public DashView getDashView() {
        return dashView;
    }

    /**
     * The dash of a theme id as ThemePickerPreference stores it.
     */
    public static DashView createDashView(Context context, String theme) {
        // Parses the stored id, and a non-numeric string throws NumberFormatException. Ids 1 to 18
        // each map to their own dash. Id 0, the default the service reads, and any other number
        // fall to RoundedDashView.
        switch (Integer.parseInt(theme)) {
            case 1: return new OvalDashView(context);
            case 2: return new OutDashView(context);
            case 3: return new LineDashView(context);
            case 4: return new StatusBarDashView(context);
            case 5: return new BigRoundedDashView(context);
            case 6: return new VerticalLineDashView(context);
            case 7: return new WaveDashView(context);
            case 8: return new MiniDashView(context);
            case 9: return new WaveStatusBarDashView(context);
            case 10: return new OutBarsDashView(context);
            case 11: return new DotsDashView(context);
            case 12: return new OvalTransparentDashView(context);
            case 13: return new NakedTransparentDashView(context);
            case 14: return new HiddenDashView(context);
            case 15: return new SquareGridDashView(context);
            case 16: return new HiveDashView(context);
            case 17: return new DotLoaderDashView(context);
            case 18: return new StepBarDashView(context);
            default: return new RoundedDashView(context);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // The dash must exist before the listener and receiver are registered, because both use
        // dashView and the sticky broadcast arrives as soon as the receiver is registered.
        showDash();
        prefs.registerOnSharedPreferenceChangeListener(this);
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system recreates the service after killing it, which runs onCreate again and
        // restores the overlay.
        return START_STICKY;
    }

    private void showDash() {
        // Overwrites the field, so a caller must remove the old view first; afterwards that view
        // is no longer reachable.
        dashView = createDashView(this, prefs.getString(PREF_THEME, "0"));
        // Status-bar dashes span the screen width and the others wrap their content. The flags let
        // key focus and touches pass to the apps beneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                dashView.isStatusBar() ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        // Offsets count from this gravity, so x shifts the dash sideways from the centre and y
        // moves it down from the top.
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params.x = prefs.getInt(PREF_OFFSET_X, 0);
        params.y = prefs.getInt(PREF_OFFSET_Y, 0);
        windowManager.addView(dashView.getView(), params);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Runs for any key, not only the theme or offsets, so every settings change rebuilds the
        // dash. The removal must come before showDash overwrites dashView.
        windowManager.removeView(dashView.getView());
        showDash();
    }

    @Override
    public void onDestroy() {
        running = false;
        unregisterReceiver(batteryReceiver);
        prefs.unregisterOnSharedPreferenceChangeListener(this);
        windowManager.removeView(dashView.getView());
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }
}
