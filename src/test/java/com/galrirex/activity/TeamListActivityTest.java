/*
 * Tests of the team page opened with team_id 2. The activity loads its five vertical pages, odds,
 * share data and background song asynchronously, so each check waits with TestSupport.waitFor
 * before reading views. Views are looked up inside the pager for the content pages, or among the
 * root's direct children through overlay, because both carry views with the same ids. MediaPlayer
 * creation is captured with ShadowMediaPlayer's create listener so the song can be inspected. A
 * like is checked against both the stub server's count and the page's SharedPreferences.
 */
package com.galrirex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.view.DirectionalViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrirex.TestSupport;
import com.galrirex.stubserver.StubServer;
import com.galrirex.tiantiancaiqiu.R;
import com.tool.project.bean.ShareDataBean;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class TeamListActivityTest {

	/**
	 * Media info registered for this source lets ShadowMediaPlayer prepare it as a 60000 ms song
	 * with no preparation delay, so playback can start without real audio.
	 */
	private static final String SONG = "http://static.matchfan.example/worldcup/team/2/song.mp3";

	/** Opens the team page as a team of a match row does, and waits until its pages and odds are in. */
	private static TeamListActivity open(Application app) {
		Intent intent = new Intent(app, TeamListActivity.class).putExtra("team_id", 2);
		final TeamListActivity team = Robolectric.buildActivity(TeamListActivity.class, intent).setup().get();
		final DirectionalViewPager pager = (DirectionalViewPager) team.findViewById(R.id.dvp_team_list);
		// Ready means the adapter holds all 5 pages and the odds view tv_guanju_4 exists and has
		// text. That view is null until the pager has built the page holding it, hence the null
		// check.
		assertTrue(TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				TextView odds = (TextView) pager.findViewById(R.id.tv_guanju_4);
				return pager.getAdapter().getCount() == 5 && odds != null && odds.getText().length() > 0;
			}
		}));
		return team;
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** The text overlay of the activity (the content pages hold views with the same ids). */
	private static View overlay(TeamListActivity team, int id) {
		// Searches only the direct children of the layout set as content, so the overlay's views
		// are found rather than the same-id views inside the pager pages that findViewById could
		// reach first. Answers null when no direct child has the id.
		ViewGroup root = (ViewGroup) ((ViewGroup) team.findViewById(android.R.id.content)).getChildAt(0);
		for (int i = 0; i < root.getChildCount(); i++) {
			if (root.getChildAt(i).getId() == id) {
				return root.getChildAt(i);
			}
		}
		return null;
	}

	@Test
	public void theTeamPageShowsItsPagesOddsMusicAndShares() {
		Application app = TestSupport.setUp();
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SONG), new ShadowMediaPlayer.MediaInfo(60000, 0));
		// The one-element array lets the anonymous listener store the player it sees created. Each
		// later create replaces it, which the end of the test relies on.
		final MediaPlayer[] song = new MediaPlayer[1];
		ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
			@Override
			public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
				song[0] = player;
			}
		});
		TeamListActivity team = open(app);
		DirectionalViewPager pager = (DirectionalViewPager) team.findViewById(R.id.dvp_team_list);
		assertEquals("阿根廷", ((TextView) team.findViewById(R.id.top_title_text)).getText().toString());
		assertEquals(View.VISIBLE, team.findViewById(R.id.first_team_points).getVisibility());
		assertEquals("阿根廷", text(pager, R.id.tv_team_top_teamname));
		assertEquals("905", text(pager, R.id.tv_team_top_count_zan));
		assertEquals("7.1", text(pager, R.id.tv_guanju_1));
		assertEquals("0.14", text(pager, R.id.tv_guanju_2));
		assertEquals("5", text(pager, R.id.tv_guanju_4));

		// The background music plays; the horn stops and restarts it.
		assertNotNull(song[0]);
		// The result of this wait is not asserted; the assertTrue below fails if the song never
		// started.
		TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return song[0].isPlaying();
			}
		});
		assertTrue(song[0].isPlaying());
		// Each tap on the horn toggles playback: the first stops the song, the second starts it
		// again.
		team.findViewById(R.id.iv_is_paly).performClick();
		assertTrue(!song[0].isPlaying());
		team.findViewById(R.id.iv_is_paly).performClick();
		assertTrue(song[0].isPlaying());

		// The header's share is the team's own.
		team.findViewById(R.id.top_right_Text).performClick();
		// getNextStartedActivity removes the Intent it returns, so each share click is read
		// exactly once.
		Intent share = shadowOf(app).getNextStartedActivity();
		assertEquals(ShowActivity.class.getName(), share.getComponent().getClassName());
		ShareDataBean bean = (ShareDataBean) share.getSerializableExtra("share_data_bean");
		assertEquals("http://app.teamsite.example/app/WorldCup/team/id/2", bean.getShare_http_url());

		// A content page shows its text overlay and shares its own texts; "&amp;" reads "&".
		pager.setCurrentItem(2);
		// Page 2 shows the type-2 overlay and hides type 1. Its title, together with the page's
		// image, is what the share then carries.
		View second = overlay(team, R.id.rl_modle_type2);
		assertEquals(View.VISIBLE, second.getVisibility());
		assertEquals(View.GONE, overlay(team, R.id.rl_modle_type1).getVisibility());
		assertEquals("阿根廷的荣耀", text(second, R.id.tv_item_title2));
		assertEquals("阿根廷队的球星&球迷们已经准备好了。", text(second, R.id.tv_item_content2));
		team.findViewById(R.id.top_right_Text).performClick();
		bean = (ShareDataBean) shadowOf(app).getNextStartedActivity().getSerializableExtra("share_data_bean");
		assertEquals("阿根廷的荣耀", bean.getShare_title());
		assertEquals("http://static.matchfan.example/worldcup/team/2/share2.jpg", bean.getShare_image_url());

		// The footer starts the fate test with the name and the sex chosen.
		pager.setCurrentItem(4);
		// On page 4, the footer, both the overlay and the top arrow are hidden.
		assertEquals(View.GONE, overlay(team, R.id.rl_modle_type2).getVisibility());
		assertEquals(View.GONE, team.findViewById(R.id.rl_top_arrow).getVisibility());
		EditText name = (EditText) pager.findViewById(R.id.et_team_bottom_username);
		// Without a signed-in user the name field holds placeholder text. Clearing it and tapping
		// the test button gives the name-required toast and starts nothing.
		assertEquals("未登录", name.getText().toString());
		name.setText("");
		pager.findViewById(R.id.btn_ceshi).performClick();
		assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
		name.setText("小明");
		pager.findViewById(R.id.tv_user_sex_female).performClick();
		pager.findViewById(R.id.btn_ceshi).performClick();
		Intent fate = shadowOf(app).getNextStartedActivity();
		assertEquals(YuanFenShowActivity.class.getName(), fate.getComponent().getClassName());
		assertEquals("小明", fate.getStringExtra("user_name"));
		// Choosing the female option yields user_sex "0", and the team id travels on as an int.
		assertEquals("0", fate.getStringExtra("user_sex"));
		assertEquals(2, fate.getIntExtra("team_id", 0));

		// Left before the music comes, the page stays silent when it comes.
		final MediaPlayer first = song[0];
		Intent intent = new Intent(app, TeamListActivity.class).putExtra("team_id", 2);
		// A second activity for team 2 is paused right after resume, before its new player can
		// finish preparing.
		Robolectric.buildActivity(TeamListActivity.class, intent).create().start().resume().pause();
		assertTrue(TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Waits for a player other than the first one to leave PREPARING, so the isPlaying
				// check runs after preparation completed while the activity was paused.
				return song[0] != first && shadowOf(song[0]).getState() != ShadowMediaPlayer.State.PREPARING;
			}
		}));
		assertFalse(song[0].isPlaying());

		// An id past the 32 teams opens the first team's page, as the title lookup does.
		intent.putExtra("team_id", 33);
		team = Robolectric.buildActivity(TeamListActivity.class, intent).setup().get();
		assertEquals("阿尔及利亚", ((TextView) team.findViewById(R.id.top_title_text)).getText().toString());
	}

	@Test
	public void aLikeCountsOnceAndIsKept() throws InterruptedException {
		Application app = TestSupport.setUp();
		TeamListActivity team = open(app);
		final View pager = team.findViewById(R.id.dvp_team_list);
		// One tap sends the like, and the count goes from 905 to 906 both on the page and on the
		// stub server.
		pager.findViewById(R.id.iv_zan_team).performClick();
		assertTrue(TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "906".equals(text(pager, R.id.tv_team_top_count_zan));
			}
		}));
		assertEquals(906, StubServer.teamLikes(2));
		// The header is built again after a swipe to the footer and back, with the new count.
		((DirectionalViewPager) pager).setCurrentItem(4, false);
		((DirectionalViewPager) pager).setCurrentItem(0, false);
		// Idling the main looper after the jumps without smooth scrolling runs the pending
		// rebuild, so the header read below is the new one.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("906", text(pager, R.id.tv_team_top_count_zan));
		// The like is kept under the teamzan preferences as team_id_2, and the reopened page below
		// shows it as given.
		assertTrue(app.getSharedPreferences("teamzan", Context.MODE_PRIVATE).getBoolean("team_id_2", false));

		// Reopened, the page shows the like given, no hint, and a second tap sends nothing.
		TeamListActivity again = open(app);
		assertEquals(View.GONE, again.findViewById(R.id.first_team_points).getVisibility());
		ImageView like = (ImageView) again.findViewById(R.id.dvp_team_list).findViewById(R.id.iv_zan_team);
		// The given like shows as the btn_zan_yz drawable.
		assertEquals(R.drawable.btn_zan_yz, shadowOf(like.getDrawable()).getCreatedFromResId());
		like.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Idling, waiting 500 ms and idling again gives any request the tap might send time to
		// reach the stub server and its callback time to run. An unchanged 906 therefore means no
		// second like was sent.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(906, StubServer.teamLikes(2));
	}
}
