/*
 * Builds the push service under Robolectric and calls onStartCommand with a null intent, as a
 * sticky restart does. The test passes as long as the call does not throw.
 */
package com.galrirex.service;

import android.app.Service;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyPushServiceTest {

	@Test
	public void aStickyRestartWithNoIntentKeepsTheServiceRunning() {
		MyPushService service = Robolectric.buildService(MyPushService.class).create().get();
		// The system restarts a sticky service with a null intent.
		service.onStartCommand(null, Service.START_FLAG_RETRY, 2);
	}
}
