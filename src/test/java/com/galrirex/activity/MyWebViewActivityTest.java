/*
 * Robolectric tests for two screens that show a web page. MyWebViewActivity is reached through its
 * static show method from a bare host activity, and TeamIntroduceActivity is built straight from
 * an Intent with "team" and "link" extras. Each test checks the title and that the WebView's last
 * loaded URL equals the one passed in. Each also checks that the back control finishes the screen.
 */
package com.galrirex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.galrirex.TestSupport;
import com.galrirex.tiantiancaiqiu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyWebViewActivityTest {

	@Test
	public void theWebPageLoadsTheGivenUrlUnderItsTitle() {
		Application app = TestSupport.setUp();
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		MyWebViewActivity.show(host, "http://app.ballapp.example/app/worldCup/help", "新手导航");
		// show only records a started Intent on the application shadow, so building the page from
		// that Intent gives it exactly the extras show put in.
		MyWebViewActivity page = Robolectric
				.buildActivity(MyWebViewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		assertEquals("新手导航", ((TextView) page.findViewById(R.id.top_title_text)).getText().toString());
		assertEquals(View.GONE, page.findViewById(R.id.top_right_Text).getVisibility());
		WebView web = (WebView) page.findViewById(R.id.web_myview);
		// The URL is read from the WebView shadow, which records loadUrl calls without fetching
		// anything.
		assertEquals("http://app.ballapp.example/app/worldCup/help", shadowOf(web).getLastLoadedUrl());
		page.findViewById(R.id.go_back).performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void theTeamIntroductionLoadsItsLinkAndShares() {
		Application app = TestSupport.setUp();
		Intent intent = new Intent(app, TeamIntroduceActivity.class).putExtra("team", "阿根廷")
				.putExtra("link", "http://app.teamsite.example/app/WorldCup/team/id/2");
		TeamIntroduceActivity page = Robolectric.buildActivity(TeamIntroduceActivity.class, intent).setup().get();
		assertEquals("阿根廷", ((TextView) page.findViewById(R.id.textView1)).getText().toString());
		WebView web = (WebView) page.findViewById(R.id.team_webview);
		assertEquals("http://app.teamsite.example/app/WorldCup/team/id/2", shadowOf(web).getLastLoadedUrl());
		TextView share = (TextView) page.findViewById(R.id.btn2);
		assertEquals("分享", share.getText().toString());
		// The share goes through ShareSdkTools to OnekeyShare's platform sheet.
		share.performClick();
		// On this screen btn1 is the back control, and clicking it must finish the activity.
		page.findViewById(R.id.btn1).performClick();
		assertTrue(page.isFinishing());
	}
}
