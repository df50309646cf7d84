/*
 * Lets a user sign in through a third-party social account and then registers that identity with
 * the app's server. A button click records the auth type and then takes one of two paths. If the
 * platform already holds a valid session, its stored profile is used. Otherwise the platform SDK
 * is asked for the user's profile, and the answer comes back through the listener callbacks. The
 * profile is kept in static fields that the nested login task reads later. Platform results are
 * posted as messages to handleMessage, where a login message starts the task that signs and sends
 * the request, stores the returned user and invokes the caller's callback.
 */
package com.galrirex.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

import com.galrirex.http.BaseAsyncTask;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.AppUtil;
import com.galrirex.tools.DataTools;
import com.galrirex.tools.shareprefrence.PersonSharePreference;
import com.galrirex.view.CommonTopView;
import com.galrirex.view.ObjectSessionStore;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity implements Handler.Callback,
        View.OnClickListener, PlatformActionListener {

    /**
     * Message codes posted through UIHandler and dispatched by value in handleMessage, so each
     * must be distinct.
     */
    private static final int MSG_USERID_FOUND = 1;
    private static final int MSG_LOGIN = 2;
    private static final int MSG_AUTH_CANCEL = 3;
    private static final int MSG_AUTH_ERROR = 4;
    private static final int MSG_AUTH_COMPLETE = 5;
    /**
     * Profile of the most recently authorized account. The fields are static, so values written by
     * authorize or onComplete are still there when TPOSLogInAsycntask builds the request, and they
     * outlive this activity instance.
     */
    private static String userToken;
    private static String userId;
    private static String authType;
    private static String nick_name;
    private static String gender;
    private static String headimgurl;
    private Button qqBtn, weiboBtn;
    private Button abortBtn;
    private ProgressDialog dialog;
    private CommonTopView topview;
    private TelephonyManager tm;
    /**
     * Login key sent as "key" in the request; it is assigned inside setParams.
     */
    private String user_id;

    private boolean isFromGift = false;
    /**
     * Looked up from ObjectSessionStore in onCreate and may be null, in which case a successful
     * login leaves this activity open.
     */
    private LoginCallback callback;

    /**
     * Convenience entry point that opens the login screen with isFromGift set to false.
     */
    public static void show(Activity activity, LoginCallback callback) {
        show(activity, false, callback);

    }

    /**
     * The callback is put in ObjectSessionStore and only the returned key string goes into the
     * extras. onCreate reads the same key back to fetch the object.
     */
    public static void show(Activity activity, boolean isFromGift,
                            LoginCallback callback) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromGift", isFromGift);
        bundle.putString("callback", ObjectSessionStore.insertObject(callback));
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_layout);
        if (getIntent() != null) {
            // isFromGift only changes which analytics event names onClick logs.
            isFromGift = getIntent().getExtras().getBoolean("isFromGift");
            callback = (LoginCallback) ObjectSessionStore.getObject(getIntent()
                    .getExtras().getString("callback"));
        }
        initview();
    }

    /**
     * Routes clicks on both platform buttons, the abort button and the top bar's left text to
     * onClick, and hides the top bar's right text. It also obtains the TelephonyManager whose
     * device id setParams uses.
     */
    private void initview() {
        dialog = new ProgressDialog(this);
        qqBtn = (Button) findViewById(R.id.btn_qq);
        weiboBtn = (Button) findViewById(R.id.btn_weibo);
        topview = (CommonTopView) findViewById(R.id.topview);
        topview.getLeftText().setOnClickListener(this);
        topview.getRightText().setVisibility(View.GONE);
        topview.setAppTitle(R.string.activity_title_third_login);
        abortBtn = (Button) findViewById(R.id.abortText);
        abortBtn.setOnClickListener(this);
        qqBtn.setOnClickListener(this);
        weiboBtn.setOnClickListener(this);
        tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
    }

    /**
     * If the platform is valid and has a user id, login goes ahead with the stored data and no
     * further platform call. Otherwise this activity becomes the listener and showUser requests
     * the profile. The outcome returns through onComplete, onCancel or onError, each of which
     * dismisses the dialog.
     */
    private void authorize(Platform plat) {
        if (plat != null) {
            // The dialog stays up until a listener callback or the login task dismisses it.
            dialog.setMessage("跳转中...");
            dialog.show();
            if (plat.isValid()) {
                userId = plat.getDb().getUserId();
                userToken = plat.getDb().getToken();
                nick_name = plat.getDb().getUserName();
                gender = plat.getDb().getUserGender();
                headimgurl = plat.getDb().getUserIcon();
                if (userId != null) {
                    login(plat.getName(), userId, userToken, null);
                    return;
                }
            }
            plat.setPlatformActionListener(this);
            plat.SSOSetting(true);
            plat.showUser(null);
        }
    }

    /**
     * Only the platform name goes into the message, because the request reads the static profile
     * fields. UIHandler delivers the message to handleMessage, which starts the login task.
     */
    private void login(String plat, String userId, String token,
                       HashMap<String, Object> userInfo) {
        Message msg = new Message();
        msg.what = MSG_LOGIN;
        msg.obj = plat;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onClick(View v) {

        if (v == qqBtn) {
            if (isFromGift) {
                MobclickAgent.onEvent(this, "qq授权（大奖赛）");
            } else {
                MobclickAgent.onEvent(this, "qq授权");
            }
            // authType is sent as auth_type, so it must be set before authorize can lead to a
            // login.
            authType = "qq_num";
            authorize(new QZone(this));
        } else if (v == weiboBtn) {
            if (isFromGift) {
                MobclickAgent.onEvent(this, "sina授权（大奖赛）");
            } else {
                MobclickAgent.onEvent(this, "sina授权");
            }
            authType = "wb";
            authorize(new SinaWeibo(this));
        } else if (v == topview.getLeftText()) {
            this.finish();
        } else if (v == abortBtn) {
            if (isFromGift) {
                MobclickAgent.onEvent(this, "手机注册（大奖赛）");
            } else {
                MobclickAgent.onEvent(this, "手机注册");
            }
            // Without a callback from the caller, the phone registration screen gets one that just
            // closes this login screen on success.
            if (callback != null) {
                PhoneRegisterActivity.show(this, callback);
            } else {
                PhoneRegisterActivity.show(this,
                        new LoginCallback() {
                            @Override
                            public void success() {
                                LoginActivity.this.finish();
                            }
                        });
            }
        }
    }

    @Override
    public void onCancel(Platform platform, int action) {
        dialog.dismiss();
        // Only the user-info action produces a toast; for other actions the dialog is just
        // dismissed.
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
        }

    }

    @Override
    public void onComplete(Platform platform, int action,
                           HashMap<String, Object> res) {
        dialog.dismiss();
        if (action == Platform.ACTION_USER_INFOR) {
            // The profile fields are refreshed from the platform's data before login runs,
            // replacing any values left from an earlier attempt. The open id is also persisted.
            UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
            userToken = platform.getDb().getToken();
            userId = platform.getDb().getUserId();
            nick_name = platform.getDb().getUserName();
            gender = platform.getDb().getUserGender();
            headimgurl = platform.getDb().getUserIcon();
            System.out.println("thrid opedid:" + userId);
            PersonSharePreference.saveUserOpenId(this, userId);
            System.out.println("========"
                    + PersonSharePreference.getUserOpenId(this));
            login(platform.getName(), platform.getDb().getUserId(), platform
                    .getDb().getToken(), res);
        }

    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        dialog.dismiss();
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
        }

    }

    /**
     * MSG_LOGIN starts the network task and the auth messages each show a toast. MSG_USERID_FOUND
     * does nothing.
     */
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_USERID_FOUND: {
            }
            break;
            case MSG_LOGIN: {
                new TPOSLogInAsycntask().execute();
            }
            break;
            case MSG_AUTH_CANCEL: {
                Toast.makeText(this, R.string.auth_cancel, Toast.LENGTH_SHORT)
                        .show();
            }
            break;
            case MSG_AUTH_ERROR: {
                Toast.makeText(this, R.string.auth_error, Toast.LENGTH_SHORT)
                        .show();
            }
            break;
            case MSG_AUTH_COMPLETE: {
                Toast.makeText(this, R.string.auth_complete, Toast.LENGTH_SHORT)
                        .show();
            }
            break;
        }
        return false;
    }

    @Override
    protected void onResume() {
        // Analytics session tracking is paired with the call in onPause.
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }

    /**
     * Performs the login request. setParams builds the signed request map, and httpResult handles
     * the reply, including a null reply.
     */
    private class TPOSLogInAsycntask extends BaseAsyncTask {

        @Override
        protected void onPreExecute() {
            // Shows the dialog again because the valid-session path in authorize reaches here
            // without an intermediate dismiss.
            dialog.setMessage("登录中...");
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected Map<String, Map<String, String>> setParams(String... params) {
            JSONObject object = null;
            Map<String, String> map = new HashMap<String, String>();
            Map<String, Map<String, String>> parms = new HashMap<String, Map<String, String>>();
            try {
                object = new JSONObject();
                // The login key is created once, saved, and reused on later logins. With a device
                // id it is the MD5 of that id; otherwise it is the MD5 of the current time
                // followed by a random value.
                if (PersonSharePreference.getUserLogInId(LoginActivity.this)
                        .equals("")) {
                    // Both a null result and the literal text "null" count as having no device id.
                    if (tm.getDeviceId() != null && !tm.getDeviceId().equals("null")) {
                        user_id = AppUtil.StringToMD5(tm.getDeviceId());
                        PersonSharePreference.saveUserLogInId(
                                LoginActivity.this, user_id);

                    } else {
                        user_id = AppUtil.StringToMD5(String.valueOf(DataTools.getNowTimeLongss()) + DataTools.getRandom());
                        PersonSharePreference.saveUserLogInId(
                                LoginActivity.this, user_id);
                    }
                } else {
                    user_id = PersonSharePreference
                            .getUserLogInId(LoginActivity.this);
                }
                object.put("nick_name", nick_name);
                object.put("gender", gender);
                object.put("headimgurl", headimgurl);
                object.put("open_id", userId);
                object.put("token", userToken);
                object.put("auth_type", authType);
                object.put("key", user_id);
                object.put("version", AppUtil.getAppVersionName(LoginActivity.this));
                object.put("source_key", "A_" + getString(R.string.common_channel_name));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            String data = object.toString();
            // request signature: MD5 of the data wrapped in the salt
            String signText = "YOUR_SIGN_SALT" + data + "YOUR_SIGN_SALT";

            // The signature is computed over the exact string placed in "data", so the payload
            // must not change after signing.
            map.put("data", data);
            map.put("sign", AppUtil.StringToMD5(signText));
            // The outer map's key names the server path for this call.
            parms.put("app/user/oauthLogin/", map);
            return parms;
        }

        @Override
        protected void httpResult(String resultString) {
            System.out.println("resultString == >" + resultString);
            dialog.dismiss();
            if (null == resultString) {
                AppUtil.ShowMsg(LoginActivity.this, "服务器错误");
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(resultString);
                    String msg = jsonObject.getString("msg");
                    // "9004" is treated as success. Codes 0026, 0028, 0029 and 0030 show the
                    // server's msg, 0027 shows a fixed text, and any other code shows nothing.
                    if (jsonObject.getString("msg_code").equals("9004")) {
                        AppUtil.ShowMsg(LoginActivity.this, "登录成功");
                        JSONObject jObject = jsonObject.getJSONObject("data");
                        final String nickName = jObject.getString("nick_name");
                        final String u_Id = jObject.getString("user_id");
                        // Registers the server's user id as the push alias; the result callback
                        // ignores the outcome.
                        JPushInterface.setAlias(LoginActivity.this, u_Id,
                                new TagAliasCallback() {

                                    @Override
                                    public void gotResult(int responseCode, String alias,
                                                          Set<String> tags) {

                                    }
                                });
                        // Gender and avatar saved here come from the platform profile, while the
                        // saved name and id are the ones the server returned.
                        PersonSharePreference.saveUserId(LoginActivity.this,
                                u_Id);
                        PersonSharePreference.saveFlagLogIn(LoginActivity.this, true);
                        PersonSharePreference.saveUserGender(LoginActivity.this,
                                gender);
                        PersonSharePreference.saveUserImg(LoginActivity.this,
                                headimgurl);
                        PersonSharePreference.saveUserName(LoginActivity.this,
                                nickName);

                        // Without a callback the activity stays open after a successful login.
                        if (callback != null) {
                            callback.success();
                            LoginActivity.this.finish();
                        }
                    } else if (jsonObject.getString("msg_code").equals("0030")) {
                        AppUtil.ShowMsg(LoginActivity.this, msg);
                    } else if (jsonObject.getString("msg_code").equals("0029")) {
                        AppUtil.ShowMsg(LoginActivity.this, msg);
                    } else if (jsonObject.getString("msg_code").equals("0028")) {
                        AppUtil.ShowMsg(LoginActivity.this, msg);
                    } else if (jsonObject.getString("msg_code").equals("0026")) {
                        AppUtil.ShowMsg(LoginActivity.this, msg);
                    } else if (jsonObject.getString("msg_code").equals("0027")) {
                        AppUtil.ShowMsg(LoginActivity.this, "服务器opend_id无效");
                    }

                } catch (JSONException e) {
                    AppUtil.ShowMsg(LoginActivity.this, "数据出错----");

                    e.printStackTrace();

                }
            }
            // The base handling runs last, after the dialog is dismissed and the reply is
            // processed, for null and unparsable replies too.
            super.httpResult(resultString);
        }
    }

    /**
     * Called after the server accepts the login, just before LoginActivity finishes, or by
     * PhoneRegisterActivity with the callback passed to it.
     */
    public interface LoginCallback {

        void success();

    }

}
