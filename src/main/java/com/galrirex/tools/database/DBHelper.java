/*
 * Opens the huanhubadata.db SQLite file at a version the caller chooses and defines its schema. A
 * fresh file runs onCreate, which builds three tables. A file at a lower version runs onUpgrade,
 * which only adds the push message table. Both paths use if-not-exists statements, so running
 * either one on a file that already has the table changes nothing.
 */
package com.galrirex.tools.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "huanhubadata.db";
    /**
     * onCreate and onUpgrade both take the push table name from this field, so changing it renames
     * the table for new and upgraded files alike.
     */
    public static String push_mes_tb_name = "push_mes_tb_name";

    public DBHelper(Context context, int version) {
        super(context, DB_NAME, null, version);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        String saveball = "create table if not exists" + " saveballmessage"
                + "(Id integer primary key autoincrement,match_id varchar(20),home_team_id varchar(10),away_team_id varchar(10),court_id varchar(10),groupp varchar(50),week varchar(50),weekto varchar(50),timestamp varchar(50),timestamplong varchar(50),time varchar(50),timeto varchar(50),score varchar(20),home_pot varchar(10),away_pot varchar(10),round varchar(10),colock varchar(10),tagsarray varchar(10),setflag varchar(10),settime varchar(20),gate_1 varchar(50),gate_2 varchar(50),gate_3 varchar(20))";
        String sqlStr = "create table if not exists guessChampionDB(id integer primary key autoincrement,teamid varchar(20),userid varchar(20),type varchar(2),time varchar(2),content TEXT)";
        // When an insert gives no addtime, the column fills itself with the time of the insert.
        String pushMesTb = "create table if not exists " + DBHelper.push_mes_tb_name + " (id integer primary key autoincrement,content TEXT,user_id TEXT,addtime TIMESTAMP default CURRENT_TIMESTAMP)";

        db.execSQL(saveball);
        db.execSQL(sqlStr);
        db.execSQL(pushMesTb);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each version step runs the loop once, from version i to i + 1.
        Log.i("info", "数据库更新" + "old=" + oldVersion + "新版本=" + newVersion);
        // For example, an upgrade from 6 to 9 runs i = 6, 7 and 8 and creates the table only at i
        // = 7. An upgrade from 8 to 9 creates nothing.
        for (int i = oldVersion; i < newVersion; i++) {


            // The push message table came with version 8, so the step up to 8 creates it.
            if (i + 1 == 8) {

                Log.i("info", "newVersion == 8" + "数据库更新" + "old=" + oldVersion + "新版本=" + newVersion);
                String pushMesTb = "create table if not exists " + DBHelper.push_mes_tb_name + "(id integer primary key autoincrement,content TEXT,user_id TEXT,addtime TIMESTAMP default CURRENT_TIMESTAMP)";
                db.execSQL(pushMesTb);
            }

        }

    }
}
