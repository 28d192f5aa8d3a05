/*
 * Creates the history table the first time the database is opened, and leaves an existing file
 * untouched on upgrade.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the battery history database with its one table, batterylevelentries (id, time, level).
 */
public final class BatteryHistoryHelper extends SQLiteOpenHelper {
    public BatteryHistoryHelper(Context context) {
        // Version 1 with no cursor factory; onCreate runs only when the file does not exist yet.
        super(context, "batteryhistory.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // PreferenceStore.queryEntries compares time with System.currentTimeMillis, so time holds
        // epoch milliseconds.
        db.execSQL("CREATE TABLE IF NOT EXISTS batterylevelentries (id INTEGER PRIMARY KEY AUTOINCREMENT, time INTEGER, level INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
