/*
 * Implements each named request as a POST through one shared client, adapting the reply to the
 * caller's plain AsyncHttpResponseHandler. Every method starts the base class's loading progress,
 * then sends with an anonymous ProjectAsyncHttpResponseHandler whose callbacks dismiss that
 * progress first. A body travels from onSuccess through the base onSuccess and parseContent to
 * handler.onSuccess. A failure goes through the base onFailure, for its timeout dialog, and then
 * to handler.onFailure; the spoil and version requests skip the base step. Caching is off in all
 * of them, and several post to a fixed address instead of their url argument.
 */
package com.tool.project.http;

import android.content.Context;
import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tool.project.application.ProjectDataManage;

public class ProjectHttpRequestImpl extends ProjectHttpRequestBase implements ProjectHttpRequestInterface{
	private static final String TAG = "ProjectHttpRequestImpl";
	/**
	 * Created per instance and reused by every request method, so all of them share its timeout.
	 * Because they all post, none of them passes through the client's GET connectivity check.
	 */
	private ProjectAsyncHttpClient client =  new ProjectAsyncHttpClient();
	private ProjectDataManage dataInstance = ProjectDataManage.getInstance();
	/**
	 * The flag is handed to the base class before any request can start; setShowLoadingBar below
	 * changes it later through the same call.
	 */
	public ProjectHttpRequestImpl(Context context,boolean isShowLoadingBar){
		super(context);
		super.setShowLoadingProgress(isShowLoadingBar);
	}
	public void setShowLoadingBar(boolean isShowLoadingBar){
		super.setShowLoadingProgress(isShowLoadingBar);
	}
	private static final String Authorization = "";
	
	/**
	 * Of the caller's handler, only onSuccess and onFailure are ever called here, and directly
	 * rather than through the library, so its onStart, onFinish and progress callbacks never run.
	 */
	@Override
	public void requestFootBallTeamWithDoneHandler(String url,
			RequestParams params, final AsyncHttpResponseHandler handler) {
	   Log.d(TAG,"######请求足球团队 主界面");
       // Every path that ends the request must call dismissLoadingProgress; both onSuccess and
       // onFailure do so before calling the base class.
       startLoadingProgress();
       // Caching is off, so a failure reaches the base class's dialog logic and then the caller's
       // handler.
       client.post(getContext(), url, params, new ProjectAsyncHttpResponseHandler(getContext(),url,false){
    	   // Each anonymous handler captures this object and the caller's handler, so both stay
    	   // reachable through the base class's static set until the request finishes.
    	   @Override
    	public void onSuccess(String content) {
    		dismissLoadingProgress();
    		// Dismissing first means the progress indicator is gone before the base class routes
    		// the body on to parseContent and then to the caller.
    		super.onSuccess(content);
    	}
    	@Override
    	public void onFailure(Throwable error, String content) {
    		Log.i("info", "---onfailure---"+content);
    		dismissLoadingProgress();
    		// With caching off, the base call cannot reach parseContent, so its only visible
    		// effect is the timeout dialog; the caller learns of the failure only through the next
    		// line.
    		super.onFailure(error, content);
    		handler.onFailure(error, content);
    	}
		@Override
		protected void parseContent(String content) {
    		// A null body reaches this point and is dropped, so for that reply the caller receives
    		// neither onSuccess nor onFailure and must not wait on one.
    		if(content!=null){
    			ObjectMapper objectMapper = new ObjectMapper();
    			try{
    				Log.i("info", "--maradona--"+content);
    				// Any exception thrown by the caller's onSuccess is caught below and only
    				// printed, so it does not turn into an onFailure call.
    				handler.onSuccess(content);
    			}catch(Exception e){
    				e.printStackTrace();
    			}
    		}
		}
   	   });
	}
	
