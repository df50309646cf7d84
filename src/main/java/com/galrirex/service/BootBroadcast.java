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
            Intent intent2 = new Intent(context, AlarmReceiver.class);
            intent2.setAction("galrirex.alarm.action");
            PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent2, 0);
            long firstime= SystemClock.elapsedRealtime();
            AlarmManager am=(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
            am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstime, 10000, sender);
        }
    }
}
