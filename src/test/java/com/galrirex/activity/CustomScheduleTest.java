/*
 * Robolectric tests that drive MainActivity's custom schedule page and its race, time and team
 * filters. The helpers read the shared static MainActivity.gameList and the list, grid and
 * checkbox views of a live activity. A match counts as picked when its row draws the home name in
 * Green. Each test calls TestSupport.setUp, opens the page and acts through click, tapCell, tick
 * or pick. It then checks rows, toasts, StubServer favorites or the local SaveBallDao table.
 */
package com.galrirex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.galrirex.TestSupport;
import com.galrirex.costumsviewpager.CustomViewPager;
import com.galrirex.stubserver.StubServer;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.AppUtil;
import com.galrirex.tools.dao.SaveBallDao;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CustomScheduleTest {

	/** Signs the stand-in's seeded user in, as the login page would. */
	/** Opens MainActivity on page 0 (push_id "1"). */
	static MainActivity open(Application app) {
		// setup() brings the activity to a resumed, visible state; the first test asserts that
		// push_id "1" lands on pager item 0.
		return Robolectric.buildActivity(MainActivity.class,
				new Intent(app, MainActivity.class).putExtra("push_id", "1")).setup().get();
	}

	static void waitLoaded() {
		// Polls until the static gameList holds matches and the most recently shown dialog has
		// closed; the list is static, so it is not tied to one activity instance.
		assertTrue(TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return MainActivity.gameList.size() > 0 && !ShadowDialog.getLatestDialog().isShowing();
			}
		}));
	}

	static void waitToast(final String text) {
		assertTrue(text, TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		}));
	}

	static void click(Activity activity, int id) {
		// The reset keeps a toast from an earlier step from satisfying a later waitToast; idling
		// afterwards runs what the click posted before the caller asserts.
		ShadowToast.reset();
		activity.findViewById(id).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	static String title(Activity activity) {
		return ((TextView) activity.findViewById(R.id.textView1)).getText().toString();
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static int index(String matchId) {
		// Linear search on the "match_id" entry; an unknown id fails the test with that id instead
		// of returning -1.
		for (int i = 0; i < MainActivity.gameList.size(); i++) {
			if (matchId.equals(MainActivity.gameList.get(i).get("match_id"))) {
				return i;
			}
		}
		throw new AssertionError("no match " + matchId);
	}

	/** The row of a match as page 0's list draws it. */
	static View row(MainActivity main, String matchId) {
		ListView list = (ListView) main.findViewById(android.R.id.list);
		// The adapter has one extra item before the matches (and one after, see rows), so gameList
		// index 0 is drawn at position 1. A null convertView builds a fresh row that shows the
		// current marks.
		return list.getAdapter().getView(index(matchId) + 1, null, list);
	}

	private static int rows(MainActivity main) {
		// Adapter count minus the two extra items, so it equals gameList.size() when each match
		// has a row.
		return ((ListView) main.findViewById(android.R.id.list)).getAdapter().getCount() - 2;
	}

	static boolean marked(MainActivity main, String matchId) {
		// Any tv_name color other than the Green resource means not marked.
		return ((TextView) row(main, matchId).findViewById(R.id.tv_name)).getCurrentTextColor()
				== main.getResources().getColor(R.color.Green);
	}

	/** Taps the grid cell that shows this text. */
	static void tapCell(MainActivity main, String text) {
		GridView grid = (GridView) main.findViewById(R.id.gridviewball);
		// Clicks the first cell whose item equals the text and passes the position as the id as
		// well; a text found in no cell fails the test.
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (text.equals(grid.getAdapter().getItem(i))) {
				grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
				return;
			}
		}
		throw new AssertionError("no cell " + text);
	}

	static List<String> cells(MainActivity main) {
		Adapter adapter = ((GridView) main.findViewById(R.id.gridviewball)).getAdapter();
		List<String> cells = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			cells.add((String) adapter.getItem(i));
		}
		return cells;
	}

	/**
	 * setChecked notifies the box's listener only when the state changes, so ticking an already
	 * ticked box does nothing.
	 */
	static void tick(MainActivity main, int id, boolean checked) {
		((CheckBox) main.findViewById(id)).setChecked(checked);
	}

	static int page(MainActivity main) {
		return ((CustomViewPager) main.findViewById(R.id.my_pager)).getCurrentItem();
	}

	static List<String> saved(Context context) {
		// Reads every stored row for the installed version code and returns their match ids in
		// query order, closing the database first.
		SaveBallDao dao = new SaveBallDao(context, AppUtil.getAppVersionCode(context));
		List<String> ids = new ArrayList<String>();
		for (Map<String, String> map : dao.queryAll()) {
			ids.add(map.get("match_id"));
		}
		dao.closeDB();
		return ids;
	}

	private static TextView refreshHeader(MainActivity main) {
		// Reflection reads the pull layout's private mHeaderLoading view; it is visible while a
		// reload runs and GONE once the reload ends.
		return ReflectionHelpers.getField(main.findViewById(R.id.ballteamlist_pull), "mHeaderLoading");
	}

	/** Scrolls the list to its top and pulls it down. */
	private static void pull(MainActivity main) {
		((ListView) main.findViewById(android.R.id.list)).setSelection(0);
		// Idles so the jump to the top is applied before the gesture starts.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// false pulls down to reload; the guess page tests pass true to load a further page.
		TestSupport.pull(main.findViewById(R.id.ballteamlist_pull), false);
	}

	@Test
	public void pageZeroListsTheMatchesAndFiltersThem() {
		Application app = TestSupport.setUp();
		final MainActivity main = open(app);
		waitLoaded();
		assertEquals("私人定制赛程", title(main));
		assertEquals(0, page(main));
		assertEquals(MainActivity.gameList.size(), rows(main));
		View first = row(main, "1");
		assertEquals("巴西", text(first, R.id.tv_name));
		assertEquals("克罗地亚", text(first, R.id.tv_name_other));
		// The expected label keeps its trailing space because the comparison is exact.
		assertEquals("小组赛(第1轮) ", text(first, R.id.tv_race_top));
		assertEquals("3:1", text(first, R.id.tv_race_time));
		Map<String, String> one = MainActivity.gameList.get(index("1"));
		// The date line is the match's timestamp and week fields joined by one space.
		assertEquals(one.get("timestamp") + " " + one.get("week"), text(first, R.id.tv_date_time));
		// Index 1 of getCompoundDrawables is the top drawable, so an image sits above the first
		// row's home name.
		assertNotNull(((TextView) first.findViewById(R.id.tv_name)).getCompoundDrawables()[1]);
		assertEquals(View.GONE, row(main, "2").findViewById(R.id.relative_top).getVisibility());
		View knockout = row(main, "17");
		// Knockout match 17 shows "--" as its team and its time value where a played match shows a
		// score such as 3:1.
		assertEquals("--", text(knockout, R.id.tv_name));
		assertEquals("1/8决赛", text(knockout, R.id.tv_race_top));
		assertEquals(MainActivity.gameList.get(index("17")).get("time"), text(knockout, R.id.tv_race_time));

		// The race grid starts on its first race (小组赛); its 12th cell is a race, not ">>更多".
		assertEquals(13, cells(main).size());
		assertTrue(marked(main, "1"));
		assertFalse(marked(main, "21"));
		// Switching to another race keeps 13 cells and marks match 21, which the first race left
		// unmarked.
		tapCell(main, "视频直播");
		assertEquals(13, cells(main).size());
		assertTrue(marked(main, "21"));

		// The time tab starts with nothing picked; a tap on the middle of a row picks that match.
		click(main, R.id.time_layout);
		assertEquals(View.VISIBLE, main.findViewById(R.id.linerviewtime).getVisibility());
		assertFalse(marked(main, "1"));
		// The confirm button btn2 stays invisible until a match is picked.
		assertEquals(View.INVISIBLE, main.findViewById(R.id.btn2).getVisibility());
		row(main, "12").findViewById(R.id.linearLayoutcenter).performClick();
		assertTrue(marked(main, "12"));
		assertEquals(View.VISIBLE, main.findViewById(R.id.btn2).getVisibility());
		assertEquals("确认", ((TextView) main.findViewById(R.id.btn2)).getText().toString());
		// Day, then day and hour: matches 9 (00:00) and 10 (03:00) share a day, 11 is the next.
		int[] days = { R.id.check_time_seven, R.id.check_time_one, R.id.check_time_two, R.id.check_time_three,
				R.id.check_time_fore, R.id.check_time_five, R.id.check_time_six };
		// The days array is indexed by weekto, with slot 0 being check_time_seven. Ticking match
		// 10's day marks 9 and 10 but not 11, and the tapped 12 stays marked.
		tick(main, days[Integer.parseInt(MainActivity.gameList.get(index("10")).get("weekto"))], true);
		assertTrue(marked(main, "9") && marked(main, "10") && marked(main, "12"));
		assertFalse(marked(main, "11"));
		// The 3 o'clock slot narrows that day to match 10, so 9 at 00:00 drops out.
		tick(main, R.id.check_time_three_clock, true);
		assertTrue(marked(main, "10") && marked(main, "12"));
		assertFalse(marked(main, "9"));

		// Teams: eleven and ">>更多", which opens all 32.
		click(main, R.id.team_layout);
		assertEquals(Arrays.asList("巴西", "德国", "阿根廷", "意大利", "西班牙", "英格兰", "荷兰", "法国", "葡萄牙",
				"乌拉圭", "日本", ">>更多"), cells(main));
		tapCell(main, ">>更多");
		assertEquals(32, cells(main).size());
		// Picking a team marks its matches, 1 and 10, and leaves match 2 unmarked.
		tapCell(main, "巴西");
		assertTrue(marked(main, "1") && marked(main, "10"));
		assertFalse(marked(main, "2"));

		// Pulling the list reloads it: the spinner shows, then the page is back on its first race.
		pull(main);
		// The header shows at once after the pull, before the reload's answer arrives.
		assertEquals(View.VISIBLE, refreshHeader(main).getVisibility());
		assertTrue(TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return refreshHeader(main).getVisibility() == View.GONE;
			}
		}));
		// After the reload the grid is back on the first race, whose filter marks match 2.
		assertEquals(13, cells(main).size());
		assertTrue(marked(main, "2"));
	}

	@Test
	public void noonKickOffIsNotInTheMidnightSlot() {
		// TimeZone.setDefault changes the zone for the whole JVM, so the old default is restored
		// in finally for later tests.
		TimeZone zone = TimeZone.getDefault();
		try {
			Application app = TestSupport.setUp();
			// A zone where match 9 kicks off at 12:00.
			long noon = ((12 * 3600 - StubServer.kickoff(9) % 86400) % 86400 + 86400) % 86400;
			// SimpleTimeZone takes milliseconds; the largest value, 86399000, fits in an int.
			TimeZone.setDefault(new SimpleTimeZone((int) noon * 1000, "noon"));
			MainActivity main = open(app);
			waitLoaded();
			assertEquals("12:00", text(row(main, "9"), R.id.tv_race_time));
			click(main, R.id.time_layout);
			// Slots match by hour of day, so a 12:00 kickoff must stay out of the zero o'clock
			// slot.
			tick(main, R.id.check_time_zero_clock, true);
			assertFalse(marked(main, "9"));
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void confirmOpensTheLoginOrAPickerOrSaves() {
		Application app = TestSupport.setUp();
		MainActivity main = open(app);
		waitLoaded();
		// While signed out, confirm moves the pager to item 9 with the 授权登录 title instead of
		// saving.
		click(main, R.id.btn2);
		assertEquals("授权登录", title(main));
		assertEquals(9, page(main));

		TestSupport.signIn(app);
		// With a team ticked, the time slots of its matches are offered first.
		click(main, R.id.page1);
		waitLoaded();
		click(main, R.id.team_layout);
		tapCell(main, "巴西");
		click(main, R.id.btn2);
		IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(BallTimeChoiseActivity.class.getName(), next.intent.getComponent().getClassName());
		assertEquals(1002, next.requestCode);
		BallTimeChoiseActivity slots = Robolectric.buildActivity(BallTimeChoiseActivity.class, next.intent).setup().get();
		// The slots of the ticked team's matches come pre-checked; other slots such as 06 are
		// unchecked but still enabled.
		assertTrue(((CheckBox) slots.findViewById(R.id.ch_00)).isChecked());
		assertTrue(((CheckBox) slots.findViewById(R.id.ch_03)).isChecked());
		assertFalse(((CheckBox) slots.findViewById(R.id.ch_06)).isChecked());
		assertTrue(slots.findViewById(R.id.ch_06).isEnabled());
		click(slots, R.id.btn_complet);
		// The picker's result code is handed back to main by hand, with no data intent.
		shadowOf(main).receiveResult(next.intent, shadowOf(slots).getResultCode(), null);
		waitToast("收藏成功");
		// Only match 10 is saved for user "1" (match 1 already shows a score), and the pager moves
		// to item 5.
		assertEquals(Arrays.asList("10"), StubServer.favorites("1"));
		assertEquals("我的赛程", title(main));
		assertEquals(5, page(main));

		// With a time ticked, more matches are offered; cancel takes back what was ticked there.
		click(main, R.id.page1);
		waitLoaded();
		click(main, R.id.time_layout);
		tick(main, R.id.check_time_nine_clock, true);
		assertTrue(marked(main, "16"));
		// Cancel and the back key both drop the tick on 18; ok then saves 17 with 16, after the 10
		// saved before.
		pick(main, "18", R.id.btn_cancal_j);
		assertFalse(marked(main, "18"));
		pick(main, "18", 0);
		assertFalse(marked(main, "18"));
		pick(main, "17", R.id.btn_ok_j);
		waitToast("收藏成功");
		assertEquals(Arrays.asList("10", "16", "17"), StubServer.favorites("1"));

		// Otherwise the marked matches that are still to be played are saved at once.
		click(main, R.id.page1);
		waitLoaded();
		// With nothing ticked, confirm saves at once; the server and the local table both list
		// these nine ids in order.
		click(main, R.id.btn2);
		waitToast("收藏成功");
		List<String> all = Arrays.asList("9", "10", "11", "12", "13", "14", "15", "16", "17");
		assertEquals(all, StubServer.favorites("1"));
		assertEquals(all, saved(app));
		assertEquals(5, page(main));
	}

	/** Confirms, ticks the match in the picker it opens, and leaves it by this button (0: the back key). */
	private static void pick(MainActivity main, String matchId, int button) {
		click(main, R.id.btn2);
		IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(RaceActivity.class.getName(), next.intent.getComponent().getClassName());
		RaceActivity race = Robolectric.buildActivity(RaceActivity.class, next.intent).setup().get();
		ListView list = (ListView) race.findViewById(R.id.racelist);
		// The loop does not stop at the first hit, so every row with this id gets its checkbox
		// clicked.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (matchId.equals(((Map<?, ?>) list.getAdapter().getItem(i)).get("match_id"))) {
				list.getAdapter().getView(i, null, list).findViewById(R.id.check_box_j).performClick();
			}
		}
		// Any nonzero value is a button id, clicked through the helper, which also idles the
		// looper.
		if (button == 0) {
			race.onBackPressed();
		} else {
			click(race, button);
		}
		shadowOf(main).receiveResult(next.intent, shadowOf(race).getResultCode(), null);
	}

	@Test
	public void offlinePageUsesTheCachedMatchesOnceAndSavesThem() {
		Application app = TestSupport.setUp();
		// Signed in from the start, so confirm saves without the login page.
		TestSupport.signIn(app);
		MainActivity first = open(app);
		waitLoaded();
		// Row count of a networked load, compared later with the offline page.
		int online = rows(first);

		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With a null active network the app sees no connection, so opening shows the no-network
		// toast.
		shadowOf(cm).setActiveNetworkInfo(null);
		MainActivity main = open(app);
		assertEquals("您的网络未联接，请联接您的网络!", ShadowToast.getTextOfLatestToast());
		// Offline, the page comes from cached matches: the same row count and the cached 3:1
		// score.
		click(main, R.id.page1);
		assertEquals(online, rows(main));
		assertEquals("3:1", text(row(main, "1"), R.id.tv_race_time));
		assertEquals(13, cells(main).size());
		tapCell(main, "揭幕战");
		assertTrue(marked(main, "1"));
		assertFalse(marked(main, "2"));
		// A second tap on 揭幕战 comes before 视频直播; that race marks 10 but not 9, and confirm saves
		// 10, 11, 12 and 21 to 24.
		tapCell(main, "揭幕战");
		tapCell(main, "视频直播");
		assertTrue(marked(main, "10"));
		assertFalse(marked(main, "9"));
		click(main, R.id.btn2);
		waitToast("收藏成功");
		assertEquals(Arrays.asList("10", "11", "12", "21", "22", "23", "24"), StubServer.favorites("1"));

		// The time picker offers the cached matches too.
		click(main, R.id.page1);
		click(main, R.id.time_layout);
		tick(main, R.id.check_time_zero_clock, true);
		click(main, R.id.btn2);
		// The picker intent is read without its request code; its list must hold cached matches.
		Intent next = shadowOf(main).getNextStartedActivity();
		RaceActivity race = Robolectric.buildActivity(RaceActivity.class, next).setup().get();
		assertTrue(((ListView) race.findViewById(R.id.racelist)).getAdapter().getCount() > 0);
	}

	@Test
	public void aRefusedLoadTakesDownItsDialogAndSpinnerAndTheTimeBoxesStillWork() throws Exception {
		Application app = TestSupport.setUp();
		final AtomicInteger served = new AtomicInteger();
		// The running HttpServer is shared through system properties under StubServer's class
		// name.
		HttpServer server = (HttpServer) System.getProperties().get(StubServer.class.getName());
		// Answers each findMatch call with HTTP 200 and a JSON body holding only msg_code and msg,
		// and no matches.
		server.createContext("/app/WorldCup/findMatch", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				byte[] body = "{\"msg_code\":\"0026\",\"msg\":\"参数错误\"}".getBytes("UTF-8");
				ex.sendResponseHeaders(200, body.length);
				ex.getResponseBody().write(body);
				ex.close();
				// Counted after close, so served > 0 means a full answer was sent.
				served.incrementAndGet();
			}
		});
		try {
			final MainActivity main = open(app);
			// Settled: an answer was sent, the latest dialog is closed and the pull header is
			// GONE. This holds for the first load and for a pull reload alike.
			Callable<Boolean> settled = new Callable<Boolean>() {
				@Override
				public Boolean call() {
					return served.get() > 0 && !ShadowDialog.getLatestDialog().isShowing()
							&& refreshHeader(main).getVisibility() == View.GONE;
				}
			};
			assertTrue(TestSupport.waitFor(settled));
			// The reset makes the second wait need a fresh answer from the pull.
			served.set(0);
			pull(main);
			assertEquals(View.VISIBLE, refreshHeader(main).getVisibility());
			assertTrue(TestSupport.waitFor(settled));

			click(main, R.id.time_layout);
			// With no matches loaded, ticking a day and an hour must not fail, and gameList stays
			// empty.
			tick(main, R.id.check_time_one, true);
			tick(main, R.id.check_time_zero_clock, true);
			assertEquals(0, MainActivity.gameList.size());
		} finally {
			// The server outlives this test, so the override is removed for later tests.
			server.removeContext("/app/WorldCup/findMatch");
		}
	}
}
