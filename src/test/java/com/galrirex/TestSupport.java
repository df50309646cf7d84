package com.galrirex;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrirex.stubserver.StubServer;
import com.galrirex.tools.shareprefrence.PersonSharePreference;

import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

/** Shared steps of the job tests: the server stand-in, the installer's permissions, waiting. */
public final class TestSupport {

	private TestSupport() {
	}

	/** Starts the server stand-in with fresh state and grants what an installer grants. */
	public static Application setUp() {
		// Reset first so that users and forms from an earlier test do not leak into this one.
		StubServer.reset();
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
				Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECEIVE_BOOT_COMPLETED,
				Manifest.permission.VIBRATE);
		return app;
	}

	/** Runs the main looper until the condition holds or about ten seconds pass; answers the last check. */
	public static boolean waitFor(Callable<Boolean> condition) {
		try {
			// 200 rounds × 50 ms gives the ten seconds. Each idle runs work posted to the main
			// thread, so results from background requests reach the views before the check. The
			// final check after the loop catches a change made during the last sleep.
			for (int i = 0; i < 200; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				if (condition.call()) {
					return true;
				}
				Thread.sleep(50);
			}
			shadowOf(Looper.getMainLooper()).idle();
			return condition.call();
		} catch (Exception e) {
			// A condition that throws fails the test instead of counting as false.
			throw new RuntimeException(e);
		}
	}

	/** Waits for the next activity that the app starts: its Intent, or null if none came in time. */
	public static Intent nextStarted(final Application app) {
		final Intent[] next = new Intent[1];
		// getNextStartedActivity removes the Intent it returns, so the first non-null one is kept
		// in the array; asking again would lose it.
		waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Signs in as the stand-in's seeded user "1": the "personmessage" preferences a sign-in writes. */
	public static void signIn(Context context) {
		// Writes the keys a sign-in writes, without any server call. StubServer must already know
		// user "1".
		PersonSharePreference.saveUserId(context, "1");
		PersonSharePreference.saveUserName(context, "球迷小王");
		PersonSharePreference.saveFlagLogIn(context, true);
	}

	/** The first shown view under root whose text is exactly text, or null. */
	public static TextView findText(View root, String text) {
		// Only this view's own visibility is checked, so INVISIBLE and GONE both end the search of
		// that branch.
		if (root.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return (TextView) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				TextView found = findText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** A finger drag over a pull-to-refresh list: up at its end asks for the next page, down reloads. */
	public static void pull(View list, boolean up) {
		// Down, move and up within 100 ms at x = 50. Going from y 250 to 10 moves the finger up;
		// 10 to 250 pulls down. All three events share the down time t.
		long t = SystemClock.uptimeMillis();
		float from = up ? 250 : 10;
		float to = up ? 10 : 250;
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, from, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, to, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, to, 0));
	}
}
