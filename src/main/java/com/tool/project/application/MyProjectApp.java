/*
 * Keeps a static reference to the running Application, set in onCreate, so code without a Context
 * can reach it; getInstance returns null until then. Network, display, storage and preference
 * values are read fresh on each call, and only the dialog and the instance are held in fields.
 */
package com.tool.project.application;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.DisplayMetrics;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import cn.jpush.android.api.JPushInterface;

/**
 * The application: sets up the image loader and push at start, and holds what the screens share
 * (the one message dialog, display size, the teams the user has liked).
 */
public class MyProjectApp extends Application {

	private static MyProjectApp instance;

	private AlertDialog alertDialog;

	public static MyProjectApp getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// Default configuration; the image loader must be initialised before any screen displays
		// images through it.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		JPushInterface.init(this);
	}

	public boolean isConnect() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// False with no active network, and also while one exists but is not yet connected.
		return info != null && info.isConnected();
	}

	public AlertDialog getAlertDialog() {
		return alertDialog;
	}

	public void setAlertDialog(AlertDialog alertDialog) {
		this.alertDialog = alertDialog;
	}

	/** {height, width} of the display in pixels. */
	public int[] getDisplayHeightAndWidthPx() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		return new int[] { dm.heightPixels, dm.widthPixels };
	}

	public float getDisplayDensity() {
		return getResources().getDisplayMetrics().density;
	}

	public static boolean isStorageAvailable() {
		// Only the mounted read-write state counts; read-only media returns false.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public boolean getTeamZan(String key) {
		return getSharedPreferences("teamzan", Context.MODE_PRIVATE).getBoolean(key, false);
	}

	/**
	 * Only ever stores true for the key, written synchronously by commit; getTeamZan reads keys
	 * that were never set as false.
	 */
	public void setTeamZan(String key) {
		SharedPreferences.Editor editor = getSharedPreferences("teamzan", Context.MODE_PRIVATE).edit();
		editor.putBoolean(key, true);
		editor.commit();
	}
}
