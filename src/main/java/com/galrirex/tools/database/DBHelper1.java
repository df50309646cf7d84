/*
 * Opens user.db at a version the caller chooses. A fresh file gets one userInfo table of nickname
 * and user id rows. onUpgrade runs no statements, so a version change leaves the existing schema
 * as it is.
 */
package com.galrirex.tools.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper1 extends SQLiteOpenHelper {
    public static final String DB_NAME = "user.db";

    public DBHelper1(Context context,int version) {
        super(context, DB_NAME, null, version);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String ball = "create table if not exists"
                + " userInfo"
                + "(_Id integer primary key autoincrement,nick_name varchar(20),user_id varchar(10))";
        db.execSQL(ball);




    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {


    }

}
