/*
 * Tests ShowActivity, the share sheet opened by ShowActivity.show with a ShareDataBean. The share
 * helper clicks one platform button and waits for a new toast, returning its text. The two WeChat
 * buttons report WeChat missing until installWeChat adds a package for it. After that all six
 * platform buttons report success, the error and cancel callbacks each show their own message, and
 * the cancel button closes the sheet.
 */
package com.galrirex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.galrirex.TestSupport;
import com.galrirex.tiantiancaiqiu.R;
import com.tool.project.bean.ShareDataBean;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShowActivityTest {

	/**
	 * This is the toast both WeChat buttons give while no WeChat package is installed.
	 */
	private static final String NO_WECHAT = "目前您的微信版本过低或未安装微信，需要安装微信后才能使用！";

	/** Clicks a button of the sheet and answers the message that follows. */
	private static String share(ShowActivity sheet, int button) {
		// The count is taken before the click and must rise, so a toast left by an earlier button
		// is never mistaken for this one's.
		final int before = ShadowToast.shownToastCount();
		sheet.findViewById(button).performClick();
		assertTrue(TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ShadowToast.shownToastCount() > before;
			}
		}));
		return ShadowToast.getTextOfLatestToast();
	}

	private static void installWeChat(Application app) {
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		wechat.applicationInfo = new ApplicationInfo();
		wechat.applicationInfo.packageName = wechat.packageName;
		// The package lists these two screen class names, each tied to the same package and
		// ApplicationInfo.
		String[] screens = { "com.tencent.mm.ui.tools.ShareImgUI", "com.tencent.mm.ui.tools.ShareToTimeLineUI" };
		wechat.activities = new ActivityInfo[screens.length];
		for (int i = 0; i < screens.length; i++) {
			wechat.activities[i] = new ActivityInfo();
			wechat.activities[i].name = screens[i];
			wechat.activities[i].packageName = wechat.packageName;
			wechat.activities[i].applicationInfo = wechat.applicationInfo;
		}
		shadowOf(app.getPackageManager()).installPackage(wechat);
	}

	@Test
	public void eachPlatformSharesWithItsMessages() {
		Application app = TestSupport.setUp();
		ShareDataBean bean = new ShareDataBean();
		bean.setShare_title("我的阿根廷队");
		bean.setShare_text("轰轰烈烈爱的最疯狂！");
		bean.setShare_http_url("http://app.teamsite.example/app/WorldCup/team/id/2");
		bean.setShare_sina_imag("http://static.teamsite.example/images/info/worldcup/country/2.jpg");
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		ShowActivity.show(host, bean);
		// The sheet is built from the Intent that show recorded, so it carries the bean.
		ShowActivity sheet = Robolectric.buildActivity(ShowActivity.class, shadowOf(app).getNextStartedActivity())
				.setup().get();

		assertEquals(NO_WECHAT, share(sheet, R.id.btn_wechat_friend));
		assertEquals(NO_WECHAT, share(sheet, R.id.btn_wechat_circle_friend));
		installWeChat(app);
		int[] buttons = { R.id.btn_wechat_friend, R.id.btn_wechat_circle_friend, R.id.btn_sina_weibo,
				R.id.btn_tengxun_weibo, R.id.btn_qq_kongjian, R.id.btn_qq_mes };
		for (int button : buttons) {
			assertEquals("分享成功!", share(sheet, button));
		}

		// The platform reports a failure or a cancel.
		Platform qq = ShareSDK.getPlatform(sheet, QQ.NAME);
		// The callbacks are called directly, as the platform would call them; the main looper is
		// then run so the toast they post is shown.
		sheet.onError(qq, Platform.ACTION_SHARE, new Throwable("no network"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
		sheet.onCancel(qq, Platform.ACTION_SHARE);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("取消分享", ShadowToast.getTextOfLatestToast());

		sheet.findViewById(R.id.btn_share__cancel).performClick();
		assertTrue(sheet.isFinishing());
	}
}
