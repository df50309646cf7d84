/*
 * Tests MainActivity's "我" page for a user signed in by writing preferences directly, with one
 * future match and two guesses saved in SQLite. The first test checks the counts shown, then taps
 * each row. Each row either starts an activity, whose target and load_url are read through next,
 * or switches MainActivity to another page index. The second test checks the back key. A single
 * press, or a press more than two seconds after the last one, only shows a toast; a second press
 * within two seconds finishes the activity and calls System.exit, which a temporary
 * SecurityManager intercepts.
 */
package com.galrirex.activity;

import static com.galrirex.activity.AccountTest.openMain;
import static com.galrirex.activity.AccountTest.page;
import static com.galrirex.activity.AccountTest.prefs;
import static com.galrirex.activity.AccountTest.tap;
import static com.galrirex.activity.AccountTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.galrirex.TestSupport;
import com.galrirex.activity.guess.MyPropertyActivity;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.AppUtil;
import com.galrirex.tools.dao.GuessDBManager;
import com.galrirex.tools.dao.SaveBallDao;
import com.tool.project.bean.ShareDataBean;

import java.security.Permission;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The "我" page (page 2) of a signed-in user, the pages and screens its rows open, the back key. */
@RunWith(RobolectricTestRunner.class)
public class MyPageTest {

	/**
	 * Prefix of the web pages that the gift, question and help rows open.
	 */
	private static final String HOST = "http://app.ballapp.example/app/worldCup/";

	/**
	 * next consumes the next started intent, asserts its target, and returns its load_url extra,
	 * which is null for screens started without one.
	 */
	private static String next(Application app, Class<?> screen) {
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent.getStringExtra("load_url");
	}

