/*
 * Tests the guess page that MainActivity opens for push_id "3" and the ToGuessActivity screen with
 * the same marquee and friends list. The helpers poll with TestSupport.waitFor for a text that
 * TestSupport.findText finds or for a toast. They click the nearest clickable ancestor of a text.
 * The tests cover the marquee link, the friends tab's questions, and the stars tab's paging,
 * reload and failure. They also count progress dialogs when a tab loads, all at a 360 by 1600 dp
 * configuration.
 */
package com.galrirex.activity;

import static com.galrirex.TestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galrirex.TestSupport;
import com.galrirex.stubserver.StubServer;
import com.galrirex.tiantiancaiqiu.R;
import com.tool.project.bean.ToGuessDataBean;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class GuessPageTest {

	public static void waitForText(final View root, final String text) {
		// Fails with the text as its message if no view under root shows it while waitFor polls.
		assertTrue(text, TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return findText(root, text) != null;
			}
		}));
	}

	public static void waitForToast(final String text) {
		assertTrue(text, TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		}));
	}

	/** Clicks the row (the nearest clickable view) that shows this text. */
	private static void clickRow(View root, String text) {
		// Climbs to the first ancestor with an OnClickListener, or clicks the text's own view if
		// that view has one.
		View row = findText(root, text);
		while (!row.hasOnClickListeners()) {
			row = (View) row.getParent();
		}
		row.performClick();
	}

	static int progressDialogs() {
		int n = 0;
		// getShownDialogs lists every dialog shown so far, so counts taken before and after an
		// action give the new ProgressDialogs.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			n += d instanceof ProgressDialog ? 1 : 0;
		}
		return n;
	}

	private static MainActivity openGuessPage(Application app) {
		return Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("push_id", "3"))
				.setup().get();
	}

	@Test
	public void guessPageShowsTheMarqueeAndTheFriendsMatchesWhoseQuestionsOpen() {
		Application app = TestSupport.setUp();
		MainActivity main = openGuessPage(app);
		// push_id "3" lands on pager item 14.
		assertEquals(14, ((ViewPager) main.findViewById(R.id.my_pager)).getCurrentItem());
		assertEquals("挑选对猜题", ((TextView) main.findViewById(R.id.textView1)).getText().toString());

		View marquee = main.findViewById(R.id.tv_marquee);
		waitForText(marquee, "对猜上线啦：和好友、球星一起猜世界杯，猜中赢金币！");
		marquee.performClick();
		// The marquee opens MyWebViewActivity on the rules page with its own title.
		Intent web = shadowOf(app).getNextStartedActivity();
		assertEquals(MyWebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://static.matchfan.example/guess/rule.html", web.getStringExtra("load_url"));
		assertEquals("对猜规则", web.getStringExtra("webview_title"));

		// The friends tab: each match with its questions, the live one with its minute and score.
		View friends = main.findViewById(R.id.lv_heard_listivew);
		waitForText(friends, "两队首战共打进5球。");
		// Once the question shows, the live match's 67' minute, a team name and its 2/2 counter
		// are drawn as well.
		assertNotNull(findText(friends, "67'"));
		assertNotNull(findText(friends, "尼日利亚"));
		assertNotNull(findText(friends, "2/2"));
		clickRow(friends, "两队首战共打进5球。");
		Intent question = shadowOf(app).getNextStartedActivity();
		assertEquals(ShareGuessActivity.class.getName(), question.getComponent().getClassName());
		// The row of question 2 of 2 sends index 2 and count 2; index is 1-based, so the bean's
		// questions.get(1) is that question.
		assertEquals(2, question.getIntExtra("index", 0));
		assertEquals(2, question.getIntExtra("count", 0));
		ToGuessDataBean bean = (ToGuessDataBean) question.getSerializableExtra("bean");
		assertEquals("本场总进球数是否大于2.5？", bean.getQuestions().get(1).getQuestion());

		main.findViewById(R.id.btn2).performClick();
		assertEquals(MyGuessActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void starsTabPagesAndStartsAgainAtEachVisitAndAStarOpensItsPage() {
		Application app = TestSupport.setUp();
		MainActivity main = openGuessPage(app);
		main.findViewById(R.id.rel_tab_2).performClick();
		final View pull = main.findViewById(R.id.pull_spoillistview);
		final ListView stars = (ListView) pull.findViewById(android.R.id.list);
		waitForText(stars, "解说员老张");
		assertNotNull(findText(stars, "2个对猜进行中"));
		// Two extra adapter items surround the stars: 5 stars on the first page, and a pull up
		// adds one and shows top_img.
		assertEquals(5, stars.getAdapter().getCount() - 2);
		TestSupport.pull(pull, true);
		waitForText(stars, "数据控");
		assertEquals(6, stars.getAdapter().getCount() - 2);
		assertEquals(View.VISIBLE, main.findViewById(R.id.top_img).getVisibility());

		// Back on the stars tab the list starts again at page 1, with no star twice.
		main.findViewById(R.id.rel_tab_1).performClick();
		main.findViewById(R.id.rel_tab_2).performClick();
		// Coming back reloads from page 1, so the count returns to 5 rather than 6 or a doubled
		// list.
		assertTrue(TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return stars.getAdapter().getCount() - 2 == 5;
			}
		}));

		// Position 1 is the first star after the leading item; the intent carries its id, is_star
		// and guess count as strings.
		stars.performItemClick(findText(stars, "解说员老张"), 1, 0);
		Intent star = shadowOf(app).getNextStartedActivity();
		assertEquals(StarDetailActivity.class.getName(), star.getComponent().getClassName());
		assertEquals("21", star.getStringExtra("star_id"));
		assertEquals("5", star.getStringExtra("is_star"));
		assertEquals("2", star.getStringExtra("guess_count"));

		// A failed page stops the pull spinner.
		StubServer.setDown(true);
		TestSupport.pull(pull, true);
		final View loading = findText(pull, "正在加载...");
		assertNotNull(loading);
		assertTrue(TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return loading.getVisibility() == View.GONE;
			}
		}));

		// A pull down empties the list and tells it so: its next layout, before any answer, holds.
		TestSupport.pull(pull, false);
		// Moving the bottom by one forces a real layout pass before any answer arrives, and the
		// emptied adapter must already report no stars.
		stars.layout(stars.getLeft(), stars.getTop(), stars.getRight(), stars.getBottom() + 1);
		assertEquals(0, stars.getAdapter().getCount() - 2);
	}

	@Test
	public void toGuessActivityIsTheSameScreenWithItsOwnHeaderAndLoadsEachTabOnce() {
		Application app = TestSupport.setUp();
		// Built without extras; its own header holds the 我的 text that opens MyGuessActivity.
		ToGuessActivity screen = Robolectric.buildActivity(ToGuessActivity.class).setup().get();
		waitForText(screen.findViewById(R.id.tv_marquee), "对猜上线啦：和好友、球星一起猜世界杯，猜中赢金币！");
		waitForText(screen.findViewById(R.id.lv_heard_listivew), "两队首战共打进5球。");
		TextView mine = findText(screen.getWindow().getDecorView(), "我的");
		assertNotNull(mine);
		mine.performClick();
		assertEquals(MyGuessActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		// The friends list has already loaded, so opening the stars tab adds exactly one
		// ProgressDialog.
		int before = progressDialogs();
		screen.findViewById(R.id.rel_tab_2).performClick();
		waitForText(screen.findViewById(R.id.pull_spoillistview), "解说员老张");
		assertEquals(before + 1, progressDialogs());
	}
}
