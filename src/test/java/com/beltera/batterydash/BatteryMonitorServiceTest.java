/*
 * Robolectric tests of the battery service. A sticky broadcast drives the level into the overlay,
 * a theme change swaps the overlay, and destroying the service clears it. They also check that
 * every theme id builds a distinct dash, that the level color follows charging state and
 * thresholds, and that the vertical progress bar measures with width and height swapped.
 */
package com.beltera.batterydash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beltera.batterydash.views.DashView;
import com.beltera.batterydash.views.LineDashView;
import com.beltera.batterydash.views.RoundedDashView;
import com.beltera.batterydash.views.VerticalProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class BatteryMonitorServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

    /** The system's sticky battery broadcast. */
    static void battery(int level, int scale, int status) {
        // Sent sticky like the system's own broadcast, so a receiver registered later still gets
        // it. Idling the main looper then runs the queued receiver calls before the method
        // returns.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, scale)
                .putExtra(BatteryManager.EXTRA_STATUS, status));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<View> overlays(BatteryMonitorService service) {
        // Robolectric's record of the views added through the service's window manager.
        return ((ShadowWindowManagerImpl) Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    @Test
    public void overlayShowsStoredThemeWithLevelAndFollowsThemeChanges() {
        ServiceController<BatteryMonitorService> controller = Robolectric.buildService(BatteryMonitorService.class).create();
        BatteryMonitorService service = controller.get();

        // Level 114 on scale 200 gives 11400 / 200 = 57 percent.
        battery(114, 200, BatteryManager.BATTERY_STATUS_DISCHARGING);

        assertEquals(57, BatteryMonitorService.getBatteryLevel());
        // No theme is stored yet, so the default id 0 picks RoundedDashView.
        assertTrue(service.getDashView() instanceof RoundedDashView);
        assertEquals(Collections.singletonList(service.getDashView().getView()), overlays(service));
        TextView level = (TextView) service.getDashView().getView().findViewById(R.id.dash_view_battery_level);
        assertEquals("57", level.getText().toString());

        // commit fires the service's preference listener, which replaces the overlay with the line
        // dash for id 3.
        prefs.edit().putString(BatteryMonitorService.PREF_THEME, "3").commit();

        assertTrue(service.getDashView() instanceof LineDashView);
        // Still a single overlay, which shows the old view was removed before the new one was
        // added.
        assertEquals(Collections.singletonList(service.getDashView().getView()), overlays(service));
        // The new dash shows 57 without a fresh broadcast.
        assertEquals(57, ((ProgressBar) service.getDashView().getView().findViewById(R.id.dash_view_progress_bar)).getProgress());

        controller.destroy();
        // Destroying the service removes the overlay and clears the running flag.
        assertTrue(overlays(service).isEmpty());
        assertFalse(BatteryMonitorService.isServiceRunning(context));
    }

    @Test
    public void everyThemeIdGivesItsOwnDash() {
        Set<Class<?>> dashes = new HashSet<>();
        // Ids 0 to 18 must give 19 different classes; Set.add returns false on a repeat, so the
        // test fails at the first duplicate. setValue, with charging on even ids, checks that each
        // dash accepts a value before it is shown.
        for (int theme = 0; theme <= 18; theme++) {
            DashView dash = BatteryMonitorService.createDashView(context, String.valueOf(theme));
            dash.setValue(42, theme % 2 == 0);
            assertTrue(dashes.add(dash.getClass()));
        }
        assertEquals(19, dashes.size());
    }

    @Test
    public void colorForPrefersChargingThenUsesThresholds() {
        // With the default thresholds, charging wins even at 95, 80 is high, 20 is medium and 19
        // is low.
        DashView.loadPreferences(context);
        assertEquals(DashView.getChargingColor(), DashView.colorFor(context, 95, true));
        assertEquals(DashView.getHighColor(), DashView.colorFor(context, 80, false));
        assertEquals(DashView.getMediumColor(), DashView.colorFor(context, 20, false));
        assertEquals(DashView.getLowColor(), DashView.colorFor(context, 19, false));

        // Stored thresholds take effect without reloading: with low 30 and high 60, a level of 60
        // is already high and 29 is low.
        prefs.edit().putString("batteryDashValues", "{\"lowValue\":\"30\", \"highValue\":\"60\"}").commit();
        assertEquals(DashView.getHighColor(), DashView.colorFor(context, 60, false));
        assertEquals(DashView.getLowColor(), DashView.colorFor(context, 29, false));
    }

    @Test
    public void verticalBarWrappingItsContentMeasuresUpright() {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        ProgressBar horizontal = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        ProgressBar vertical = new VerticalProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        horizontal.measure(unspecified, unspecified);
        vertical.measure(unspecified, unspecified);
        // The default horizontal bar is not square, so the swap checks below can tell width from
        // height.
        assertTrue(horizontal.getMeasuredWidth() != horizontal.getMeasuredHeight());
        assertEquals(horizontal.getMeasuredHeight(), vertical.getMeasuredWidth());
        assertEquals(horizontal.getMeasuredWidth(), vertical.getMeasuredHeight());
    }
}