	@Test
	public void myPageShowsTheUsersCountsAndOpensEachRow() {
		Application app = TestSupport.setUp();
		// The user is set up in preferences instead of by a sign-in; push_message_count 3 drives
		// the message badge.
		prefs(app).edit().putBoolean("FlagLogIn", true).putString("userid", "1").putString("username", "球迷小王")
				.putInt("push_message_count", 3).commit();
		Map<String, String> match = new HashMap<String, String>();
		// Every listed column gets "1", and only timestamplong gets a real value.
		for (String k : new String[] {"match_id", "home_team_id", "away_team_id", "court_id", "group", "week", "weekto",
				"timestamp", "time", "timeto", "score", "home_pot", "away_pot", "round", "colock", "tagsarray", "setflag"}) {
			match.put(k, "1");
		}
		// The kick-off is now plus 86400 s, one day ahead in epoch seconds, so the match is a
		// coming one and match_count shows 1.
		match.put("timestamplong", String.valueOf(System.currentTimeMillis() / 1000 + 86400));
		new SaveBallDao(app, AppUtil.getAppVersionCode(app)).insert(match);
		GuessDBManager guesses = new GuessDBManager(app, AppUtil.getAppVersionCode(app));
		// Two guesses are saved, differing only in their first argument, and text_champion counts
		// 2.
		guesses.saveGuessData("6", "1", 1, "[]");
		guesses.saveGuessData("2", "1", 1, "[]");

		// Starting with push id "4" lands on page index 2.
		final MainActivity main = openMain(app, "4");
		assertEquals(2, page(main));
		assertEquals("我", text(main, R.id.textView1));
		assertEquals("球迷小王", text(main, R.id.tv_login));
		assertEquals(View.INVISIBLE, main.findViewById(R.id.button6).getVisibility());
		assertEquals("3", text(main, R.id.tv_push_mes_count));
		assertEquals(View.VISIBLE, main.findViewById(R.id.iv_mes_is_show).getVisibility());
		assertEquals("2", text(main, R.id.text_champion));
		assertEquals("1", text(main, R.id.match_count));
		// The coin total arrives asynchronously, so it is polled rather than read once.
		assertTrue(TestSupport.waitFor(() -> "1200".equals(text(main, R.id.textView_coin1))));
		assertEquals("回味初恋", text(main, R.id.tv_custom_title));

		tap(main, R.id.rela_champion);
		next(app, GuessListActivity.class);
		tap(main, R.id.rel_my_guess);
		next(app, MyGuessActivity.class);
		tap(main, R.id.rela_my_coin);
		next(app, MyPropertyActivity.class);
		tap(main, R.id.rel_my_mes);
		next(app, MyPushMesActivity.class);
		// Opening the messages screen resets the badge count from 3 to 0.
		assertEquals("0", text(main, R.id.tv_push_mes_count));
		tap(main, R.id.gift_text);
		assertEquals(HOST + "getCoupon/coupon/1", shadowOf(app).getNextStartedActivity().getDataString());
		tap(main, R.id.rl_common_problems);
		assertEquals(HOST + "question", next(app, MyWebViewActivity.class));
		tap(main, R.id.introduce_point_layout);
		// peek leaves the intent queued, so next can still check its target and load_url, and the
		// title is read from the peeked copy.
		Intent help = shadowOf(app).peekNextStartedActivity();
		assertEquals(HOST + "help", next(app, MyWebViewActivity.class));
		assertEquals("新手导航", help.getStringExtra("webview_title"));

		// The race and settings rows switch MainActivity to pages 5 and 6 instead of starting
		// activities; btn1 returns to page 2.
		tap(main, R.id.rela_race);
		assertEquals(5, page(main));
		assertEquals("我的赛程", text(main, R.id.textView1));
		tap(main, R.id.btn1);
		tap(main, R.id.rela_set);
		assertEquals(6, page(main));
		tap(main, R.id.btn1);

		// The first-love row opens the page the server names, and shares it.
		tap(main, R.id.rela_my_chulian);
		// The first-love row loads a server-named page into the page-1 WebView and relabels btn2
		// as a share button.
		assertEquals(1, page(main));
		assertEquals("回味初恋", text(main, R.id.textView1));
		assertEquals("http://static.matchfan.example/wx050602/hhb.html",
				shadowOf((WebView) main.findViewById(R.id.history_webview)).getLastLoadedUrl());
		assertEquals("分享", text(main, R.id.btn2));
		tap(main, R.id.btn2);
		Intent share = shadowOf(app).getNextStartedActivity();
		assertEquals(ShowActivity.class.getName(), share.getComponent().getClassName());
		assertEquals("我在#天天猜球#回忆#世界杯#初恋 ",
				((ShareDataBean) share.getSerializableExtra("share_data_bean")).getShare_title());
		tap(main, R.id.btn1);
		assertEquals(2, page(main));

		// The grand-prix tab loads the user's page, signed with the user id and the device key.
		tap(main, R.id.page2);
		// The grand-prix tab is page 13. With user id "1" and no LogInId stored, userId + key is
		// "1", so the sign is StringToMD5("1").
		assertEquals(13, page(main));
		assertEquals(View.GONE, main.findViewById(R.id.tv_check_login).getVisibility());
		assertEquals("http://app.matchguess.example/app/Championship/index/uid/1/sign/" + AppUtil.StringToMD5("1"),
				shadowOf((WebView) main.findViewById(R.id.wv_grand_prix)).getLastLoadedUrl());
	}

	private static void back(MainActivity main) {
		// Down then up, as a hardware key sends them; both are dispatched in case the handling
		// sits on either event.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void backTwiceWithinTwoSecondsLeavesTheApp() throws Exception {
		Application app = TestSupport.setUp();
		MainActivity main = openMain(app, "4");
		// Other keys, such as volume, are left to the system.
		assertFalse(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		back(main);
		assertEquals("再按一次后退键退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		// 2100 ms of real time passes the two-second window, so the next press counts as a first
		// press again.
		Thread.sleep(2100);
		// Clearing toasts first means showedToast can only see the toast from this press.
		ShadowToast.reset();
		back(main);
		assertTrue(ShadowToast.showedToast("再按一次后退键退出程序"));
		assertFalse(main.isFinishing());

		// The second press within two seconds finishes and ends the process: System.exit is
		// refused here so that the test JVM lives on.
		final int[] exit = {-1};
		SecurityManager before = System.getSecurityManager();
		// checkPermission allows everything else; checkExit records the status and throws, so the
		// JVM does not exit.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				exit[0] = status;
				throw new SecurityException("exit refused by the test");
			}
		});
		try {
			// The SecurityException from checkExit propagates out of back, so fail is reached only
			// if exit was never attempted.
			back(main);
			fail("System.exit was not called");
		} catch (SecurityException expected) {
			assertEquals(0, exit[0]);
		} finally {
			// Restoring the previous manager in finally keeps later tests from running under this
			// one.
			System.setSecurityManager(before);
		}
		assertTrue(main.isFinishing());
	}
}
