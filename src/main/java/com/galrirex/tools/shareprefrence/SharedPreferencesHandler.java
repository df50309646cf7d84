/*
 * Reads and writes a Set<String> in a named SharedPreferences file. From Honeycomb on it uses the
 * native string-set calls. Below that it stores each element followed by "|" in one string and
 * splits it back on "|". A null context or any thrown error makes getValue return the default and
 * putValue do nothing.
 */
package com.galrirex.tools.shareprefrence;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * 处理旧版本Set<String>存储在SharedPreferences中不会报错的问题
 */
@SuppressLint("NewApi")
public class SharedPreferencesHandler {
	public static Set<String> getValue(Context context, String file,
			String key, Set<String> defValue) {
		if (context != null)
			try {
				SharedPreferences sp = context.getSharedPreferences(file,
						Context.MODE_PRIVATE);
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
					String setString = sp.getString(key, null);
					if (setString != null) {
						// For example, "a|b|" splits into a and b, since split drops trailing
						// empty pieces; the isEmpty check drops empty pieces between two bars.
						String[] values = setString.split("\\|");
						Set<String> set = new HashSet<String>(values.length);
						for (String value : values) {
							if (!TextUtils.isEmpty(value)) {
								set.add(value);
							}
						}
						return set;
					} else {
						return defValue;
					}
				} else {
					return sp.getStringSet(key, defValue);
				}
			} catch (Throwable e) {
			}
		return defValue;
	}

	public static void putValue(Context context, String file, String key,
			Set<String> values) {
		if (context != null)
			try {
				SharedPreferences sp = context.getSharedPreferences(file,
						Context.MODE_PRIVATE);
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
					String str = "";
					// A null or empty set writes nothing on old versions, so the earlier stored
					// value stays.
					if (values != null && !values.isEmpty()) {
						Object[] objects = values.toArray();
						for (Object obj : objects) {
							str += obj.toString();
							str += "|";
						}
						sp.edit().putString(key, str).commit();
					}
				} else {
					sp.edit().putStringSet(key, values).commit();
				}

			} catch (Throwable e) {
			}
	}
}
