/*
 * Exercises the my-guesses list and the head-to-head detail screen for a signed-in user. The list
 * test waits for rows to load and pulls for more. It narrows the rows with the win and loss
 * counters in the header and switches tabs with the radio menu. It also checks the extras and
 * share URL the screen starts other activities with. The detail test opens a live guess and a
 * finished one and checks the text, icons and top-right action each shows.
 */
package com.galrirex.activity;

import static com.galrirex.TestSupport.findText;
import static com.galrirex.activity.GuessPageTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galrirex.TestSupport;
import com.galrirex.tiantiancaiqiu.R;
import com.tool.project.bean.ShareDataBean;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The w360dp-h1600dp qualifier gives a tall screen, so more list rows can be laid out at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MyGuessTest {

	/**
	 * For rows 5 the adapter count must reach 8; assertTrue fails the test if waitFor returns
	 * false.
	 */
	private static void waitForRows(final ListView list, final int rows) {
		assertTrue(TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Without the pull header and footer and the counts header.
				return list.getCount() - 3 == rows;
			}
		}));
	}

	private static String text(Activity a, int id) {
		// The view must be a TextView; any other id fails with a cast or null error instead of an
		// assertion.
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void myGuessesListsLaunchedAnsweredAndSpoilsPagedFilteredAndOpensOne() {
		Application app = TestSupport.setUp();
		// Signing in first gives the screen a user id, which also shows up as user_id=1 in the
		// share URL below.
		TestSupport.signIn(app);
		MyGuessActivity screen = Robolectric.buildActivity(MyGuessActivity.class).setup().get();
		View pull = screen.findViewById(R.id.product_list_prolistview);
		ListView list = (ListView) pull.findViewById(android.R.id.list);
		// The first page has 5 rows, while the header counters already report the totals: 7 in
		// all, 1 won, 2 lost.
		waitForRows(list, 5);
		assertEquals("7", text(screen, R.id.tv_heard_count));
		assertEquals("1", text(screen, R.id.tv_heard_ying));
		assertEquals("2", text(screen, R.id.tv_heard_shu));
		waitForText(list, "尼日利亚能否守住胜果？");
		assertNotNull(findText(list, "球迷小王 vs 越位专家"));
		// The pull loads the remaining rows, taking the list from 5 to the full 7 the counter
		// showed.
		TestSupport.pull(pull, true);
		waitForRows(list, 7);
		// Tapping the loss counter filters to the 2 lost guesses, and none of them shows the label
		// the live guess uses in the second test.
		screen.findViewById(R.id.tv_heard_shu).performClick();
		waitForRows(list, 2);
		assertNull(findText(list, "进行中"));
		// The win counter leaves the one won guess.
		screen.findViewById(R.id.tv_heard_ying).performClick();
		waitForRows(list, 1);
		waitForText(list, "巴西能否在揭幕战取胜？");
		assertNull(findText(list, "英格兰能否击败意大利？"));

		// Position 2 is the first data row, after the pull header and the counts header.
		list.performItemClick(findText(list, "巴西能否在揭幕战取胜？"), 2, 0);
		Intent detail = shadowOf(app).getNextStartedActivity();
		assertEquals(MyGuessDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The detail intent carries the question id, type 1 for this tab, and the row's result
		// label.
		assertEquals("1001", detail.getStringExtra("question_id"));
		assertEquals(1, detail.getIntExtra("my_guess_type", 0));
		assertEquals("赢", detail.getStringExtra("win_loaser"));

		screen.findViewById(R.id.top_right_Text).performClick();
		ShareDataBean share = (ShareDataBean) shadowOf(app).getNextStartedActivity().getSerializableExtra("share_data_bean");
		assertEquals("http://app.guess-share.example/app/worldCup/shearFeat?user_id=1&from=1", share.getShare_http_url());

		// The second menu tab reloads the same list with 3 rows.
		screen.findViewById(R.id.rb_menu_2).performClick();
		waitForRows(list, 3);
		waitForText(list, "老球迷 vs 球迷小王");

		screen.findViewById(R.id.rb_menu_3).performClick();
		// The third tab uses a separate spoils list and hides the pull list; it has two extra
		// rows, hence getCount() - 2.
		ListView spoils = (ListView) screen.findViewById(R.id.product_list_spoillistview).findViewById(android.R.id.list);
		waitForText(spoils, "解说员老张");
		assertEquals(3, spoils.getCount() - 2);
		assertEquals(View.GONE, pull.getVisibility());
		// Position 1 is the first data row after the spoils list's single header.
		spoils.performItemClick(findText(spoils, "解说员老张"), 1, 0);
		detail = shadowOf(app).getNextStartedActivity();
		assertEquals("1202", detail.getStringExtra("question_id"));
		// Type 3 tells the detail screen the guess came from the spoils tab.
		assertEquals(3, detail.getIntExtra("my_guess_type", 0));
	}

	@Test
	public void aHeadToHeadShowsBothSidesTheResultTheWinningsAndTheLiveMinute() {
		Application app = TestSupport.setUp();
		TestSupport.signIn(app);
		// Question 1007 is live: the score reads 1 : 0 and the start-time field shows the match
		// minute, 67, instead of a time.
		Intent live = new Intent(app, MyGuessDetailActivity.class).putExtra("question_id", "1007")
				.putExtra("my_guess_type", 1).putExtra("win_loaser", "进行中");
		final MyGuessDetailActivity screen = Robolectric.buildActivity(MyGuessDetailActivity.class, live).setup().get();
		waitForText(screen.findViewById(R.id.tv_team_score), "1 : 0");
		assertEquals("67", text(screen, R.id.tv_team_start_time));
		assertEquals("尼日利亚", text(screen, R.id.tv_team_home_name));
		assertEquals("伊朗", text(screen, R.id.tv_team_away_name));
		assertEquals("球迷小王", text(screen, R.id.tv_nick_name_left));
		assertEquals("越位专家", text(screen, R.id.tv_nick_name_right));
		assertEquals("选择：尼日利亚胜", text(screen, R.id.tv_user_left_select));
		assertEquals("选择：尼日利亚不胜", text(screen, R.id.tv_user_right_select));
		assertEquals("可赢得 · 输的唱一首歌", text(screen, R.id.tv_guess_result_state));
		assertEquals("+52个金币", text(screen, R.id.tv_guess_gold));
		assertEquals("发起人 : 球迷小王", text(screen, R.id.tv_user_faqi));
		assertEquals("分享", text(screen, R.id.top_right_Text));

		// Question 1001 has ended: the start-time field shows the end text, the left user gets the
		// win icon and the right the loss icon, and the top-right action changes.
		Intent won = new Intent(app, MyGuessDetailActivity.class).putExtra("question_id", "1001")
				.putExtra("my_guess_type", 1).putExtra("win_loaser", "赢");
		final MyGuessDetailActivity result = Robolectric.buildActivity(MyGuessDetailActivity.class, won).setup().get();
		waitForText(result.findViewById(R.id.tv_team_score), "3 : 1");
		assertEquals("比赛结束", text(result, R.id.tv_team_start_time));
		assertEquals("正确答案:巴西胜", text(result, R.id.tv_guess_select));
		assertEquals(View.VISIBLE, result.findViewById(R.id.iv_win_left).getVisibility());
		assertEquals(View.VISIBLE, result.findViewById(R.id.iv_lose_right).getVisibility());
		assertEquals("赢得 · 输的请吃火锅", text(result, R.id.tv_guess_result_state));
		assertEquals("追讨", text(result, R.id.top_right_Text));
		result.findViewById(R.id.top_right_Text).performClick();
		ShareDataBean share = (ShareDataBean) shadowOf(app).getNextStartedActivity().getSerializableExtra("share_data_bean");
		// The title doubles as the assertion message, so a failure prints it.
		assertTrue(share.getShare_title(), share.getShare_title().startsWith("赢了赢了，@球迷小王"));
	}
}
