/*
 * Exercises the app's local SQLite storage under Robolectric: the comparator that orders match
 * maps, SaveBallDao's match and push-message tables, an upgrade from a version-7 database, and
 * GuessDBManager's guess rows. Each DAO is opened with the installed app's version code, except in
 * the upgrade test, which passes 9.
 */
package com.galrirex.tools.dao;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import com.galrirex.data.entity.GuessData;
import com.galrirex.mycomparator.MyComparator;
import com.galrirex.tools.AppUtil;
import com.galrirex.tools.database.DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private static Map<String, String> match(String id, String time) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("match_id", id);
		map.put("timestamplong", time);
		map.put("group", "A");
		map.put("score", "");
		return map;
	}

	@Test
	public void matchesAreOrderedByTimeThenIdAndKeptOncePerMatch() {
		TreeSet<Map<String, String>> set = new TreeSet<Map<String, String>>(
				new MyComparator<Map<String, String>>());
		// The two "2000" entries tie on time, so the expected order puts id 3 before 5. The
		// repeated ("9", "1000") compares equal to the first, so the set holds 3.
		set.add(match("5", "2000"));
		set.add(match("9", "1000"));
		set.add(match("3", "2000"));
		set.add(match("9", "1000"));
		Iterator<Map<String, String>> it = set.iterator();
		assertEquals("9", it.next().get("match_id"));
		assertEquals("3", it.next().get("match_id"));
		assertEquals("5", it.next().get("match_id"));
		assertEquals(3, set.size());
	}

	@Test
	public void savedMatchesAreStoredUpdatedAndDeleted() {
		SaveBallDao dao = new SaveBallDao(context, AppUtil.getAppVersionCode(context));
		dao.insert(match("12", "3000"));
		dao.insert(match("11", "1000"));
		// Match 11 is stored twice. queryAll's TreeSet shows it once, so the size is 2. The update
		// and delete below each report 2 rows, because the table keeps both copies.
		dao.insert(match("11", "1000"));
		TreeSet<Map<String, String>> all = dao.queryAll();
		assertEquals(2, all.size());
		assertEquals("11", all.first().get("match_id"));
		assertEquals("A", all.first().get("group"));
		// settime is never passed in, and the test expects stored rows to default it to 10.
		assertEquals("10", all.first().get("settime"));

		// The third argument becomes settime. The first two are not checked here.
		assertEquals(2, dao.updateByMatchId("1", "2", "5", "11"));
		assertEquals("5", dao.queryAll().first().get("settime"));
		assertEquals(2, dao.deleteByMatchId("11"));
		assertEquals("12", dao.queryAll().first().get("match_id"));
		dao.deleteAll();
		assertEquals(0, dao.queryAll().size());
	}

	@Test
	public void pushMessagesArePagedNewestFirst() {
		SaveBallDao dao = new SaveBallDao(context, AppUtil.getAppVersionCode(context));
		for (int i = 1; i <= 3; i++) {
			dao.insertMes("message " + i, "u1");
		}
		// Pages hold two rows, newest first, and the page index starts at 0. Page 0 opens with
		// message 3 and page 1 with message 1.
		assertEquals("message 3", dao.SelectMes(0, 2).get(0).getContent());
		assertEquals("message 1", dao.SelectMes(1, 2).get(0).getContent());
		assertEquals(3, dao.deleteAllMes());
	}

	@Test
	public void aDatabaseFromBeforeVersion8GainsThePushTableOnAnyLaterVersion() {
		// Writes the database file by hand at version 7 with only the match table. Opening it at
		// version 9 must then add the push-message table.
		SQLiteDatabase old = context.openOrCreateDatabase(DBHelper.DB_NAME, Context.MODE_PRIVATE, null);
		old.execSQL("create table saveballmessage(Id integer primary key autoincrement,match_id varchar(20))");
		old.setVersion(7);
		old.close();
		SaveBallDao dao = new SaveBallDao(context, 9);
		dao.insertMes("message 1", "u1");
		assertEquals("message 1", dao.SelectMes(0, 2).get(0).getContent());
	}

	@Test
	public void championRoadsAreStoredAndDeleted() {
		GuessDBManager manager = new GuessDBManager(context, AppUtil.getAppVersionCode(context));
		manager.saveGuessData("3", "u1", 1, "{}");
		ArrayList<GuessData> more = new ArrayList<GuessData>();
		GuessData data = new GuessData();
		data.setTeamid("5");
		data.setUserid("u1");
		data.setType("2");
		data.setTime("now");
		data.setContent("{}");
		more.add(data);
		manager.addGuessData(more);
		List<GuessData> all = manager.getGuessDataAll();
		assertEquals(2, all.size());
		// The test expects rows in save order, so team 3 comes before team 5.
		assertEquals("3", all.get(0).getTeamid());
		manager.deleteGuessByTeamid("3");
		// Removes the last row by its generated id, so both delete paths run.
		manager.deleteGuessByID(manager.getGuessDataAll().get(0).getId());
		assertEquals(0, manager.getGuessDataSize());
	}
}
