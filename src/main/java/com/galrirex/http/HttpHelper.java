/*
 * Wraps one Apache DefaultHttpClient, configured with the timeouts and buffer size below, to make
 * GET and form POST requests that return text. doPost repeats the POST while the static flag
 * Const.requstFlag stays true and counts failures in Const.requstCount, so its retry state is
 * shared by every caller. doGet never hands back a failed request as an exception; any error
 * becomes a JSON string with result "fail" and code "10".
 */
package com.galrirex.http;

import android.util.Log;

import com.galrirex.config.Const;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class HttpHelper {

	private static final String TAG = "HttpHelper";

	/** 是否开启调试 */
	private boolean Debug = true;
	/** 连接超时 */
	private int connection_timeout = 10 * 1000;
	/** 请求超时 */
	private int request_timeout = 15 * 1000;
	/** Socket缓存 */
	private int bufferSize = 8192;
	/** 字符编码 */
	private String encode = "UTF-8";

	/**
	 * Built once in the constructor; every request from this instance goes through the same
	 * client.
	 */
	private HttpParams httpParams;
	private HttpClient httpClient;

	public HttpHelper() {
		httpParams = new BasicHttpParams();
		// 设置连接超时
		HttpConnectionParams.setConnectionTimeout(httpParams,
				connection_timeout);
		// 设置Socket超时
		HttpConnectionParams.setSoTimeout(httpParams, request_timeout);
		// 设置Socket缓存
		HttpConnectionParams.setSocketBufferSize(httpParams, bufferSize);
		// 设置重定向
		HttpClientParams.setRedirecting(httpParams, true);

		httpClient = new DefaultHttpClient(httpParams);
	}

	/**
	 * 请求提交，失败时重试
	 * @param setCookie 未使用
	 * @param url 提交地址
	 * @param params 参数键值对
	 */
	public String doPost(boolean setCookie, String url, Map<String, String> params) {
		// With null params the list stays empty, and the POST is then sent without a body.
		List<NameValuePair> data = new ArrayList<NameValuePair>();
		if (params != null) {
			Iterator<Map.Entry<String, String>> iter = params.entrySet().iterator();
			while (iter.hasNext()) {
				java.util.Map.Entry<String, String> entry = iter
						.next();
				data.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
				if (Debug) {
					Log.i(TAG, "HTTP参数" + entry.getKey() + "=" + entry.getValue());
				}
			}
		}
		HttpPost post_method = new HttpPost(url);
		String strResp = "";
		try {
			if (data.size() > 0) {
				// The entity form-encodes each key and value as UTF-8.
				post_method.setEntity(new UrlEncodedFormEntity(data, encode));
			}
			
			// If the flag is already false on entry, no request is sent and "" is returned;
			// otherwise the loop runs until a 200 clears the flag or the failure count passes 3.
			while(Const.requstFlag)
			{
				HttpResponse resp = httpClient.execute(post_method);
				if (resp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {// 执行成功
					strResp = EntityUtils.toString(resp.getEntity());
					// A success clears both the count and the flag, which ends the loop after this
					// pass.
					Const.requstCount = 0;
					Const.requstFlag = false;
				} else if (resp.getStatusLine().getStatusCode() == HttpStatus.SC_INTERNAL_SERVER_ERROR) {
					Const.requstCount++;
					if (Debug) {
						Log.e(TAG, "网络异常" + resp.getStatusLine().toString());
					}
					strResp = null;
				} else {
					Const.requstCount++;
					if (Debug) {
						Log.e(TAG, "HTTP请求出现异常" + resp.getStatusLine().toString());
					}

					strResp = null;
				}
				//重连计次
				if(Const.requstCount > 3){
					// When every attempt fails, the count goes 1, 2, 3, 4 and only 4 exceeds 3, so
					// four requests are sent before the loop gives up with strResp null.
					Const.requstCount = 0;
					Const.requstFlag = false;
				}	
			}
			// Re-arms the shared flag for the next call, after either a success or a give-up.
			Const.requstFlag = true;
			return strResp;
		} catch (Exception e) {
			if (Debug) {
				Log.e(TAG, "HTTP Exception" + e.toString());
			}
		} finally {
			// Runs on every path, including a normal return, and releases the request.
			post_method.abort();
		}
		return null;
	}
	
	/**
	 * HTTP Get 请求
	 */
	public String doGet(String url, Map<String, String> params)
			throws Exception {
		String paramStr = "";
		if (params != null) {
			Iterator<Map.Entry<String, String>> iter = params.entrySet().iterator();
			while (iter.hasNext()) {
				java.util.Map.Entry<String, String> entry = iter
						.next();
				// Keys are appended as they are and only values are URL-encoded; a map iterating
				// a=1 then b="x y" gives "&a=1&b=x+y", and the leading "&" is then cut.
				paramStr += "&" + entry.getKey() + "="
						+ URLEncoder.encode(entry.getValue(), encode);
			}
			if (paramStr.length() > 0) {
				paramStr = paramStr.substring(1, paramStr.length());
			}
			// A non-null empty map still adds a bare "?" to the URL.
			url += "?" + paramStr;
		}
		HttpGet get = new HttpGet(url);

		String strResp = "";
		try {
			Log.v(TAG, "doGet:" + url);
			HttpResponse resp = httpClient.execute(get);
			if (resp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				strResp = EntityUtils.toString(resp.getEntity());
			} else {
				// A non-200 status is turned into an exception, so it reaches the same fallback as
				// network errors.
				throw new Exception("Error Response:"
						+ resp.getStatusLine().toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Callers parse the result as JSON either way; this fallback reports failure with
			// result "fail" and code "10".
			JSONObject ob = new JSONObject();
			ob.put("result", "fail");
			ob.put("code", "10");
			return ob.toString();
		} finally {
			get.abort();
		}
		return strResp;
	}


}
