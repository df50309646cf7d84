/*
 * Reads and writes simple SQLite tables through the database that DBHelper opens. insert writes
 * one row into ballmessage from a string map, queryAll reads Date and Money pairs from
 * incomedetailstable, and deleteAll clears that table. Each method reopens the writable database
 * through the helper and stores it in the shared db field before use, so construction is the only
 * setup needed.
 */
package com.galrirex.tools.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galrirex.tools.database.DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BallDao{
	
	private SQLiteDatabase db;
	
	private DBHelper dbHelper;
	public BallDao(Context context, int DB_VERSION){
		dbHelper = new DBHelper(context, DB_VERSION);
	}
	/**
	 * 保存一条数据
	 * @param map
	 */
	public void insert(Map<String, String> map){
		db = dbHelper.getWritableDatabase();
	
		// The column group is double-quoted because group is an SQL keyword. The 26 placeholders
		// match the 26 map lookups below in order, so adding a column means adding to both lists.
		String sql = "insert into ballmessage(match_id,home_team_id,away_team_id,court_id,\"group\",week,weekto,timestamp,time,timeto,score,home_pot,away_pot,round,colock,tags_1,tags_2,tags_3,tags_4,tags_5,tags_6,tags_7,tags_8,tags_9,tags_10,tags_11)" +
				" values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		
		// A key that is missing from the map gives null from map.get, which is bound as SQL NULL.
		db.execSQL(sql, new Object[]{map.get("match_id") , map.get("home_team_id") , map.get("away_team_id") , map.get("court_id") ,
				map.get("group") ,map.get("week") ,map.get("weekto") ,map.get("timestamp") ,map.get("time"),
				map.get("timeto") ,map.get("score") ,map.get("home_pot") ,map.get("away_pot") ,map.get("round"),
				map.get("colock") ,map.get("tags_1") ,map.get("tags_2") ,map.get("tags_3") ,map.get("tags_4"),
				map.get("tags_5") ,map.get("tags_6") ,map.get("tags_7") ,map.get("tags_8") ,map.get("tags_9"),
				map.get("tags_10") ,map.get("tags_11") });
		
	}
	
	/**
	 * 查询数据
	 * @return
	 */
	public List<Map<String, String>> queryAll(){
		db = dbHelper.getWritableDatabase();
		List<Map<String, String>> bList = new ArrayList<Map<String,String>>();
		String sql = "select Date,Money from incomedetailstable";
		Cursor cursor = db.rawQuery(sql, null);
		while(cursor.moveToNext()){
			Map<String, String> map = new HashMap<String, String>();
			String date = cursor.getString(cursor.getColumnIndex("Date"));
			String money = cursor.getString(cursor.getColumnIndex("Money"));
			
			// The result maps use the lowercase keys date and money, not the column names.
			map.put("date", date);
			map.put("money", money);
			bList.add(map);
		}
		return bList;
	}
	
	/**
	 * 删除所有数据
	 * @return 0-删除失败
	 */
	public int deleteAll(){
		
		db = dbHelper.getWritableDatabase();
		// A null where clause deletes every row in the table.
		return db.delete("incomedetailstable", null, null);
	}
	
	public long countVolume()
	{
		return 0;
	}
}
