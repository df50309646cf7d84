/*
 * Saves three roads while signed out through ScheduleActivityTest.road, then walks the saved-roads
 * screens. GuessListActivity groups them by team, GuessDeatilActivity lists one team's roads, and
 * a road reopens in ScheduleActivity. Edit mode deletes roads and teams. Results between the two
 * list screens are handed back by hand with receiveResult, and the counts are checked after each
 * deletion.
 */
package com.galrirex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galrirex.TestSupport;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.AppUtil;
import com.galrirex.tools.dao.GuessDBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GuessListActivityTest {

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/** Saves a road the way its Save does (signed out, so the road stays on the phone only). */
	private static void save(Application app, int team, String name, int stageRow) {
		// road opens the team's schedule at the given stage row; top_right_Text there is the save
		// control.
		ScheduleActivityTest.road(app, team, name, stageRow).findViewById(R.id.top_right_Text).performClick();
	}

	@Test
	public void theSavedRoadsAreGroupedByTeamReopenedAndDeleted() {
		Application app = TestSupport.setUp();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		save(app, 2, "阿根廷", R.id.estimate_champion_layout);
		save(app, 2, "阿根廷", R.id.estimate_top4_layout);
		save(app, 15, "法国", R.id.estimate_final_layout);

		Activity me = Robolectric.buildActivity(Activity.class).setup().get();
		GuessListActivity.show(me);
		Intent listIntent = shadowOf(app).getNextStartedActivity();
		GuessListActivity records = Robolectric.buildActivity(GuessListActivity.class, listIntent).setup().get();
		// Two teams and three roads: Argentina twice, France once.
		assertEquals("共2支球队3条路径", text(records.getWindow().getDecorView(), R.id.guess_title));
		ListView teams = (ListView) records.findViewById(R.id.guess_list);
		assertEquals(2, teams.getAdapter().getCount());
		assertEquals("阿根廷", text(row(teams, 0), R.id.team_name));
		assertEquals("2条路径", text(row(teams, 0), R.id.team_number));
		assertEquals("1条路径", text(row(teams, 1), R.id.team_number));

		// A team's roads, one of them reopened from the stored data.
		teams.performItemClick(row(teams, 0), 0, 0);
		Intent detailIntent = shadowOf(app).getNextStartedActivity();
		GuessDeatilActivity detail = Robolectric.buildActivity(GuessDeatilActivity.class, detailIntent).setup()
				.get();
		ListView roads = (ListView) detail.findViewById(R.id.guess_list);
		assertEquals(2, roads.getAdapter().getCount());
		// Roads keep save order: the champion road, saved first, is row 0 and the top four road is
		// below it; times use the yyyy-MM-dd HH:mm form.
		assertEquals("阿根廷队的世界杯冠军狂想--冠军", text(row(roads, 0), R.id.team_name));
		assertEquals("阿根廷队的世界杯冠军狂想--四强", text(row(roads, 1), R.id.team_name));
		assertTrue(text(row(roads, 1), R.id.team_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
		roads.performItemClick(row(roads, 0), 0, 0);
		ScheduleActivity road = Robolectric.buildActivity(ScheduleActivity.class,
				shadowOf(app).getNextStartedActivity()).setup().get();
		View screen = road.getWindow().getDecorView();
		// A reopened road hides type_layout and rebuilds the champion odds, seven schedule entries
		// and one cup road child.
		assertEquals(View.GONE, road.findViewById(R.id.type_layout).getVisibility());
		assertEquals("阿根廷夺冠的概率：14%", text(screen, R.id.champion_text1));
		assertEquals(7, ((ViewGroup) road.findViewById(R.id.ll_schedule_list)).getChildCount());
		assertEquals(1, ((ViewGroup) road.findViewById(R.id.rl_cup_road)).getChildCount());

		// Edit deletes one road; back on the list the counts follow.
		detail.findViewById(R.id.top_right_Text).performClick();
		// top_right_Text toggles edit mode and reads 完成; idling lets the delete's posted work run
		// before the count.
		assertEquals("完成", text(detail.getWindow().getDecorView(), R.id.top_right_Text));
		row(roads, 1).findViewById(R.id.delete_text).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, roads.getAdapter().getCount());
		detail.findViewById(R.id.go_back).performClick();
		assertTrue(detail.isFinishing());
		// The detail screen's result and data reach the list by hand, and the list then recounts.
		shadowOf(records).receiveResult(detailIntent, shadowOf(detail).getResultCode(),
				shadowOf(detail).getResultIntent());
		assertEquals("共2支球队2条路径", text(records.getWindow().getDecorView(), R.id.guess_title));

		// Edit deletes whole teams; with none left the list goes back to the "我" page.
		records.findViewById(R.id.top_right_Text).performClick();
		// Deleting France keeps the list open with one team left.
		row(teams, 1).findViewById(R.id.delete_text).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("共1支球队1条路径", text(records.getWindow().getDecorView(), R.id.guess_title));
		assertFalse(records.isFinishing());
		row(teams, 0).findViewById(R.id.delete_text).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Deleting the last team finishes the list with result 1008 and hasdelete true, and leaves
		// the table empty.
		assertTrue(records.isFinishing());
		assertEquals(1008, shadowOf(records).getResultCode());
		assertTrue(shadowOf(records).getResultIntent().getBooleanExtra("hasdelete", false));
		assertEquals(0, new GuessDBManager(app, AppUtil.getAppVersionCode(app)).getGuessDataAll().size());
	}
}
