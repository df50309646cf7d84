/*
 * Sends the boot-completed broadcast and checks that the app's receiver schedules a repeating
 * wakeup alarm. The alarm must be of the elapsed-realtime type with a 10000 ms interval, and its
 * PendingIntent must carry the custom alarm action aimed at AlarmReceiver.
 */
package com.galrirex.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.galrirex.TestSupport;

import cn.jpush.android.service.AlarmReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class BootBroadcastTest {

	@Test
	public void bootSetsTheRepeatingAlarm() {
		Application app = TestSupport.setUp();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// The broadcast is delivered through the main looper, so idling it lets the receiver run
		// before the alarm is read. With no alarm scheduled, getNextScheduledAlarm gives null and
		// the test fails on it.
		shadowOf(Looper.getMainLooper()).idle();
		ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
				.getNextScheduledAlarm();
		assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
		assertEquals(10000, alarm.getIntervalMs());
		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		assertEquals("galrirex.alarm.action", fired.getAction());
		assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());
	}
}
