/*
 * After the device finishes booting, this schedules a repeating broadcast that wakes the device
 * and goes to JPush's AlarmReceiver with action galrirex.alarm.action.
 */
package com.galrirex.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import cn.jpush.android.service.AlarmReceiver;

public class BootBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("info","----onReceive-开机启动！！！！！----");
        if(Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())){
            Log.i("info","-----开机启动！！！！！----");
            Intent alarmIntent = new Intent(context, AlarmReceiver.class);
            alarmIntent.setAction("galrirex.alarm.action");
            PendingIntent sender = PendingIntent.getBroadcast(context, 0, alarmIntent, 0);
            long firstTime= SystemClock.elapsedRealtime();
            AlarmManager am=(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
            // ELAPSED_REALTIME_WAKEUP counts from boot, so setting firstTime to elapsedRealtime()
            // makes the first alarm due now; the interval of 10000 is in milliseconds.
            am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstTime, 10000, sender);
        }
    }
}
