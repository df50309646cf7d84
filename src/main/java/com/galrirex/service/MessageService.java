/*
 * Runs a background reminder loop for saved matches. A broadcast with action "boartCast" reloads
 * every saved game into the static gameList and sets the flags that enable the status-bar notice
 * and the ring. Once onStartCommand has run, a Handler re-posts clockRunnable every delayTime
 * milliseconds. Each pass compares every game's start time with the current time, and inside a
 * three-minute window that opens settime minutes before the start it shows the notification, plays
 * the chosen ring, or both. onStartCommand must run before the first pass because it builds the
 * Notification the loop posts.
 */
package com.galrirex.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.galrirex.activity.MainActivity;
import com.galrirex.mycomparator.MyComparator;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.AppUtil;
import com.galrirex.tools.DataTools;
import com.galrirex.tools.STORE;
import com.galrirex.tools.dao.SaveBallDao;
import com.galrirex.tools.shareprefrence.PersonSharePreference;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TreeSet;

/**
 * 手机桌面通知service。
 */
public class MessageService extends Service {
	private NotificationManager messagenotificationmanager = null;// 通知栏消息
	private Notification messagenotification = null;// 通知栏
	private PendingIntent messagependingintent;
	private Intent messageintent;
	private MediaPlayer mediaPlayer;
	private BroadcastReceiver ringReceiver;
	/**
	 * The id is fixed, so each notify replaces the previous notice instead of adding another.
	 */
	private int messagenotificationid = 1000;
	MyComparator<Map<String, String>> myComparator = new MyComparator<Map<String, String>>();// 排序
	private Context context;
	/**
	 * The set is rebuilt on flag "3" and ordered by myComparator; the TreeSet drops entries the
	 * comparator rates equal.
	 */
	private static TreeSet<Map<String,String>> gameSaveSet;
	private SaveBallDao ballDao;
	private static List<Map<String, String>> gameList = new ArrayList<Map<String, String>>();// 所有的数据

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;

		gameSaveSet = new TreeSet<Map<String,String>>(myComparator);

