/*
 * Runs as a long-lived service that listens for battery and clock broadcasts, keeps an ongoing
 * battery notification and redraws the home-screen widgets. The static helpers read the saved
 * battery state from a preference store, so the widget provider can call them without a service
 * instance. onCreate registers both receivers, goes foreground on API 26 and above with the
 * notification from buildNotification, then draws the widgets once. The static active flag is true
 * between onStartCommand and onDestroy, and BatteryWidget reads it to decide whether to start the
 * service. onDestroy broadcasts a restart action to onUpdateReceiver.
 */
package it.brivivik.batteryclock;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.BatteryManager;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import com.google.android.gms.internal.ads.BatteryIconRenderer;

import receiver.BatteryStatusReceiver;

import it.brivivik.batteryclock.free.R;

import storage.PreferenceStore;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import compat.NotificationBuilder;

import app.ui.BatteryStatus;
import app.ui.BatteryWidgetProvider;
import app.ui.WatchFaceRenderer;
import app.ui.NotificationChannelContext;

public class BatteryService extends Service {
    /**
     * Built in the constructor, so it is never null when onCreate registers it or onDestroy
     * unregisters it.
     */
    public final BatteryStatusReceiver timeReceiver;
    /**
     * Created and registered in onCreate only while still null, which stops a second registration.
     */
    public BatteryWidgetProvider batteryReceiver = null;
    public static final AtomicBoolean active = new AtomicBoolean(false);

    /**
     * Builds the battery notification, posts it under id 1 as a side effect and returns it so
     * onCreate can pass the same object to startForeground.
     */
    public static Notification buildNotification(Context context) {
        // Named like the default shared preferences file, the package name plus "_preferences".
        PreferenceStore preferences = new PreferenceStore(context.getPackageName() + "_preferences", 5, context.getContentResolver());
        Resources resources = context.getResources();

        BatteryStatus status = new BatteryStatus();
        // The status comes from stored preferences, not from a live battery intent.
        status.readPrefs(preferences);
        BatteryIconRenderer renderer = new BatteryIconRenderer(context.getResources(), status.level, preferences.getInt("wdirection", 0));

        new NotificationChannelContext(context);

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_small);

        remoteViews.setImageViewBitmap(R.id.imagenotileft, renderer.render(80));

        // "???" means no estimate yet; when not full or charging, the time left is usage.
        remoteViews.setTextViewText(R.id.title, status.timeLeft.equals("???") ? "Calculating..." : (status.status == BatteryManager.BATTERY_STATUS_FULL ? "Battery is fully charged." : (status.status == BatteryManager.BATTERY_STATUS_CHARGING ? "Fully charged in: " + status.timeLeft : "Usage left: " + status.timeLeft)));
        // Temperature is treated as tenths of a degree Celsius with integer math: 305 gives "30°
        // c", or 305*9/50 = 54, plus 32, giving "86° f".
        remoteViews.setTextViewText(R.id.infoNTemp, preferences.getBoolean("celsius") ? (status.temperature / 10) + "° c" : (((status.temperature * 9) / 50) + 32) + "° f");
        remoteViews.setTextViewText(R.id.infoHealt, context.getString(status.getHealthStringRes()));
        // Voltage is in millivolts: 4123 becomes "4.12V", with the locale's decimal separator.
        remoteViews.setTextViewText(R.id.infoVoltage, String.format(Locale.getDefault(), "%.2fV", status.voltage * 0.001f));

