/*
 * Tests "我的赛程", the saved-match schedule page of MainActivity. mySchedule saves the coming group
 * matches through CustomScheduleTest's helpers, reopens MainActivity with push id "4" and opens
 * the schedule row. The tests build row views from the static MainActivity.ballsavelist adapter
 * and check the countdown, the share intents, clearing all matches, and deleting one through
 * DeleteBallMessageActivity. They also check alarm settings made in BallTimeClockActivity, read
 * back from SaveBallDao rows and PersonSharePreference. After each change the activity is paused
 * and resumed so the list reloads before rows are rebuilt.
 */
package com.galrirex.activity;

import static com.galrirex.activity.CustomScheduleTest.click;
import static com.galrirex.activity.CustomScheduleTest.saved;
import static com.galrirex.activity.CustomScheduleTest.text;
import static com.galrirex.activity.CustomScheduleTest.title;
import static com.galrirex.activity.CustomScheduleTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.galrirex.TestSupport;
import com.galrirex.stubserver.StubServer;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.AppUtil;
import com.galrirex.tools.dao.SaveBallDao;
import com.galrirex.tools.shareprefrence.PersonSharePreference;
import com.tool.project.bean.ShareDataBean;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyScheduleTest {

	/**
	 * Ids of the eight saved group matches in list order, so row 0 is match 9 and row 1 is match
	 * 10.
	 */
	private static final java.util.List<String> GROUP = Arrays.asList("9", "10", "11", "12", "13", "14", "15", "16");

	/** Saves the coming group matches from page 0, then reopens the app on "我" and opens "我的赛程". */
	private static ActivityController<MainActivity> mySchedule(Application app) {
		// The user must be signed in, since saving and later deleting also go to the server
		// favorites of user 1.
		TestSupport.signIn(app);
		MainActivity first = CustomScheduleTest.open(app);
		CustomScheduleTest.waitLoaded();
		click(first, R.id.btn2);
		waitToast("收藏成功");
		// A second MainActivity is built on page "4", and its rela_race row opens the schedule.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
				new Intent(app, MainActivity.class).putExtra("push_id", "4")).setup();
		click(controller.get(), R.id.rela_race);
		assertEquals("我的赛程", title(controller.get()));
		return controller;
	}

	private static View row(int position) {
		// Passing no convertView builds a fresh row each call, so a row read after a pause and
		// resume shows the adapter's current data.
		return MainActivity.ballsavelist.getAdapter().getView(position, null, MainActivity.ballsavelist);
	}

	private static Intent next(MainActivity main, Class<?> screen) {
		// The intent is read from this activity's own queue of started activities.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static String share(Intent intent, boolean url) {
		ShareDataBean bean = (ShareDataBean) intent.getSerializableExtra("share_data_bean");
		return url ? bean.getShare_http_url() : bean.getShare_title();
	}

	private static Map<String, String> stored(Context context, String matchId) {
		// stored scans every saved row, keeps the last one with the match id, returns null if none
		// matches, and closes the database.
		SaveBallDao dao = new SaveBallDao(context, AppUtil.getAppVersionCode(context));
		Map<String, String> found = null;
		for (Map<String, String> map : dao.queryAll()) {
			if (matchId.equals(map.get("match_id"))) {
				found = map;
			}
		}
		dao.closeDB();
		return found;
	}

	@Test
	public void myScheduleShowsTheSavedMatchesItsCountdownSharesAndClears() {
		Application app = TestSupport.setUp();
		MainActivity main = mySchedule(app).get();
		ListView list = MainActivity.ballsavelist;
		// All eight group matches are listed.
		assertEquals(8, list.getAdapter().getCount());
		View first = row(0);
		assertEquals("瑞士", text(first, R.id.tv_name));
		assertEquals("厄瓜多尔", text(first, R.id.tv_name_other));
		assertEquals("00:00", text(first, R.id.tv_race_time));
		assertEquals(View.VISIBLE, first.findViewById(R.id.img_colock).getVisibility());
		// The countdown is the whole minutes left to match 9's kick-off. For example, 90.5 minutes
		// away gives left 90, and the view should show 1 hour 30, with days at 0. A difference of
		// one minute is allowed because a minute boundary can pass between the two readings.
		long left = (StubServer.kickoff(9) - System.currentTimeMillis() / 1000) / 60;
		int shown = Integer.parseInt(text(main.findViewById(R.id.tv_hour), R.id.tv_hour)) * 60
				+ Integer.parseInt(text(main.findViewById(R.id.tv_min), R.id.tv_min));
		assertEquals("0", text(main.findViewById(R.id.tv_date), R.id.tv_date));
		assertTrue(Math.abs(left - shown) <= 1);

		click(main, R.id.btn_my_match_share);
		Intent all = next(main, ShowActivity.class);
		assertEquals("世界杯接下来就看这几场了，有木有陪我一起看的呀？ ", share(all, false));
		assertTrue(share(all, true).endsWith("/shardFavorites?user_id=1"));
		// Tapping the row's centre reveals its action strip, whose tv_show shares just that match,
		// id 9.
		first.findViewById(R.id.linearLayoutcenter).performClick();
		assertEquals(View.VISIBLE, first.findViewById(R.id.re_de_sh_cl_d).getVisibility());
		first.findViewById(R.id.tv_show).performClick();
		Intent one = next(main, ShowActivity.class);
		assertEquals("好鸡冻！ 期待 瑞士VS厄瓜多尔这场好久了，", share(one, false));
		assertTrue(share(one, true).endsWith("/shareMatch?matchId=9"));
		click(main, R.id.btn_my_match_set);
		// The schedule-wide set button opens the alarm screen with flag true, the mode that sets
		// all matches.
		assertTrue(next(main, BallTimeClockActivity.class).getBooleanExtra("flag", false));

		click(main, R.id.btn_my_match_clear);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// The confirm dialog uses its own layout, so its button is found in the window by id.
		dialog.getWindow().findViewById(R.id.button1).performClick();
		waitToast("删除成功");
		// Clearing removes the favorites on the server, the locally saved matches and the list
		// rows.
		assertEquals(0, StubServer.favorites("1").size());
		assertEquals(0, saved(app).size());
		assertEquals(0, list.getAdapter().getCount());
		click(main, R.id.btn_my_match_share);
		assertEquals("您的赛程为空，无法进行分享", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void deleteRemovesOneMatchHereAndOnTheServer() {
		Application app = TestSupport.setUp();
		ActivityController<MainActivity> controller = mySchedule(app);
		// Row 1 is match 10, which the delete screen receives as its match_id.
		row(1).findViewById(R.id.tv_deletal).performClick();
		Intent intent = next(controller.get(), DeleteBallMessageActivity.class);
		assertEquals("10", intent.getStringExtra("match_id"));
		final DeleteBallMessageActivity delete = Robolectric.buildActivity(DeleteBallMessageActivity.class, intent)
				.setup().get();
		click(delete, R.id.btn_complete);
		waitToast("删除成功");
		assertTrue(delete.isFinishing());
		java.util.List<String> left = Arrays.asList("9", "11", "12", "13", "14", "15", "16");
		// The same seven ids remain on the server and locally, in their original order.
		assertEquals(left, StubServer.favorites("1"));
		assertEquals(left, saved(app));
		controller.pause().resume();
		// After the resume reload the list shows 7 rows.
		assertEquals(7, MainActivity.ballsavelist.getAdapter().getCount());
	}

	@Test
	public void alarmScreenSetsOneMatchOrAllAndKeepsWhatNothingChanged() {
		Application app = TestSupport.setUp();
		ActivityController<MainActivity> controller = mySchedule(app);
		// The Green colour marks the option currently chosen on the alarm screen.
		int green = app.getResources().getColor(R.color.Green);

		// One match (the second row, match 10): close its alarm.
		row(1).findViewById(R.id.tv_clock).performClick();
		Intent one = next(controller.get(), BallTimeClockActivity.class);
		BallTimeClockActivity clock = Robolectric.buildActivity(BallTimeClockActivity.class, one).setup().get();
		// A match starts with the 10-minute option chosen.
		assertEquals(green, ((ColorDrawable) clock.findViewById(R.id.rela_10_min).getBackground()).getColor());
		click(clock, R.id.rela_close_clock);
		click(clock, R.id.btn_set_save);
		assertTrue(clock.isFinishing());
		// Closing the alarm stores gate_1 as "0" and hides the row's clock icon.
		assertEquals("0", stored(app, "10").get("gate_1"));
		controller.pause().resume();
		assertEquals(View.INVISIBLE, row(1).findViewById(R.id.img_colock).getVisibility());

		// Saving again with nothing chosen keeps it closed; typed minutes open it again.
		clock = Robolectric.buildActivity(BallTimeClockActivity.class, one).setup().get();
		// Reopened, the close option is marked, and saving with nothing chosen leaves gate_1 at
		// "0".
		assertEquals(green, ((ColorDrawable) clock.findViewById(R.id.rela_close_clock).getBackground()).getColor());
		click(clock, R.id.btn_set_save);
		controller.pause().resume();
		assertEquals("0", stored(app, "10").get("gate_1"));
		clock = Robolectric.buildActivity(BallTimeClockActivity.class, one).setup().get();
		((EditText) clock.findViewById(R.id.editText1)).setText("20");
		click(clock, R.id.btn_set_save);
		controller.pause().resume();
		assertEquals("20", stored(app, "10").get("settime"));
		assertEquals("1", stored(app, "10").get("gate_1"));
		assertEquals(View.VISIBLE, row(1).findViewById(R.id.img_colock).getVisibility());

		// All matches: half time, then a save with nothing chosen keeps it.
		for (int i = 0; i < 2; i++) {
			click(controller.get(), R.id.btn_my_match_set);
			clock = Robolectric.buildActivity(BallTimeClockActivity.class,
					next(controller.get(), BallTimeClockActivity.class)).setup().get();
			if (i == 0) {
				// Only the first pass picks half time; the second saves with nothing chosen, and
				// both passes must leave "-45" in the preference and in each group match's
				// settime.
				click(clock, R.id.rela_half_min);
			}
			click(clock, R.id.btn_set_save);
			controller.pause().resume();
			assertEquals("-45", PersonSharePreference.getUserClock(app));
			for (String id : GROUP) {
				assertEquals("-45", stored(app, id).get("settime"));
			}
		}
	}
}
