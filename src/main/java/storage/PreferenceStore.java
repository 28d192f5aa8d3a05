/*
 * One class for two separate stores; the constructor used decides which methods can work. The get
 * and put methods need the preferences constructor, and each get builds a MultiProvider uri,
 * queries it and closes the cursor. queryEntries and close need handle to hold an open
 * SQLiteDatabase.
 */
package storage;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.internal.ads.BatteryHistoryHelper;

import it.brivivik.multipreferences.MultiProvider;

/**
 * Either a preferences file read and written through MultiProvider (source is the file name,
 * handle the ContentResolver), or the battery history (source is the BatteryHistoryHelper helper, handle the
 * SQLiteDatabase the caller opens).
 */
public final class PreferenceStore {
    public Object source;
    public Object handle;

    /**
     * mode is not kept. MultiProvider always opens the file with MODE_PRIVATE.
     */
    public PreferenceStore(String prefName, int mode, ContentResolver resolver) {
        this.source = prefName;
        this.handle = resolver;
    }

    /**
     * handle stays null, so a caller must assign an opened database before calling queryEntries or
     * close.
     */
    public PreferenceStore(Context context) {
        this.source = new BatteryHistoryHelper(context);
    }

    private Cursor read(int type, String key) {
        return ((ContentResolver) handle).query(MultiProvider.buildUri(type, (String) source, key), null, null, null, null);
    }

    private void write(int type, String key, Object value) {
        ((ContentResolver) handle).update(MultiProvider.buildUri(type, (String) source, key), MultiProvider.toContentValues(value, key), null, null);
    }

    public int getInt(String key, int def) {
        Cursor cursor = read(MultiProvider.TYPE_INT, key);
        // If the resolver returns no cursor, the default comes back.
        if (cursor == null) return def;
        try {
            // A cursor with no row means the key is not stored, and def comes back. The finally
            // closes the cursor on every path.
            return cursor.moveToFirst() ? cursor.getInt(0) : def;
        } finally {
            cursor.close();
        }
    }

    public boolean getBoolean(String key) {
        Cursor cursor = read(MultiProvider.TYPE_BOOLEAN, key);
        if (cursor == null) return false;
        try {
            // Matches the 1 or 0 that MultiProvider writes. A missing key gives false, because
            // this getter takes no default.
            return cursor.moveToFirst() && cursor.getInt(0) == 1;
        } finally {
            cursor.close();
        }
    }

    public String getString(String key, String def) {
        Cursor cursor = read(MultiProvider.TYPE_STRING, key);
        if (cursor == null) return def;
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : def;
        } finally {
            cursor.close();
        }
    }

    public void putInt(String key, int value) {
        // The int is boxed to Integer, which toContentValues stores as an int value.
        write(MultiProvider.TYPE_INT, key, value);
    }

    public void putBoolean(String key, boolean value) {
        write(MultiProvider.TYPE_BOOLEAN, key, value);
    }

    /**
     * Rows of the last days days, oldest first: id, time in ms, level.
     */
    public Cursor queryEntries(long days) {
        // Days become milliseconds: 7 days reach back 604,800,000 ms. The lower bound is
        // inclusive.
        long since = System.currentTimeMillis() - days * 86400000L;
        return ((SQLiteDatabase) handle).query("batterylevelentries", new String[]{"id", "time", "level"},
                "time >= ?", new String[]{String.valueOf(since)}, null, null, "time ASC");
    }

    /**
     * Only the database in handle is closed, not the helper in source.
     */
    public void close() {
        ((SQLiteDatabase) handle).close();
    }
}
