/*
 * Runs one HTTP POST off the UI thread. A subclass overrides setParams to return a map from a path
 * to form parameters, doInBackground joins that path to the base URL and posts it with the shared
 * cookie flag, and onPostExecute passes the body, or null on failure, to httpResult.
 */
package com.galrirex.http;

import android.os.AsyncTask;
import android.util.Log;

import com.galrirex.config.Const;

import java.util.Iterator;
import java.util.Map;

/**
 * Base task that posts through HttpHelper and hands the body, or null, to httpResult on the UI
 * thread.
 */
public class BaseAsyncTask extends AsyncTask<String,Integer,String>
{
	private static final String TAG ="BaseAsyncTask";
	
	/**
	 * The path key from setParams is appended by plain concatenation after the trailing slash, so
	 * a key "a/b" gives the base followed by "a/b".
	 */
	private String url = "http://app.example/";
	
	/**是否开启调试*/
	private boolean Debug = true;
	/**是否设置cookie*/
	private boolean isSetCookie = Const.FLAGCookie;
	public BaseAsyncTask() 
	{
	}
	
	/**
	 * Appending "" turns a null result into the text "null" before it is logged.
	 */
	protected void httpResult(String strJson){ Log.i("json", strJson + ""); }
	
	protected String doInBackground(String... arg0)
	{
		String temp = "";
		// Subclasses must override setParams to return a non-null map, because its entrySet is
		// read straight away.
		Map<String,Map<String,String>> map = setParams(arg0);
		String url = "";
		Map<String,String> params = null;
		Iterator<Map.Entry<String, Map<String, String>>> entryKeyIterator = map.entrySet().iterator(); 
		// Only the last entry the iterator yields is kept. An empty map posts to the bare base URL
		// with null params, and with several entries the one chosen depends on the map's iteration
		// order.
		while(entryKeyIterator.hasNext()){ 
			Map.Entry<String, Map<String,String>> entry = entryKeyIterator.next(); 
			url = entry.getKey(); 
			params = entry.getValue(); 
		}
		
		try
		{
			
			temp = new HttpHelper().doPost(isSetCookie, this.url+url, params);
			
		}
		catch(Exception e)
		{
			// Any exception becomes a null result, so httpResult overrides must handle null.
			temp = null;
			e.printStackTrace();
		}
		
		return temp;
	}
	
	protected Map<String,Map<String,String>> setParams(String... arg0){ return null; }
	

	
	protected void onPostExecute(String result)
	{
		super.onPostExecute(result);
		httpResult(result);
	}
	protected void onPreExecute() 
	{
		super.onPreExecute();
	}
	
}
