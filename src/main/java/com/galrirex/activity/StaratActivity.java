/*
 * Start screen that gathers launch data and then hands off to MainActivity. onCreate reads
 * push_id. When the app is connected it runs getAds, whose success and failure handlers both call
 * initData. initData checks the server's app version, and both of its handlers call intentToMain,
 * which passes the push id, the update flag and any ad text and image to MainActivity and finishes
 * this screen. When the app is not connected it goes to MainActivity at once, with no update flag
 * and no ad data.
 */
package com.galrirex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.AppUtil;
import com.galrirex.tools.shareprefrence.PersonSharePreference;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tool.project.application.MyProjectApp;
import com.tool.project.bean.UpdateVerBean;
import com.tool.project.http.ProjectHttpRequestImpl;
import com.tool.project.http.ProjectHttpRequestInterface;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class StaratActivity extends Activity {

	/**
	 * Defaults to "-1" and is reset to it when the extra is missing or empty, so MainActivity
	 * always receives a non-empty id.
	 */
	private String push_id = "-1";
	
	/**
	 * Set by the version check; it is true only when the server's Android version is newer than
	 * the installed one.
	 */
	private boolean is_new = false;
	
	/**
	 * Filled only by a successful ad reply; otherwise they stay null and are passed on as null.
	 */
	private String adsTitle, adsImgPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start);
		push_id = getIntent().getStringExtra("push_id");
		if (TextUtils.isEmpty(push_id)) {
			push_id = "-1";
		}
		if (MyProjectApp.getInstance().isConnect()) {
			getAds();
		} else {
			intentToMain(false);
		}
	}

	private void initData() {
		ProjectHttpRequestInterface request = new ProjectHttpRequestImpl(
				StaratActivity.this, false);
		RequestParams params = new RequestParams();
		String str2 = "SIGN_SALT_PLACEHOLDER";
		String str3 = "SIGN_SALT_PLACEHOLDER";
		// Unlike the ad request, this sign covers only the fixed prefix and suffix with no data
		// part, and sign is the only parameter sent.
		String signText = str2 + str3;
		String sign = AppUtil.StringToMD5(signText);
		params.put("sign", sign);
		request.requestUpdateVerWithDoneHandler(
				"http://api.service.example/app/ver/index", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String content) {
						super.onSuccess(content);
						ObjectMapper mapper = new ObjectMapper();
						try {
							UpdateVerBean loadVerBean = mapper.readValue(
									content, UpdateVerBean.class);
							String msg_code = loadVerBean.getMsg_code();
							// Any code other than "9004", or an empty server version, leaves
							// is_new false.
							if ("9004".equals(msg_code)) {
								UpdateVerBean.VerBean bean = loadVerBean.getData();
								String version = getVersion(StaratActivity.this);
								if (!TextUtils.isEmpty(bean.getAndroid())) {
									// Versions are compared part by part as numbers, so 1.10 is
									// newer than 1.9; a part that is not a number throws, and the
									// catch then sets is_new to false.
									String[] ser_ver = bean.getAndroid().split("\\.");
									// A null version from getVersion makes split throw, which also
									// ends in the catch with is_new false.
									String[] local_ver = version.split("\\.");
									Log.i("info", "服务器版本版本号=" + bean.getAndroid()
											+ "本地版本号=" + version);
									is_new = false;
									// Only the server's parts are walked, and a missing local part
									// counts as 0. Server 1.2.1 against local 1.2 stops at the
									// third part with 0 < 1, so is_new is true; server 1.2 against
									// local 1.2.1 finds no difference and is_new stays false.
									for (int i = 0; i < ser_ver.length; i++) {
										int local = i < local_ver.length ? Integer.parseInt(local_ver[i]) : 0;
										if (local != Integer.parseInt(ser_ver[i])) {
											is_new = local < Integer.parseInt(ser_ver[i]);
											break;
										}
									}
								} else {
									is_new = false;
								}
							} else {
								is_new = false;
							}
						} catch (Exception e) {
							is_new = false;
							e.printStackTrace();
						} finally {
							// The finally block makes every success reply end in intentToMain,
							// whether parsing worked or not.
							Log.i("info", "--------ssdfsdfsdfsdf" + is_new);
							cancelTimer();
							intentToMain(is_new);
						}
					}

					@Override
					public void onFailure(Throwable error, String content) {
						cancelTimer();
						Log.i("info", "--------ssdfsdfsdfsdf" + is_new);
						// A failed request goes on with no update flag.
						intentToMain(false);
					}

				});
	}

	private void getAds() {
		ProjectHttpRequestInterface request = new ProjectHttpRequestImpl(
				StaratActivity.this, false);

		RequestParams params = new RequestParams();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("platform", "android");
		// A logged-in user sends the stored user id; anyone else sends "0".
		map.put("userId", PersonSharePreference.getFlagLogIn(StaratActivity.this) ? 
				PersonSharePreference.getUserId(StaratActivity.this) : "0");
		map.put("mac", AppUtil.getMacAddr(StaratActivity.this));
		map.put("idfa", AppUtil.getDeviceID(StaratActivity.this));
		map.put("h", AppUtil.getHeight(StaratActivity.this));
		map.put("w", AppUtil.getWidth(StaratActivity.this));
		map.put("version", AppUtil.getAppVersionName(StaratActivity.this));
		// The map becomes the JSON data string, and the sign is the MD5 of a fixed prefix, that
		// string and a fixed suffix.
		String data = AppUtil.MapToJsonStr(map);
		String str2 = "SIGN_SALT_PLACEHOLDER";
		String str3 = "SIGN_SALT_PLACEHOLDER";
		String signText = str2 + data + str3;
		String sign = AppUtil.StringToMD5(signText);
		params.put("data", data);
		params.put("sign", sign);
		request.requestUpdateVerWithDoneHandler(
				"http://api.service.example/app/user/app_run", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String content) {
						super.onSuccess(content);
						
						
						
						try {
							JSONObject obj = new JSONObject(content);
							// Only "9004" takes the ad text and image; any parse error is
							// swallowed and leaves them null.
							if (obj.getString("msg_code").equals("9004")) {
								JSONObject jo = obj.getJSONObject("data");
								adsTitle = jo.getString("txt");
								adsImgPath = jo.getString("image");
								System.out.println("--------------> adsTitle:"
										+ adsTitle + " | adsImgPath:"
										+ adsImgPath);
							}
						} catch (Exception e) {
						}
						
						// The version check runs after the ad reply on both success and failure,
						// so any ad data is in place before intentToMain reads it.
						initData();
					}
					
					@Override
					public void onFailure(Throwable error, String content) {
						super.onFailure(error, content);
						initData();
					}

				});
	}

	private void cancelTimer() {
	}

	private void intentToMain(boolean isNewVer) {
		Intent intent = new Intent(StaratActivity.this, MainActivity.class);
		intent.putExtra("is_new_ver", isNewVer);
		intent.putExtra("push_id", push_id);
		intent.putExtra("adsTitle", adsTitle);
		intent.putExtra("adsImgPath", adsImgPath);
		startActivity(intent);
		// Finishing after starting MainActivity means going back does not return to the start
		// screen.
		finish();
	}

	/**
	 * Returns the installed versionName, or null when the package lookup fails.
	 */
	public String getVersion(Context context) {
		String version = null;
		try {
			// 获取packagemanager的实例
			PackageManager packageManager = context.getPackageManager();
			// 获取当前应用的包信息
			PackageInfo packInfo = packageManager.getPackageInfo(
					context.getPackageName(), 0);
			version = packInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}

	@Override
	protected void onDestroy() {
		cancelTimer();
		super.onDestroy();
	}

}
