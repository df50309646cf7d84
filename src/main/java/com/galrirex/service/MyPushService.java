/*
 * A minimal started service that only logs its creation and each start, including the intent's
 * action, with a guard for a null intent. onBind returns null, so the service cannot be bound.
 */
package com.galrirex.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class MyPushService extends Service {

    public IBinder onBind(Intent arg0) {
        return null;
    }

    public void onCreate(){
        super.onCreate();
        Log.i("info", "=========MyPushService---onCreate()====");
    }
    public void onStart(Intent intent, int startId) {
        Log.i("info", "=========MyPushService---onStart===intent.getAction="
                + (intent == null ? null : intent.getAction()) + "=====startId=" + startId);
    }

}
