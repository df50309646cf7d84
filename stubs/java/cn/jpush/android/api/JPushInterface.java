// Stand-in for JPush's cn.jpush.android.api.JPushInterface: no push service; the alias is accepted
// and the stopped/resumed state is kept in memory.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

	private static boolean pushStopped;

	public static void init(Context context) {
	}

	/**
	 * Calls back at once on the caller's thread with code 0. JPush instead reports the result
	 * later, after contacting its server.
	 */
	public static void setAlias(Context context, String alias, TagAliasCallback callback) {
		if (callback != null) {
			callback.gotResult(0, alias, null);
		}
	}

	public static synchronized void stopPush(Context context) {
		pushStopped = true;
	}

	public static synchronized void resumePush(Context context) {
		pushStopped = false;
	}

	public static synchronized boolean isPushStopped(Context context) {
		return pushStopped;
	}
}
