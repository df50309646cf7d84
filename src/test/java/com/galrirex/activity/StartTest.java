/*
 * Robolectric tests of the start path. The splash activity is set up, and the Intent it starts is
 * checked to target MainActivity. That Intent then builds MainActivity, so the extras the splash
 * chose decide what the main screen shows. Each test starts from TestSupport.setUp. The offline
 * test removes the active network before the splash runs, and the version test overrides the
 * installed version name before the splash reads it.
 */
package com.galrirex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.galrirex.TestSupport;
import com.galrirex.activity.view.GrandPrixView;
import com.galrirex.costumsviewpager.CustomViewPager;
import com.galrirex.tiantiancaiqiu.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** Starts the splash and answers the Intent it opens MainActivity with. */
	static Intent startSplash(final Application app) {
		Robolectric.buildActivity(StaratActivity.class).setup();
		Intent next = TestSupport.nextStarted(app);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		return next;
	}

	/**
	 * Scans every dialog Robolectric has recorded as shown. Answers true only for an AlertDialog
	 * that is still showing and has the version-reminder title, so a dismissed dialog or any other
	 * dialog leaves the answer false.
	 */
	private static boolean versionDialogShows() {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof AlertDialog && dialog.isShowing()
					&& "新版本提醒".equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void onlineStartOpensTheGrandPrixPageWithTheVersionDialogAndTheAd() {
		Application app = TestSupport.setUp();
		Intent intent = startSplash(app);
		// A start that did not come from a notification still carries push_id, set to "-1".
		assertTrue(intent.getBooleanExtra("is_new_ver", false));
		assertEquals("-1", intent.getStringExtra("push_id"));

		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		final MainActivity main = controller.get();
		CustomViewPager pager = (CustomViewPager) main.findViewById(R.id.my_pager);
		// With push_id "-1" the pager opens on page 13; the notification test sees push_id "4"
		// land on page 2 instead.
		assertEquals(13, pager.getCurrentItem());
		assertEquals("世界杯天天猜大奖赛", ((TextView) main.findViewById(R.id.textView1)).getText().toString());
		assertTrue(versionDialogShows());
		// The ad layout turns visible only after the ad content arrives, so the test polls with
		// TestSupport.waitFor instead of checking once after setup.
		assertTrue(TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return main.findViewById(R.id.ads_layout).getVisibility() == View.VISIBLE;
			}
		}));
		assertEquals(intent.getStringExtra("adsTitle"),
				((TextView) main.findViewById(R.id.ads_title)).getText().toString());
		// The title is also checked to be non-empty, so the equality above cannot pass with two
		// empty strings.
		assertFalse(intent.getStringExtra("adsTitle").isEmpty());

		// Coming back to the grand-prix page reloads it in the one layout it has.
		GrandPrixView grand = ReflectionHelpers.getField(main, "championView");
		WebView web = (WebView) grand.findViewById(R.id.wv_grand_prix);
		// Loading about:blank first means the last loaded URL after pause and resume proves that
		// resume itself loaded the grand-prix page again. The child count of 1 shows that the
		// reload reuses the existing WebView rather than adding a view.
		web.loadUrl("about:blank");
		controller.pause().resume();
		assertEquals(1, grand.getChildCount());
		assertTrue(shadowOf(web).getLastLoadedUrl().contains("/app/Championship/index/uid/"));

		// Destroyed, it stops its minute broadcasts to the reminder service.
		controller.destroy();
		assertFalse(main.handler.hasMessages(1007));
	}

	@Test
	public void versionsAreComparedPartByPart() {
		Application app = TestSupport.setUp();
		// Overwrites the version name in Robolectric's package info for this app before the splash
		// is built, so the splash compares "1.9" with the version it receives and must still flag
		// a newer one.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.9";
		assertTrue(startSplash(app).getBooleanExtra("is_new_ver", false));
	}

	@Test
	public void offlineStartOpensMainAtOnceWithNoDialog() {
		Application app = TestSupport.setUp();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the splash takes its offline branch.
		shadowOf(cm).setActiveNetworkInfo(null);
		Intent intent = startSplash(app);
		// The default passed here is true, so a false answer means the splash put is_new_ver as
		// false rather than leaving it out; no adsTitle extra is set at all.
		assertFalse(intent.getBooleanExtra("is_new_ver", true));
		assertNull(intent.getStringExtra("adsTitle"));

		Robolectric.buildActivity(MainActivity.class, intent).setup();
		// Even when built from the offline Intent, MainActivity must not raise the version dialog.
		assertFalse(versionDialogShows());
	}
}
