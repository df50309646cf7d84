/*
 * Tests the reminder service with three stored matches. The service is started twice, then fed the
 * app's "boartCast" broadcasts carrying flag extras. Within 50 seconds of idled main-looper time
 * it must raise exactly one notification and start one MediaPlayer with the chosen ring. Switching
 * the flags off stops further notifications. Destroying the service must unregister its receiver
 * and leave no task scheduled on the main looper.
 */
package com.galrirex.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import com.galrirex.TestSupport;
import com.galrirex.activity.MainActivity;
import com.galrirex.tools.AppUtil;
import com.galrirex.tools.STORE;
import com.galrirex.tools.dao.SaveBallDao;
import com.galrirex.tools.shareprefrence.PersonSharePreference;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MessageServiceTest {

	/**
	 * Builds a match row as the dao stores it: team ids 6 and 24, kickoff in epoch seconds,
	 * settime in minutes before kickoff, and gate_1, where the test uses "0" for a closed alarm.
	 */
	private static Map<String, String> match(String id, long kickoff, String settime, String gate) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("match_id", id);
		map.put("home_team_id", "6");
		map.put("away_team_id", "24");
		map.put("timestamplong", String.valueOf(kickoff));
		map.put("settime", settime);
		map.put("gate_1", gate);
		return map;
	}

	private static void broadcast(Context context, String... flags) {
		for (String flag : flags) {
			context.sendBroadcast(new Intent("boartCast").putExtra("flag", flag));
		}
		// Advances the main looper by 50 seconds, so the service's timed checks within that span
		// run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
	}

	@Test
	public void aDueMatchGetsOneNotificationAndTheChosenRing() {
		// The default zone is saved so that finally restores it even when an assertion fails.
		TimeZone zone = TimeZone.getDefault();
		try {
			// Any zone but UTC+8.
			TimeZone.setDefault(TimeZone.getTimeZone("GMT"));
			Application app = TestSupport.setUp();
			PersonSharePreference.saveRingID(app, 3);
			// now is in seconds, matching the kickoff values built below.
			long now = System.currentTimeMillis() / 1000;
			SaveBallDao dao = new SaveBallDao(app, AppUtil.getAppVersionCode(app));
			dao.insert(match("101", now + 300, "10", "0")); // its alarm closed
			// Match 102 falls due at 480 s - 5 × 60 s = 180 s from now, beyond the 50 s idled, so
			// it is not notified.
			dao.insert(match("102", now + 480, "5", "1")); // its reminder in three minutes
			// Match 103 falls due at 570 s - 10 × 60 s = -30 s, already due, which makes it the
			// one notification expected.
			dao.insert(match("103", now + 570, "10", "1")); // its reminder half a minute ago
			dao.closeDB();
			final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
			// Every data source gets default media info, so the ring's MediaPlayer can prepare and
			// start under Robolectric.
			ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
				@Override
				public ShadowMediaPlayer.MediaInfo get(DataSource source) {
					return new ShadowMediaPlayer.MediaInfo();
				}
			});
			ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
				@Override
				public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
					players.add(player);
				}
			});

			// Started twice, as each MainActivity does; fed by its broadcasts (alarm on, push on).
			ServiceController<MessageService> service = Robolectric.buildService(MessageService.class).create()
					.startCommand(0, 1).startCommand(0, 2);
			broadcast(app, "3", "1");
			NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
			List<Notification> shown = shadowOf(nm).getAllNotifications();
			assertEquals(1, shown.size());
			assertEquals("懒猪，快起床啦！世界杯好戏就要开演啦！",
					shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
			assertEquals(MainActivity.class.getName(),
					shadowOf(shown.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
			// Although the service was started twice, only one player is created.
			assertEquals(1, players.size());
			// The ring id 3 saved earlier selects STORE.SOUNDS[3] as the player's resource.
			assertEquals(STORE.SOUNDS[3], shadowOf(players.get(0)).getSourceResId());
			assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());

			// Alarm and push switched off: nothing more.
			nm.cancelAll();
			// cancelAll cleared the earlier notification, so a count of 0 shows that the off flags
			// blocked new ones, and players staying at 1 shows there was no new ring.
			broadcast(app, "2", "0");
			assertEquals(0, shadowOf(nm).getAllNotifications().size());
			assertEquals(1, players.size());

			// Destroyed, it stops listening and checking.
			service.destroy();
			assertFalse(shadowOf(app).hasReceiverForIntent(new Intent("boartCast")));
			// Duration.ZERO as the next scheduled task time means nothing remains queued on the
			// main looper.
			assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
		} finally {
			// Restoring the saved zone keeps the GMT default from reaching later tests.
			TimeZone.setDefault(zone);
		}
	}
}
