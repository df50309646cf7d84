/*
 * Robolectric tests of ScheduleActivity, the screen that shows a team's road of matches up to a
 * chosen stage. The road helpers reach it as a user would: EstimateTeamActivityTest.predict opens
 * the prediction screen, a stage row is clicked, and the activity that click started is built. The
 * tests check the stage texts, the match rows and the bracket that DrawRoad paints, and that a
 * hard shake returns to a fresh prediction. They also check the save flow signed out and signed
 * in, read back from GuessDBManager's store and StubServer's recorded uploads. Native graphics
 * mode lets the bracket be painted into a real bitmap whose pixels can be compared.
 */
package com.galrirex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrirex.TestSupport;
import com.galrirex.data.entity.GuessData;
import com.galrirex.stubserver.StubServer;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.AppUtil;
import com.galrirex.tools.dao.GuessDBManager;
import com.galrirex.view.ObjectSessionStore;
import com.galrirex.view.ballpark.DrawRoad;
import com.tool.project.bean.ShareDataBean;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScheduleActivityTest {

	/** Opens Argentina's road at a stage through the row of its prediction screen. */
	private static ScheduleActivity road(Application app, int stageRow) {
		// Team number 2 is Argentina throughout: the saved row's team id and the shake's
		// countryNum extra are both checked as 2.
		return road(app, 2, "阿根廷", stageRow);
	}

	/** Opens a team's road at a stage through the row of its prediction screen. */
	static ScheduleActivity road(Application app, int team, String name, int stageRow) {
		EstimateTeamActivity estimate = EstimateTeamActivityTest.predict(app, team, name);
		estimate.findViewById(stageRow).performClick();
		// The click only records an Intent, so building ScheduleActivity from the next started one
		// gives it the team and stage the prediction screen chose.
		return Robolectric.buildActivity(ScheduleActivity.class, shadowOf(app).getNextStartedActivity()).setup()
				.get();
	}

	/**
	 * Takes any view as the root, so it can read from the whole window or from a single list row.
	 */
	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void theRoadShowsItsStageMatchesAndBracket() {
		Application app = TestSupport.setUp();
		ScheduleActivity schedule = road(app, R.id.estimate_champion_layout);
		View screen = schedule.getWindow().getDecorView();
		assertEquals(View.VISIBLE, schedule.findViewById(R.id.champion_layout).getVisibility());
		assertEquals(View.GONE, schedule.findViewById(R.id.finals_layout).getVisibility());
		assertEquals("阿根廷夺冠的概率：14%", text(screen, R.id.champion_text1));
		assertEquals("遭遇7个对手", text(screen, R.id.champion_text3));
		assertEquals("阿根廷队最终夺得世界杯冠军！", text(screen, R.id.champion_text6));

		LinearLayout list = (LinearLayout) schedule.findViewById(R.id.ll_schedule_list);
		// There is one row per opponent, so seven rows match the seven opponents named above.
		assertEquals(7, list.getChildCount());
		View first = list.getChildAt(0);
		assertEquals("萨尔瓦多 新水源竞技场", text(first, R.id.play_place_name));
		assertEquals("阿根廷", text(first, R.id.country_name1));
		assertEquals("尼日利亚", text(first, R.id.country_name2));
		// Only the shape of the date and the 00:00 kickoff are checked, not a particular day.
		assertTrue(text(first, R.id.play_time_text).matches("\\d\\d月\\d\\d日 00:00"));
		assertEquals("小组赛", text(first, R.id.play_name_text));
		assertEquals(" 2:1 ", text(first, R.id.result_text));
		View last = list.getChildAt(6);
		assertEquals("法国", text(last, R.id.country_name2));
		assertEquals("决赛", text(last, R.id.play_name_text));
		assertEquals(View.VISIBLE, last.findViewById(R.id.schedule_chompion_cup_layout).getVisibility());
		// The fifth row was settled on penalties, and its result type carries that marker with a
		// trailing space.
		assertEquals("(点球) ", text(list.getChildAt(4), R.id.result_type));

		// The bracket carries Argentina's logo at the final's slot W64.
		RelativeLayout cupRoad = (RelativeLayout) schedule.findViewById(R.id.rl_cup_road);
		DrawRoad bracket = (DrawRoad) cupRoad.getChildAt(0);
		Bitmap drawn = Bitmap.createBitmap(bracket.getviewWidth(), bracket.getviewHeight(), Bitmap.Config.ARGB_8888);
		bracket.draw(new Canvas(drawn));
		// getMapPoint gives each slot's point as {x, y}.
		Integer[] w64 = bracket.getMapPoint().get("W64");
		int width = app.getResources().getDisplayMetrics().widthPixels;
		Bitmap logo = BitmapFactory.decodeResource(app.getResources(), R.drawable.teamlogo2);
		int middle = logo.getWidth() / 2;
		// The checked pixel is the slot point moved back width*25/720 pixels on both axes, plus
		// half the logo's width: this is where the logo's centre falls if the logo is drawn from
		// that corner. On a 1080-pixel-wide screen, 1080*25/720 is 37 after integer division, so
		// for W64 at (x, y) the pixel is (x - 37 + middle, y - 37 + middle).
		assertEquals(logo.getPixel(middle, middle),
				drawn.getPixel(w64[0] - width * 25 / 720 + middle, w64[1] - width * 25 / 720 + middle));

		// Another tab shows that stage's road.
		schedule.findViewById(R.id.schedule_layout2).performClick();
		assertEquals(View.VISIBLE, schedule.findViewById(R.id.finals_layout).getVisibility());
		assertEquals(View.GONE, schedule.findViewById(R.id.champion_layout).getVisibility());
		assertEquals("阿根廷进入决赛的概率：28%", text(screen, R.id.final_text1));
		// The same list now holds six rows, one fewer than the champion road.
		assertEquals(6, list.getChildCount());
		// The bracket is swapped, not stacked, so the holder still has one child.
		assertEquals(1, cupRoad.getChildCount());
	}

	@Test
	public void aShakeGoesBackToANewPrediction() {
		Application app = TestSupport.setUp();
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		// The accelerometer is registered before the screen starts, so the screen can find it and
		// listen to it.
		shadowOf(sensors).addSensor(accelerometer);
		ScheduleActivity schedule = road(app, R.id.estimate_top8_layout);
		assertTrue(shadowOf(sensors).hasListener(schedule, accelerometer));

		// This reading's magnitude is about 9.7, near gravity alone, and must not count as a
		// shake.
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(accelerometer, new float[] { 3f, 9f, 2f }).build());
		assertFalse(schedule.isFinishing());
		// Only x changes, from 3 to 16, and that jump is enough to finish the screen.
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(accelerometer, new float[] { 16f, 9f, 2f }).build());
		assertTrue(schedule.isFinishing());
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(EstimateTeamActivity.class.getName(), next.getComponent().getClassName());
		// The new prediction keeps the team: both its number 2 and its name.
		assertEquals(2, next.getIntExtra("countryNum", 0));
		assertEquals("阿根廷", next.getStringExtra("teamname"));
	}

	@Test
	public void saveKeepsTheRoadAndUploadsItSignedInToShareIt() {
		final Application app = TestSupport.setUp();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ScheduleActivity schedule = road(app, R.id.estimate_champion_layout);
		// Here the top-right text serves as the save button.
		TextView save = (TextView) schedule.findViewById(R.id.top_right_Text);
		assertEquals("保存", save.getText().toString());

		// Signed out: the road is kept on the phone and the sign-in opens.
		save.performClick();
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		// Reads back what the activity wrote, through a fresh GuessDBManager keyed by the app
		// version code.
		List<GuessData> rows = new GuessDBManager(app, AppUtil.getAppVersionCode(app)).getGuessDataAll();
		assertEquals(1, rows.size());
		assertEquals("2", rows.get(0).getTeamid());
		// Type "1" is what the champion stage saves, while the four-team stage below saves "3".
		assertEquals("1", rows.get(0).getType());
		Intent login = shadowOf(app).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// Nothing is uploaded while the user is signed out.
		assertTrue(StubServer.speculations().isEmpty());

		// The sign-in stores the user and calls back: the road is uploaded and the share sheet opens.
		app.getSharedPreferences("personmessage", Context.MODE_PRIVATE).edit().putBoolean("FlagLogIn", true)
				.putString("userid", "1").commit();
		((LoginActivity.LoginCallback) ObjectSessionStore.getObject(login.getStringExtra("callback"))).success();
		Intent share = TestSupport.nextStarted(app);
		assertEquals(ShowActivity.class.getName(), share.getComponent().getClassName());
		assertEquals(999, share.getIntExtra("temp", 0));
		Map<String, String> uploaded = StubServer.speculations().get(0);
		assertEquals("1", uploaded.get("user_id"));
		// The upload's info is exactly the content kept on the phone, and the share link ends in
		// the id the server gave that upload.
		assertEquals(rows.get(0).getContent(), uploaded.get("info"));
		ShareDataBean bean = (ShareDataBean) share.getSerializableExtra("share_data_bean");
		assertEquals("http://api.example/app/worldCup/shareSpeculation?id=" + uploaded.get("id"),
				bean.getShare_http_url());
		assertEquals("有我攒的RP，阿根廷不拿冠军都难啊！", bean.getShare_title());

		// Signed in, another stage is kept and uploaded at once.
		schedule.findViewById(R.id.schedule_layout3).performClick();
		save.performClick();
		assertEquals("3", new GuessDBManager(app, AppUtil.getAppVersionCode(app)).getGuessDataAll().get(1).getType());
		share = TestSupport.nextStarted(app);
		// Signed in, the upload happens on save with no sign-in step, so the count goes to two.
		assertEquals(2, StubServer.speculations().size());
		assertEquals("我预测了阿根廷队闯入四强! ",
				((ShareDataBean) share.getSerializableExtra("share_data_bean")).getShare_text());
	}
}
