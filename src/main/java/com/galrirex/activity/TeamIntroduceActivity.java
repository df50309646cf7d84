/*
 * Shows a team page in a WebView, with the title taken from the "team" extra and the URL from the
 * "link" extra. The back button finishes the activity. The share button opens a one-key share
 * built from AppConFig text and link plus the stored user id, so what it shares does not depend on
 * the page shown. A progress dialog shows during loading and is dismissed when progress reaches
 * 100, and links tapped inside the page load in the same WebView.
 */
package com.galrirex.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.galrirex.config.AppConFig;
import com.galrirex.share.ShareSdkTools;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.shareprefrence.PersonSharePreference;

/**
 * 球队信息页面
 */
public class TeamIntroduceActivity extends Activity {
	private Context context;
	private WebView team_webview;
	private ProgressDialog dialog;
	private Button btn_back, btn_show;
	private TextView titleText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity_getup_team);
		context = this;
		dialog = new ProgressDialog(this);
		dialog.setMessage("加载中...");
		// Touching outside does not close the dialog; it closes when loading reaches 100.
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND
				| WindowManager.LayoutParams.FLAG_BLUR_BEHIND);// 取消背景变暗和模糊
		btn_back = (Button) findViewById(R.id.btn1);
		btn_show = (Button) findViewById(R.id.btn2);
		titleText = (TextView) findViewById(R.id.textView1);
		team_webview = (WebView) findViewById(R.id.team_webview);
		final String title = getIntent().getStringExtra("team");
		final String link = getIntent().getStringExtra("link");
		titleText.setText(title);
		btn_show.setText("分享");
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btn_show.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShareSdkTools share = new ShareSdkTools(context);
				share.showOnekeyshare(
						null,
						false, AppConFig.text
								+ AppConFig.linkshow
								+ PersonSharePreference.getUserId(context),
						AppConFig.link, null);
			}
		});

		team_webview.getSettings().setJavaScriptEnabled(true);
		team_webview.getSettings().setSupportZoom(true);
		team_webview.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// show() runs on every progress report, so the dialog reappears whenever a new
				// page starts loading and is dismissed at 100.
				dialog.setMessage("加载中...");
				dialog.show();
				if (newProgress == 100) {
					dialog.dismiss();
				}
			}
		});
		team_webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the URL here and returning true keeps navigation inside this WebView
				// instead of passing it to another app.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {

			}

		});
		team_webview.loadUrl(link);
	}
}
