/*
 * Draws each home-screen widget as a battery percentage label plus a circle outline tinted with
 * the dash color for the current level and charging state. updateAllWidgets starts
 * BatteryMonitorService if it is not running, then builds fresh RemoteViews for every widget id of
 * this provider and pushes them. drawableToBitmap and tintBitmap turn the outline drawable into a
 * colored bitmap that RemoteViews can carry.
 */
package com.beltera.batterydash.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.RemoteViews;

import com.beltera.batterydash.BatteryMonitorService;
import com.beltera.batterydash.R;
import com.beltera.batterydash.views.DashView;

/**
 * Provides the info about the widget for the App Widget.
 */
public class BatteryWidgetProvider extends BaseWidgetProvider
{
    /**
     * SRC_IN keeps each source pixel's alpha and replaces its color, so the outline shape survives
     * in the new color. The result is a new ARGB_8888 bitmap of the same size.
     */
    private static Bitmap tintBitmap(Bitmap bitmap, int color)
    {
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        Bitmap bitmapResult = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvasResult = new Canvas(bitmapResult);
        canvasResult.drawBitmap(bitmap, 0, 0, paint);
        return bitmapResult;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable hands back its own bitmap without drawing. Any other drawable is
        // rendered at its intrinsic size.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        final Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * Update all active widget instances by pushing changes
     */
    public static void updateAllWidgets(Context context)
    {
        ComponentName thisWidget = new ComponentName(context, BatteryWidgetProvider.class);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        // The service is started first, since the label reads the level from it.
        if(!BatteryMonitorService.isServiceRunning(context))
            context.startService(new Intent(context, BatteryMonitorService.class));

        // When no instances of this provider exist, the loop body never runs.
        for (int widgetId : appWidgetManager.getAppWidgetIds(thisWidget)) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget1_layout);

            remoteViews.setTextViewText(R.id.batt_status, getBatteryLevel() + "%");


            // Preferences are reloaded for each widget before the color is chosen.
            DashView.loadPreferences(context);
            // The color comes from DashView for its current progress and charging state.
            int baseColor = DashView.colorFor(context, DashView.getProgress(), DashView.isCharging());
            Drawable viewDraw = context.getResources().getDrawable(R.drawable.ic_circle_outline);
            Bitmap bitmapDraw = drawableToBitmap(viewDraw);

            // The tinted copy is set as the image, so the drawable's own bitmap is left unchanged.
            Bitmap tintedBitmap = tintBitmap(bitmapDraw, baseColor);
            remoteViews.setImageViewBitmap(R.id.batt_level_status, tintedBitmap);
            Log.d("BatteryDash","WIDGET COLOR: "+baseColor);

            appWidgetManager.updateAppWidget(widgetId, remoteViews);
        }
    }

    @Override
    protected void updateWidget(Context context)
    {
        // Delegates to the static refresh, so broadcast-driven updates and direct calls share one
        // path.
        updateAllWidgets(context);
    }
}
