/*
 * Robolectric test of the home-screen widget working with the battery service. It creates a
 * widget, starts the service the widget asked for, sends battery broadcasts, and checks the
 * widget's text and color. Native graphics mode makes the widget's bitmap hold real pixels, so its
 * color can be read back.
 */
package com.beltera.batterydash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.BatteryManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltera.batterydash.views.DashView;
import com.beltera.batterydash.widget.BatteryWidgetProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BatteryWidgetProviderTest {

    private static void assertShows(View widget, String text, int color) {
        assertEquals(text, ((TextView) widget.findViewById(R.id.batt_status)).getText().toString());
        ImageView image = (ImageView) widget.findViewById(R.id.batt_level_status);
        android.graphics.Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // Reads the centre pixel of the level image, which must be the level color.
        assertEquals(color, bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
    }

    @Test
    public void widgetStartsServiceAndShowsEachLevelInItsColour() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int widgetId = widgets.createWidget(BatteryWidgetProvider.class, R.layout.widget1_layout);

        // The widget asks for the service, which the system then starts.
        Robolectric.buildService(BatteryMonitorService.class, shadowOf(app).getNextStartedService()).create();
        // 57 of 100 lies between the default low and high thresholds, so it gets the medium color.
        BatteryMonitorServiceTest.battery(57, 100, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertShows(widgets.getViewFor(widgetId), "57%", DashView.getMediumColor());

        // 90 is above the high threshold, so it gets the high color. The widget follows each
        // broadcast without being created again.
        BatteryMonitorServiceTest.battery(90, 100, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertShows(widgets.getViewFor(widgetId), "90%", DashView.getHighColor());
    }
}
