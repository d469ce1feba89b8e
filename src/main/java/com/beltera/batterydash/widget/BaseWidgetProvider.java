/*
 * Routes both the first-enable broadcast and every update broadcast to the subclass's
 * updateWidget, passing only the context. Because widget ids are dropped, implementations refresh
 * all of their instances themselves.
 */
package com.beltera.batterydash.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import com.beltera.batterydash.BatteryMonitorService;

/**
 * Base class that provides common functionality for the widget providers
 */
public abstract class BaseWidgetProvider extends AppWidgetProvider
{
    protected abstract void updateWidget(Context context);

    @Override
    public void onEnabled(Context context)
    {
        super.onEnabled(context);
        // Runs an update immediately when the first instance is placed.
        updateWidget(context);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
    {
        // appWidgetIds is ignored, and the subclass decides which widgets to refresh.
        updateWidget(context);
    }

    public static int getBatteryLevel()
    {
        // Reads the level from BatteryMonitorService's static accessor.
        return BatteryMonitorService.getBatteryLevel();
    }
}
