/*
 * Tests the stake dialog opened for answer 2 of question 1. It loads stake suggestions into a
 * checkbox list and shows the coins a correct guess wins. On the share tap it posts a bet to the
 * stub server and opens ShowActivity with a share bean pointing at that bet. Signing in is
 * required, and a typed stake replaces the listed one by unticking the list; the typed text is cut
 * to ten characters.
 */
package com.galrirex.activity.guess;

import static com.galrirex.TestSupport.findText;
import static com.galrirex.activity.GuessPageTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galrirex.TestSupport;
import com.galrirex.activity.LoginActivity;
import com.galrirex.activity.ShowActivity;
import com.galrirex.stubserver.StubServer;
import com.galrirex.tiantiancaiqiu.R;
import com.tool.project.bean.ShareDataBean;

import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

	/**
	 * Takes the next started Intent through TestSupport.nextStarted and checks that it targets
	 * ShowActivity before returning it.
	 */
	private static Intent waitForShare(final Application app) {
		Intent next = TestSupport.nextStarted(app);
		assertEquals(ShowActivity.class.getName(), next.getComponent().getClassName());
		return next;
	}

	@Test
	public void launchesTheBetWithAListedOrATypedStakeWhenSignedIn() {
		Application app = TestSupport.setUp();
		Intent intent = new Intent(app, ShareDialogActivity.class).putExtra("question_id", "1")
				.putExtra("answer", "巴西不胜").putExtra("answer_id", "2").putExtra("coin", "130")
				.putExtra("sharetext", "巴西能否战胜墨西哥？");
		ShareDialogActivity screen = Robolectric.buildActivity(ShareDialogActivity.class, intent).setup().get();
		final ListView stakes = (ListView) screen.findViewById(R.id.ll_my_caiyue);
		waitForText(stakes, "输的唱一首歌");
		// The request that loaded the stakes sent the question, answer and answer id as one JSON
		// string in the form field data.
		assertEquals("{\"question_id\":\"1\",\"answer\":\"巴西不胜\",\"answer_id\":\"2\"}", StubServer.lastForm().get("data"));
		assertEquals("猜赢得130个金币", ((TextView) screen.findViewById(R.id.benefit_text)).getText().toString());
		// The first listed stake starts ticked.
		assertTrue(((CheckBox) stakes.getChildAt(0).findViewById(R.id.check_ringtone)).isChecked());

		// Clicking row 1 picks that stake, so the bet posted later has bet_type 2 and an empty
		// bet_custom.
		stakes.performItemClick(findText(stakes, "输的发红包"), 1, 1);
		screen.findViewById(R.id.tv_share_friend).performClick();
		// The share tap of an unsigned user gives the login toast and starts LoginActivity instead
		// of posting.
		assertEquals("请登录...", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		TestSupport.signIn(app);
		screen.findViewById(R.id.tv_share_friend).performClick();
		ShareDataBean share = (ShareDataBean) waitForShare(app).getSerializableExtra("share_data_bean");
		assertEquals("我押上输的发红包，敢来和我对猜吗？", share.getShare_title());
		assertEquals("我在世界杯天天猜发起了对猜：巴西能否战胜墨西哥？", share.getShare_text());
		Map<String, String> bet = StubServer.bets().get(0);
		// The share URL ends with the id the stub server gave the recorded bet, tying the share to
		// this bet.
		assertEquals("http://app.matchfan.example/app/guess/shareResult/id/" + bet.get("id"), share.getShare_http_url());
		assertEquals("1", bet.get("question_id"));
		assertEquals("1", bet.get("invite_name_id"));
		assertEquals("2", bet.get("bet_type"));
		assertEquals("2", bet.get("invite_answer_id"));
		assertEquals("", bet.get("bet_custom"));

		// A typed stake unticks the list and keeps at most ten Chinese characters.
		EditText typed = (EditText) screen.findViewById(R.id.appoint_edit);
		typed.setText("输的人请大家吃一顿大餐好吗");
		// Of the 13 typed characters, only the first 10 are kept.
		assertEquals("输的人请大家吃一顿大", typed.getText().toString());
		// Row 1, ticked by the earlier click, is polled until typing the custom stake unticks it.
		assertTrue(TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !((CheckBox) stakes.getChildAt(1).findViewById(R.id.check_ringtone)).isChecked();
			}
		}));
		screen.findViewById(R.id.tv_share_friend).performClick();
		waitForShare(app);
		// The second bet carries the cut text as bet_custom.
		assertEquals("输的人请大家吃一顿大", StubServer.bets().get(1).get("bet_custom"));
	}
}
