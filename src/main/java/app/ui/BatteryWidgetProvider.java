/*
 * Handles each battery-changed broadcast by comparing the stored level and status with those in
 * the intent. Only if either differs does it append a time/level row to the batterylevelentries
 * table, read entries back through queryEntries(7L) and feed them to DurationEstimator to get a
 * time-left text. It then stores the new values and that text in the shared preferences store and
 * asks BatteryService to refresh the widgets. The store name (package name plus "_preferences") is
 * the same one WidgetDesignBase opens, so the widgets and the design screen read what is written
 * here.
 */
package app.ui;

import android.appwidget.AppWidgetProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.internal.ads.BatteryHistoryHelper;

import it.brivivik.batteryclock.BatteryService;
import it.brivivik.multipreferences.MultiProvider;
import storage.PreferenceStore;

import java.util.Date;

public final class BatteryWidgetProvider extends AppWidgetProvider {
    @Override
    public final void onReceive(final Context context, final Intent intent) {
        final String action = intent.getAction();

        if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                final PreferenceStore prefs = new PreferenceStore(context.getPackageName()+"_preferences", 5, context.getContentResolver());

                final BatteryStatus battery = new BatteryStatus();
                // readPrefs must run before readIntent. Both fill the same object, so reversing
                // the order would compare the new values with themselves and never record
                // anything.
                battery.readPrefs(prefs);

                final int prevLevel = battery.level;
                final int prevStatus = battery.status;

                battery.readIntent(intent);

                final int newLevel = battery.level;
                final int newStatus = battery.status;

                // A change in voltage or temperature alone writes nothing. For example, level 57
                // to 57 with the same status and a new voltage leaves the stored voltage as it
                // was.
                if(prevLevel != newLevel || prevStatus != newStatus) {
                    // This store comes from the context alone, and its source must be a
                    // BatteryHistoryHelper for the cast to hold. Its handle is set first to the
                    // writable database for the insert, then to the readable one for the query.
                    final PreferenceStore store = new PreferenceStore(context);
                    final BatteryHistoryHelper helper = (BatteryHistoryHelper)store.source;
                    store.handle = helper.getWritableDatabase();
                    // Milliseconds since the epoch, matching the time column read back below.
                    long time = new Date().getTime();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("time", time);
                    contentValues.put("level", newLevel);
                    ((SQLiteDatabase)store.handle).insert("batterylevelentries", null, contentValues);
                    store.close();

                    store.handle = helper.getReadableDatabase();
                    final Cursor data = store.queryEntries(7L);
                    final DurationEstimator estimator = new DurationEstimator();
                    if (data != null) {
                        data.moveToFirst();
                        // moveToFirst on an empty cursor leaves isAfterLast true, so with no rows
                        // the loop is skipped. Each row gives time from column 1 and level from
                        // column 2.
                        while (!data.isAfterLast()) {
                            final long time2 = data.getLong(1);
                            final int level = data.getInt(2);
                            estimator.addSample(level, time2);
                            data.moveToNext();
                        }
                        data.close();
                    }
                    // recalculate runs after every sample is added and before formatRemaining. A
                    // null cursor means it runs with no samples at all.
                    estimator.recalculate();
                    ((SQLiteDatabase)store.handle).close();

                    battery.timeLeft = estimator.formatRemaining(newStatus, newLevel);

                    // Only these five battery values and time_left are written back; technology is
                    // not stored here.
                    prefs.putInt("status", battery.status);
                    prefs.putInt("level", battery.level);
                    prefs.putInt("temperature", battery.temperature);
                    prefs.putInt("voltage", battery.voltage);
                    prefs.putInt("health", battery.health);

                    final String timeLeft = battery.timeLeft;
                    // prefs.handle is the ContentResolver and prefs.source the store name.
                    // time_left is written straight through a MultiProvider string URI rather than
                    // through a put method.
                    final ContentResolver contentResolver = (ContentResolver)prefs.handle;
                    contentResolver.update(MultiProvider.buildUri(MultiProvider.TYPE_STRING,(String)prefs.source, "time_left"), MultiProvider.toContentValues(timeLeft, "time_left"), null, null);

                    BatteryService.refreshWidgets(context, true);
                }
        }
    }
}
