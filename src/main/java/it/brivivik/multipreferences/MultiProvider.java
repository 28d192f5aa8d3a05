/*
 * Lets any process read and write a named SharedPreferences file through a content uri: query
 * reads one key and update writes one. buildUri and toContentValues build the matching arguments
 * on the caller's side. The first path segment picks the type, the second the file and the third
 * the key. insert, delete and getType return null or 0 and touch no file.
 */
package it.brivivik.multipreferences;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.List;

/**
 * Serves SharedPreferences to every process of the app. A uri is
 * content://AUTHORITY/type/prefName/key; type 1 is a String, 2 an int and 4 a boolean.
 */
public class MultiProvider extends ContentProvider {
    public static final String AUTHORITY = "it.brivivik.batteryclock.free.multiprovider";
    public static final int TYPE_STRING = 1;
    public static final int TYPE_INT = 2;
    public static final int TYPE_BOOLEAN = 4;

    public static Uri buildUri(int type, String prefName, String key) {
        return new Uri.Builder().scheme("content").authority(AUTHORITY)
                .appendPath(String.valueOf(type)).appendPath(prefName).appendPath(key).build();
    }

    /**
     * The key travels in the values so update can read it back. Anything that is not an Integer or
     * Boolean is cast to String, so any other type throws ClassCastException, while null is stored
     * as null.
     */
    public static ContentValues toContentValues(Object value, String key) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        if (value instanceof Integer) values.put("value", (Integer) value);
        else if (value instanceof Boolean) values.put("value", (Boolean) value);
        else values.put("value", (String) value);
        return values;
    }

    private SharedPreferences preferences(Uri uri) {
        // Segment 1 names the file. MODE_PRIVATE keeps it in this app's own data.
        return getContext().getSharedPreferences(uri.getPathSegments().get(1), Context.MODE_PRIVATE);
    }

    @Override
    public boolean onCreate() {
        // Needs no setup, because each call opens its file by name.
        return true;
    }

    /**
     * One row with the column "value", or no row when the key is not stored.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> path = uri.getPathSegments();
        SharedPreferences sp = preferences(uri);
        String key = path.get(2);
        MatrixCursor cursor = new MatrixCursor(new String[]{"value"});
        // An empty cursor is what readers treat as a missing key, and they fall back to their
        // default.
        if (!sp.contains(key)) return cursor;
        // An unknown type also leaves the cursor empty. A non-numeric first segment throws
        // NumberFormatException.
        switch (Integer.parseInt(path.get(0))) {
            case TYPE_STRING: cursor.addRow(new Object[]{sp.getString(key, null)}); break;
            case TYPE_INT: cursor.addRow(new Object[]{sp.getInt(key, 0)}); break;
            // Booleans leave as 1 or 0, because PreferenceStore.getBoolean reads the column as an
            // int.
            case TYPE_BOOLEAN: cursor.addRow(new Object[]{sp.getBoolean(key, false) ? 1 : 0}); break;
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SharedPreferences.Editor editor = preferences(uri).edit();
        // The key comes from the values, not from the uri's third segment.
        String key = values.getAsString("key");
        switch (Integer.parseInt(uri.getPathSegments().get(0))) {
            case TYPE_STRING: editor.putString(key, values.getAsString("value")); break;
            // getAsInteger gives null when "value" is absent or not convertible, and unboxing that
            // null for putInt throws NullPointerException.
            case TYPE_INT: editor.putInt(key, values.getAsInteger("value")); break;
            case TYPE_BOOLEAN: editor.putBoolean(key, values.getAsBoolean("value")); break;
            // An unknown type writes nothing and reports zero rows changed.
            default: return 0;
        }
        // apply writes in the background, so 1 is returned before the value reaches disk.
        editor.apply();
        return 1;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
