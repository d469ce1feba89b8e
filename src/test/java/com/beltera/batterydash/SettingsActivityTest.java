/*
 * Robolectric tests of the settings screen. Each test opens a fresh activity, drives preferences
 * through clicks, taps and the slider, and checks what ends up in the default shared preferences.
 * The tall screen qualifier gives the preference list room for every row the tests look up. The
 * tap helper is also used by the screenshot runner.
 */
package com.beltera.batterydash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.beltera.batterydash.views.DashView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class SettingsActivityTest {
    private SettingsActivity activity;
    private SharedPreferences prefs;

    @Before
    public void open() {
        // setup runs the activity from creation through its first layout, so the fragment's views
        // exist.
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    private void click(int id) {
        click(activity.findViewById(id));
    }

    private static void click(View view) {
        // performClick calls the click listener even on a view that is not clickable. Idling then
        // runs posted work such as showing dialogs.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap, which a view that is not clickable ignores. */
    private void tap(int id) {
        tap(activity.findViewById(id));
    }

    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Sends a down, then an up 50 ms later, at 5,5 inside the view. A view turns this pair
        // into a click only when it is enabled and clickable.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void screenShowsEveryKindOfPreferenceAndStartsService() {
        // One row of each kind: a theme card, a color button, the offset slider and the purchase
        // button.
        for (int id : new int[]{R.id.pref_theme_rounded_button, R.id.pref_color_low_button, R.id.seekBar, R.id.purchase_button})
            assertNotNull(activity.findViewById(id));
        // The activity asked for the battery service to be started.
        assertEquals(BatteryMonitorService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void freeThemeCardStoresItsIdAndLockedOneIgnoresTaps() {
        tap(R.id.pref_theme_line_button);
        assertEquals("3", prefs.getString(BatteryMonitorService.PREF_THEME, null));
        // The hive card, id 16, is locked without premium, so the tap is ignored and the stored id
        // stays 3.
        tap(R.id.pref_theme_hive_button);
        assertEquals("3", prefs.getString(BatteryMonitorService.PREF_THEME, null));
    }

    @Test
    public void pickedColourIsStoredAndRestoreBringsDefaultsBack() {
        click(R.id.pref_color_low_button);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        View wheel = ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
        // The wheel's centre dot is white.
        long now = SystemClock.uptimeMillis();
        // A single touch down at the wheel's centre picks white.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, wheel.getHeight() / 2f, 0));
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));

        // White as an int is -1, which is also how it appears in the JSON string of custom colors.
        assertEquals(Color.WHITE, prefs.getInt("colorCustomLow", 0));
        assertTrue(prefs.getString("colorCustom", "").contains("\"low\":\"-1\""));

        click(R.id.pref_color_restore_default_button);
        // The restore dialog is the support-library AlertDialog, unlike the picker.
        click(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));

        assertEquals(DashView.getDefaultLowColor(), prefs.getInt("colorCustomLow", 0));
        assertTrue(prefs.getString("colorCustom", "").contains("\"low\":\"" + DashView.getDefaultLowColor() + "\""));
    }

    @Test
    public void sliderStoresProgressLessFifty() {
        ((SeekBar) activity.findViewById(R.id.seekBar)).setProgress(80);
        // The slider stores its progress less 50, so 80 gives an x offset of 30.
        assertEquals(30, prefs.getInt(BatteryMonitorService.PREF_OFFSET_X, 0));
    }

    @Test
    public void purchaseUnlocksOnlyWhenPaid() {
        // The billing helper owns nothing yet, so the purchase fails with the error toast and the
        // hive card stays unclickable.
        click(R.id.purchase_button);
        assertEquals(activity.getString(R.string.pref_purchase_error), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.findViewById(R.id.pref_theme_hive_button).isClickable());

        // Marks premium as owned, so the next purchase is answered as paid; that sets premium and
        // unlocks the cards and the color lock.
        SettingsActivity.billingHelper.setOwned("premium_upgrade");
        click(R.id.purchase_button);
        tap(R.id.pref_theme_hive_button);
        // 16 is the hive theme id, which is stored once its card accepts taps.
        assertEquals("16", prefs.getString(BatteryMonitorService.PREF_THEME, null));
        assertEquals(View.GONE, activity.findViewById(R.id.pref_theme_hive_lock).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ic_lock_blue).getVisibility());
    }
}
