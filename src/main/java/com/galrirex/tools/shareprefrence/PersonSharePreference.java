/*
 * Static helpers that save one user's session and app settings in SharedPreferences and read them
 * back. Most values live in the personmessage file under fixed keys. List positions use the
 * adapter file, and the ring choice uses the ring file. Each setter writes its key (two keys for
 * saveItem) and calls commit, which writes synchronously. Each getter returns a preset default
 * when the key is missing or the read throws. Set-valued keys go through SharedPreferencesHandler
 * instead of the editor.
 */
package com.galrirex.tools.shareprefrence;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

@SuppressLint("InlinedApi")
public class PersonSharePreference {
	/**
	 * 保存用户是否可以登录
	 * @param context
	 * @param FlagLogIn
	 */
	public static void saveFlagLogIn(Context context,boolean FlagLogIn) {
		// The context is used without a try block here, so a null context throws from the setter,
		// while the getters catch the same failure.
		SharedPreferences user_Preferences = context.getSharedPreferences(
				"personmessage", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = user_Preferences.edit();
		editor.putBoolean("FlagLogIn", FlagLogIn);
		// commit blocks until the write is done; its success flag is not passed back to the
		// caller.
		editor.commit();
	}
	/**
	 * 获取用户是否可以登录
	 * @param context
	 */
	public static boolean getFlagLogIn(Context context) {
		// Starting at false means a missing key, a value stored as another type
		// (ClassCastException) or a null context all read as false.
		boolean FlagLogIn = false;
		try {
			SharedPreferences user_Preferences = context.getSharedPreferences("personmessage", Context.MODE_PRIVATE);
			FlagLogIn = user_Preferences.getBoolean("FlagLogIn", false);
		} catch (Exception e) {}
		return FlagLogIn;
	}
	/**
	 * 保存登录用户的id
	 * @param context
	 * @param userid
	 */
	public static void saveUserLogInId(Context context,String userid) {
		SharedPreferences user_Preferences = context.getSharedPreferences(
				"personmessage", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = user_Preferences.edit();
		// LogInId is a separate key from the userid key written by saveUserId, so the two stored
		// ids can differ.
		editor.putString("LogInId", userid);
		editor.commit();
	}
	/**
	 * 获取登录用户的id
	 * @param context
	 */
	public static String getUserLogInId(Context context) {
		// An empty string, not null, stands for no stored login id.
		String userid = "";
		try {
			SharedPreferences user_Preferences = context.getSharedPreferences("personmessage", Context.MODE_PRIVATE);
			userid = user_Preferences.getString("LogInId", "");
		} catch (Exception e) {}
		return userid;
	}
	/**
	 * 保存定时器状态
	 * @param context
	 * @param flagClock
	 */
	public static void saveClock(Context context,boolean flagClock) {
		SharedPreferences user_Preferences = context.getSharedPreferences(
				"personmessage", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = user_Preferences.edit();
		// getClock reads this same key text, so the two must change together.
		editor.putBoolean("FlagColock", flagClock);
		editor.commit();
	}
	/**
	 * 获取定时器状态
	 * @param context
	 */
	public static boolean getClock(Context context) {
		// Defaults to false when nothing is stored or the read fails.
		boolean flagClock = false;
		try {
			SharedPreferences user_Preferences = context.getSharedPreferences("personmessage", Context.MODE_PRIVATE);
			flagClock = user_Preferences.getBoolean("FlagColock", false);
		} catch (Exception e) {}
		return flagClock;
	}
	/**
	 * Writes the userid key that getUserId reads, which is kept apart from LogInId.
	 */
	public static void saveUserId(Context context,String userid) {
		SharedPreferences user_Preferences = context.getSharedPreferences(
				"personmessage", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = user_Preferences.edit();
		editor.putString("userid", userid);
		editor.commit();
	}
	/**
	 * 获取用户的ID
	 * @param context
	 */
	public static String getUserId(Context context) {
		// Returns an empty string when no id is stored or the read throws.
		String userid = "";
		try {
			SharedPreferences user_Preferences = context.getSharedPreferences("personmessage", Context.MODE_PRIVATE);
			userid = user_Preferences.getString("userid", "");
		} catch (Exception e) {}
		return userid;
	}
	/**
	 * 保存用户的钥匙
	 * @param context
	 * @param KeyId
	 */
	public static void saveKeyId(Context context,String KeyId) {
		SharedPreferences user_Preferences = context.getSharedPreferences(
				"personmessage", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = user_Preferences.edit();
		// Stored as a string under KeyId; getKeyId reads the same key with an empty-string
		// default.
		editor.putString("KeyId", KeyId);
		editor.commit();
	}
	/**
	 * 获取用户的钥匙
	 * @param context
	 */
	public static String getKeyId(Context context) {
		// An empty string means no key id has been saved or the read failed.
		String KeyId = "";
		try {
			SharedPreferences user_Preferences = context.getSharedPreferences("personmessage", Context.MODE_PRIVATE);
			KeyId = user_Preferences.getString("KeyId", "");
		} catch (Exception e) {}
		return KeyId;
	}
	/**
	 * 保存用户名
	 * @param context
	 * @param username
	 */
	public static void saveUserName(Context context,String username) {
		SharedPreferences user_Preferences = context.getSharedPreferences(
				"personmessage", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = user_Preferences.edit();
		// Overwrites any earlier name, because the key is fixed.
		editor.putString("username", username);
		editor.commit();
	}
	/**
	 * 获取用户名
	 * @param context
	 */
	public static String getUserName(Context context) {
		// When no name is stored or the read fails, the placeholder 未登录 is returned instead of an
		// empty string.
		String username = "未登录";
		try {
			SharedPreferences user_Preferences = context.getSharedPreferences("personmessage", Context.MODE_PRIVATE);
			username = user_Preferences.getString("username", "未登录");
			
		} catch (Exception e) {}
		return username;
	}
	/**
	 * 保存用户的头像	
	 * @param context
	 * @param userimg
	 */
	public static void saveUserImg(Context context,String userimg) {
		SharedPreferences user_Preferences = context.getSharedPreferences(
				"personmessage", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = user_Preferences.edit();
		// Stored as plain text; nothing here checks its format.
		editor.putString("userimg", userimg);
		editor.commit();
	}
	/**
	 * 获取用户的头像	
	 * @param context
	 */
	public static String getUserImg(Context context) {
		// An empty string means no image value is stored.
		String userimg = "";
		try {
			SharedPreferences user_Preferences = context.getSharedPreferences("personmessage", Context.MODE_PRIVATE);
			userimg = user_Preferences.getString("userimg", "");
		} catch (Exception e) {}
		return userimg;
	}
	/**
	 * 保存用户的性别	
	 * @param context
	 * @param gender
	 */
	public static void saveUserGender(Context context,String gender) {
		SharedPreferences user_Preferences = context.getSharedPreferences(
				"personmessage", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = user_Preferences.edit();
		// Saved as the text the caller passes, with no check on its value.
		editor.putString("gender", gender);
		editor.commit();
	}
	/**
	 * 获取用户的性别	
	 * @param context
	 */
	public static String getUserGender(Context context) {
		// An empty string means no gender is stored.
		String gender = "";
		try {
			SharedPreferences user_Preferences = context.getSharedPreferences("personmessage", Context.MODE_PRIVATE);
			gender = user_Preferences.getString("gender", "");
		} catch (Exception e) {}
		return gender;
	}
	/**
	 * 保存用户的open_id	
	 * @param context
	 * @param open_id
	 */
	public static void saveUserOpenId(Context context,String open_id) {
		SharedPreferences user_Preferences = context.getSharedPreferences(
				"personmessage", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = user_Preferences.edit();
		// saveUserOpen writes this same key, so a later call to either setter replaces what the
		// other saved.
		editor.putString("open_id", open_id);
		editor.commit();
	}
	/**
	 * 获取用户的open_id	
	 * @param context
	 */
	public static String getUserOpenId(Context context) {
		// Returns an empty string when no open_id is stored or the read throws.
		String open_id = "";
		try {
			SharedPreferences user_Preferences = context.getSharedPreferences("personmessage", Context.MODE_PRIVATE);
			open_id = user_Preferences.getString("open_id", "");
		} catch (Exception e) {}
		return open_id;
	}
	/**
	 * 保存用户的时钟设置
	 * @param context
	 * @param clock
	 */
	public static void saveUserClock(Context context,String clock) {
		SharedPreferences user_Preferences = context.getSharedPreferences(
				"personmessage", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = user_Preferences.edit();
		// The setting is kept as a string, not an int, so its default is the text "10".
		editor.putString("U_clock", clock);
		editor.commit();
	}
	/**
	 * 获取用户的时钟设置
	 * @param context
	 */
	public static String getUserClock(Context context) {
		// With nothing saved, or on a failed read, this returns "10".
		String clock = "10";
		try {
			SharedPreferences user_Preferences = context.getSharedPreferences("personmessage", Context.MODE_PRIVATE);
			clock = user_Preferences.getString("U_clock", "10");
		} catch (Exception e) {}
		return clock;
	}
	
	/**
	 * 保存open_id（与saveUserOpenId使用同一个键）
	 * @param context
	 * @param open_id
	 */
	public static void saveUserOpen(Context context,String open_id) {
		SharedPreferences user_Preferences = context.getSharedPreferences(
				"personmessage", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = user_Preferences.edit();
		// Because the key is shared, whichever of the two setters ran last decides what both
		// getUserOpen and getUserOpenId return.
		editor.putString("open_id", open_id);
		editor.commit();
	}
	
	/**
	 * 获取open_id（与getUserOpenId使用同一个键）
	 * @param context
	 */
	public static String getUserOpen(Context context) {
		// Reads exactly the value getUserOpenId reads, with the same empty default.
		String open_id = "";
		try {
			SharedPreferences user_Preferences = context.getSharedPreferences("personmessage", Context.MODE_PRIVATE);
				open_id = user_Preferences.getString("open_id", "");
		} catch (Exception e) {}
		return open_id;
	}
	
	/**
	 * 保存用户赛事等级
	 * @param context
	 * @param race
	 */
	public static void saveRace(Context context,Set<String> race) {
		// The handler stores the set as one joined string on platforms older than Honeycomb and as
		// a native string set on newer ones.
		SharedPreferencesHandler.putValue(context, "personmessage",
				"race", race);
	}
	/**
	 * 获取用户赛事等级
	 * @param context
	 */
	public static Set<String> getRace(Context context) {
		// Returns null, not an empty set, when nothing has been stored.
		return SharedPreferencesHandler.getValue(context, "personmessage",
				"race", null);
	}
	/**
	 * 保存用户赛事等级
	 * @param context
	 * @param race
	 */
	public static void saveRaceMath(Context context,Set<String> race) {
		// Uses the key racemath, which is kept apart from race even though both live in
		// personmessage.
		SharedPreferencesHandler.putValue(context, "personmessage",
				"racemath", race);
	}
	/**
	 * 获取用户赛事等级
	 * @param context
	 */
	public static Set<String> getRaceMath(Context context) {
		// Like getRace, this returns null when the key is missing.
		return SharedPreferencesHandler.getValue(context, "personmessage",
				"racemath", null);
	}
	/**
	 * 保存条目序号
	 * @param context
	 * @param item
	 * @param item1
	 */
	public static void saveItem(Context context,int item,int item1) {
		// These positions go to the adapter file, so they are kept apart from everything in
		// personmessage.
		SharedPreferences user_Preferences = context.getSharedPreferences("adapter",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = user_Preferences.edit();
		// Both ints are written through one editor and one commit, so they are saved together.
		editor.putInt("item", item);
		editor.putInt("item1", item1);
		editor.commit();
	}
	/**
	 * 获取条目序号
	 * @param context
	 */
	public static int[] getItem(Context context) {
		// The array always has two slots: index 0 holds item and index 1 holds item1, each 0 when
		// missing.
		int[] items=new int[2];
		try {
			SharedPreferences user_Preferences = context.getSharedPreferences("adapter", Context.MODE_PRIVATE);
			items[0] = user_Preferences.getInt("item", 0);
			items[1] = user_Preferences.getInt("item1", 0);
		} catch (Exception e) {
			// Resetting both slots means that if item is read and item1 then throws, the pair
			// comes back as 0, 0 rather than half filled.
			items[0] = 0;
			items[1] = 0;
		}
		return items;
	}
	/**
	 * 保存条目ID
	 * @param context
	 * @param itemid
	 */
	public static void saveItem_id(Context context,int itemid) {
		SharedPreferences user_Preferences = context.getSharedPreferences("adapter",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = user_Preferences.edit();
		// Kept in the adapter file alongside item and item1, under its own key.
		editor.putInt("itemid", itemid);
		editor.commit();
	}
	/**
	 * 获取条目ID
	 * @param context
	 */
	public static int getItem_id(Context context) {
		// A missing key or a failed read gives 0.
		int i=0;
		try {
			SharedPreferences user_Preferences = context.getSharedPreferences("adapter", Context.MODE_PRIVATE);
			i = user_Preferences.getInt("itemid", 0);
		} catch (Exception e) {
			i=0;
		}
		return i;
	}
	/**
	 * 保存铃声选择
	 * @param context
	 * @param ringid
	 */
	public static void saveRingID(Context context,int ringid) {
		// Unlike the other setters, this one opens its file with MODE_MULTI_PROCESS, so other
		// processes reading the file can pick up the change.
		SharedPreferences user_Preferences = context.getSharedPreferences("ring",
				Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = user_Preferences.edit();
		editor.putInt("ringid", ringid);
		editor.commit();
	}
	/**
	 * 获取铃声选择
	 * @param context
	 */
	public static int getRingID(Context context) {
		int i=0;
		try {
			// The read uses the same multi-process mode as saveRingID, so a value written by
			// another process can be seen here.
			SharedPreferences user_Preferences = context.getSharedPreferences("ring", Context.MODE_MULTI_PROCESS);
			i = user_Preferences.getInt("ringid", 0);
		} catch (Exception e) {
			i=0;
		}
		return i;
	}
	/**
	 * 保存推送消息开关状态
	 * @param context
	 * @param pushmessage  1:接收      2：不接收
	 */
	public static void savePushMessage(Context context,String pushmessage) {
		SharedPreferences user_Preferences = context.getSharedPreferences(
				"personmessage",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = user_Preferences.edit();
		// The value is stored as text, so "1" and 1 are different values.
		editor.putString("pushmessage", pushmessage);
		editor.commit();
	}
	/**
	 * 得到保存推送消息开关状态
	 * @param context
	 * @return pushmessage 1：接收  2：不接收
	 */
	public static String getPushMessage(Context context) {
		// With no saved choice, or a failed read, push messages count as on ("1").
		String pushmessage = "1";
		try {
			SharedPreferences user_Preferences = context.getSharedPreferences("personmessage", Context.MODE_PRIVATE);
			pushmessage = user_Preferences.getString("pushmessage", "1");
		} catch (Exception e) {}
		return pushmessage;
	}
	/**
	 * 保存临时闹钟开关状态
	 * @param context
	 * @param clockstate
	 */
	public static void saveClockState(Context context,String clockstate) {
		SharedPreferences user_Preferences = context.getSharedPreferences(
				"personmessage",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = user_Preferences.edit();
		// getClockState reads the key colockstate, spelled exactly as here.
		editor.putString("colockstate", clockstate);
		editor.commit();
	}
	/**
	 * 得到保存临时闹钟开关状态
	 * @param context
	 * @return clockstate，默认为"3"
	 */
	public static String getClockState(Context context) {
		// Returns the text "3" when nothing has been saved or the read fails.
		String clockstate = "3";
		try {
			SharedPreferences user_Preferences = context.getSharedPreferences("personmessage", Context.MODE_PRIVATE);
			clockstate = user_Preferences.getString("colockstate", "3");
		} catch (Exception e) {}
		return clockstate;
	}
	/**
	 * 保存推送消息数量
	 * @param context
	 * @param mess_count
	 */
	public static void setIntMessCount(Context context, int mess_count) {
		SharedPreferences user_Preferences = context.getSharedPreferences("personmessage", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = user_Preferences.edit();
		// Stored with putInt, so it must be read with getInt; a read of another type would throw
		// and fall back to 0.
		editor.putInt("push_message_count", mess_count);
		editor.commit();
	}
	/**
	 * 获取推送消息数量
	 */
	public static int getIntMessCount(Context context) {
		// Starts at 0, so a missing count reads as no messages.
		int mess_count = 0;
		try {
			SharedPreferences user_Preferences = context.getSharedPreferences("personmessage", Context.MODE_PRIVATE);
			mess_count = user_Preferences.getInt("push_message_count", 0);
		} catch (Exception e) {
		}
		return mess_count;
	}
	/**
	 * 保存首页引导标记
	 * @param context
	 * @param type  
	 */
	public static void setFirstPointsMain(Context context, int type) {
		SharedPreferences user_Preferences = context.getSharedPreferences("personmessage", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = user_Preferences.edit();
		// Stored as an int under first_point_main; getFirstPointsMain reads it back with a default
		// of 0.
		editor.putInt("first_point_main", type);
		editor.commit();
	}
	/**
	 * 获取首页引导标记
	 */
	public static int getFirstPointsMain(Context context) {
		// 0 is returned when no flag has been saved or the read throws.
		int type = 0;
		try {
			SharedPreferences user_Preferences = context.getSharedPreferences("personmessage", Context.MODE_PRIVATE);
			type = user_Preferences.getInt("first_point_main", 0);
		} catch (Exception e) {
		}
		return type;
	}
	/**
	 * 保存球队详情引导权限
	 * @param context
	 * @param type  
	 */
	public static void setFirstPointsTeam(Context context, int type) {
		SharedPreferences user_Preferences = context.getSharedPreferences("personmessage", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = user_Preferences.edit();
		// Each guide flag has its own key, so setting the team flag leaves the main and guess
		// flags as they are.
		editor.putInt("first_point_team", type);
		editor.commit();
	}
	/**
	 * 获取保存球队详情引导权限
	 */
	public static int getFirstPointsTeam(Context context) {
		// Returns 0 when no team flag is stored.
		int type = 0;
		try {
			SharedPreferences user_Preferences = context.getSharedPreferences("personmessage", Context.MODE_PRIVATE);
			type = user_Preferences.getInt("first_point_team", 0);
		} catch (Exception e) {
		}
		return type;
	}
	

	/**保存广告时间**/
	public static void saveAdsTime(Context context,long time) {
		SharedPreferences pf = context.getSharedPreferences("personmessage", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pf.edit();
		// Saved with putLong, so getAdsTime must read it with getLong; reading it as an int would
		// throw, and the getter would return 0.
		editor.putLong("adstime",time);
		editor.commit();
	}
	/**获取广告时间**/
	public static long getAdsTime(Context context) {
		// 0 stands for no saved time.
		long s = 0;
		try {
			SharedPreferences user_Preferences = context.getSharedPreferences("personmessage", Context.MODE_PRIVATE);
			s = user_Preferences.getLong("adstime", 0);
		} catch (Exception e) {
		}
		return s;
	}

	/**
	 * 保存竞猜引导权限
	 * @param context
	 * @param type  
	 */
	public static void setFirstPointsGuess(Context context, int type) {
		SharedPreferences user_Preferences = context.getSharedPreferences("personmessage", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = user_Preferences.edit();
		// Stored under first_point_guess, separate from the main and team flags.
		editor.putInt("first_point_guess", type);
		editor.commit();
	}
	/**
	 * 获取保存竞猜引导权限
	 */
	public static int getFirstPointsGuess(Context context) {
		// Returns 0 when no guess flag is stored or the read throws.
		int type = 0;
		try {
			SharedPreferences user_Preferences = context.getSharedPreferences("personmessage", Context.MODE_PRIVATE);
			type = user_Preferences.getInt("first_point_guess", 0);
		} catch (Exception e) {
		}
		return type;
	}
}
