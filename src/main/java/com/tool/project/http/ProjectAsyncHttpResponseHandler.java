/*
 * Base response handler that passes each reply body to the subclass's parseContent, optionally
 * through a cache keyed by the request url. With caching on, a good body is stored, and a null
 * body or a failed request is served from the cache. When nothing is stored, it falls back to the
 * parseOnFailure hook instead. Connection timeouts raise a notice dialog held in the app
 * singleton. The static set keeps each handler reachable until onFinish.
 */
package com.tool.project.http;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.galrirex.tools.database.CacheJsonDao;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tool.project.application.MyProjectApp;

import java.util.HashSet;
import java.util.Set;

public abstract class ProjectAsyncHttpResponseHandler extends AsyncHttpResponseHandler{
	private static final String TAG = "ProjectAsyncHttpResponseHandler";
	private Context context;
	private String url;
	private boolean willCache;
	// loopj 1.4.4 keeps the handler only weakly while its answer waits for the main thread, so
	// each handler is kept here until its request has finished.
	private static final Set<ProjectAsyncHttpResponseHandler> pending = new HashSet<ProjectAsyncHttpResponseHandler>();
	public ProjectAsyncHttpResponseHandler(Context context,String url,boolean willCache){
		super();
		this.url = url;
		this.context = context;
		this.willCache = willCache;
		pending.add(this);
	}
	@Override
	public void onFinish() {
		pending.remove(this);
	}
	@Override
	public void onSuccess(String content) {
		Log.d(TAG, "######请求数据正确返回");
		// With caching off, a null body skips this branch and reaches parseContent(null) through
		// the else branch below.
		if(content==null&&willCache){
			Log.d(TAG, "请求数据错误，获取缓存数据");
			CacheJsonDao cache = new CacheJsonDao(context);
			String cacheContent = cache.getCacheData(url);
			if(cacheContent==null){
				Log.d(TAG, "没有获取缓存数据");
				parseOnFailure();
			}else{
				Log.d(TAG, "返回缓存数据");
				parseContent(cacheContent);
			}
		}else{
			if(willCache){
				CacheJsonDao cache = new CacheJsonDao(context);
				cache.insertCacheData(url, content);
			}
			parseContent(content);
		}
	}

	/**
	 * Empty by default; subclasses override it to learn that a cache fallback found no stored
	 * body.
	 */
	protected void parseOnFailure() {
		
	}
	public void onParseContentFailure(Exception e){
		showDialog("数据错误");
	}
	/**
	 * 解析数据
	 * @param content
	 */
	protected abstract void parseContent(String content);
	
	@Override
	public void onFailure(Throwable error, String content) {
		if(error!=null&&error.getCause()!=null){
			Log.d(TAG,error.getCause().toString());
		}
		// A timeout is recognised only by that exception name appearing in the cause's text, so an
		// error with no cause never shows this dialog.
		if(error!=null&&error.getCause()!=null&&error.getCause().toString().contains("ConnectTimeoutException")){
			showDialog("网络连接超时，请检查网络。");
		}
		// Without caching, a failure ends here and parseOnFailure is not called, so the caller
		// hears nothing from this class; a subclass may tell it itself.
		if(willCache){
			Log.d(TAG, "请求数据错误，获取缓存数据");
			CacheJsonDao cache = new CacheJsonDao(context);
			String cacheContent = cache.getCacheData(url);
			if(cacheContent==null){
				Log.d(TAG, "没有获取缓存数据");
				parseOnFailure();
			}else{
				Log.d(TAG, "返回缓存数据");
				parseContent(cacheContent);
			}
		}			
	}
	
	private void showDialog(String msg) {
		AlertDialog alertDialog = MyProjectApp.getInstance().getAlertDialog();
		// Shares the dialog slot with the client's showDialog, so a visible notice from either
		// class stops a new one from opening.
		if(alertDialog ==null||!alertDialog.isShowing()){
			AlertDialog.Builder build = new AlertDialog.Builder(context);
			build.setTitle("温馨提示");
			build.setMessage(msg);
			build.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			AlertDialog ad = build.create();
			MyProjectApp.getInstance().setAlertDialog(ad);
			MyProjectApp.getInstance().getAlertDialog().show();
		}
	}
}