		ballBroadcast = new ballBoartCast();
		IntentFilter intentFilter = new IntentFilter("boartCast");// 接收闹钟状态数据
		// The receiver is unregistered in onDestroy; it is the only code here that writes
		// gameList, flagmessage and flagclock.
		registerReceiver(ballBroadcast, intentFilter);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startid) {
		messagenotification = new Notification();
		messagenotificationmanager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		messagenotification.icon = R.drawable.icon;// 在bar栏显示的图标，桌面时钟图标
		messagenotification.tickerText = "明天将有精彩比赛！千万不要错过哦！！！";
		messagenotification.when = System.currentTimeMillis();
		messagenotification.defaults = Notification.DEFAULT_SOUND;
		messagenotification.audioStreamType = Notification.STREAM_DEFAULT;
		// Removing before posting keeps a single pending chain even when the service is started
		// repeatedly; the first pass runs 50 seconds after the start.
		clockHandler.removeCallbacks(clockRunnable);
		clockHandler.postDelayed(clockRunnable, delayTime);
		return super.onStartCommand(intent, flags, startid);
	}

	private Timer clockTimer = new Timer();
	/**
	 * Milliseconds for Handler.postDelayed, so one pass runs every 50 seconds.
	 */
	private int delayTime = 50000;
	private boolean flagclock = false;
	private boolean flagmessage = false;
	private long timetime = 0;
	private int ringNO = 0;
	private Handler clockHandler = new Handler();
	private Runnable clockRunnable = new Runnable() {

		@Override
		public void run() {
			alarmClockFunction2();
			clockHandler.postDelayed(clockRunnable, delayTime);
		}
	};

	public String getservermessage() {
		String message = "";
		return message;
	}

	private void alarmClockFunction2() {
		String servermessage = getservermessage();
		// No game is checked unless the stored clock state is "3".
		if (PersonSharePreference.getClockState(context).equals("3")) {
			for (int i = 0; i < gameList.size(); i++) {
				Map<String, String> map = gameList.get(i);
				// 每50秒检测一次当前所有闹钟状态
				final long time = Long.parseLong(map.get("timestamplong"));

				// Falls back to 10 minutes when settime is missing or not a number.
				long settime = 10;
				try {
					settime = Long.parseLong(map.get("settime"));
					// 设置的是多少分钟前开始提醒
				} catch (Exception e) {
				}

				String setclock = "1"; // 0:cancel,1:open;
				try {
					setclock = map.get("gate_1"); // 开启状态(调用方法改变状态)
				} catch (Exception e) {
				}

				long nowtime = Long
						.parseLong(DataTools.getNowTimeLongss() + "");// 当前时间
				if (!map.get("settime").equals("")) {
					// Times are in seconds and settime is in minutes. With settime 10 and start T:
					// getTime1 = T-600, getTime2 = T-540, getTime3 = T-480 and getTime4 = T-420.
					// The three ranges therefore cover T-600 to T-420 exclusive, except the exact
					// instants T-540 and T-480.
					final long getTime1 = time - (60 * settime);// 滴滴
					final long getTime2 = time - ((settime - 1) * 60);// 每分钟开始提醒
					final long getTime3 = time - ((settime - 2) * 60);
					final long getTime4 = time - ((settime - 3) * 60);
					// 提醒
					System.out.println("----> i:" + i + " | setclock:"
							+ setclock + " | nowTime:"
							+ AppUtil.mathTimeToFormat(nowtime + "", "yyyy-MM-dd HH:mm:ss") + " | time:"
							+ AppUtil.mathTimeToFormat(time + "", "yyyy-MM-dd HH:mm:ss")
							+ " | settime:" + settime);
					// Games whose reminder window has not yet opened are skipped.
					if (nowtime < (time - (60 * settime))) {
						continue;
					}
					// 闹钟开启状态
					try {
						// A map without gate_1 leaves setclock null, and the catch then ends the
						// whole pass, so later games are not checked this time.
						if (setclock.equals("0")) {
							continue;
						}
					} catch (Exception e) {
						return;
					}
					Log.i("info", "i="
							+ i
							+ "---nowtime ="
							+ AppUtil.mathTimeToFormat(nowtime + "",
									"yyyy-MM-dd HH:mm:ss")
							+ "-----getTime1="
							+ AppUtil.mathTimeToFormat(getTime1 + "",
									"yyyy-MM-dd HH:mm:ss")
							+ "-----getTime2="
							+ AppUtil.mathTimeToFormat(getTime2 + "",
									"yyyy-MM-dd HH:mm:ss")
							+ "-----getTime3="
							+ AppUtil.mathTimeToFormat(getTime3 + "",
									"yyyy-MM-dd HH:mm:ss")
							+ "-----getTime4="
							+ AppUtil.mathTimeToFormat(getTime4 + "",
									"yyyy-MM-dd HH:mm:ss"));
					// Several 50-second passes fall inside the 180-second window, so one game can
					// notify and ring more than once.
					if (((getTime1 < nowtime) && (getTime2 > nowtime))
							|| ((getTime2 < nowtime) && (getTime3 > nowtime))
							|| ((getTime3 < nowtime) && (getTime4 > nowtime))) {
						// 放开了(总体图标开关)开关
						if (flagmessage) {
							messageintent = new Intent(MessageService.this,
									MainActivity.class);
							messageintent.putExtra("msg", servermessage);// 第一个参数是键,第二个参数是要传递的内容
							// FLAG_UPDATE_CURRENT writes the current extras into any existing
							// PendingIntent for MainActivity with request code 0.
							messagependingintent = PendingIntent.getActivity(
									MessageService.this, 0, messageintent,
									PendingIntent.FLAG_UPDATE_CURRENT);
							messagenotification.setLatestEventInfo(
									MessageService.this, "懒猪，快起床啦！世界杯好戏就要开演啦！",
									servermessage, messagependingintent);
							messagenotificationmanager.notify(
									messagenotificationid, messagenotification);
						}
						// Any earlier player is released before a new one is made, so at most one
						// ring plays at a time.
						if (flagclock) {
							// =======================播放音乐============================
							if (mediaPlayer != null) {
								// 如果已有播放器
								mediaPlayer.stop(); // 停止
								mediaPlayer.release(); // 释放资源
								mediaPlayer = null;
							}
							// createLocalMp3 returns a stopped player, so prepare() must come
							// before start(). Any failure here, including a bad ring index, is
							// logged, and the pass goes on.
							try {
								mediaPlayer = createLocalMp3();
								mediaPlayer.prepare();
								mediaPlayer.start();
								// 音乐播放完毕的事件处理
								mediaPlayer
										.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
											@Override
											public void onCompletion(
													MediaPlayer mp) {
												// The field is cleared once playback ends, so the
												// next ring does not call stop on a released player.
												if (mediaPlayer != null) {
													mediaPlayer.stop();
													mediaPlayer.release();
													mediaPlayer = null;
												}
											}
										});
							} catch (Exception e) {
								System.out.println("...........闹钟报错了。。:");
								e.printStackTrace();
							}
						}
					}
				}
			}
		}
	}

	public MediaPlayer createLocalMp3() {
		// MediaPlayer.create returns a player that is already prepared; stop() moves it to the
		// stopped state, which is why the caller prepares it again.
		MediaPlayer mp = MediaPlayer.create(this, getMediaResource());
		mp.stop();
		return mp;
	}

	private int getMediaResource() {
		// The stored ring id must be a valid index into STORE.SOUNDS, or the array lookup throws.
		int i = PersonSharePreference.getRingID(context);
		System.out.println("------------> position:" + i);
		return STORE.SOUNDS[i];
	}

	@Override
	public void onDestroy() {
		if (clockTimer != null) {
			clockTimer.cancel();
		}
		// Without this, the pending clockRunnable would keep re-posting itself after the service
		// is gone.
		clockHandler.removeCallbacks(clockRunnable);
		if (ballBroadcast != null) {
			unregisterReceiver(ballBroadcast);
		}
		super.onDestroy();
	}

	// 定义接收广播的内部类
	class ballBoartCast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			MessageService.this.context = context;
			// Each broadcast builds a new DAO from the sending context and the app version code,
			// and every saved row then replaces the contents of gameList.
			ballDao = new SaveBallDao(context, AppUtil.getAppVersionCode(context));// 查询数据库新建赋值
			String flag = intent.getStringExtra("flag");
			Iterator<Map<String, String>> it = ballDao.queryAll().iterator();
			gameList.clear();
			while (it.hasNext()) {
				Map<String, String> map = it.next();
				gameList.add(map);
			}
			// Flags "0"/"1" switch the notification off/on and "2"/"3" switch the ring off/on,
			// independently of each other. An intent with no flag extra throws
			// NullPointerException here.
			if (flag.equals("0")) {
				flagmessage = false;
			} else if (flag.equals("1")) {
				flagmessage = true;
			} else if (flag.equals("2")) {
				flagclock = false;
			} else if (flag.equals("3")) {
				flagclock = true;
				// Flag "3" also rebuilds the sorted set from a fresh query and sets timetime to
				// three minutes after now.
				gameSaveSet = new TreeSet<Map<String,String>>(myComparator);
				gameSaveSet.addAll(ballDao.queryAll());
				timetime = DataTools.getNowTimeLongss() + (3 * 60);// 当前时间3分钟后时间
				System.out.println("gameSaveSet.size()=" + gameSaveSet.size());
			}
		}
	}

	private ballBoartCast ballBroadcast;// 广播
}