	@Override
	public void requestZanWithDoneHandler(String url, RequestParams params,
			final AsyncHttpResponseHandler handler) {
		Log.d(TAG,"######请求 赞接口");
	       startLoadingProgress();
	       // Same flow as the football-team request: no cache, failures passed on to the caller.
	       client.post(getContext(), url, params, new ProjectAsyncHttpResponseHandler(getContext(),url,false){
	    	   @Override
	    	public void onSuccess(String content) {
	    		dismissLoadingProgress();
	    		super.onSuccess(content);
	    	}
	    	@Override
	    	public void onFailure(Throwable error, String content) {
	    		Log.i("info", "---onfailure---"+content);
	    		dismissLoadingProgress();
	    		super.onFailure(error, content);
	    		// Runs after the base step, so when a timeout is detected the dialog has already
	    		// been requested before the caller's failure code runs.
	    		handler.onFailure(error, content);
	    	}
			@Override
			protected void parseContent(String content) {
	    		if(content!=null){
	    			ObjectMapper objectMapper = new ObjectMapper();
	    			try{
	    				Log.i("info", "--maradona--"+content);
	    				handler.onSuccess(content);
	    			}catch(Exception e){
	    				e.printStackTrace();
	    			}
	    		}
			
			}
	   	   });
	}
	/**
	 * 请求 球队 缘分 测试
	 */
	@Override
	public void requestYuanFenTestWithDoneHandler(String url,
			RequestParams params, final AsyncHttpResponseHandler handler) {
		  Log.d(TAG,"######请求 球队 缘分 测试");
	       startLoadingProgress();
	       // The base handler gets the same url it posts to; there the url serves only as a cache
	       // key, and caching is off.
	       client.post(getContext(), url, params, new ProjectAsyncHttpResponseHandler(getContext(),url,false){
	    	   @Override
	    	public void onSuccess(String content) {
	    		dismissLoadingProgress();
	    		// With caching off, the base onSuccess passes the body to parseContent unchanged,
	    		// null included.
	    		super.onSuccess(content);
	    	}
	    	@Override
	    	public void onFailure(Throwable error, String content) {
	    		Log.i("info", "---onfailure---"+content);
	    		dismissLoadingProgress();
	    		super.onFailure(error, content);
	    		handler.onFailure(error, content);
	    	}
			@Override
			protected void parseContent(String content) {
	    		if(content!=null){
	    			ObjectMapper objectMapper = new ObjectMapper();
	    			try{
	    				Log.i("info", "--maradona--"+content);
	    				handler.onSuccess(content);
	    			}catch(Exception e){
	    				e.printStackTrace();
	    			}
	    		}
			
			}
	   	   });
	}
	
	@Override
	public void requestToGuessWithDoneHandler(String url,
			RequestParams params, final AsyncHttpResponseHandler handler) {
		Log.d(TAG,"######请求 跑马灯");
	       startLoadingProgress();
	       // Matches the requests above apart from its log lines, posting to the caller's url.
	       client.post(getContext(), url, params, new ProjectAsyncHttpResponseHandler(getContext(),url,false){
	    	   @Override
	    	public void onSuccess(String content) {
	    		dismissLoadingProgress();
	    		super.onSuccess(content);
	    	}
	    	@Override
	    	public void onFailure(Throwable error, String content) {
	    		Log.i("info", "---onfailure---"+content);
	    		dismissLoadingProgress();
	    		// Without this call, the request would behave like the spoil request and never
	    		// show the timeout dialog.
	    		super.onFailure(error, content);
	    		handler.onFailure(error, content);
	    	}
			@Override
			protected void parseContent(String content) {
	    		if(content!=null){
	    			ObjectMapper objectMapper = new ObjectMapper();
	    			try{
	    				Log.i("info", "--maradona--"+content);
	    				handler.onSuccess(content);
	    			}catch(Exception e){
	    				e.printStackTrace();
	    			}
	    		}
			
			}
	   	   });
	}

	@Override
	public void requestToGuessIndexWithDoneHandler(String url,
			RequestParams params, final AsyncHttpResponseHandler handler) {
		Log.d(TAG,"######请求 对猜首页数据");
	       startLoadingProgress();
	       // Same pattern; a failure is reported to the caller.
	       client.post(getContext(), url, params, new ProjectAsyncHttpResponseHandler(getContext(),url,false){
	    	   @Override
	    	public void onSuccess(String content) {
	    		dismissLoadingProgress();
	    		super.onSuccess(content);
	    	}
	    	@Override
	    	public void onFailure(Throwable error, String content) {
	    		Log.i("info", "---onfailure---"+content);
	    		dismissLoadingProgress();
	    		super.onFailure(error, content);
	    		// For example, when the cause's text contains ConnectTimeoutException, the base
	    		// call opens the timeout notice unless one is already visible, then returns
	    		// because caching is off. handler.onFailure then receives the same error and
	    		// content. Any other failure goes to the caller with no dialog.
	    		handler.onFailure(error, content);
	    	}
			@Override
			protected void parseContent(String content) {
	    		// Only the log tag differs from its neighbours; the body is passed on unchanged.
	    		if(content!=null){
	    			ObjectMapper objectMapper = new ObjectMapper();
	    			try{
	    				Log.i("info", "--maradona-kakakkaa-"+content);
	    				handler.onSuccess(content);
	    			}catch(Exception e){
	    				e.printStackTrace();
	    			}
	    		}
			
			}
	   	   });
	}

