/*
 * Checks that ChampionActivity, opened through its static show method from a bare host activity,
 * loads a 32-team grid from StubServer. It also checks that a row shows the team's name and its
 * odds as a whole percentage, and that tapping a row starts EstimateTeamActivity with that team's
 * number and name.
 */
package com.galrirex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.galrirex.TestSupport;
import com.galrirex.tiantiancaiqiu.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChampionActivityTest {

	@Test
	public void theGridShowsEveryTeamsOddsAndATeamOpensItsPrediction() {
		Application app = TestSupport.setUp();
		// show needs an activity to start from; a blank Activity serves, and the Intent it starts
		// is captured from the application shadow.
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		ChampionActivity.show(host);
		Intent intent = shadowOf(app).getNextStartedActivity();
		final ChampionActivity champion = Robolectric.buildActivity(ChampionActivity.class, intent).setup().get();
		final GridView grid = (GridView) champion.findViewById(R.id.worldcup_grid);
		// The adapter is set once data arrives, so the wait checks for both a non-null adapter and
		// all 32 teams.
		assertTrue(TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return grid.getAdapter() != null && grid.getAdapter().getCount() == 32;
			}
		}));
		// Team 2 (Argentina) has the odds 0.14 in the sample data.
		android.view.View row = grid.getAdapter().getView(1, null, grid);
		assertEquals("阿根廷", ((TextView) row.findViewById(R.id.team_name)).getText().toString());
		assertEquals("概率14%", ((TextView) row.findViewById(R.id.team_text)).getText().toString());

		// Clicking position 1 must start EstimateTeamActivity with countryNum 2 and the same team
		// name the row showed.
		grid.performItemClick(row, 1, 1);
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(EstimateTeamActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra("countryNum", 0));
		assertEquals("阿根廷", next.getStringExtra("teamname"));
	}
}
