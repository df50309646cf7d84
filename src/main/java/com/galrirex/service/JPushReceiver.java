package com.galrirex.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.galrirex.activity.StaratActivity;
import com.galrirex.tools.AppUtil;
import com.galrirex.tools.dao.SaveBallDao;
import com.galrirex.tools.shareprefrence.PersonSharePreference;

import org.json.JSONObject;

/**
 * Receives JPush's broadcasts: a custom message goes into the push inbox and is counted in
 * push_message_count; an opened notification starts the app on the page its extras name
 * (push_id, as StaratActivity reads it).
 */
public class JPushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if (bundle == null) {
			return;
		}
		if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			// A fresh DAO per message, closed right after, so nothing is left open when the
			// broadcast ends.
			SaveBallDao dao = new SaveBallDao(context, AppUtil.getAppVersionCode(context));
			dao.insertMes(bundle.getString(JPushInterface.EXTRA_MESSAGE), PersonSharePreference.getUserId(context));
			dao.closeDB();
			// Read and written back without a lock; receivers run one at a time on the main
			// thread.
			PersonSharePreference.setIntMessCount(context, PersonSharePreference.getIntMessCount(context) + 1);
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			String pushId = "";
			try {
				pushId = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA)).optString("push_id");
			} catch (Exception e) {
				// No extras, or extras that are not JSON: the app opens on its default page.
			}
			Intent start = new Intent(context, StaratActivity.class);
			start.putExtra("push_id", pushId);
			// NEW_TASK is required to start an activity from a receiver's context. CLEAR_TOP drops
			// screens above an existing StaratActivity.
			start.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(start);
		}
	}
}