	@Override
	public void requestGuessResultWithDoneHandler(String url,
			RequestParams params, final AsyncHttpResponseHandler handler) {
			Log.d(TAG,"######请求 我的对猜 发起和参与的");
			// The url argument is not used; this fixed address is both the post target and the
			// base handler's url.
			String url_guess_result = "http://app.example/app/WorldCupApi/result";
		       startLoadingProgress();
		       client.post(getContext(), url_guess_result, params, new ProjectAsyncHttpResponseHandler(getContext(),url_guess_result,false){
		    	   @Override
		    	public void onSuccess(String content) {
		    		dismissLoadingProgress();
		    		super.onSuccess(content);
		    	}
		    	@Override
		    	public void onFailure(Throwable error, String content) {
		    		Log.i("info", "---onfailure---"+content);
		    		dismissLoadingProgress();
		    		super.onFailure(error, content);
		    		handler.onFailure(error, content);
		    	}
				@Override
				protected void parseContent(String content) {
		    		if(content!=null){
		    			ObjectMapper objectMapper = new ObjectMapper();
		    			try{
		    				Log.i("info", "--maradona--"+content);
		    				handler.onSuccess(content);
		    			}catch(Exception e){
		    				e.printStackTrace();
		    			}
		    		}
				
				}
		   	   });

	}

	@Override
	public void requestGuessSpoilWithDoneHandler(String url,
			RequestParams params, final AsyncHttpResponseHandler handler) {
			Log.d(TAG,"######请求 战利品");
			// Again a fixed address takes the place of the url argument.
			String url_guess_Spoil = "http://app.example/app/WorldCupApi/spoil";
		       startLoadingProgress();
		       client.post(getContext(), url_guess_Spoil, params, new ProjectAsyncHttpResponseHandler(getContext(),url_guess_Spoil,false){
		    	   @Override
		    	public void onSuccess(String content) {
		    		dismissLoadingProgress();
		    		super.onSuccess(content);
		    	}
		    	@Override
		    	public void onFailure(Throwable error, String content) {
		    		Log.i("info", "---onfailure---"+content);
		    		dismissLoadingProgress();
		    		// Unlike most requests here, failures skip the base class and go only to the
		    		// caller's handler, so the timeout dialog is not shown.
		    		handler.onFailure(error, content);
		    	}
				@Override
				protected void parseContent(String content) {
		    		// Success still goes through the base class and parseContent as elsewhere;
		    		// only the failure side differs from the neighbouring requests.
		    		if(content!=null){
		    			ObjectMapper objectMapper = new ObjectMapper();
		    			try{
		    				Log.i("info", "--maradona--"+content);
		    				handler.onSuccess(content);
		    			}catch(Exception e){
		    				e.printStackTrace();
		    			}
		    		}
				
				}
		   	   });

	}

	@Override
	public void requestGuessCompareWithDoneHandler(String url,
			RequestParams params, final AsyncHttpResponseHandler handler) {
			Log.d(TAG,"######请求 对猜 详情");
			// Fixed address; otherwise the common pattern, with failures passing through the base
			// dialog step before reaching the caller.
			String url_guess_compare = "http://app.example/app/WorldCupApi/compare_result";
		       startLoadingProgress();
		       client.post(getContext(), url_guess_compare, params, new ProjectAsyncHttpResponseHandler(getContext(),url_guess_compare,false){
		    	   @Override
		    	public void onSuccess(String content) {
		    		dismissLoadingProgress();
		    		super.onSuccess(content);
		    	}
		    	@Override
		    	public void onFailure(Throwable error, String content) {
		    		Log.i("info", "---onfailure---"+content);
		    		dismissLoadingProgress();
		    		super.onFailure(error, content);
		    		handler.onFailure(error, content);
		    	}
				@Override
				protected void parseContent(String content) {
		    		if(content!=null){
		    			ObjectMapper objectMapper = new ObjectMapper();
		    			try{
		    				Log.i("info", "--maradona--"+content);
		    				handler.onSuccess(content);
		    			}catch(Exception e){
		    				e.printStackTrace();
		    			}
		    		}
				
				}
		   	   });

	}

