/*
 * Shows one web page in a WebView, with the address and header title passed by show() as the
 * extras load_url and webview_title. onCreate sets up the header, the WebView settings and the
 * progress dialog, then initData shows the title, starts loading and shows the dialog. The chrome
 * client closes the dialog when progress reaches 100, so initProgressbar has to run before
 * initData.
 */
package com.galrirex.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.galrirex.tiantiancaiqiu.R;

public class MyWebViewActivity extends Activity {

	private Button btn_back;
	private WebView web_myview;
	private ProgressDialog dialog;
	private TextView top_title_text, tv_right_Text;

	/**
	 * The two extras are read back in initData; a missing one comes back as null.
	 */
	public static void show(Activity activity, String url, String str_wb_title) {
		Intent intent = new Intent(activity, MyWebViewActivity.class);
		intent.putExtra("load_url", url);
		intent.putExtra("webview_title", str_wb_title);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_webview_layout);
		initHeader();
		init();
		initProgressbar();
		initData();
	}

	private void initHeader() {
		btn_back = (Button) findViewById(R.id.go_back);
		btn_back.setText("后退");
		tv_right_Text = (TextView) findViewById(R.id.top_right_Text);
		tv_right_Text.setVisibility(View.GONE);
		top_title_text = (TextView) findViewById(R.id.top_title_text);
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyWebViewActivity.this.finish();
			}
		});
	}

	/**
	 * The dialog does not dim or blur the page behind it and can be closed by touching outside it.
	 */
	private void initProgressbar() {
		dialog = new ProgressDialog(MyWebViewActivity.this);
		dialog.setMessage("加载中...");
		dialog.setCanceledOnTouchOutside(true);
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
	}

	private void init() {
		web_myview = (WebView) findViewById(R.id.web_myview);
		WebSettings webset = web_myview.getSettings();
		// 启用JS
		webset.setJavaScriptEnabled(true);
		// 支持放大
		webset.setSupportZoom(true);
		// 设置WebChromeClient
		web_myview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				// Earlier progress values leave the dialog showing; only a fully loaded page
				// closes it.
				if (progress == 100) {
					dialog.dismiss();
				}
			}
		});
		// 设置WebViewClient
		web_myview.setWebViewClient(new WebViewClient() {
			// Every link followed inside the page is loaded into this same view, and returning
			// true marks the navigation as handled here.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// 忽略加载错误
			}

		});

		webset.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webset.setCacheMode(WebSettings.LOAD_DEFAULT);
		webset.setDomStorageEnabled(true);
		webset.setDatabaseEnabled(true);
		// The database files and the application cache share one webcache directory under the
		// app's private files directory.
		String cacheDirPath = getFilesDir().getAbsolutePath() + "/webcache";
		System.out.println("cacheDirPath=" + cacheDirPath);
		webset.setDatabasePath(cacheDirPath);
		webset.setAppCachePath(cacheDirPath);
		webset.setAppCacheEnabled(true);

		// Lays the page out at its own viewport width and then zooms out so the whole width fits
		// the screen.
		webset.setUseWideViewPort(true);
		webset.setLoadWithOverviewMode(true);

	}

	private void initData() {
		String url = getIntent().getStringExtra("load_url");
		String title = getIntent().getStringExtra("webview_title");
		top_title_text.setText(title);
		web_myview.loadUrl(url);
		dialog.setMessage("加载中...");
		dialog.show();

		// init set LOAD_DEFAULT; this switches to LOAD_NO_CACHE only after loadUrl has been called
		// for the first page.
		web_myview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

	}

}
