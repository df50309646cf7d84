/*
 * Robolectric tests of ShareGuessActivity, the page for one question of a match in the friends
 * tab. matchOf reads the friends-tab match list from index_new and finds the match holding a given
 * question id, and questionIntent builds from that match the Intent the page is opened with. The
 * tests cover the question header, fan shares and coin rewards, and the head-to-head pairs, both
 * paged and praised. They also cover choosing a side and launching ShareDialogActivity, the info
 * tab with its expert challenge, and a live question's minute and score.
 */
package com.galrirex.activity;

import static com.galrirex.TestSupport.findText;
import static com.galrirex.activity.GuessPageTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.galrirex.TestSupport;
import com.galrirex.activity.guess.ChallengeMasterActivity;
import com.galrirex.activity.guess.ShareDialogActivity;
import com.galrirex.tiantiancaiqiu.R;
import com.tool.project.bean.ToGuessBean;
import com.tool.project.bean.ToGuessDataBean;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShareGuessTest {

	/** The match of the friends tab holding this question, as index_new sends it. */
	static ToGuessDataBean matchOf(String questionId) throws Exception {
		InputStream in = new URL("http://app.matchguess.example/app/guess/index_new").openStream();
		// The \A delimiter matches only at the start of input, so next() returns the whole
		// response as one token; an empty body makes next() throw.
		String json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		in.close();
		// Jackson maps the response to ToGuessBean. Matches, then their questions, are searched in
		// order, and the first match holding the id is returned.
		for (ToGuessDataBean match : new ObjectMapper().readValue(json, ToGuessBean.class).getData()) {
			for (ToGuessDataBean.QuestionBean q : match.getQuestions()) {
				if (q.getId().equals(questionId)) {
					return match;
				}
			}
		}
		// If no match holds the id, the test fails with the id as the message.
		throw new AssertionError(questionId);
	}

	/** The Intent the friends tab opens the question with (ShareGuessActivity.show). */
	static Intent questionIntent(Application app, ToGuessDataBean match, String questionId) {
		int index = 1;
		// index is 1-based, so a question at list position 0 gets index 1. An id not in the match
		// runs past the end of the list and throws IndexOutOfBoundsException.
		while (!match.getQuestions().get(index - 1).getId().equals(questionId)) {
			index++;
		}
		// count is the number of questions, shown as the page count: match "1" has two, so the
		// page shows 1 of 2.
		return new Intent(app, ShareGuessActivity.class).putExtra("index", index)
				.putExtra("count", match.getQuestions().size()).putExtra("bean", match);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void eachGuessTabShowsTheQuestionOddsAndPairsThenLaunchesTheChosenSide() throws Exception {
		Application app = TestSupport.setUp();
		ActivityController<ShareGuessActivity> controller = Robolectric
				.buildActivity(ShareGuessActivity.class, questionIntent(app, matchOf("1"), "1")).setup();
		assertEquals("巴西能否战胜墨西哥？", text(controller.get(), R.id.title_text));
		// Recreated, as after a rotation, the pages shown get the question again.
		final ShareGuessActivity screen = controller.recreate().get();
		assertEquals("巴西能否战胜墨西哥？", text(screen, R.id.title_text));
		assertEquals("巴西首战3:1逆转克罗地亚，墨西哥1:0小胜喀麦隆。", text(screen, R.id.content_text));
		assertEquals("1", text(screen, R.id.page_number_text));
		assertEquals("2", text(screen, R.id.page_count_text));
		assertEquals("小组赛(第2轮)", text(screen, R.id.round_text));
		assertEquals("62%", text(screen, R.id.fans_left_team_score));
		assertEquals("38%", text(screen, R.id.fans_right_team_score));
		// The bar's progress is the left share as a number, so 62% gives 62.
		assertEquals(62, ((ProgressBar) screen.findViewById(R.id.progress)).getProgress());
		assertEquals("六成球迷看好巴西取胜", text(screen, R.id.share_guess_explain_text));
		// Each side's coin text names the reward for that pick: 75 for a win and 130 for not a
		// win.
		assertEquals("选巴西胜你将赢得75个金币", text(screen, R.id.coin_left_text));
		assertEquals("选巴西不胜你将赢得130个金币", text(screen, R.id.coin_right_text));

		// The head-to-head pairs, five a page; the next page comes at the end of the scroll.
		final ListView pairs = (ListView) screen.findViewById(R.id.each_listview);
		waitForText(pairs, "巴西主场必胜");
		assertNotNull(findText(pairs, "输的请吃火锅"));
		assertEquals(5, pairs.getCount());
		// Scrolling far past the content reaches the end and loads the second page, which brings
		// the list to seven.
		screen.findViewById(R.id.scrollview).scrollTo(0, 100000);
		assertTrue(TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return pairs.getCount() == 7;
			}
		}));
		View firstPair = pairs.getChildAt(0);
		assertEquals("12", ((TextView) firstPair.findViewById(R.id.praise_text)).getText().toString());
		firstPair.findViewById(R.id.praise_layout).performClick();
		// Praising the first pair raises its count from 12 to 13.
		waitForText(pairs.getChildAt(0), "13");

		screen.findViewById(R.id.right_btn_layout).performClick();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.coin_right_text).getVisibility());
		// The other coin text is INVISIBLE rather than GONE, so it keeps its space in the layout.
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.coin_left_text).getVisibility());
		screen.findViewById(R.id.abort_layout).performClick();
		Intent launch = shadowOf(app).getNextStartedActivity();
		assertEquals(ShareDialogActivity.class.getName(), launch.getComponent().getClassName());
		assertEquals("1", launch.getStringExtra("question_id"));
		assertEquals("巴西不胜", launch.getStringExtra("answer"));
		assertEquals("2", launch.getStringExtra("answer_id"));
		// The launch carries the chosen side: its answer text, id "2" and the 130 coins shown for
		// it.
		assertEquals("130", launch.getStringExtra("coin"));
		assertEquals("巴西能否战胜墨西哥？", launch.getStringExtra("sharetext"));
	}

	@Test
	public void infoTabShowsTheStatsOnceAndItsButtonOpensTheExpertChallenge() throws Exception {
		Application app = TestSupport.setUp();
		ShareGuessActivity screen = Robolectric
				.buildActivity(ShareGuessActivity.class, questionIntent(app, matchOf("1"), "1")).setup().get();
		// Dialogs shown so far are counted first, so the check below finds exactly one more,
		// opened by the info tab.
		int shown = ShadowDialog.getShownDialogs().size();
		screen.findViewById(R.id.info_layout).performClick();
		View info = screen.findViewById(R.id.listview);
		// The spaces around the heading are part of the text.
		waitForText(info, "  历史交锋  ");
		assertNotNull(findText(info, "65%"));
		assertNotNull(findText(info, "35%"));
		assertEquals("巴西胜", ((TextView) ((View) info.getParent()).findViewById(R.id.left_text)).getText().toString());
		assertEquals("数据", ((TextView) screen.findViewById(R.id.top_title_text)).getText().toString());
		assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());

		((View) info.getParent()).findViewById(R.id.abort_layout).performClick();
		Intent challenge = shadowOf(app).getNextStartedActivity();
		assertEquals(ChallengeMasterActivity.class.getName(), challenge.getComponent().getClassName());
		// The challenge gets the question's place and the question count from the Intent: 1 of 2.
		assertEquals(1, challenge.getIntExtra("index", 0));
		assertEquals(2, challenge.getIntExtra("count", 0));
		assertEquals("巴西能否战胜墨西哥？", challenge.getStringExtra("title"));
		assertEquals("巴西首战3:1逆转克罗地亚，墨西哥1:0小胜喀麦隆。", challenge.getStringExtra("content"));
		assertEquals("1", challenge.getStringExtra("questionid"));
	}

	@Test
	public void liveQuestionShowsTheMinuteAndAOneDigitFansShare() throws Exception {
		Application app = TestSupport.setUp();
		ToGuessDataBean match = matchOf("7");
		List<Object> support = new ArrayList<Object>();
		support.add(new ArrayList<String>(Arrays.asList("5%", "95%")));
		support.add("几乎所有球迷看好伊朗");
		// The first question's support is replaced before the page is built: first a list of the
		// two shares, then the explanation text.
		match.getQuestions().get(0).setSupport(support);
		final ShareGuessActivity screen = Robolectric
				.buildActivity(ShareGuessActivity.class, questionIntent(app, match, "7")).setup().get();
		assertEquals("5%", text(screen, R.id.fans_left_team_score));
		assertEquals("95%", text(screen, R.id.fans_right_team_score));
		assertTrue(TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return text(screen, R.id.timer_text).equals("67");
			}
		}));
		assertEquals("1 : 0", text(screen, R.id.match_result));
	}
}
