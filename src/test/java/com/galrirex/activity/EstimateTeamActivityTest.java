/*
 * Checks that EstimateTeamActivity, opened through its static show from a plain host activity,
 * shows four stage predictions for a team. Tapping a stage must start ScheduleActivity with the
 * team's data and finish the prediction screen. predict reads the started intent from the
 * application shadow and builds the activity from it. It then polls until the tips text fills,
 * forcing every pending fade to its end on each poll.
 */
package com.galrirex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.galrirex.TestSupport;
import com.galrirex.tiantiancaiqiu.R;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EstimateTeamActivityTest {

	/**
	 * Stage layouts from top8 to champion, in that order.
	 */
	private static final int[] STAGES = { R.id.estimate_top8_layout, R.id.estimate_top4_layout,
			R.id.estimate_final_layout, R.id.estimate_champion_layout };

	/** Opens the prediction of a team as ChampionActivity does and waits until its four stages show. */
	static EstimateTeamActivity predict(Application app, int team, String name) {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		EstimateTeamActivity.show(host, team, name);
		// The application shadow records activities started from any context, including the host.
		Intent intent = shadowOf(app).getNextStartedActivity();
		final EstimateTeamActivity estimate = Robolectric.buildActivity(EstimateTeamActivity.class, intent).setup()
				.get();
		assertTrue(TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Robolectric's runner of view animations never plays one started with startNow()
				// after setAnimation(), so each fade is played to its end as drawn frames would.
				for (int id : STAGES) {
					Animation fade = estimate.findViewById(id).getAnimation();
					if (fade != null) {
						fade.getTransformation(SystemClock.uptimeMillis() + 1000, new Transformation());
					}
				}
				// Loaded once the tips text is non-empty.
				return ((TextView) estimate.findViewById(R.id.estimate_tips_text)).getText().length() > 0;
			}
		}));
		return estimate;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void theFourStagesAppearAndEachOpensTheScheduleAtItsStage() {
		Application app = TestSupport.setUp();
		EstimateTeamActivity estimate = predict(app, 2, "阿根廷");
		// Argentina's sample odds are 0.14, doubled for each stage back from the champion, 95% at most.
		assertEquals("预测：95%", text(estimate, R.id.estimate_top8_text));
		assertEquals("预测：56%", text(estimate, R.id.estimate_top4_text));
		assertEquals("预测：28%", text(estimate, R.id.estimate_final_text));
		assertEquals("预测：14%", text(estimate, R.id.estimate_champion_text));
		assertEquals("点击上面的预测，查看阿根廷的晋级之路", text(estimate, R.id.estimate_tips_text));
		for (int id : STAGES) {
			assertEquals(View.VISIBLE, estimate.findViewById(id).getVisibility());
		}

		// The top4 stage passes showtype 3, the team id and name, four data entries and four share
		// texts.
		estimate.findViewById(R.id.estimate_top4_layout).performClick();
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(ScheduleActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra("teamID", 0));
		assertEquals("阿根廷", next.getStringExtra("teamName"));
		assertEquals(3, next.getIntExtra("showtype", 0));
		assertEquals(4, ((List<?>) next.getSerializableExtra("data")).size());
		assertEquals(4, next.getStringArrayListExtra("shareTexts").size());
		assertTrue(estimate.isFinishing());
	}
}
