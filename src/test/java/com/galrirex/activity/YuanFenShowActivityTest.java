/*
 * Tests the fate-result screen with the Intent the team page's footer sends. The screen fetches a
 * result for the user and the team, and its share buttons report through ShareSDK platform
 * callbacks as toasts. Share taps made after create but before start and the result must produce
 * no toast. Once the text and picture have arrived, each of the first three buttons adds one
 * success toast. onError and onCancel are then called directly, as a platform would, to check the
 * failure and cancel toasts.
 */
package com.galrirex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.galrirex.TestSupport;
import com.galrirex.tiantiancaiqiu.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class YuanFenShowActivityTest {

	@Test
	public void theResultShowsAndSharesOnlyOnceItHasCome() {
		Application app = TestSupport.setUp();
		// The Intent of the team page's footer.
		Intent intent = new Intent(app, YuanFenShowActivity.class).putExtra("user_name", "小明")
				.putExtra("user_sex", "1").putExtra("team_id", 2);
		// Only create runs here, so the two share taps below happen before start and resume.
		ActivityController<YuanFenShowActivity> controller = Robolectric.buildActivity(YuanFenShowActivity.class,
				intent).create();
		final YuanFenShowActivity fate = controller.get();
		// Before the answer is in, the WeChat buttons have nothing to share.
		fate.findViewById(R.id.btn_share_1).performClick();
		fate.findViewById(R.id.btn_share_2).performClick();
		controller.start().resume().visible();
		final TextView words = (TextView) fate.findViewById(R.id.tv_yuanfen_mes);
		final ImageView player = (ImageView) fate.findViewById(R.id.iv_football_test);
		assertTrue(TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The result counts as arrived when the message text is non-empty and the player
				// image is no longer the b_pic placeholder drawable.
				return words.getText().length() > 0
						&& shadowOf(player.getDrawable()).getCreatedFromResId() != R.drawable.b_pic;
			}
		}));
		// No toast at all means the early taps reported nothing.
		assertEquals(0, ShadowToast.shownToastCount());
		assertTrue(words.getText().toString().startsWith("小明与阿根廷队的缘分指数高达"));

		// WeChat friends, moments and QZone report to the screen.
		int[] buttons = { R.id.btn_share_1, R.id.btn_share_2, R.id.btn_share_3 };
		for (int i = 0; i < buttons.length; i++) {
			fate.findViewById(buttons[i]).performClick();
			// shown is final so the anonymous Callable can read it. Each share must bring the
			// toast count to exactly i + 1, for example 3 after the third button.
			final int shown = i + 1;
			assertTrue(TestSupport.waitFor(new Callable<Boolean>() {
				@Override
				public Boolean call() {
					return ShadowToast.shownToastCount() == shown;
				}
			}));
			assertEquals("分享成功!", ShadowToast.getTextOfLatestToast());
		}
		// The Weibo shares go through OnekeyShare, which this screen gives no callback.
		fate.findViewById(R.id.btn_share_4).performClick();
		fate.findViewById(R.id.btn_share_5).performClick();

		// The platform reports a failure or a cancel.
		Platform wechat = ShareSDK.getPlatform(fate, Wechat.NAME);
		fate.onError(wechat, Platform.ACTION_SHARE, new Throwable("no network"));
		// Idling the main looper runs whatever the callback posted before the latest toast is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("分享失败!", ShadowToast.getTextOfLatestToast());
		fate.onCancel(wechat, Platform.ACTION_SHARE);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("取消分享!", ShadowToast.getTextOfLatestToast());
	}
}
