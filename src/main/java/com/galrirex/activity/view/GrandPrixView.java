/*
 * Embeds a web page that is shown inside this layout and keyed to the logged-in user. The first
 * initview call creates a progress dialog, inflates a WebView and a login prompt, and configures
 * the WebView. Later calls only show the dialog again. Every call refreshes the prompt from the
 * stored login flag and then loads a URL that is signed with an MD5 of the user id plus the login
 * id. The dialog is closed by the WebView's progress callback, so it must exist before init wires
 * that callback.
 */
package com.galrirex.activity.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrirex.activity.LoginActivity;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.AppUtil;
import com.galrirex.tools.shareprefrence.PersonSharePreference;

/**
 * 大奖赛的view
 */
@SuppressLint("NewApi")
public class GrandPrixView extends LinearLayout {

	private WebView wv_grand;
	/**
	 * Created once in initProgressbar and never replaced, so each reload shows and dismisses this
	 * same instance.
	 */
	private ProgressDialog dialog;
	/**
	 * Kept so the login click can cast it to Activity, which means the view must be built with an
	 * Activity context before that click can work.
	 */
	private Context context;
	private TextView tv_check_login;

	public GrandPrixView(Context context) {
		super(context);
		this.context = context;
	}

	public GrandPrixView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public GrandPrixView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public void initview() {
		// A non-null WebView marks the view as already inflated, so repeat calls skip inflation
		// and only show the dialog, which the coming load will dismiss.
		if (wv_grand != null) {
			dialog.show();
		} else {
		// Must run before init, because the WebChromeClient installed there dismisses this dialog.
		initProgressbar();
		View view = LayoutInflater.from(getContext()).inflate(R.layout.view_grandpricx_webview_layout, this, true);
		wv_grand = (WebView) view.findViewById(R.id.wv_grand_prix);
		tv_check_login = (TextView) view.findViewById(R.id.tv_check_login);
		init();
		}
		// Checked on every call, so the prompt follows the current login state rather than the
		// state at first inflation.
		if (PersonSharePreference.getFlagLogIn(context)) {
			tv_check_login.setVisibility(View.GONE);
		} else {
			tv_check_login.setVisibility(View.VISIBLE);
			tv_check_login.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					LoginActivity.show((Activity) context, true, new LoginActivity.LoginCallback() {
						@Override
						public void success() {
							// Reloads after login so the URL picks up the newly stored user id and
							// login id.
							initData();
						}
					});
				}
			});
		}
		initData();
	}

	private void initProgressbar() {
		dialog = new ProgressDialog(context);
		dialog.setMessage("加载中...");
		dialog.setCanceledOnTouchOutside(true);
		// Clearing both flags keeps the page behind the dialog undimmed and unblurred while
		// loading.
		dialog.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		dialog.show();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void init() {
		WebSettings webset = wv_grand.getSettings();
		webset.setJavaScriptEnabled(true);
		webset.setSupportZoom(true);
		wv_grand.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				// Progress climbs towards 100, and earlier updates leave the dialog up.
				if (progress >= 100) {
					dialog.dismiss();
				}
			}

		});
		wv_grand.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the link here and returning true keeps navigation inside this WebView.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			}
		});

		webset.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webset.setCacheMode(WebSettings.LOAD_DEFAULT);
		webset.setDomStorageEnabled(true);
		webset.setDatabaseEnabled(true);
		// The database and the app cache share one folder under the app's internal files
		// directory.
		String cacheDirPath = context.getFilesDir().getAbsolutePath() + "/webcache";
		System.out.println("cacheDirPath=" + cacheDirPath);
		webset.setDatabasePath(cacheDirPath);
		webset.setAppCachePath(cacheDirPath);
		webset.setAppCacheEnabled(true);
		webset.setUseWideViewPort(true); // 这句就是设置使用屏幕的宽度
		webset.setLoadWithOverviewMode(true); // 这句是设置里面所有的都能自适应
	}

	private void initData() {
		String user_id = PersonSharePreference.getUserId(context);
		Log.i("info", "data===" + user_id);
		// Hashes the two ids joined with no separator, e.g. user id "12" and login id "ab" sign
		// the string "12ab".
		String sign = AppUtil.StringToMD5(user_id + PersonSharePreference.getUserLogInId(context));
		String url = "http://app.matchguess.example/app/Championship/index/uid/" + user_id + "/sign/" + sign;
		Log.i("info", "----url=" + url);
		System.out.println("url:" + url);
		wv_grand.loadUrl(url);
		// Set after the first loadUrl, so later loads in this WebView bypass the cache instead of
		// using the LOAD_DEFAULT mode chosen in init.
		wv_grand.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
	}
}
