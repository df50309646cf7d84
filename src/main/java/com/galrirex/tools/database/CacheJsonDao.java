/*
 * Stores JSON text by cache id in the JSONCACHE_TB table and reads it back, through a helper built
 * from the given context. Each method opens its own database handle, runs one statement and closes
 * the handle before returning. Calls can therefore come in any order.
 */
package com.galrirex.tools.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class CacheJsonDao {

    private static final String DATABASE_NAME = "project.db";
    private static final String TABLENAME = "JSONCACHE_TB";
    private DBOpenHelper dbhelper;
    private SQLiteDatabase db;

    public CacheJsonDao(Context context) {
        dbhelper = new DBOpenHelper(context);
    }

    public void insertCacheData(String cache_id, String json) {
        db = dbhelper.getWritableDatabase();
        // With INSERT OR REPLACE, a row that clashes on a unique column is replaced rather than
        // rejected.
        String sql = "INSERT OR REPLACE INTO " + TABLENAME + " (CACHE_ID,JSON_CONTENT) values (?,?)";
        String[] args = new String[]{
                cache_id, json};
        db.execSQL(sql, args);
        db.close();
    }

    public String getCacheData(String cache_id) {
        db = dbhelper.getReadableDatabase();
        String json_content = null;
        Cursor c = db.rawQuery(
                "select * from " + TABLENAME
                        + " where CACHE_ID = ?", new String[]{String.valueOf(cache_id)});
        // If several rows match, the loop keeps the JSON_CONTENT of the last one. With no match
        // the method returns null.
        if (c != null && c.getCount() > 0) {
            while (c.moveToNext()) {
                json_content = c.getString(c.getColumnIndex("JSON_CONTENT"));
            }
        }
        c.close();
        db.close();//关闭数据库
        return json_content;
    }

    public void clearCacheData() {
        db = dbhelper.getWritableDatabase();
        String sql = "delete from  " + TABLENAME;
        db.execSQL(sql);
        db.close();
    }
}
