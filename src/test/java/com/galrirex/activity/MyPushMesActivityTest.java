/*
 * Fills the message table with 45 rows, "消息1" through "消息45" in insertion order, then opens the
 * inbox from MainActivity's message row. The test checks paging: each load adds 20 rows, newest
 * first; an upward drag appends the next page and a downward drag reloads the first. It then
 * checks that clearing after the confirm dialog empties both the list and the table, and that the
 * badge hides when MainActivity resumes. rows reads the adapter, and pull fakes the touch sequence
 * and waits on the view's refresh flag.
 */
package com.galrirex.activity;

import static com.galrirex.activity.AccountTest.prefs;
import static com.galrirex.activity.AccountTest.tap;
import static com.galrirex.activity.AccountTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.galrirex.TestSupport;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.AppUtil;
import com.galrirex.tools.dao.SaveBallDao;
import com.tool.myview.pullrefresh.PullToRefreshListView;
import com.tool.project.bean.PushMesBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** My messages: the pushed messages kept in SQLite, 20 a page, newest first. */
@RunWith(RobolectricTestRunner.class)
public class MyPushMesActivityTest {

	/**
	 * Only PushMesBean items are collected, so header and footer adapter items of other types are
	 * skipped.
	 */
	private static List<String> rows(MyPushMesActivity inbox) {
		ListView list = ((PullToRefreshListView) inbox.findViewById(R.id.list_push_mes_listview)).getRefreshableView();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object row = list.getAdapter().getItem(i);
			if (row instanceof PushMesBean) {
				rows.add(((PushMesBean) row).getContent());
			}
		}
		return rows;
	}

	/** A finger drag of 400 px over the list, down (true) or up, then waits for the refresh to end. */
	private static void pull(MyPushMesActivity inbox, boolean down) {
		final PullToRefreshListView view = (PullToRefreshListView) inbox.findViewById(R.id.list_push_mes_listview);
		ListView list = view.getRefreshableView();
		// Selecting row 1 or the second-to-last row puts the list at the edge where a drag down or
		// up can trigger a pull.
		list.setSelection(down ? 1 : list.getCount() - 2);
		// The main looper runs for 100 ms so the selection takes effect before the touches arrive.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
		long t = SystemClock.uptimeMillis();
		float from = down ? 100 : 500;
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
		for (int i = 0; i < actions.length; i++) {
			// Down from 100 gives y = 100, 300, 500, 500; up from 500 gives 500, 300, 100, 100.
			// Math.min caps the offset so ACTION_UP lands where the last move ended.
			float y = from + (down ? 1 : -1) * Math.min(i, 2) * 200;
			// All events share downTime t and are spaced 20 ms apart.
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], 200, y, 0));
		}
		// The private mRefreshing field is read by reflection; the refresh has ended once it is
		// false.
		assertTrue(TestSupport.waitFor(() -> !(Boolean) ReflectionHelpers.getField(view, "mRefreshing")));
	}

	@Test
	public void inboxPagesTheNewestFirstReloadsAndClearsForGood() {
		Application app = TestSupport.setUp();
		SaveBallDao dao = new SaveBallDao(app, AppUtil.getAppVersionCode(app));
		for (int i = 1; i <= 45; i++) {
			dao.insertMes("消息" + i, "1");
		}
		// A badge count of 45 matches the inserted rows, and the inbox must reset it.
		prefs(app).edit().putInt("push_message_count", 45).commit();
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
				new Intent(app, MainActivity.class).putExtra("push_id", "4")).setup();
		assertEquals("45", text(main.get(), R.id.tv_push_mes_count));
		assertEquals(View.VISIBLE, main.get().findViewById(R.id.iv_mes_is_show).getVisibility());
		tap(main.get(), R.id.rel_my_mes);
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(MyPushMesActivity.class.getName(), intent.getComponent().getClassName());
		MyPushMesActivity inbox = Robolectric.buildActivity(MyPushMesActivity.class, intent).setup().get();
		assertEquals("我的消息", text(inbox, R.id.top_title_text));
		// Opening the inbox sets the stored count to 0; -1 as the default would expose a missing
		// key.
		assertEquals(0, prefs(app).getInt("push_message_count", -1));

		List<String> rows = rows(inbox);
		// The first load holds 20 rows, 45 down to 26, because the last-inserted message comes
		// first.
		assertEquals(20, rows.size());
		assertEquals("消息45", rows.get(0));
		assertEquals("消息26", rows.get(19));
		// The upward drag appends 25 down to 6; the next one appends the last 5, ending at "消息1".
		pull(inbox, false);
		rows = rows(inbox);
		assertEquals(40, rows.size());
		assertEquals("消息25", rows.get(20));
		assertEquals("消息6", rows.get(39));
		pull(inbox, false);
		assertEquals(45, rows(inbox).size());
		assertEquals("消息1", rows(inbox).get(44));
		// The downward drag drops the appended pages and reloads only the newest 20.
		pull(inbox, true);
		assertEquals(20, rows(inbox).size());
		assertEquals("消息45", rows(inbox).get(0));

		tap(inbox, R.id.top_right_Text);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否确认清空消息？", String.valueOf(shadowOf(confirm).getMessage()));
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The main looper is idled so work posted by the dialog's button runs before the list is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, rows(inbox).size());
		assertTrue(dao.SelectMes(0, 20).isEmpty());
		// After clearing, an upward drag finds nothing more to append.
		pull(inbox, false);
		assertEquals(0, rows(inbox).size());

		// pause then resume makes MainActivity reread the zeroed count and hide the badge.
		main.pause().resume();
		assertEquals(View.GONE, main.get().findViewById(R.id.iv_mes_is_show).getVisibility());
	}
}
