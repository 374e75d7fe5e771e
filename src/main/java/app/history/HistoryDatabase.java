/*
 * Keeps browsing history in a SQLite file. The helper creates the visited_pages table the first
 * time the file opens, the constructor keeps a writable handle, and addVisit appends one row per
 * call.
 */
package app.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The history database: one table, visited_pages, with a row per page that finished loading.
 */
public class HistoryDatabase extends SQLiteOpenHelper {
    public SQLiteDatabase db;

    public HistoryDatabase(Context context) {
        // Version 1 with no cursor factory, so onCreate builds the table only on the first open of
        // history.db.
        super(context, "history.db", null, 1);
        db = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE visited_pages (title TEXT, link TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Records one visit, stamped with the current time in milliseconds.
     */
    public void addVisit(String title, String link) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("link", link);
        values.put("time", System.currentTimeMillis());
        db.insert("visited_pages", null, values);
    }
}
