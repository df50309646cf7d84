package com.galrirex.tools;

import android.content.Context;
import android.widget.Toast;

public class CustomToast {
	protected static final String TAG = "CustomToast";

	/**
	 * Always uses the long duration, like showLongText with a CharSequence.
	 */
	static public void makeToast(Context context, String content) {
		Toast.makeText(context, content, Toast.LENGTH_LONG).show();
	}

	/**
	 * show short string for toast
	 * 
	 * @param mContext
	 *            activity context
	 * @param ResId
	 *            resource id
	 */
	public static void showShortText(Context mContext, int ResId) {
		// A bad resource id would throw from getString; the exception is swallowed, so nothing is
		// shown and the caller is not told.
		try {
			String tmpStr = mContext.getString(ResId);
			Toast.makeText(mContext, tmpStr, Toast.LENGTH_SHORT).show();
		} catch (Exception ex) {

		}
	}

	/**
	 * show short string for toast
	 * 
	 * @param mContext
	 *            activity context
	 * @param Text
	 *            text to show
	 */
	public static void showShortText(Context mContext, CharSequence Text) {
		Toast.makeText(mContext, Text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * show long string for toast
	 * 
	 * @param mContext
	 *            activity context
	 * @param ResId
	 *            resource id
	 */
	public static void showLongText(Context mContext, int ResId) {
		// Same as the short variant: a lookup failure is swallowed and no toast appears.
		try {
			String tmpStr = mContext.getString(ResId);
			Toast.makeText(mContext, tmpStr, Toast.LENGTH_LONG).show();
		} catch (Exception ex) {
		}
	}

	/**
	 * show long string for toast
	 * 
	 * @param mContext
	 *            activity context
	 * @param Text
	 *            text to show
	 */
	public static void showLongText(Context mContext, CharSequence Text) {
		Toast.makeText(mContext, Text, Toast.LENGTH_LONG).show();
	}

}