	@Override
	public void requestGuessCountWithDoneHandler(String url,
			RequestParams params, final AsyncHttpResponseHandler handler) {
			Log.d(TAG,"######请求 赛事比分");
			// Fixed address, so a caller cannot redirect this request through the url argument.
			String url_guess_count = "http://app.example/app/Guess/count";
		       startLoadingProgress();
		       client.post(getContext(), url_guess_count, params, new ProjectAsyncHttpResponseHandler(getContext(),url_guess_count,false){
		    	   @Override
		    	public void onSuccess(String content) {
		    		dismissLoadingProgress();
		    		super.onSuccess(content);
		    	}
		    	@Override
		    	public void onFailure(Throwable error, String content) {
		    		Log.i("info", "---onfailure---"+content);
		    		dismissLoadingProgress();
		    		super.onFailure(error, content);
		    		handler.onFailure(error, content);
		    	}
				@Override
				protected void parseContent(String content) {
		    		if(content!=null){
		    			ObjectMapper objectMapper = new ObjectMapper();
		    			try{
		    				Log.i("info", "--maradona--"+content);
		    				handler.onSuccess(content);
		    			}catch(Exception e){
		    				e.printStackTrace();
		    			}
		    		}
				
				}
		   	   });

	}

	@Override
	public void requestGetTeamRanksWithDoneHandler(String url,
			RequestParams params, final AsyncHttpResponseHandler handler) {
			Log.d(TAG,"######请求球队 胜率信息");
			// Fixed address; as elsewhere, a null body ends in parseContent with no callback to
			// the caller.
			String url_getTeamRanks = "http://app.example/app/WorldCup/getTeamRanks";
		       startLoadingProgress();
		       client.post(getContext(), url_getTeamRanks, params, new ProjectAsyncHttpResponseHandler(getContext(),url_getTeamRanks,false){
		    	   @Override
		    	public void onSuccess(String content) {
		    		dismissLoadingProgress();
		    		super.onSuccess(content);
		    	}
		    	@Override
		    	public void onFailure(Throwable error, String content) {
		    		Log.i("info", "---onfailure---"+content);
		    		dismissLoadingProgress();
		    		super.onFailure(error, content);
		    		handler.onFailure(error, content);
		    	}
				@Override
				protected void parseContent(String content) {
		    		if(content!=null){
		    			ObjectMapper objectMapper = new ObjectMapper();
		    			try{
		    				Log.i("info", "--maradona--"+content);
		    				handler.onSuccess(content);
		    			}catch(Exception e){
		    				e.printStackTrace();
		    			}
		    		}
				
				}
		   	   });

	}

	@Override
	public void requestGetStarListWithDoneHandler(String url,
			RequestParams params, final AsyncHttpResponseHandler handler) {
			Log.d(TAG,"######请求明星 页 数据");
			// Fixed address; the caller's onSuccess receives the raw body string, and any parsing
			// is left to the caller.
			String url_getStarList = "http://app.example/app/guess/getStarList";
		       startLoadingProgress();
		       client.post(getContext(), url_getStarList, params, new ProjectAsyncHttpResponseHandler(getContext(),url_getStarList,false){
		    	   @Override
		    	public void onSuccess(String content) {
		    		dismissLoadingProgress();
		    		super.onSuccess(content);
		    	}
		    	@Override
		    	public void onFailure(Throwable error, String content) {
		    		Log.i("info", "---onfailure---"+content);
		    		dismissLoadingProgress();
		    		super.onFailure(error, content);
		    		handler.onFailure(error, content);
		    	}
				@Override
				protected void parseContent(String content) {
		    		if(content!=null){
		    			ObjectMapper objectMapper = new ObjectMapper();
		    			try{
		    				Log.i("info", "--maradona--"+content);
		    				handler.onSuccess(content);
		    			}catch(Exception e){
		    				e.printStackTrace();
		    			}
		    		}
				
				}
		   	   });
	}

