/*
 * Drives LoginActivity under Robolectric in two flows. In the first, a sign-in starts from the
 * grand-prix page of MainActivity. The test checks the saved preferences, the user record
 * StubServer holds, and the URL the grand-prix WebView reloads once the sign-in callback runs. It
 * then clears LoginActivity's static account fields and signs in again. In the second flow, a
 * callback passed through ObjectSessionStore leads to PhoneRegisterActivity; the test steps
 * through rejected inputs and then a valid number, and checks that the callback ran on the main
 * looper.
 */
package com.galrirex.activity;

import static com.galrirex.activity.AccountTest.openMain;
import static com.galrirex.activity.AccountTest.prefs;
import static com.galrirex.activity.AccountTest.tap;
import static com.galrirex.activity.AccountTest.tapLater;
import static com.galrirex.activity.AccountTest.text;
import static com.galrirex.activity.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.galrirex.TestSupport;
import com.galrirex.stubserver.StubServer;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.AppUtil;
import com.galrirex.view.ObjectSessionStore;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** LoginActivity, the sign-in other screens open with a callback, and phone sign-up from it. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	/**
	 * The target class is checked before building, so a flow that started some other screen fails
	 * here rather than inside setup(), which runs create, start and resume.
	 */
	private static LoginActivity open(Application app, Intent intent) {
		assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
	}

	@Test
	public void grandPrixSignInRunsTheCallbackThatReloadsThePageWithTheUser() {
		Application app = TestSupport.setUp();
		String imei = "860000000000001";
		// Fixing the device id lets the test compute the expected key itself as StringToMD5(imei).
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
		MainActivity main = openMain(app, "2");
		final WebView web = (WebView) main.findViewById(R.id.wv_grand_prix);
		// Before sign-in the uid segment is empty, and the sign is the MD5 of the user id plus the
		// key with both parts still empty.
		assertEquals("http://app.matchguess.example/app/Championship/index/uid//sign/" + AppUtil.StringToMD5(""),
				shadowOf(web).getLastLoadedUrl());
		tap(main, R.id.tv_check_login);
		Intent intent = shadowOf(app).getNextStartedActivity();
		// Only a login screen opened from the grand-prix page carries isFromGift true.
		assertTrue(intent.getBooleanExtra("isFromGift", false));

		final LoginActivity login = open(app, intent);
		tapLater(login, R.id.btn_weibo);
		// The login screen finishing marks the end of sign-in, so the toast, preferences and
		// server record are read only after it.
		assertTrue(TestSupport.waitFor(() -> login.isFinishing()));
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		Map<String, String> user = StubServer.user("wb", "sinaweibo_openid_0001");
		final String userId = user.get("user_id");
		// The key is the same in the app's LogInId and in the server record: both are the MD5 of
		// the device id.
		String key = AppUtil.StringToMD5(imei);
		assertEquals(key, prefs(app).getString("LogInId", ""));
		assertEquals(key, user.get("key"));
		assertTrue(prefs(app).getBoolean("FlagLogIn", false));
		assertEquals(userId, prefs(app).getString("userid", ""));
		assertEquals("SinaWeibo user", prefs(app).getString("username", ""));
		// With user id U and key K the reloaded path ends in /uid/U/sign/MD5(U+K), which shows the
		// callback reloaded the page with the signed-in user.
		assertEquals("http://app.matchguess.example/app/Championship/index/uid/" + userId + "/sign/"
				+ AppUtil.StringToMD5(userId + key), shadowOf(web).getLastLoadedUrl());

		// After a restart the platform is still signed in; signing in again sends its account.
		for (String field : new String[] {"userId", "userToken", "nick_name", "gender", "headimgurl"}) {
			// Nulling these static fields stands for a process restart that wipes LoginActivity's
			// in-memory account while the preferences survive.
			ReflectionHelpers.setStaticField(LoginActivity.class, field, null);
		}
		// Blanking the page first means the uid check below can pass only if the second sign-in
		// reloads it.
		web.loadUrl("about:blank");
		tap(main, R.id.tv_check_login);
		final LoginActivity again = open(app, shadowOf(app).getNextStartedActivity());
		tapLater(again, R.id.btn_weibo);
		assertTrue(TestSupport.waitFor(() -> again.isFinishing()));
		assertTrue(shadowOf(web).getLastLoadedUrl().contains("/uid/" + userId + "/"));
	}

	@Test
	public void phoneSignUpChecksTheNumbersAndRunsTheCallbackOnTheMainThread() {
		Application app = TestSupport.setUp();
		// A one-element array lets the lambda record its result; null means the callback has not
		// run yet.
		final Boolean[] onMainThread = new Boolean[1];
		// The intent carries only the string ObjectSessionStore returns for the callback, not the
		// callback itself.
		String callback = ObjectSessionStore.insertObject(
				(LoginActivity.LoginCallback) () -> onMainThread[0] = Looper.myLooper() == Looper.getMainLooper());
		LoginActivity login = open(app, new Intent(app, LoginActivity.class).putExtra("isFromGift", false)
				.putExtra("callback", callback));
		// Tapping abortText finishes the login screen and starts PhoneRegisterActivity.
		tap(login, R.id.abortText);
		assertTrue(login.isFinishing());
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(PhoneRegisterActivity.class.getName(), intent.getComponent().getClassName());
		final PhoneRegisterActivity phone = Robolectric.buildActivity(PhoneRegisterActivity.class, intent)
				.setup().get();

		// Each row holds the number, the confirmation and the expected toast: empty number,
		// missing confirmation, a ten-digit number starting with 2, and two numbers differing in
		// the last digit.
		String[][] wrong = {{"", "", "请输入手机号"}, {"13912345678", "", "请再次输入手机号"},
				{"2391234567", "2391234567", "请输入正确的手机号"}, {"13912345678", "13912345679", "两次输入的手机号码不对应"}};
		for (String[] c : wrong) {
			type(phone, R.id.phone_number_edit, c[0]);
			type(phone, R.id.phone_number_comfirm_edit, c[1]);
			tap(phone, R.id.abort_text);
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
		}
		// The number field still holds 13912345678 from the last wrong case, so only the
		// confirmation changes.
		type(phone, R.id.phone_number_comfirm_edit, "13912345678");
		tap(phone, R.id.abort_text);
		assertTrue(TestSupport.waitFor(() -> ShadowToast.showedToast("操作成功")));
		Map<String, String> user = StubServer.user("mobile", "13912345678");
		assertEquals("13912345678", user.get("nick_name"));
		assertEquals(prefs(app).getString("LogInId", ""), user.get("key"));
		// 32 characters is the length of a hex MD5 digest, matching a key made by StringToMD5.
		assertEquals(32, user.get("key").length());
		assertTrue(prefs(app).getBoolean("FlagLogIn", false));
		assertEquals(user.get("user_id"), prefs(app).getString("userid", ""));
		assertEquals("13912345678", text(phone, R.id.nickname_edit));

		// The main looper is advanced by 500 ms so a delayed post of the callback can run before
		// the flag is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertTrue(TestSupport.waitFor(() -> onMainThread[0] != null));
		assertTrue(onMainThread[0]);
		assertTrue(phone.isFinishing());
	}
}
