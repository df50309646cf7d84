package com.galrirex.tools.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens project.db with the JSONCACHE_TB table of CacheJsonDao; CACHE_ID is the key, so INSERT OR
 * REPLACE keeps one row per cache id.
 */
public class DBOpenHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "project.db";
    private static final int VERSION = 1;

    public DBOpenHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    /**
     * Runs only when project.db does not exist yet; "if not exists" keeps a repeated run from
     * failing.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        String cache = "create table if not exists JSONCACHE_TB"
                + "(CACHE_ID TEXT primary key,JSON_CONTENT TEXT,UPDATE_DATE TIMESTAMP default CURRENT_TIMESTAMP)";
        db.execSQL(cache);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
