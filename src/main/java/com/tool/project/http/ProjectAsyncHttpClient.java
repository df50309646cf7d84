/*
 * Extends the async HTTP client with a fixed request timeout. For GET it also checks connectivity:
 * when the app reports no connection, it shows a notice dialog and still sends the request. The
 * dialog is kept in the app singleton, so repeated offline calls open at most one at a time.
 */
package com.tool.project.http;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.galrirex.tiantiancaiqiu.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.tool.project.application.MyProjectApp;

public class ProjectAsyncHttpClient extends AsyncHttpClient{
	private static final String TAG = "ProjectAsyncHttpClient";
	private static final int TIME_OUT = 10000;
	public ProjectAsyncHttpClient(){
		super();
		setTimeout(TIME_OUT);
	}
	/**
	 * Overloads the library get by handler type, so only callers that pass a
	 * ProjectAsyncHttpResponseHandler get the connectivity check. post and the other methods are
	 * inherited unchanged and keep only the timeout.
	 */
	public void get(Context context, String url, RequestParams params,
			ProjectAsyncHttpResponseHandler responseHandler) {
		if(!MyProjectApp.getInstance().isConnect()){
			Log.d(TAG, "网络连接失败");
			showDialog(context.getResources().getString(R.string.CannotReadNetworkData),context);
		}
		super.get(context, url, params, responseHandler);
	}
	private void showDialog(String msg, Context context) {
		AlertDialog alertDialog = MyProjectApp.getInstance().getAlertDialog();
		if(alertDialog ==null||!alertDialog.isShowing()){
			AlertDialog.Builder build = new AlertDialog.Builder(context);
			build.setTitle("温馨提示");
			build.setMessage(msg); 
			build.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			AlertDialog ad = build.create();
			MyProjectApp.getInstance().setAlertDialog(ad);
			ad.show();
		}
	}

}
