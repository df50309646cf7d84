/*
 * Tests the challenge screen for question 1. The expert's name, the expert's line and the question
 * title arrive asynchronously and are awaited as text in the decor view. A shaken accelerometer
 * makes the screen vibrate and fetch another expert. Tapping the challenge area sends an unsigned
 * user to LoginActivity, but posts a challenge to the stub server once TestSupport.signIn has run.
 */
package com.galrirex.activity.guess;

import static com.galrirex.activity.GuessPageTest.waitForText;
import static com.galrirex.activity.GuessPageTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.view.View;

import com.galrirex.TestSupport;
import com.galrirex.activity.LoginActivity;
import com.galrirex.stubserver.StubServer;
import com.galrirex.tiantiancaiqiu.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChallengeMasterTest {

	@Test
	public void showsTheExpertReloadsOnAShakeAndPostsTheChallengeWhenSignedIn() {
		Application app = TestSupport.setUp();
		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// The accelerometer is added to the shadow SensorManager before the activity is built, so
		// the screen finds a sensor to listen to.
		shadowOf(sensors).addSensor(accelerometer);
		// Of these extras, questionid is the one checked later, as question_id in the posted
		// challenge.
		Intent intent = new Intent(app, ChallengeMasterActivity.class).putExtra("index", 1).putExtra("count", 2)
				.putExtra("questionid", "1").putExtra("title", "巴西能否战胜墨西哥？").putExtra("content", "巴西首战3:1逆转克罗地亚");
		ChallengeMasterActivity screen = Robolectric.buildActivity(ChallengeMasterActivity.class, intent).setup().get();
		View page = screen.getWindow().getDecorView();
		waitForText(page, "足球宝贝小美");
		waitForText(page, "我相信巴西，你敢挑战我吗？");
		waitForText(page, "巴西能否战胜墨西哥？");

		// A shake (above 14 on an axis) vibrates and fetches the next expert.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[] { 0, 19.6f, 0 }).setTimestamp(1).build());
		// The event's 19.6 on the y axis exceeds the shake limit, so the vibrator runs for 200 ms,
		// as the shadow records.
		assertEquals(200, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		waitForText(page, "足球宝贝安娜");

		screen.findViewById(R.id.abort_layout).performClick();
		assertEquals("请登录...", ShadowToast.getTextOfLatestToast());
		// Besides the toast, an unsigned tap starts the login screen.
		assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		TestSupport.signIn(app);
		screen.findViewById(R.id.abort_layout).performClick();
		waitForToast("挑战成功，等待比赛结果");
		// The first challenge the stub server recorded carries the question id, the two user ids,
		// the bet id and the challenged answer id, pinned to the stub data's values.
		Map<String, String> challenge = StubServer.challenges().get(0);
		assertEquals("1", challenge.get("question_id"));
		assertEquals("1", challenge.get("accept_id"));
		assertEquals("32", challenge.get("invite_id"));
		assertEquals("902", challenge.get("bet_id"));
		assertEquals("2", challenge.get("invite_answer_id"));
	}
}
