package com.galrirex;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.galrirex.stubserver.StubServer;

import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

/** Shared steps of the job tests: the server stand-in, the installer's permissions, waiting. */
public final class TestSupport {

	private TestSupport() {
	}

	/** Starts the server stand-in with fresh state and grants what an installer grants. */
	public static Application setUp() {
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
			throw new RuntimeException(e);
		}
	}
}
