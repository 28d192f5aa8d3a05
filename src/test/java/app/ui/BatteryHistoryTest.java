/*
 * Feeds battery broadcasts to a created BatteryService. It then checks the rows in the history
 * table and the level, temperature, status and time_left values read back through MultiProvider.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.google.android.gms.internal.ads.BatteryHistoryHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import it.brivivik.batteryclock.BatteryService;
import storage.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class BatteryHistoryTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same preferences file and MultiProvider route that BatteryStatusReceiver uses.
     */
    private final PreferenceStore prefs = new PreferenceStore(app.getPackageName() + "_preferences", 5, app.getContentResolver());

    /**
     * Sends one ACTION_BATTERY_CHANGED, idles the main looper so the service handles it, then
     * counts the history rows.
     */
    private long battery(int level, int status, int temperature) {
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("status", status).putExtra("temperature", temperature));
        shadowOf(Looper.getMainLooper()).idle();
        SQLiteDatabase db = new BatteryHistoryHelper(app).getReadableDatabase();
        try {
            return DatabaseUtils.queryNumEntries(db, "batterylevelentries");
        } finally {
            db.close();
        }
    }

    @Test
    public void serviceStoresSamplesOnChangeAndEstimate() {
        Robolectric.buildService(BatteryService.class).create();
        // The first sample gives one row and no estimate yet.
        assertEquals(1, battery(80, 3, 300));
        assertEquals("???", prefs.getString("time_left", ""));
        // A new temperature at the same level adds no row and leaves the stored temperature at
        // 300.
        assertEquals(1, battery(80, 3, 350));
        assertEquals(300, prefs.getInt("temperature", 0));

        SQLiteDatabase db = new BatteryHistoryHelper(app).getWritableDatabase();
        long now = System.currentTimeMillis();
        // Back-dates two rows: level 81 one hour ago and level 82 two hours ago.
        for (int level = 81; level <= 82; level++) {
            ContentValues row = new ContentValues();
            row.put("time", now - (level - 80) * 3600000L);
            row.put("level", level);
            db.insert("batterylevelentries", null, row);
        }
        db.close();
        // The drop to 79 adds a fourth row and stores level 79 and temperature 350. From the
        // three-level fall over two hours, it also stores a 2d 4h estimate.
        assertEquals(4, battery(79, 3, 350));
        assertEquals(79, prefs.getInt("level", 0));
        assertEquals(350, prefs.getInt("temperature", 0));
        assertEquals("2d 4h", prefs.getString("time_left", ""));
        // Only the status changes, from discharging 3 to charging 2, yet a row is added and the
        // estimate returns to ???.
        assertEquals(5, battery(79, 2, 350));
        assertEquals(2, prefs.getInt("status", 0));
        assertEquals("???", prefs.getString("time_left", ""));
    }
}
