/*
 * Drives MainActivity's account flows end to end against StubServer: QQ sign-in, password change,
 * sign-out, phone sign-up, avatar choice and key recovery in FindPwdActivity. Static helpers read
 * the current pager page, read and type text, and tap with a main-looper idle so posted work
 * finishes before asserting. Each test starts from TestSupport.setUp and openMain, and checks
 * results in the "personmessage" preferences, in StubServer's stored users and last form, and in
 * toasts.
 */
package com.galrirex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

import com.galrirex.TestSupport;
import com.galrirex.costumsviewpager.CustomViewPager;
import com.galrirex.stubserver.StubServer;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.AppUtil;

import java.io.ByteArrayOutputStream;
import java.io.ByteArrayInputStream;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Signing in on MainActivity's login page, the personal page, signing out, key recovery. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/**
	 * The QZone open id StubServer stores under "qq_num"; its 17 characters are masked to first
	 * four, nine stars, last four, as "qzon*********0001" on the recovery screen.
	 */
	static final String QQ_OPEN_ID = "qzone_openid_0001";

	/** MainActivity as the splash starts it, in a fresh process: no platform signed in. */
	static MainActivity openMain(Application app, String pushId) {
		// Removing both platform accounts keeps an authorization left over in the shared-SDK store
		// from making a test start signed in.
		new QZone(app).removeAccount();
		new SinaWeibo(app).removeAccount();
		// Clearing the last click time lets the first tap of a test through the repeat-tap guard.
		ReflectionHelpers.setStaticField(AppUtil.class, "lastClickTime", 0L);
		// The push_id extra of "4" is passed the way the splash passes it; every test here opens
		// on page 2.
		return Robolectric.buildActivity(MainActivity.class,
				new Intent(app, MainActivity.class).putExtra("push_id", pushId)).setup().get();
	}

	/**
	 * Pages seen here: 2 shows the sign-in state, 3 is the personal page, 9 the login page, 11
	 * password change.
	 */
	static int page(MainActivity main) {
		return ((CustomViewPager) main.findViewById(R.id.my_pager)).getCurrentItem();
	}

	/**
	 * Casts without checking, so an id that is not a TextView fails with ClassCastException.
	 */
	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Idling the main looper runs whatever the click posted, so assertions see the state after
		// the tap.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * setText changes the field directly with no key events; text watchers still fire, but no
	 * input method is involved.
	 */
	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("personmessage", Context.MODE_PRIVATE);
	}

	/** A tap that comes a while after the last one (the code ignores a second tap within 0.8 s). */
	static void tapLater(Activity activity, int id) {
		ReflectionHelpers.setStaticField(AppUtil.class, "lastClickTime", 0L);
		tap(activity, id);
	}

	/** Taps QQ on the login page (page 9) and waits for the personal page. */
	static void signInWithQq(final MainActivity main) {
		assertEquals(9, page(main));
		tapLater(main, R.id.btn_qq);
		// The latest toast is the failure message, so a sign-in that never reaches page 3 reports
		// what the app said.
		assertTrue(ShadowToast.getTextOfLatestToast(), TestSupport.waitFor(() -> page(main) == 3));
	}

	@Test
	public void qqSignInOpensThePersonalPageWherePasswordChangeSucceeds() throws Exception {
		Application app = TestSupport.setUp();
		MainActivity main = openMain(app, "4");
		// Without a signed-in user, the activity opens on page 2 showing "未登录".
		assertEquals(2, page(main));
		assertEquals("未登录", text(main, R.id.tv_login));
		tap(main, R.id.rela_person);
		assertEquals(9, page(main));
		assertEquals("授权登录", text(main, R.id.textView1));

		// Offline, the authorization fails: its message shows and the dialog closes.
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		// With no active network the QQ tap fails before any authorization; the saved info is put
		// back afterwards so the online sign-in below can run.
		shadowOf(cm).setActiveNetworkInfo(null);
		tap(main, R.id.btn_qq);
		assertEquals(app.getString(R.string.auth_error), ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		shadowOf(cm).setActiveNetworkInfo(network);

		// Online, on a device with no IMEI.
		signInWithQq(main);
		String userId = StubServer.user("qq_num", QQ_OPEN_ID).get("user_id");
		assertEquals(userId, prefs(app).getString("userid", ""));
		assertTrue(prefs(app).getBoolean("FlagLogIn", false));
		assertEquals("QZone user", text(main, R.id.tv_username));
		assertEquals("我", text(main, R.id.textView1));
		String key = prefs(app).getString("LogInId", "");
		// A 32-character key matches an MD5 hex string, the form AppUtil.StringToMD5 produces
		// further down.
		assertEquals(32, key.length());
		assertEquals(key, StubServer.user("qq_num", QQ_OPEN_ID).get("key"));
		// The shown id is the key's first four and last four characters: for a 32-character key,
		// substring(0, 4) plus substring(28), eight characters in all.
		assertEquals(key.substring(0, 4) + key.substring(28), text(main, R.id.tv_u_id));

		tap(main, R.id.rela_change_password);
		assertEquals(11, page(main));
		assertEquals("修改密码", text(main, R.id.textView1));
		// Submitting with every field empty stops at the first check, the old password, before any
		// request is made.
		tap(main, R.id.btn_submit);
		assertEquals("请输入旧密码", ShadowToast.getTextOfLatestToast());
		type(main, R.id.edit_old_password, "old123");
		type(main, R.id.edit_new_password, "new123");
		type(main, R.id.edit_ok_password, "new124");
		tap(main, R.id.btn_submit);
		assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
		// The spaces around " new123 " are dropped before the fields are compared, so it matches
		// and "new123" is what gets sent.
		type(main, R.id.edit_ok_password, " new123 ");
		tap(main, R.id.btn_submit);
		// The form's data field holds a JSON string, so waiting for "new_password" inside it waits
		// for this submit's request.
		assertTrue(TestSupport.waitFor(() -> String.valueOf(StubServer.lastForm().get("data")).contains("new_password")));
		JSONObject sent = new JSONObject(StubServer.lastForm().get("data"));
		assertEquals(userId, sent.getString("user_id"));
		assertEquals("new123", sent.getString("new_password"));

		// User 1 has a password: the right old one changes it, with the server's message.
		TestSupport.signIn(app);
		type(main, R.id.edit_old_password, "123456");
		tap(main, R.id.btn_submit);
		assertTrue(TestSupport.waitFor(() -> ShadowToast.showedToast("密码修改成功")));
		// The server's success toast alone does not show which account changed, so the sent
		// user_id is checked as well.
		assertEquals("1", new JSONObject(StubServer.lastForm().get("data")).getString("user_id"));
	}

	@Test
	public void signOutForgetsTheUserAndAnotherDevicesKeyIsRecovered() {
		Application app = TestSupport.setUp();
		MainActivity main = openMain(app, "4");
		tap(main, R.id.rela_person);
		signInWithQq(main);
		String userId = prefs(app).getString("userid", "");
		String key = prefs(app).getString("LogInId", "");
		tap(main, R.id.btn1);
		assertEquals(View.INVISIBLE, main.findViewById(R.id.button6).getVisibility());
		// Waiting until the coin count leaves "0" confirms the signed-in user's data has loaded
		// before signing out.
		assertTrue(TestSupport.waitFor(() -> !"0".equals(text(main, R.id.textView_coin1))));
		tap(main, R.id.rela_set);
		assertEquals("退出账号", text(main, R.id.btn_exit_account));
		tap(main, R.id.btn_exit_account);
		assertEquals(9, page(main));
		assertEquals("授权登录", text(main, R.id.textView1));
		// Signing out clears the sign-in flag and user id, so page 2 must fall back to "未登录" and a
		// zero coin count.
		assertFalse(prefs(app).getBoolean("FlagLogIn", true));
		assertEquals("", prefs(app).getString("userid", ""));
		tap(main, R.id.page3);
		assertEquals(2, page(main));
		assertEquals("未登录", text(main, R.id.tv_login));
		// After sign-out the page still requests user data, but with an empty user_id, and the
		// coin count stays "0".
		assertTrue(TestSupport.waitFor(() -> "{\"user_id\":\"\"}".equals(StubServer.lastForm().get("data"))));
		assertEquals("0", text(main, R.id.textView_coin1));

		// After a restart the platform is still signed in; signing in again sends its account.
		for (String field : new String[] {"userId", "userToken", "nick_name", "gender", "headimgurl"}) {
			// These statics would survive across activities in the same JVM; nulling them mimics a
			// new process while the QZone authorization stays valid.
			ReflectionHelpers.setStaticField(MainActivity.class, field, null);
		}
		tap(main, R.id.rela_person);
		signInWithQq(main);
		assertEquals(userId, prefs(app).getString("userid", ""));

		// On a device without the account's key the server refuses it: the key is asked for.
		tap(main, R.id.btn1);
		tap(main, R.id.rela_set);
		tap(main, R.id.btn_exit_account);
		// An MD5 of other text stands for another device's key; KeyId gets the same first-four
		// plus last-four form shown on the personal page.
		String other = AppUtil.StringToMD5("another device");
		prefs(app).edit().putString("LogInId", other).putString("KeyId", other.substring(0, 4) + other.substring(28)).commit();
		tapLater(main, R.id.btn_qq);
		assertTrue(ShadowToast.getTextOfLatestToast(),
				TestSupport.waitFor(() -> ShadowToast.showedToast("该账号已在其他设备上登录，请输入原设备的key找回账号")));
		// When the server refuses the key, the app drops the QZone authorization, so the next
		// attempt authorizes again.
		assertFalse(new QZone(app).isValid());
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(FindPwdActivity.class.getName(), next.getComponent().getClassName());
		FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class, next).setup().get();
		assertEquals("您的ID: qzon*********0001", text(find, R.id.tv_user_key_id));
		// Dropping the first character leaves 31 characters, which does not match and gives
		// "key有误".
		type(find, R.id.key_edit, key.substring(1));
		tap(find, R.id.abort_text);
		assertEquals("key有误", ShadowToast.getTextOfLatestToast());
		// Surrounding spaces are ignored; the exact key finishes the screen and is written back as
		// LogInId.
		type(find, R.id.key_edit, " " + key + " ");
		tap(find, R.id.abort_text);
		assertTrue(find.isFinishing());
		assertEquals(key, prefs(app).getString("LogInId", ""));
		// With the original key restored, the same QQ account signs back into the same user id.
		signInWithQq(main);
		assertEquals(userId, prefs(app).getString("userid", ""));
		assertEquals(key.substring(0, 4) + key.substring(28), text(main, R.id.tv_u_id));
	}

	@Test
	public void phoneSignUpFromTheLoginPageReturnsToTheMyPageSignedIn() {
		Application app = TestSupport.setUp();
		final MainActivity main = openMain(app, "4");
		tap(main, R.id.rela_person);
		// abortText on the login page opens phone sign-up in its own activity instead of switching
		// pages.
		tap(main, R.id.abortText);
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(PhoneRegisterActivity.class.getName(), intent.getComponent().getClassName());
		final PhoneRegisterActivity phone = Robolectric.buildActivity(PhoneRegisterActivity.class, intent).setup().get();
		type(phone, R.id.phone_number_edit, "13700001111");
		type(phone, R.id.phone_number_comfirm_edit, "13700001111");
		type(phone, R.id.nickname_edit, "老球迷");
		tap(phone, R.id.abort_text);
		assertTrue(TestSupport.waitFor(() -> {
			// Each check also moves the looper clock on 100 ms, so delayed steps of the sign-up
			// run while waiting.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return phone.isFinishing();
		}));
		assertEquals(2, page(main));
		assertEquals("老球迷", text(main, R.id.tv_login));
		// The user id saved on the device is the one StubServer assigned to this phone number.
		assertEquals(StubServer.user("mobile", "13700001111").get("user_id"), prefs(app).getString("userid", ""));
		tap(main, R.id.rela_set);
		assertEquals("退出账号", text(main, R.id.btn_exit_account));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void avatarFromTheCameraOrTheAlbumIsShownRound() {
		Application app = TestSupport.setUp();
		MainActivity main = openMain(app, "4");
		tap(main, R.id.rela_person);
		signInWithQq(main);
		// The platform's picture arrives first: the UIL one round on the "我" page.
		final ImageView mine = (ImageView) main.findViewById(R.id.imageView_main_activity_my);
		final ImageView button = (ImageView) main.findViewById(R.id.btn_my_me_uploading1);
		// Both avatar views are filled asynchronously from the platform picture, so the test waits
		// for both before changing them.
		assertTrue(TestSupport.waitFor(() -> mine.getDrawable() != null && button.getDrawable() != null));
		// The camera option is exercised with external storage reported as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

		tap(main, R.id.btn_my_me_uploading1);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_my_me_upload_photo1).performClick();
		Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The capture intent points the camera at a fixed file on external storage, where the
		// result is read back.
		assertEquals("/mnt/sdcard/DCIM/Camera/camera.png",
				((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		// Backing out of the camera takes no picture and leaves the avatar as it was.
		Drawable before = mine.getDrawable();
		shadowOf(main).receiveResult(camera, Activity.RESULT_CANCELED, null);
		// A cancelled capture must leave the very same drawable in place, not a reloaded one.
		assertEquals(before, mine.getDrawable());

		tap(main, R.id.btn_my_me_uploading1);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_my_me_phone_photo1).performClick();
		Intent album = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
		assertEquals("image/*", album.getType());
		Uri picked = Uri.parse("content://com.gallery.example/images/7");
		RoboCursor cursor = new RoboCursor();
		// The cursor answers the picked content Uri with a file path in MediaStore's DATA column.
		cursor.setColumnNames(java.util.Arrays.asList(MediaStore.Images.Media.DATA));
		cursor.setResults(new Object[][] {{"/sdcard/DCIM/me.png"}});
		shadowOf(app.getContentResolver()).setCursor(picked, cursor);
		Bitmap square = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		square.eraseColor(Color.RED);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		square.compress(Bitmap.CompressFormat.PNG, 100, png);
		// The registered stream supplies the image bytes for the picked Uri: a 300×300 red square
		// as PNG.
		shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
		shadowOf(main).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picked));

		for (ImageView view : new ImageView[] {button, mine}) {
			Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
			assertEquals(150, shown.getWidth());
			// Each view shows 150 pixels wide, half the 300 source; pixel (2, 2) lies about 103
			// pixels from the centre (75, 75), beyond the 75-pixel radius, so it is transparent,
			// while the centre keeps the red.
			assertEquals(0, Color.alpha(shown.getPixel(2, 2)));
			assertEquals(Color.RED, shown.getPixel(75, 75));
		}
	}
}