	@Override
	public void requestStarGuessWithDoneHandler(String url,
			RequestParams params, final AsyncHttpResponseHandler handler) {
			Log.d(TAG,"######请求明星 对猜 详情页数据");
			// Fixed address; each call builds a fresh response handler, which the base class's
			// static set keeps alive until the library calls onFinish.
			String starGuessDetail = "http://app.example/app/guess/StarGuess";
		       startLoadingProgress();
		       client.post(getContext(), starGuessDetail, params, new ProjectAsyncHttpResponseHandler(getContext(),starGuessDetail,false){
		    	   @Override
		    	public void onSuccess(String content) {
		    		dismissLoadingProgress();
		    		super.onSuccess(content);
		    	}
		    	@Override
		    	public void onFailure(Throwable error, String content) {
		    		Log.i("info", "---onfailure---"+content);
		    		dismissLoadingProgress();
		    		super.onFailure(error, content);
		    		handler.onFailure(error, content);
		    	}
				@Override
				protected void parseContent(String content) {
		    		if(content!=null){
		    			ObjectMapper objectMapper = new ObjectMapper();
		    			try{
		    				Log.i("info", "--maradona--"+content);
		    				handler.onSuccess(content);
		    			}catch(Exception e){
		    				e.printStackTrace();
		    			}
		    		}
				
				}
		   	   });
	}
	
	
	@Override
	public void requestGuessMarqueeWithDoneHandler(String url,
			RequestParams params, final AsyncHttpResponseHandler handler) {
			Log.d(TAG,"######请求跑马灯 点击 请求接口");
			
			// Fixed address; failures take the common route through the base dialog step to the
			// caller.
			String marquee = "http://app.example/app/guess/marquee";
			startLoadingProgress();
			client.post(getContext(), marquee, params, new ProjectAsyncHttpResponseHandler(getContext(),marquee,false){
		    	   @Override
		    	public void onSuccess(String content) {
		    		dismissLoadingProgress();
		    		super.onSuccess(content);
		    	}
		    	@Override
		    	public void onFailure(Throwable error, String content) {
		    		Log.i("info", "---onfailure---"+content);
		    		dismissLoadingProgress();
		    		super.onFailure(error, content);
		    		handler.onFailure(error, content);
		    	}
				@Override
				protected void parseContent(String content) {
		    		if(content!=null){
		    			ObjectMapper objectMapper = new ObjectMapper();
		    			try{
		    				Log.i("info", "--maradona--"+content);
		    				handler.onSuccess(content);
		    			}catch(Exception e){
		    				e.printStackTrace();
		    			}
		    		}
				
				}
		   	   });

	}
	@Override
	public void requestUpdateVerWithDoneHandler(String url,
			RequestParams params, final AsyncHttpResponseHandler handler) {
		Log.d(TAG,"######请求版本号");
		 startLoadingProgress();
	       // Uses the caller's url; unlike most requests here, failures are forwarded to the
	       // caller's handler alone.
	       client.post(getContext(), url, params, new ProjectAsyncHttpResponseHandler(getContext(),url,false){
	    	   @Override
	    	public void onSuccess(String content) {
	    		dismissLoadingProgress();
	    		super.onSuccess(content);
	    	}
	    	@Override
	    	public void onFailure(Throwable error, String content) {
	    		Log.i("info", "---onfailure---"+content);
	    		dismissLoadingProgress();
	    		// With the base step skipped, a timeout here opens no dialog, so reporting it
	    		// falls entirely to the caller's onFailure.
	    		handler.onFailure(error, content);
	    	}
			@Override
			protected void parseContent(String content) {
	    		if(content!=null){
	    			ObjectMapper objectMapper = new ObjectMapper();
	    			try{
	    				// Unlike most of the requests here, the body is handed over without being
	    				// logged first.
	    				handler.onSuccess(content);
	    			}catch(Exception e){
	    				e.printStackTrace();
	    			}
	    		}
			
			}
	   	   });

	}
	@Override
	public void requestStarAddChooseWithDoneHandler(String url,
			RequestParams params, final AsyncHttpResponseHandler handler) {
			Log.d(TAG,"######请求明星支持接口");
			
			// Fixed address; the url argument is not used.
			String addChoose = "http://app.example/app/guess/addchoose";
			startLoadingProgress();
			// Failures go to the base class and then to the caller's handler.
			client.post(getContext(), addChoose, params, new ProjectAsyncHttpResponseHandler(getContext(),addChoose,false){
		    	   @Override
		    	public void onSuccess(String content) {
		    		dismissLoadingProgress();
		    		super.onSuccess(content);
		    	}
		    	@Override
		    	public void onFailure(Throwable error, String content) {
		    		Log.i("info", "---onfailure---"+content);
		    		dismissLoadingProgress();
		    		super.onFailure(error, content);
		    		handler.onFailure(error, content);
		    	}
				@Override
				protected void parseContent(String content) {
		    		if(content!=null){
		    			ObjectMapper objectMapper = new ObjectMapper();
		    			try{
		    				// The body goes to the caller without a log line, and exceptions from
		    				// the caller's onSuccess are still caught below and only printed.
		    				handler.onSuccess(content);
		    			}catch(Exception e){
		    				e.printStackTrace();
		    			}
		    		}
				
				}
		   	   });

	}
}