        // Status Bar icon.
        int iconInStatus_res = resources.getIdentifier("i" + status.level, "drawable", context.getPackageName());

        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);

        NotificationBuilder compatBuilder = new NotificationBuilder(context, "BC01");
        compatBuilder.contentIntent = contentIntent;
        Notification compat = compatBuilder.notification;
        compat.icon = iconInStatus_res;

        Bitmap largeIcon = renderer.render(80);
        // Below API 27 an oversized large icon is scaled down by one factor to keep its aspect
        // ratio, for example 160x120 with a 64x64 limit gives min(0.4, 0.533) = 0.4 and 64x48.
        if (largeIcon != null && Build.VERSION.SDK_INT < 27) {
            int maxWidth = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width);
            int maxHeight = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height);
            if (largeIcon.getWidth() > maxWidth || largeIcon.getHeight() > maxHeight) {
                // Math.max(1, ...) keeps a zero-sized bitmap from dividing by zero.
                double min = Math.min((double) maxWidth / Math.max(1, largeIcon.getWidth()), (double) maxHeight / Math.max(1, largeIcon.getHeight()));
                largeIcon = Bitmap.createScaledBitmap(largeIcon, (int) Math.ceil(min * largeIcon.getWidth()), (int) Math.ceil(min * largeIcon.getHeight()), true);
            }
        }

        compatBuilder.largeIcon = largeIcon;
        compat.contentView = remoteViews; //Notification bar layout
        // Ongoing, so the user cannot swipe the notification away.
        compatBuilder.setFlag(Notification.FLAG_ONGOING_EVENT);
        compat.vibrate = new long[]{0};
        compatBuilder.prepare();
        compatBuilder.channelId = "BC01";
        // The built notification is posted under id 1, the same id startForeground uses and
        // BatteryWidget cancels.
        Notification notification = compatBuilder.build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(1, notification);
        return notification;
    }

    /**
     * Draws the watch face at the "widgetquality" size, which defaults to 600 and is written by
     * BatteryWidget when a widget is resized. One RemoteViews is shared by every id, and an empty
     * array updates nothing.
     */
    public static void updateWidgets(Context context, AppWidgetManager manager, int[] appWidgetIds) {
         Log.d("Battery", "Service Active = " + active);

        PreferenceStore preferences = new PreferenceStore(context.getPackageName() + "_preferences", 5, context.getContentResolver());

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget);

        WatchFaceRenderer renderer = new WatchFaceRenderer(preferences,0);

        remoteViews.setImageViewBitmap(R.id.battery, renderer.renderBitmap(preferences.getInt("widgetquality", 600)));

        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
        // Both PendingIntents use request code 0, but their intents differ in target, so they stay
        // separate.
        PendingIntent intentalarm = PendingIntent.getActivity(context, 0, new Intent("android.intent.action.SHOW_ALARMS").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_IMMUTABLE);

        remoteViews.setOnClickPendingIntent(R.id.areaBattery, contentIntent);
        // A tap on the battery area opens MainActivity, and a tap on the clock area opens the
        // alarms screen.
        remoteViews.setOnClickPendingIntent(R.id.areaMyclock, intentalarm);

        for (int appWidgetId : appWidgetIds) {
            manager.updateAppWidget(appWidgetId, remoteViews);
        }
    }

    /**
     * Does nothing when there is no widget manager. On API 26 and above the notification is
     * rebuilt only if a widget exists; below that it depends on BatteryWidget.defaultValue, which
     * is the constant 0, so it is not rebuilt.
     */
    public static void refreshWidgets(Context context, boolean updateNotification) {
        AppWidgetManager appWidgetMan = AppWidgetManager.getInstance(context);
        if (appWidgetMan != null) {
            int[] appWidgetIds = appWidgetMan.getAppWidgetIds(new ComponentName(context, BatteryWidget.class));
            updateWidgets(context, appWidgetMan, appWidgetIds);
            if (updateNotification) {
                boolean notificationNeeded;
                if (Build.VERSION.SDK_INT >= 26) {
                    notificationNeeded = appWidgetIds.length > 0;
                } else {
                    notificationNeeded = BatteryWidget.defaultValue != 0;
                }
                if (notificationNeeded) {
                    buildNotification(context);
                }
            }
        }
    }

    public BatteryService() {
        timeReceiver = new BatteryStatusReceiver(10, this);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Receivers are registered before startForeground and the first widget draw, so later ticks
     * and battery changes reach a running service.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        if (batteryReceiver == null) {
            batteryReceiver = new BatteryWidgetProvider();
            IntentFilter batteryIF = new IntentFilter();
            batteryIF.addAction("android.intent.action.BATTERY_CHANGED");
            batteryIF.addAction("android.intent.action.BATTERY_LOW");
            batteryIF.addAction("android.intent.action.BATTERY_OKAY");
            registerReceiver(batteryReceiver, batteryIF);
        }

        IntentFilter tickIF = new IntentFilter();
        tickIF.addAction("android.intent.action.TIME_TICK");
        tickIF.addAction("android.intent.action.TIME_SET");
        tickIF.addAction("android.intent.action.TIMEZONE_CHANGED");
        tickIF.addAction("android.intent.action.SCREEN_ON");
        // Priority 1000 asks to receive these broadcasts before lower-priority receivers.
        tickIF.setPriority(1000);

        registerReceiver(timeReceiver, tickIF);

        if (Build.VERSION.SDK_INT >= 26) {
            // On API 26 and above a service started with startForegroundService must call
            // startForeground soon, which is done here with notification id 1.
            startForeground(1, buildNotification(this));
        }
        refreshWidgets(this, true);
    }

    /**
     * START_STICKY asks the system to recreate the service after killing it, and sets the flag
     * widgets check before starting it again.
     */
    @Override
    public final int onStartCommand(Intent intent, int i1, int i2) {
        active.set(true);
        return START_STICKY;
    }

    /**
     * Both receivers are unregistered and the flag is cleared before the restart broadcast goes
     * out.
     */
    @Override
    public final void onDestroy() {
        if( batteryReceiver != null)
            unregisterReceiver(batteryReceiver);

        if( timeReceiver != null)
            unregisterReceiver(timeReceiver);

        active.set(false);
        super.onDestroy();
        // An explicit intent to onUpdateReceiver that carries the restart action.
        Intent broadcastIntent = new Intent(this, onUpdateReceiver.class);
        broadcastIntent.setAction("it.brivivik.batteryclock.restart");
        sendBroadcast(broadcastIntent);
    }
}
