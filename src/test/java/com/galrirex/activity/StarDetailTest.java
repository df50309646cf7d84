/*
 * Tests StarDetailActivity for a signed-in user viewing one star's bets. rowOf climbs from a found
 * text to the list's own row. waitForShare takes the next started Intent, checks that it opens
 * ShowActivity and returns its ShareDataBean. Supporting a bet shares at once, while opposing asks
 * to confirm a 100-coin bet, then shares and records a challenge in StubServer. A bet with a blank
 * pick still draws, and a failing server gives an error toast.
 */
package com.galrirex.activity;

import static com.galrirex.TestSupport.findText;
import static com.galrirex.activity.GuessPageTest.waitForText;
import static com.galrirex.activity.GuessPageTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.galrirex.TestSupport;
import com.galrirex.adapter.StarGuessAdapter;
import com.galrirex.stubserver.StubServer;
import com.galrirex.tiantiancaiqiu.R;
import com.tool.project.bean.GuessStartDetailBean.StarGuessQuestionListBean;
import com.tool.project.bean.ShareDataBean;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * A ListView makes views only for the rows that fit on screen, so the tall screen lets findText
 * reach more of the bet rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class StarDetailTest {

	/** The list row that shows this text. */
	private static View rowOf(View list, String text) {
		View row = findText(list, text);
		// Climbs until the parent is the list itself, which gives the list's direct child.
		while (row.getParent() != list) {
			row = (View) row.getParent();
		}
		return row;
	}

	private static ShareDataBean waitForShare(final Application app) {
		Intent next = TestSupport.nextStarted(app);
		assertEquals(ShowActivity.class.getName(), next.getComponent().getClassName());
		return (ShareDataBean) next.getSerializableExtra("share_data_bean");
	}

	@Test
	public void starPageShowsItsBetsAndSupportOrOpposeShareTheTappedOne() {
		Application app = TestSupport.setUp();
		TestSupport.signIn(app);
		Intent intent = new Intent(app, StarDetailActivity.class).putExtra("star_id", "21").putExtra("is_star", "5")
				.putExtra("guess_count", "2").putExtra("star_summary", "知名足球解说员，世界杯老司机。");
		StarDetailActivity screen = Robolectric.buildActivity(StarDetailActivity.class, intent).setup().get();
		View list = screen.findViewById(R.id.lv_heard_listivew);
		waitForText(list, "C罗能否取得进球？");
		assertNotNull(findText(list, "解说员老张"));
		assertNotNull(findText(list, "2个对猜进行中"));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_is_star).getVisibility());
		View first = rowOf(list, "巴西能否战胜墨西哥？");
		assertNotNull(findText(first, "输了请全场喝饮料"));
		assertNotNull(findText(first, "巴西不胜"));
		assertNotNull(findText(first, "支持率70%"));

		// Support, then oppose, the first bet: the share tells of that bet, not of the row drawn last.
		first.findViewById(R.id.tv_btn_zhici).performClick();
		// Support needs no confirmation, so the share opens straight away.
		ShareDataBean support = waitForShare(app);
		assertTrue(support.getShare_title(), support.getShare_title().contains("巴西能否战胜墨西哥？"));
		// The share link ends in the bet's id, 801, which is also sent as bet_id below.
		assertEquals("http://app.matchfan.example/app/guess/shareResult/id/801", support.getShare_http_url());
		first.findViewById(R.id.tv_btn_fandui).performClick();
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("对解说员老张对猜一把花100金币", shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShareDataBean oppose = waitForShare(app);
		assertTrue(oppose.getShare_title(), oppose.getShare_title().contains("输了请全场喝饮料"));
		waitForToast("挑战成功，等待比赛结果");
		Map<String, String> challenge = StubServer.challenges().get(0);
		assertEquals("1", challenge.get("question_id"));
		// invite_id is the star_id the page was opened with.
		assertEquals("21", challenge.get("invite_id"));
		assertEquals("801", challenge.get("bet_id"));
		assertEquals("1", challenge.get("invite_answer_id"));

		// A bet without a valid pick still draws, with no side marked as the star's.
		StarGuessAdapter adapter = ReflectionHelpers.getField(screen, "adapter");
		List<StarGuessQuestionListBean> bets = ReflectionHelpers.getField(adapter, "starGuessQuestionListBeans");
		bets.get(0).getQuestions().get(0).getBetlist().setInvite_answer_id("");
		adapter.notifyDataSetChanged();
		waitForText(list, "巴西能否战胜墨西哥？");

		// With the stub server down, the same tap ends in the data error toast.
		StubServer.setDown(true);
		rowOf(list, "巴西能否战胜墨西哥？").findViewById(R.id.tv_btn_zhici).performClick();
		waitForToast("获取数据出错！");
	}
}
