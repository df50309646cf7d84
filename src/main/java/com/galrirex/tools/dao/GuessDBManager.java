/*
 * Stores and reads guess entries in the guessChampionDB table. The constructor opens the writable
 * database at once, so queryTheCursor, addGuessData and closeDB, which use the db field without
 * reopening it, work right after construction; most other methods reopen it through the helper
 * first. getRivalByID reads one row and hands its content column to parseTopBean, which turns a
 * nested JSON array into a TopBean with its list of RivalBean. closeDB belongs last, because the
 * methods that skip reopening would then use a closed database.
 */
package com.galrirex.tools.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galrirex.data.entity.GuessData;
import com.galrirex.data.entity.RivalBean;
import com.galrirex.data.entity.TopBean;
import com.galrirex.tools.AppUtil;
import com.galrirex.tools.database.DBHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * @Description: 猜冠军竞猜相关数据
 */

public class GuessDBManager {

  private SQLiteDatabase db;
  private DBHelper dbHelper;

  //拿到数据库的实例
  public GuessDBManager(Context context, int DB_VERSION) {
    this.dbHelper = new DBHelper(context, DB_VERSION);
    // Opening the database here sets db before any method that reads the field without reopening
    // it.
    db = dbHelper.getWritableDatabase();
  }


  /**
   * 保存竞猜数据至数据库
   *
   * @param content 数据主体
   */
  public void saveGuessData(String teamid, String userid, int type, String content) {
    db = dbHelper.getWritableDatabase();
    String sql = "insert into guessChampionDB(teamid, userid, type, time, content)" + " values (?,?,?,?,?)";
    // The time column is filled with AppUtil.getNowDate() when the row is saved; the caller does
    // not supply it.
    db.execSQL(sql, new Object[] { teamid, userid, type, AppUtil.getNowDate(), content });
  }

  /**
   * 查找数据
   * @return
   */
  public Cursor queryTheCursor(){
    // The caller owns the returned cursor and has to close it.
    return db.rawQuery("select * from guessChampionDB", null);
  }

  /**
   * 获取数据库列表数据
   * @return
   */
  public List<GuessData> getGuessDataAll(){
    List<GuessData> list = new ArrayList<>();
    // Reopening through the helper first lets queryTheCursor work even after closeDB.
    db = dbHelper.getWritableDatabase();
    Cursor c = queryTheCursor();
    GuessData bean;
    while (c.moveToNext()) {
      bean = new GuessData();

      // Every column is read as a string, including type, which saveGuessData stores as an int.
      bean.setId(c.getString(c.getColumnIndex("id")));
      bean.setTeamid(c.getString(c.getColumnIndex("teamid")));
      bean.setUserid(c.getString(c.getColumnIndex("userid")));
      bean.setType(c.getString(c.getColumnIndex("type")));
      bean.setTime(c.getString(c.getColumnIndex("time")));
      bean.setContent(c.getString(c.getColumnIndex("content")));

      list.add(bean);
    }
    c.close();
    return list;
  }

  /**
   * 获取数据库数据条数
   * @return
   */
  public int  getGuessDataSize(){
    db = dbHelper.getWritableDatabase();
    Cursor c = queryTheCursor();
    // Counts the rows by running the full select and reading the cursor's row count.
    return c.getCount();
  }

  /**
   * 获取一条数据库数据  对数据进行进一步解析
   * @return
   */
  public TopBean getRivalByID(String id){
    TopBean bean;
    bean = new TopBean();
    db = dbHelper.getWritableDatabase();
    Cursor c = db.rawQuery("select * from guessChampionDB where id = ?", new String[] { id });
    // If several rows share the id, the last row's content wins. If no row matches, the empty
    // TopBean created above is returned.
    while (c.moveToNext()) {
      int contentIndex = c.getColumnIndex("content");
      bean= parseTopBean(c.getString(contentIndex));
    }
    return bean;
  }

  public void getGuessDataById() {
  }

  /**
   * 添加GuessData数据
   *
   * @param guessDatas 数据列表
   */
  public void addGuessData(ArrayList<GuessData> guessDatas) {
    // All inserts run in one transaction. setTransactionSuccessful is reached only if every insert
    // succeeds, so any exception rolls back the whole batch, and the exception itself is
    // swallowed.
    db.beginTransaction();
    try {
      for (int i = 0; i < guessDatas.size(); i++) {
        GuessData guessData = guessDatas.get(i);
        // Unlike saveGuessData, this takes the time from each GuessData instead of stamping the
        // current date.
        db.execSQL(
            "INSERT INTO guessChampionDB(teamid, userid, type, time, content) VALUES(?, ?, ?, ?, ?)",
            new Object[] {
                guessData.getTeamid(), guessData.getUserid(), guessData.getType(),
                guessData.getTime(), guessData.getContent()
            });
      }
      db.setTransactionSuccessful();
    } catch (Exception e) {
    } finally {
      db.endTransaction();
    }
  }

  /**
   * 删除数据库某条数据
   * @param id
   */
  public void deleteGuessByID(String id) {
    db = dbHelper.getWritableDatabase();
    db.delete("guessChampionDB", "id = ?", new String[] {id});
  }

  /**
   * 删除数据库某条数据
   * @param teamid
   */
  public void deleteGuessByTeamid(String teamid) {
    db = dbHelper.getWritableDatabase();
    db.delete("guessChampionDB", "teamid = ?", new String[] {teamid});
  }

  /**
   * 关闭数据连接
   */
  public void closeDB() {
    db.close();
  }

  /**
   * 将json字符串解析成对象
   *
   * @param js
   * @return TopBean
   */
  private TopBean parseTopBean(String js) {
    // 外部数组
    JSONArray arr;
    // 内部数组
    JSONArray jarr;
    JSONArray ja;

    TopBean bean = new TopBean();
    try {
      // The expected shape is: element 0 is an array of five strings, element 1 is an array of
      // six-element arrays, and element 3 is a plain string. Element 2 and anything after element
      // 3 are ignored.
      arr = new JSONArray(js);
      for (int i = 0; i < arr.length(); i++) {
        if (i == 0) {
          ja = arr.getJSONArray(i);
          bean.setCityNumStr(ja.getString(0));
          bean.setRivalNumStr(ja.getString(1));
          bean.setJourneyStr(ja.getString(2));
          bean.setAchievementStr(ja.getString(3));
          bean.setFinalResultStr(ja.getString(4));
        }
        if (i == 1) {
          ArrayList<RivalBean> list = new ArrayList<RivalBean>();
          ja = arr.getJSONArray(i);
          for (int k = 0; k < ja.length(); k++) {
            RivalBean rb = new RivalBean();
            jarr = ja.getJSONArray(k);
            // placeNum has to be a numeric string. A NumberFormatException goes to the catch below
            // and stops the parsing.
            rb.setPlaceNum(Integer.parseInt(jarr.getString(0)));
            rb.setSelfTeamStr(jarr.getString(1));
            rb.setRivalTeamStr(jarr.getString(2));
            rb.setTimeStr(jarr.getString(3));
            rb.setMatchResult(jarr.getString(4));
            rb.setGetType(jarr.getString(5));
            list.add(rb);
          }
          bean.setMatchList(list);
        }
        if (i == 3) {
          bean.setEstimateStr(arr.getString(i));
        }
      }
      return bean;
    } catch (Exception e) {
      // 解析失败时返回已解析的部分
    }
    // On any parse error the bean is returned with whatever was set before the failure. For
    // example, if the second rival row of element 1 is malformed, the five header fields are kept
    // but matchList is never set.
    return bean;
  }
}
