package com.galrirex.tools;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.galrirex.config.Const;

import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.Random;

/**
 * Static helpers shared by the screens: toasts, signing (MD5, JSON text), times given as epoch
 * seconds in text, device and app facts.
 */
public class AppUtil {

	/**
	 * Shared by every caller of isFastDoubleClick, so a click on one screen counts against the
	 * next click on any screen.
	 */
	private static long lastClickTime;

	public static void ShowMsg(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Lower-case 32-digit hex MD5 of the UTF-8 bytes; "" if the digest fails.
	 */
	public static String StringToMD5(String str) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] bytes = md.digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				// Padding keeps each byte two digits, e.g. 10 becomes "0a", so the result is
				// always 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * The JSON object text that is both sent and signed, in the map's own order.
	 */
	public static String MapToJsonStr(Map<String, Object> map) {
		try {
			return new ObjectMapper().writeValueAsString(map);
		} catch (Exception e) {
			e.printStackTrace();
			// Never null: a failed write gives an empty object.
			return "{}";
		}
	}

	/**
	 * Formats epoch seconds given as text; "" when the text is not a number.
	 */
	public static String mathTimeToFormat(String time, String pattern) {
		try {
			// Seconds times 1000 give the milliseconds Date expects, e.g. "60" is 60000 ms. The
			// text uses the device's default time zone.
			return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(time) * 1000));
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Unlike mathTimeToFormat, this takes milliseconds.
	 */
	public static String mathLongTimeToFormat(long time, String pattern) {
		return new SimpleDateFormat(pattern).format(new Date(time));
	}

	/** Kick-off clock time "HH:mm"; throws NumberFormatException on text that is not a number. */
	public static String mathTimes(String time) {
		return new SimpleDateFormat("HH:mm").format(new Date(Long.parseLong(time) * 1000));
	}

	/** Match date "MM月dd日"; throws NumberFormatException on text that is not a number. */
	public static String mathTimeToWeekdays(String time) {
		return new SimpleDateFormat("MM月dd日").format(new Date(Long.parseLong(time) * 1000));
	}

	/** Weekday name ("周五"); throws NumberFormatException on text that is not a number. */
	public static String getWeekStr(String time) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(Long.parseLong(time) * 1000);
		// DAY_OF_WEEK runs from 1 for Sunday to 7, so the index passed is 0 for Sunday through 6
		// for Saturday.
		return DataTools.DateToWeek(c.get(Calendar.DAY_OF_WEEK) - 1);
	}

	/**
	 * Epoch seconds as "MM月dd日 HH:mm"; any other text is returned as it is.
	 */
	public static String mathTime(String time) {
		try {
			return new SimpleDateFormat("MM月dd日 HH:mm").format(new Date(Long.parseLong(time) * 1000));
		} catch (NumberFormatException e) {
			return time;
		}
	}

	public static String getNowDate() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}

	/** Now, in epoch seconds. */
	public static long getNetWorkTime() {
		// Read from the device clock, so changing the phone's time changes it.
		return System.currentTimeMillis() / 1000;
	}

	/** {year, month 1-12, day of month} of epoch seconds. */
	public static int[] getTimeMonthAndDay(long time) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time * 1000);
		// Calendar months start at 0, hence the +1.
		return new int[] { c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH) };
	}

	/** Time left from now until the epoch seconds given: {days, hours, minutes}. */
	public static String[] getCloseTime(long time) {
		return getCloseTime2(getNetWorkTime(), time);
	}

	/** Time from one epoch second to another: {days, hours, minutes}. */
	public static String[] getCloseTime2(long from, long to) {
		// Example: a gap of 90061 s gives {"1", "1", "1"}. Leftover seconds are dropped, and a
		// time already past gives negative parts.
		long diff = to - from;
		return new String[] { diff / 86400 + "", diff % 86400 / 3600 + "", diff % 3600 / 60 + "" };
	}

	public static int getRandom(int n) {
		// n must be positive, or nextInt throws IllegalArgumentException.
		return new Random().nextInt(n);
	}

	/** True when called again within 800 ms of the previous call. */
	public static synchronized boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long passed = time - lastClickTime;
		lastClickTime = time;
		// passed >= 0 keeps a clock set backwards from counting as a double click.
		return passed >= 0 && passed < 800;
	}

	public static boolean checkNetworkInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null when no network is active at all.
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** versionCode of the app, at least 1: it is also the SQLite version. */
	public static int getAppVersionCode(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			// Clamped, because SQLite rejects a database version below 1.
			return info.versionCode < 1 ? 1 : info.versionCode;
		} catch (Exception e) {
			return 1;
		}
	}

	public static String getAppVersionName(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return info.versionName == null ? "" : info.versionName;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getMacAddr(Context context) {
		try {
			WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			String mac = wm.getConnectionInfo().getMacAddress();
			return mac == null ? "" : mac;
		} catch (Exception e) {
			return "";
		}
	}

	/** IMEI, or ANDROID_ID where the IMEI cannot be read. */
	public static String getDeviceID(Context context) {
		String id = null;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// Without phone-state permission this throws, and ANDROID_ID is used instead.
			id = tm.getDeviceId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (id == null) {
			id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return id == null ? "" : id;
	}

	public static int getHeight(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}

	public static int getWidth(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	/** 11-digit mainland mobile number. */
	public static boolean isMobilePhone(String phone) {
		// A 1, then a digit from 3 to 9, then nine more digits: eleven digits in all.
		return phone != null && phone.matches("^1[3-9]\\d{9}$");
	}

	/**
	 * Length in Chinese characters: a character above ASCII counts 1, an ASCII one 1/2 (rounded up).
	 */
	public static int calculateLength(String s) {
		int half = 0;
		for (int i = 0; i < s.length(); i++) {
			// Example: "ab中" counts 1 + 1 + 2 = 4 halves, so 2. A lone "a" gives (1 + 1) / 2 = 1.
			half += s.charAt(i) < 128 ? 1 : 2;
		}
		return (half + 1) / 2;
	}

	/**
	 * The longest start of s whose length, counting a character above ASCII as 2, is at most
	 * maxLen.
	 */
	public static String judgeChina(String s, int maxLen) {
		int len = 0;
		for (int i = 0; i < s.length(); i++) {
			// Example: "ab中文" with maxLen 4 reaches 6 at 文 and gives "ab中".
			len += s.charAt(i) < 128 ? 1 : 2;
			if (len > maxLen) {
				return s.substring(0, i);
			}
		}
		return s;
	}

	/** Circular crop of the centre square, for avatars. */
	public static Bitmap toRoundBitmap(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int size = Math.min(width, height);
		// Example: a 200x100 bitmap gives size 100, left 50 and top 0, so the middle square is
		// used.
		int left = (width - size) / 2;
		int top = (height - size) / 2;
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		// SRC_IN keeps the bitmap only where the circle was drawn, so the circle must be drawn
		// first.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
		return output;
	}

	/**
	 * Writes the bitmap as PNG into the app's folder on the SD card (Const.BALLMESSAGE); errors
	 * are only printed.
	 */
	public static void saveMyBitmap(String fileName, Bitmap bitmap) {
		FileOutputStream out = null;
		try {
			File file = FileTools.getFile(Const.BALLMESSAGE + fileName);
			// getFile always returns an absolute path, so getParentFile is not null here.
			file.getParentFile().mkdirs();
			out = new FileOutputStream(file);
			// PNG is lossless, so the quality value 100 is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
				}
			}
		}
	}
}
