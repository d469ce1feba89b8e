package com.beltera.batterydash;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.beltera.batterydash.widget.BatteryWidgetProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Not a test: starts the app as Android would, in Robolectric, and saves pictures of it under
 * target/. Run by name: mvn -q test -Dtest=Start -Dlevel=57 -Dcharging=true [-Dtheme=wave]
 * (theme: the card name of a theme, picked by a tap on its card in the settings screen).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        // The launcher: the package's launcher activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Builds whichever activity the manifest names as the launcher, and setup runs it up to
        // resumed.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

        // The system: the battery state, and the service that the app asked for.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, Integer.getInteger("level", 57))
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, Boolean.getBoolean("charging")
                        ? BatteryManager.BATTERY_STATUS_CHARGING : BatteryManager.BATTERY_STATUS_DISCHARGING));
        // Robolectric records the startService call instead of running it. Building the service
        // from that intent plays the system's part.
        Intent started = shadowOf(app).getNextStartedService();
        // The sticky broadcast sent above reaches the receiver once onCreate registers it.
        BatteryMonitorService service = Robolectric.buildService(BatteryMonitorService.class, started)
                .create().startCommand(0, 1).get();
        // Delivers the broadcast and any posted work before anything is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The user: a tap on a theme's card.
        String theme = System.getProperty("theme");
        if (theme != null) {
            // A card name such as "wave" gives pref_theme_wave_button. A name with no card gives
            // id 0.
            SettingsActivityTest.tap(activity.findViewById(
                    app.getResources().getIdentifier("pref_theme_" + theme + "_button", "id", app.getPackageName())));
        }

        // The home screen: one widget.
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        View widget = shadowOf(widgets).getViewFor(shadowOf(widgets).createWidget(BatteryWidgetProvider.class, R.layout.widget1_layout));

        // Read after the tap, since a theme change replaces the dash view.
        View overlay = service.getDashView().getView();
        save(activity.getWindow().getDecorView(), "settings.png");
        save(overlay, "overlay.png");
        save(widget, "widget.png");
        System.out.println("level " + BatteryMonitorService.getBatteryLevel()
                + ", theme " + PreferenceManager.getDefaultSharedPreferences(app).getString(BatteryMonitorService.PREF_THEME, "0")
                + ", overlay " + service.getDashView().getClass().getSimpleName());
    }

    private static void save(View view, String name) throws Exception {
        // A view that has not been laid out has width 0, so it is measured and laid out at its
        // wanted size first.
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // At least 1 by 1, since createBitmap rejects a zero size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Dark gray behind the view so that transparent dashes still show.
        canvas.drawColor(0xFF404040);
        view.draw(canvas);
        // The path is relative to the working directory. Under Maven that is the project folder,
        // where target/ exists.
        try (FileOutputStream out = new FileOutputStream("target/" + name)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
