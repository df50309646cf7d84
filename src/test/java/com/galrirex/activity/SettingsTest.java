/*
 * Drives the settings page of MainActivity with AccountTest's helpers, checking each effect where
 * it lands. The clock, push and ring-tone choices land in shared preferences, push also in JPush's
 * stopped state, and playback in the MediaPlayer held in the activity's mp field. Feedback lands
 * in StubServer's records, toasts and dialogs, and the market link in the Intent it starts. Pages
 * are told apart by the number page returns: 6 is settings, 12 ring tones, 7 feedback and 8 about.
 */
package com.galrirex.activity;

import static com.galrirex.activity.AccountTest.openMain;
import static com.galrirex.activity.AccountTest.page;
import static com.galrirex.activity.AccountTest.prefs;
import static com.galrirex.activity.AccountTest.tap;
import static com.galrirex.activity.AccountTest.tapLater;
import static com.galrirex.activity.AccountTest.text;
import static com.galrirex.activity.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.ListView;

import cn.jpush.android.api.JPushInterface;

import com.galrirex.TestSupport;
import com.galrirex.stubserver.StubServer;
import com.galrirex.tiantiancaiqiu.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The settings page (6) of a signed-in user and the pages it opens: ring tone, feedback, about. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void switchesRingToneFeedbackAboutAndMarket() {
		final Application app = TestSupport.setUp();
		// The signed-in state is written before MainActivity opens, so the page starts signed in.
		prefs(app).edit().putBoolean("FlagLogIn", true).putString("userid", "1").putString("username", "球迷小王")
				.commit();
		// Push is resumed first, since the push box is expected to start checked.
		JPushInterface.resumePush(app);
		final MainActivity main = openMain(app, "4");
		tap(main, R.id.rela_set);
		assertEquals(6, page(main));
		assertEquals("设置", text(main, R.id.textView1));
		CheckBox clock = (CheckBox) main.findViewById(R.id.check_clock_on_off);
		CheckBox push = (CheckBox) main.findViewById(R.id.check_push_on_off);
		assertTrue(clock.isChecked() && push.isChecked());
		tap(main, R.id.check_clock_on_off);
		assertEquals("2", prefs(app).getString("colockstate", ""));
		tapLater(main, R.id.check_push_on_off);
		assertTrue(JPushInterface.isPushStopped(app));
		// Stopping push stores "0", and resuming it below stores "1".
		assertEquals("0", prefs(app).getString("pushmessage", ""));
		tapLater(main, R.id.check_push_on_off);
		assertFalse(JPushInterface.isPushStopped(app));
		assertEquals("1", prefs(app).getString("pushmessage", ""));

		// Ring tone: the chosen row is kept and one of its sounds plays.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		tap(main, R.id.rela_choice_clock_voice);
		assertEquals(12, page(main));
		assertEquals("选择闹钟铃声", text(main, R.id.textView1));
		ListView list = (ListView) main.findViewById(R.id.listView_choice_clock_ringtone);
		// Clicks the third row, with position 2 and id 2.
		list.performItemClick(list.getChildAt(2), 2, 2);
		assertEquals(2, app.getSharedPreferences("adapter", Context.MODE_PRIVATE).getInt("itemid", -1));
		int ring = app.getSharedPreferences("ring", Context.MODE_PRIVATE).getInt("ringid", -1);
		// Only the range 4 to 7 is checked, not a single ring id.
		assertTrue(ring >= 4 && ring <= 7);
		// The player lives in a private field and is read by reflection.
		MediaPlayer player = ReflectionHelpers.getField(main, "mp");
		assertTrue(player.isPlaying());
		tap(main, R.id.btn1);
		assertEquals(6, page(main));

		// Feedback: 1 to 300 characters, confirmed in a dialog; only a sent one is reported as sent.
		tap(main, R.id.rela_feedback);
		assertEquals(7, page(main));
		tap(main, R.id.btn_my_set_feedback_send);
		assertEquals("亲还没填写内容哦", ShadowToast.getTextOfLatestToast());
		// The field takes at most 300 characters; sending asks first, and cancel sends nothing.
		type(main, R.id.edit_feedback, new String(new char[301]).replace('\0', '球'));
		assertEquals(300, text(main, R.id.edit_feedback).length());
		tap(main, R.id.btn_my_set_feedback_send);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ti_shi_2_cancel).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(7, page(main));
		// The reset makes the toast count below cover only the two confirmed sends.
		ShadowToast.reset();
		// A blank message and a real one are both confirmed. Each returns to settings and each
		// reaches the server inside the form's JSON "data" field.
		for (String content : new String[] {"   ", "比分提醒很及时"}) {
			tap(main, R.id.rela_feedback);
			type(main, R.id.edit_feedback, content);
			tap(main, R.id.btn_my_set_feedback_send);
			ShadowDialog.getLatestDialog().findViewById(R.id.btn_ti_shi_2_ok).performClick();
			assertEquals(6, page(main));
			String sent = "\"content\":\"" + content + "\"";
			assertTrue(TestSupport.waitFor(() -> String.valueOf(StubServer.lastForm().get("data")).contains(sent)));
		}
		assertTrue(TestSupport.waitFor(() -> ShadowToast.showedToast("感谢您的反馈")));
		assertTrue(ShadowToast.showedToast("意见已反馈！"));
		// There is exactly one toast per send, and StubServer keeps only the real message as
		// feedback.
		assertEquals(2, ShadowToast.shownToastCount());
		Map<String, String> sent = StubServer.feedback().get(0);
		assertEquals(1, StubServer.feedback().size());
		assertEquals("1", sent.get("user_id"));
		assertEquals("比分提醒很及时", sent.get("content"));

		tap(main, R.id.rela_about_us);
		assertEquals(8, page(main));
		assertEquals("V 1.0", text(main, R.id.version_text));
		tap(main, R.id.btn1);

		Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galrirex.tiantiancaiqiu"));
		ResolveInfo store = new ResolveInfo();
		store.activityInfo = new ActivityInfo();
		store.activityInfo.packageName = "com.market.example";
		store.activityInfo.name = "Store";
		// The market Intent must resolve, so a store activity is registered for it; the activity
		// started must carry the same URI.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(market, store);
		tapLater(main, R.id.rela_Opinion);
		assertEquals(market.getData(), shadowOf(app).getNextStartedActivity().getData());
	}
}
