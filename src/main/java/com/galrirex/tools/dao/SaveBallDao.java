/*
 * Persists saved match rows in saveballmessage and push messages in DBHelper.push_mes_tb_name,
 * both through one DBHelper. Match rows go in as string maps through insert, come back from
 * queryAll as maps in a TreeSet ordered by MyComparator, and can be updated or deleted by
 * match_id. Messages are stamped with the current time on insert, returned a page at a time with
 * the newest first by SelectMes, and deleted by id or all at once. Each method reopens the
 * database into the shared db field, and closeDB closes whatever that field last held.
 */
package com.galrirex.tools.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.galrirex.mycomparator.MyComparator;
import com.galrirex.tools.AppUtil;
import com.galrirex.tools.database.DBHelper;
import com.tool.project.bean.PushMesBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class SaveBallDao {

  private SQLiteDatabase db;

  private DBHelper dbHelper;
  /**
   * This comparator orders the results of queryAll. A TreeSet keeps only one of any maps the
   * comparator treats as equal, so rows that compare as 0 appear once.
   */
  MyComparator<Map<String, String>> myComparator = new MyComparator<Map<String, String>>();

  public SaveBallDao(Context context, int DB_VERSION) {
    dbHelper = new DBHelper(context, DB_VERSION);
  }

  /**
   * 保存一条数据
   *
   * @param map
   */
  public void insert(Map<String, String> map) {
    db = dbHelper.getWritableDatabase();
    // The map key group is stored in the column groupp, and queryAll maps it back to group.
    String sql =
        "insert into saveballmessage(match_id,home_team_id,away_team_id,court_id,groupp,week,weekto,timestamp,timestamplong,time,timeto,score,home_pot,away_pot,round,colock,tagsarray,setflag,settime,gate_1)"
            + " values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    // A missing or empty settime defaults to "10" and gate_1 defaults to "1". Other absent keys
    // are bound as NULL.
    db.execSQL(sql, new Object[] { map.get("match_id"), map.get("home_team_id"), map.get("away_team_id"), map.get("court_id"), map.get("group"),
        map.get("week"), map.get("weekto"), map.get("timestamp"), map.get("timestamplong"), map.get("time"), map.get("timeto"), map.get("score"),
        map.get("home_pot"), map.get("away_pot"), map.get("round"), map.get("colock"), map.get("tagsarray"), map.get("setflag"),
        !TextUtils.isEmpty(map.get("settime")) ? map.get("settime") : "10",
        !TextUtils.isEmpty(map.get("gate_1")) ? map.get("gate_1") : "1" });
  }

  /**
   * 保存一条推送到用户的消息
   *
   * @param content
   */
  public void insertMes(String content, String user_id) {
    try {
      db = dbHelper.getWritableDatabase();
      // A null or empty content or user_id is stored as an empty string.
      if (TextUtils.isEmpty(content)) {
        content = "";
      }

      if (TextUtils.isEmpty(user_id)) {
        user_id = "";
      }

      // addtime is the current wall-clock time as text in the form yyyy-MM-dd HH:mm:ss.
      String str_time = AppUtil.mathLongTimeToFormat(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
      String sql = "insert into " + DBHelper.push_mes_tb_name + "(content,user_id,addtime) values (?,?,?)";
      db.execSQL(sql, new Object[] { content, user_id, str_time });
    } catch (Exception e) {
      // Failures are printed and swallowed, so callers get no sign that the row was not saved.
      e.printStackTrace();
    }
  }

  /**
   * 查询消息并排序
   *
   * @return
   */
  public List<PushMesBean> SelectMes(int page, int count) {
    db = dbHelper.getReadableDatabase();
    List<PushMesBean> list = new ArrayList<PushMesBean>();
    // page is zero-based. For example, page 2 with count 10 gives LIMIT 20,10, which skips 20 rows
    // and returns the next 10 in descending id order.
    String sql = "select * from " + DBHelper.push_mes_tb_name + " order by id desc Limit " + page * count + ","
        + count;
    Cursor cursor = db.rawQuery(sql, null);
    while (cursor.moveToNext()) {
      PushMesBean mesBean = new PushMesBean();
      mesBean.setId(cursor.getInt(cursor.getColumnIndex("id")));
      mesBean.setContent(cursor.getString(cursor.getColumnIndex("content")));
      mesBean.setUser_id(cursor.getString(cursor.getColumnIndex("user_id")));
      mesBean.setAddtime(cursor.getString(cursor.getColumnIndex("addtime")));
      list.add(mesBean);
    }
    cursor.close();
    return list;
  }

  /**
   * 根据id删除
   *
   * @param id
   * @return
   */
  public int deleteMesById(String id) {
    db = dbHelper.getWritableDatabase();
    String sql = "delete " + DBHelper.push_mes_tb_name + " from where id=?";
    // Deletes the message whose id matches and returns the number of rows removed.
    return db.delete(DBHelper.push_mes_tb_name, "id=?", new String[] { id });

  }

  /**
   * 删除所有消息
   *
   * @return
   */
  public int deleteAllMes() {
    db = dbHelper.getWritableDatabase();
    return db.delete(DBHelper.push_mes_tb_name, null, null);

  }

  /**
   * 查询数据
   *
   * @return
   */
  public TreeSet<Map<String, String>> queryAll() {
    db = dbHelper.getWritableDatabase();
    // Each row map is added to a TreeSet built on myComparator, so the result comes back in that
    // comparator's order and not in table order.
    TreeSet<Map<String, String>> bList = new TreeSet<Map<String, String>>(myComparator);
    String sql = "select * from saveballmessage";
    Cursor cursor = db.rawQuery(sql, null);
    while (cursor.moveToNext()) {
      Map<String, String> map = new HashMap<String, String>();
      String match_id = cursor.getString(cursor.getColumnIndex("match_id"));
      String home_team_id = cursor.getString(cursor.getColumnIndex("home_team_id"));
      String away_team_id = cursor.getString(cursor.getColumnIndex("away_team_id"));
      String court_id = cursor.getString(cursor.getColumnIndex("court_id"));
      // The column groupp is read back into the map key group, so the maps match the keys that
      // insert expects.
      String group = cursor.getString(cursor.getColumnIndex("groupp"));
      String week = cursor.getString(cursor.getColumnIndex("week"));
      String weekto = cursor.getString(cursor.getColumnIndex("weekto"));
      String timestamp = cursor.getString(cursor.getColumnIndex("timestamp"));
      String timestamplong = cursor.getString(cursor.getColumnIndex("timestamplong"));
      String time = cursor.getString(cursor.getColumnIndex("time"));
      String timeto = cursor.getString(cursor.getColumnIndex("timeto"));
      String score = cursor.getString(cursor.getColumnIndex("score"));
      String home_pot = cursor.getString(cursor.getColumnIndex("home_pot"));
      String away_pot = cursor.getString(cursor.getColumnIndex("away_pot"));
      String round = cursor.getString(cursor.getColumnIndex("round"));
      String colock = cursor.getString(cursor.getColumnIndex("colock"));
      String tagsarray = cursor.getString(cursor.getColumnIndex("tagsarray"));
      String setflag = cursor.getString(cursor.getColumnIndex("setflag"));
      String settime = cursor.getString(cursor.getColumnIndex("settime"));
      // The gate_1 column is held in a local named setclock but is stored back under the key
      // gate_1.
      String setclock = cursor.getString(cursor.getColumnIndex("gate_1"));
      map.put("match_id", match_id);
      map.put("home_team_id", home_team_id);
      map.put("away_team_id", away_team_id);
      map.put("court_id", court_id);

      map.put("group", group);
      map.put("week", week);
      map.put("weekto", weekto);
      map.put("timestamp", timestamp);
      map.put("timestamplong", timestamplong);
      map.put("time", time);
      map.put("timeto", timeto);
      map.put("score", score);
      map.put("home_pot", home_pot);
      map.put("away_pot", away_pot);
      map.put("round", round);
      map.put("colock", colock);

      map.put("tagsarray", tagsarray);
      map.put("setflag", setflag);
      map.put("settime", settime);
      map.put("gate_1", setclock);
      bList.add(map);
    }
    cursor.close();
    return bList;
  }

  /**
   * 根据id修改
   *
   * @param id
   * @return
   */
  public int updateByMatchId(String tagsarray, String setflag, String settime, String id) {
    db = dbHelper.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put("setflag", setflag);
    values.put("settime", settime);
    // Writes setflag and settime to every row with the given match_id and returns how many rows
    // changed.
    return db.update("saveballmessage", values, "match_id=?", new String[] { id });
  }

  /**
   * 根据id删除
   *
   * @param id
   * @return
   */
  public int deleteByMatchId(String id) {
    db = dbHelper.getWritableDatabase();
    return db.delete("saveballmessage", "match_id=?", new String[] { id });
  }

  /**
   * 根据id修改
   *
   * @param id
   * @return
   */
  public int setClockByMatchId(String id, String setclock) {
    db = dbHelper.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put("gate_1", setclock);
    // Only the gate_1 column of the rows with a matching match_id is changed, and the count of
    // changed rows is returned.
    return db.update("saveballmessage", values, "match_id=?", new String[] { id });
  }

  /**
   * 删除所有数据
   *
   * @return 0-删除失败
   */
  public int deleteAll() {

    db = dbHelper.getWritableDatabase();
    return db.delete("saveballmessage", null, null);
  }

  public void closeDB() {
    // The null check covers calling closeDB before any other method has opened db.
    if (db != null) {
      db.close();
    }
  }
}
