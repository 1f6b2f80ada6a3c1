/*
 * SQLite helper over folder.db with two tables: item, one row per light keyed by address, and
 * record, a log that is only appended to. saveItem writes items and readItems reads them back as
 * BlesItem, filtered by folder or not. getFolderNames derives folders from the distinct groupName
 * values, so a folder exists only while some light carries it. saveRecord writes records and
 * getRecords reads them for DeviceController.
 */
package com.belretor.oden.dxyled_telink.data.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belretor.oden.dxyled_telink.model.BlesItem;

import java.util.ArrayList;

/**
 * Saved lights, keyed by MAC, with their folders; and the records of what was done to a light.
 */
public class FolderHelper extends SQLiteOpenHelper {

    private static FolderHelper instance;
    private final Context context;

    private FolderHelper(Context context) {
        super(context, "folder.db", null, 1);
        this.context = context;
    }

    /** One helper for each application: a new one opens its own database. */
    public static synchronized FolderHelper getInstance(Context context) {
        // The stored context is compared by identity with the application context, which is one
        // object per process, so repeated calls return the same helper; synchronized keeps two
        // threads from each creating one.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new FolderHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // address is the primary key, and it is the key that saveItem's conflict handling acts on;
        // tvColor is stored as TEXT and status as INTEGER.
        db.execSQL("CREATE TABLE item (address TEXT PRIMARY KEY, name TEXT, label TEXT, groupName TEXT, part TEXT, type INTEGER, tvColor TEXT, status INTEGER)");
        // AUTOINCREMENT makes _id grow with each insert, which getRecords relies on for
        // newest-first order.
        db.execSQL("CREATE TABLE record (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, type INTEGER, sceanId INTEGER, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Replaces a saved light when replace is set, else keeps the saved one. */
    public void saveItem(BlesItem item, boolean replace) {
        ContentValues values = new ContentValues();
        values.put("address", item.address);
        values.put("name", item.name);
        values.put("label", item.label);
        values.put("groupName", item.groupName);
        values.put("part", item.part);
        values.put("type", item.type);
        values.put("tvColor", item.tvColor);
        values.put("status", item.status);
        // CONFLICT_REPLACE deletes the old row with this address and inserts the new one;
        // CONFLICT_IGNORE keeps the old row and inserts nothing.
        getWritableDatabase().insertWithOnConflict("item", null, values,
                replace ? SQLiteDatabase.CONFLICT_REPLACE : SQLiteDatabase.CONFLICT_IGNORE);
    }

    public ArrayList<BlesItem> getItems() {
        return readItems(null, null);
    }

    public ArrayList<BlesItem> getFolderItems(String groupName) {
        return readItems("groupName = ?", new String[]{groupName});
    }

    public ArrayList<String> getFolderNames() {
        ArrayList<String> names = new ArrayList<String>();
        // Distinct names in sorted order. The <> test also drops rows whose groupName is NULL,
        // since a comparison with NULL is never true.
        Cursor cursor = getReadableDatabase().query(true, "item", new String[]{"groupName"},
                "groupName <> ?", new String[]{""}, null, null, "groupName", null);
        while (cursor.moveToNext()) {
            names.add(cursor.getString(0));
        }
        cursor.close();
        return names;
    }

    private ArrayList<BlesItem> readItems(String selection, String[] args) {
        ArrayList<BlesItem> items = new ArrayList<BlesItem>();
        // The column order here must match the BlesItem constructor arguments read by index below;
        // rows are sorted by name.
        Cursor cursor = getReadableDatabase().query("item",
                new String[]{"name", "label", "address", "groupName", "part", "type", "tvColor", "status"},
                selection, args, null, null, "name");
        while (cursor.moveToNext()) {
            // type is narrowed to a byte, keeping its low 8 bits.
            items.add(new BlesItem(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                    cursor.getString(4), (byte) cursor.getInt(5), cursor.getString(6), cursor.getInt(7)));
        }
        cursor.close();
        return items;
    }

    public void saveRecord(String name, int type, int sceanId, long time) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("type", type);
        values.put("sceanId", sceanId);
        values.put("time", time);
        getWritableDatabase().insert("record", null, values);
    }

    /** Newest first. */
    public ArrayList<ContentValues> getRecords() {
        ArrayList<ContentValues> records = new ArrayList<ContentValues>();
        Cursor cursor = getReadableDatabase().query("record", new String[]{"name", "type", "sceanId", "time"},
                null, null, null, null, "_id DESC");
        while (cursor.moveToNext()) {
            // The keys match the ones BaseFragment reads: name, type, sceanId, time.
            ContentValues record = new ContentValues();
            record.put("name", cursor.getString(0));
            record.put("type", cursor.getInt(1));
            record.put("sceanId", cursor.getInt(2));
            record.put("time", cursor.getLong(3));
            records.add(record);
        }
        cursor.close();
        return records;
    }
}
