/*
 * Serves the home-screen battery widget and ties its lifecycle to BatteryService. Enabling or
 * updating starts the service in the form each API level allows: a foreground service on API 26 to
 * 30, a plain service below 26, and none on 31 and above, where an inactive service leaves a
 * loading layout. Drawing goes through BatteryService.updateWidgets and the notification through
 * BatteryService.buildNotification. When the last widget goes, the service is stopped and
 * notification 1 is cancelled.
 */
package it.brivivik.batteryclock;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.RemoteViews;

import it.brivivik.batteryclock.free.R;

public class BatteryWidget extends AppWidgetProvider {
    /**
     * Returns 0 when the manager gives back a null id array.
     */
    public static int countWidgets(Context context) {
        AppWidgetManager appWidgetMan = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = appWidgetMan.getAppWidgetIds(new ComponentName(context, BatteryWidget.class));
        if (appWidgetIds != null) {
            return appWidgetIds.length;
        }
        return 0;
    }
    /**
     * A constant 0, so every branch below API 26 that tests it requests no notification.
     */
    public static final int defaultValue = 0;

    /**
     * The quality is twice the smaller maximum dimension: a widget of 250 by 180 stores 360 under
     * "widgetquality" in the default shared preferences, then only this widget is redrawn.
     */
    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle bundle) {
        int val = Math.min(bundle.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH), bundle.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)) * 2;
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("widgetquality", val).apply();
        Log.d("MyDebug", "Quality "+val);
        BatteryService.updateWidgets(context, appWidgetManager, new int[]{appWidgetId});
}
    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    /**
     * Stops the service and cancels notification 1 only when no widget remains; any error from
     * stopService is swallowed so the cancel still runs.
     */
    @Override
    public final void onDisabled(Context context) {
        if (countWidgets(context) < 1) {
            try {
                context.stopService(new Intent(context, BatteryService.class));
            } catch (Exception ignored) {
            }
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1);
        }
        super.onDisabled(context);
    }

    /**
     * On API 31 and above this only logs and leaves starting to other paths.
     */
    @Override
    public final void onEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 31) {
            context.startForegroundService(new Intent(context, BatteryService.class));
        } else if(Build.VERSION.SDK_INT >= 31){
            Log.d("Battery", "onEnabled");
        } else {
            context.startService(new Intent(context, BatteryService.class));
        }
    }

    /**
     * The superclass call first sends standard widget actions to the other callbacks; the custom
     * UPDATE action then redraws every widget and, on API 26 and above with a widget present, the
     * notification.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        Log.d("Battery", "onReceive : "+intent.getAction());
        if ("it.brivivik.batteryclock.UPDATE".equals(intent.getAction())) {
            AppWidgetManager appWidgetMan = AppWidgetManager.getInstance(context);
            int[] appWidgetIds = appWidgetMan.getAppWidgetIds(new ComponentName(context, BatteryWidget.class));
            BatteryService.updateWidgets(context, appWidgetMan, appWidgetIds);
            boolean notificationNeeded = false;
            if (Build.VERSION.SDK_INT >= 26) {
                if (appWidgetIds.length > 0) {
                    notificationNeeded = true;
                }
            } else if (defaultValue != 0) {
                notificationNeeded = true;
            }
            if (notificationNeeded) {
                BatteryService.buildNotification(context);
            }
        }
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Log.d("Battery", "onUpdate : ");
        // The service is started only when it is not running; the widget is still redrawn in that
        // same branch.
        if (!BatteryService.active.get()) {
            if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 31) {
                context.startForegroundService(new Intent(context, BatteryService.class));
                BatteryService.updateWidgets(context, appWidgetManager, appWidgetIds);
            }
            else if(Build.VERSION.SDK_INT >= 31){
                Log.d("Battery", "W Service Active = " + BatteryService.active.get());
                // With no running service on API 31 and above, a loading layout is shown whose
                // battery area opens MainActivity.
                RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_loading);
                PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class),  PendingIntent.FLAG_IMMUTABLE);

                remoteViews.setOnClickPendingIntent(R.id.areaBattery, contentIntent);

                for (int i : appWidgetIds) {

                    appWidgetManager.updateAppWidget(i, remoteViews);
                }
            }
            else {
                context.startService(new Intent(context, BatteryService.class));
                BatteryService.updateWidgets(context, appWidgetManager, appWidgetIds);
            }
        }
        // Uses the same rule as refreshWidgets: on API 26 and above, rebuild the notification when
        // at least one widget id was passed.
        boolean notificationNeeded = false;
        if (Build.VERSION.SDK_INT >= 26) {
            if (appWidgetIds.length > 0) {
                notificationNeeded = true;
            }
        } else if (defaultValue != 0) {
            notificationNeeded = true;
        }
        if (notificationNeeded) {
            BatteryService.buildNotification(context);
        }
    }
}
