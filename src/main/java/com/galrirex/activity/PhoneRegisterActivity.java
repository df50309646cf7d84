/*
 * Registers or logs in a user by phone number: the number is typed twice, with an optional
 * nickname. Tapping abortText runs check(), and getDataTask then sends a signed JSON payload to
 * app/user/oauthLogin. The request key is the stored login id, created and saved once when none
 * exists. When the reply's msg_code is 9004, doneFunction saves the returned user id, name and
 * logged-in flag. After 500 ms it calls the caller's callback, hides the keyboard, sets result
 * 1009 and closes.
 */
package com.galrirex.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galrirex.http.BaseAsyncTask;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.AppUtil;
import com.galrirex.tools.DataTools;
import com.galrirex.tools.SoftKeyboardUtil;
import com.galrirex.tools.shareprefrence.PersonSharePreference;
import com.galrirex.view.CommonTopView;
import com.galrirex.view.ObjectSessionStore;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneRegisterActivity extends Activity implements View.OnClickListener {
	private ProgressDialog dialog;
	private EditText phoneEdit, phone2Edit, nicknameEdit;
	private TextView abortText;

	private CommonTopView topview;
	private TelephonyManager tm;

	public static void show(Activity activity) {
		show(activity, null);
	}

	/**
	 * The callback cannot travel inside an Intent, so it is put in ObjectSessionStore and only the
	 * returned string key goes into the callback extra; a LoginActivity caller is finished so the
	 * back key does not return to it.
	 */
	public static void show(Activity activity, LoginActivity.LoginCallback callback) {
		Bundle b = new Bundle();
		b.putString("callback", ObjectSessionStore.insertObject(callback));
		Intent intent = new Intent(activity, PhoneRegisterActivity.class);
		intent.putExtras(b);
		activity.startActivity(intent);
		if (activity instanceof LoginActivity) {
			activity.finish();
		}
	}

	/**
	 * Null when the screen was opened through show(Activity), so it is checked before use.
	 */
	private LoginActivity.LoginCallback callback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_register_layout);
		initview();
		if (getIntent() != null) {
			// show always puts the callback extra, which is why getExtras is used without a null
			// check.
			callback = (LoginActivity.LoginCallback) ObjectSessionStore.getObject(getIntent().getExtras().getString("callback"));
		}
	}

	private void initview() {

		dialog = new ProgressDialog(this);
		tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		phoneEdit = (EditText) findViewById(R.id.phone_number_edit);
		phone2Edit = (EditText) findViewById(R.id.phone_number_comfirm_edit);
		nicknameEdit = (EditText) findViewById(R.id.nickname_edit);
		abortText = (TextView) findViewById(R.id.abort_text);
		abortText.setOnClickListener(this);
		topview = (CommonTopView) findViewById(R.id.topview);
		topview.setRightTextVisibility(false);
		topview.setAppTitle("手机注册");
		topview.getLeftText().setOnClickListener(this);
	}

	/**
	 * Rules checked in order: both fields filled, first number passes isMobilePhone, and both
	 * entries identical; the first failure shows a message and stops.
	 */
	private boolean check() {
		if (phoneEdit.getText().toString().length() < 1) {
			AppUtil.ShowMsg(this, "请输入手机号");
			return false;
		}
		if (phone2Edit.getText().toString().length() < 1) {
			AppUtil.ShowMsg(this, "请再次输入手机号");
			return false;
		}
		if (!AppUtil.isMobilePhone(phoneEdit.getText().toString())) {
			AppUtil.ShowMsg(this, "请输入正确的手机号");
			return false;
		}
		if (!phoneEdit.getText().toString().equals(phone2Edit.getText().toString())) {
			AppUtil.ShowMsg(this, "两次输入的手机号码不对应");
			return false;
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		if (v == topview.getLeftText()) {
			finish();
		} else if (v == abortText) {
			if (check()) {
				// setParams below reads none of its params entries; the request is built from the
				// fields on screen.
				new getDataTask().execute("");
			}
		}
	}

	private class getDataTask extends BaseAsyncTask {
		@Override
		protected void onPreExecute() {
			dialog.setMessage("Loading...");
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected Map<String, Map<String, String>> setParams(String... params) {
			JSONObject data = null;
			Map<String, String> httpMap = new HashMap<String, String>();
			// The outer map is keyed by the endpoint path, and its value holds the form fields
			// data and sign.
			Map<String, Map<String, String>> httpCrumbMap = new HashMap<String, Map<String, String>>();

			String key = "";
			try {
				data = new JSONObject();
				// An empty stored login id means no key exists yet, so one is made and saved;
				// later requests reuse the saved one.
				if (PersonSharePreference.getUserLogInId(PhoneRegisterActivity.this).equals("")) {
					// The device id is used only when it is neither null nor the literal text
					// null; otherwise the key is hashed from the current time plus a random value.
					if (tm.getDeviceId() != null && !tm.getDeviceId().equals("null")) {
						key = AppUtil.StringToMD5(tm.getDeviceId());
						PersonSharePreference.saveUserLogInId(PhoneRegisterActivity.this, key);
						// The key id is the first four and last four characters of the key; a
						// 32-character key gives characters 0 to 3 followed by 28 to 31.
						String uu_id = key.substring(0, 4) + key.substring(key.length() - 4, key.length());
						PersonSharePreference.saveKeyId(PhoneRegisterActivity.this, uu_id);
					} else {
						key = AppUtil.StringToMD5(String.valueOf(DataTools.getNowTimeLongss()) + DataTools.getRandom());
						PersonSharePreference.saveUserLogInId(PhoneRegisterActivity.this, key);
						String uu_id = key.substring(0, 4) + key.substring(key.length() - 4, key.length());
						PersonSharePreference.saveKeyId(PhoneRegisterActivity.this, uu_id);
					}
				} else {
					key = PersonSharePreference.getUserLogInId(PhoneRegisterActivity.this);
				}

				String nick_name = nicknameEdit.getText().toString();

				data.put("auth_type", "mobile");
				data.put("open_id", phoneEdit.getText().toString());
				data.put("key", key);
				data.put("version", AppUtil.getAppVersionName(PhoneRegisterActivity.this));
				// A blank nickname is replaced by the phone number before it is sent.
				if (nick_name.length() < 1) {
					nick_name = phoneEdit.getText().toString();
				}
				data.put("nick_name", nick_name);
				data.put("source_key", "A_" + getString(R.string.common_channel_name));
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			// data is created before any put, so even after a JSONException the partly filled
			// object is still serialised and sent.
			String dataString = data.toString();
			httpMap.put("data", dataString);
			// The signature is the MD5 of the data string with the same salt constant added before
			// and after it.
			httpMap.put("sign", AppUtil.StringToMD5("<SIGN_SALT>" + dataString + "<SIGN_SALT>"));
			httpCrumbMap.put("app/user/oauthLogin", httpMap);
			return httpCrumbMap;
		}

		@Override
		protected void httpResult(String result) {
			dialog.dismiss();
			try {
				JSONObject jobj = new JSONObject(result);
				// Only msg_code 9004 counts as success; any other code shows the failure message,
				// and a reply that cannot be parsed shows nothing, since the dialog has already
				// been closed.
				if (jobj.getString("msg_code").equals("9004")) {
					AppUtil.ShowMsg(PhoneRegisterActivity.this, "操作成功");
					doneFunction(jobj.getJSONObject("data"));
				} else {
					AppUtil.ShowMsg(PhoneRegisterActivity.this, "操作失败");
				}
			} catch (Exception e) {
			}
			super.httpResult(result);
		}
	}

	private void doneFunction(JSONObject object) {
		try {
			nicknameEdit.setText(object.getString("nick_name"));
			PersonSharePreference.saveUserId(this, object.getString("user_id"));
			PersonSharePreference.saveUserName(this, object.getString("nick_name"));
			PersonSharePreference.saveFlagLogIn(this, true);
			// The callback runs before finish, and result code 1009 goes to a caller that started
			// this screen for a result.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					if (callback != null) {
						callback.success();
					}
					SoftKeyboardUtil.hideInputMethod(PhoneRegisterActivity.this);
					setResult(1009, new Intent());
					finish();
				}
			}, 500);// 设定指定的时间time,此处为500毫秒
		} catch (Exception e) {
		}
	}
}
