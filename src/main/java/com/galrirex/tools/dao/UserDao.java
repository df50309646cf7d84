/*
 * Keeps nick_name and user_id pairs in the userInfo table of the database opened by DBHelper1.
 * insert adds one pair from a map, queryAll returns every pair as maps with the same keys, and
 * deleteAll removes all rows. Each of these reopens the writable database into the shared db field
 * first.
 */
package com.galrirex.tools.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galrirex.tools.database.DBHelper1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserDao{
	
		private SQLiteDatabase db;
		private DBHelper1 dbHelper;
		public UserDao(Context context, int version){
			dbHelper = new DBHelper1(context, version);
		}
	/**
	 * 保存一条数据
	 * @param map
	 */
	public void insert(Map<String, String> map){
		db = dbHelper.getWritableDatabase();
		String sql = "insert into userInfo(nick_name,user_id)" +
				" values (?,?)";
		
		// A key that is missing from the map is bound as NULL.
		db.execSQL(sql, new Object[]{map.get("nick_name") , map.get("user_id") });
	}
	
	/**
	 * 查询数据
	 * @return
	 */
	public List<Map<String, String>> queryAll(){
		db = dbHelper.getWritableDatabase();
		List<Map<String, String>> bList = new ArrayList<Map<String,String>>();
		String sql = "select nick_name,user_id from userInfo";
		Cursor cursor = db.rawQuery(sql, null);
		while(cursor.moveToNext()){
			Map<String, String> map = new HashMap<String, String>();
			String nickName = cursor.getString(cursor.getColumnIndex("nick_name"));
			String userId = cursor.getString(cursor.getColumnIndex("user_id"));
			
			map.put("nick_name", nickName);
			map.put("user_id", userId);
			bList.add(map);
		}
		// The cursor is closed only after every row has been copied into its own map, so the
		// returned list does not depend on it.
		cursor.close();
		return bList;
	}
	
	/**
	 * 删除所有数据
	 * @return 0-删除失败
	 */
	public int deleteAll(){
		
		db = dbHelper.getWritableDatabase();
		return db.delete("userInfo", null, null);
	}
	
	public long countVolume()
	{
		return 0;
	}
	/** 
	 * 关闭数据连接
	 */
	public void closeDB(){
		// db stays null until insert, queryAll or deleteAll has run, so calling this first throws
		// a NullPointerException.
		db.close();
	}
}
