/*
 * Drives the app's JPush receiver with the library's broadcast actions. Two custom messages must
 * be stored in the message table and counted in the personmessage preferences. An opened
 * notification must start the splash with its push_id. The splash then forwards that id to
 * MainActivity, which opens on the page the id selects and shows the stored count.
 */
package com.galrirex.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.galrirex.TestSupport;
import com.galrirex.activity.MainActivity;
import com.galrirex.activity.StaratActivity;
import com.galrirex.costumsviewpager.CustomViewPager;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.AppUtil;
import com.galrirex.tools.dao.SaveBallDao;
import com.tool.project.bean.PushMesBean;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** JPush's broadcasts reach the app: custom messages fill the inbox, an opened notification opens a page. */
@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {

	private static void push(Application app, String action, String extra, String value) {
		// Each broadcast carries the app package as its category and is delivered by idling the
		// main looper before returning, so checks right after it see what the receiver did.
		app.sendBroadcast(new Intent(action).addCategory(app.getPackageName()).putExtra(extra, value));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void messagesAreKeptAndCountedAndAnOpenedNotificationOpensItsPage() {
		final Application app = TestSupport.setUp();
		// userid 7 is stored first, since each kept message is checked to record that user id.
		app.getSharedPreferences("personmessage", Context.MODE_PRIVATE).edit().putString("userid", "7").commit();
		push(app, JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_MESSAGE, "巴西队首发名单公布");
		push(app, JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_MESSAGE, "今晚有3场比赛");
		List<PushMesBean> kept = new SaveBallDao(app, AppUtil.getAppVersionCode(app)).SelectMes(0, 20);
		assertEquals(2, kept.size());
		// SelectMes(0, 20) lists the newest message first, so the second push is at index 0.
		assertEquals("今晚有3场比赛", kept.get(0).getContent());
		assertEquals("7", kept.get(0).getUser_id());
		assertEquals(2, app.getSharedPreferences("personmessage", Context.MODE_PRIVATE).getInt("push_message_count", 0));

		push(app, JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.EXTRA_EXTRA, "{\"push_id\":\"4\"}");
		Intent start = shadowOf(app).getNextStartedActivity();
		assertEquals(StaratActivity.class.getName(), start.getComponent().getClassName());
		assertEquals("4", start.getStringExtra("push_id"));
		// The receiver starts the splash from a non-activity context, which Android allows only
		// with FLAG_ACTIVITY_NEW_TASK.
		assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		Robolectric.buildActivity(StaratActivity.class, start).setup();
		final Intent[] main = new Intent[1];
		// A lambda cannot assign a local variable, so the one-element array holds the Intent,
		// polled for until the splash starts one.
		assertTrue(TestSupport.waitFor(() -> (main[0] = shadowOf(app).getNextStartedActivity()) != null));
		assertEquals("4", main[0].getStringExtra("push_id"));
		MainActivity shown = Robolectric.buildActivity(MainActivity.class, main[0]).setup().get();
		// push_id 4 lands the pager on page 2, and the badge shows the two kept messages.
		assertEquals(2, ((CustomViewPager) shown.findViewById(R.id.my_pager)).getCurrentItem());
		assertEquals("2", ((TextView) shown.findViewById(R.id.tv_push_mes_count)).getText().toString());
	}
}
