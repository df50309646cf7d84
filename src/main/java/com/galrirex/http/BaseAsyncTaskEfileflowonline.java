/*
 * Follows the same single-POST flow as BaseAsyncTask, but it always posts without the cookie flag.
 * It calls a showDialog hook on the UI thread before the request starts and prints each request
 * and response to standard output. Results, or null on failure, reach httpResult on the UI thread.
 */
package com.galrirex.http;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import java.util.Iterator;
import java.util.Map;

public class BaseAsyncTaskEfileflowonline extends AsyncTask<String,Integer,String> {

	public Handler uiHandler;
	String url = "http://app.example/";
	private int dialogId = 0;

	public BaseAsyncTaskEfileflowonline(){}
	
	/** 设置 dialogid*/
	public void setDialogId(int dialogId)
	{
		this.dialogId = dialogId;
	}
	/** 显示dialog*/
	protected void showDialog(){ }

	/** 重写这个方法，处理返回的结果*/
	protected void httpResult(String strJson){ }


	protected Map<String,Map<String,String>> setParams(String... arg0){ return null; }
	protected String setPost(String... arg0){ return null; }

	@Override
	protected String doInBackground(String... arg0) {
		String strJson = null;
		Map<String,Map<String,String>> map = setParams(arg0);
		String urlString = "";
		Map<String,String> params = null;
		// As in BaseAsyncTask, setParams must return a non-null map, and only the last entry
		// yields the path and params that are posted.
		Iterator<Map.Entry<String, Map<String, String>>> entryKeyIterator = map.entrySet().iterator(); 
		while(entryKeyIterator.hasNext()){ 
			Map.Entry<String, Map<String,String>> entry = entryKeyIterator.next(); 
			urlString = entry.getKey(); 
			params = entry.getValue(); 
			// Prints every entry's path and full parameter map, values included, to standard
			// output.
			System.out.println(" -- > " + urlString+":"+params);

		}

		try {
			// The cookie flag is hard-coded to false here, unlike the Const flag used by
			// BaseAsyncTask.
			strJson = new HttpHelper().doPost(false, this.url+urlString, params);
			System.out.println("return:"+strJson);
		} catch (Exception e) {
			// The exception text is logged under tag "EXCEPTION" before the result is reset to
			// null, so httpResult receives null, not the message.
			strJson = e.toString();
			Log.e("EXCEPTION", strJson);
			strJson = null;
			e.printStackTrace();
		}
		return strJson;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		httpResult(result);
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Runs on the UI thread before doInBackground starts; the default showDialog does nothing,
		// so subclasses override it to show progress.
		showDialog();
	}
}
