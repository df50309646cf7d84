package com.galrirex.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.galrirex.activity.view.GrandPrixView;
import com.galrirex.activity.view.GuessView;
import com.galrirex.config.Const;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.AppUtil;
import com.galrirex.tools.SoftKeyboardUtil;
import com.galrirex.tools.dao.GuessDBManager;
import com.galrirex.tools.dao.SaveBallDao;
import com.galrirex.tools.shareprefrence.PersonSharePreference;
import com.umeng.analytics.MobclickAgent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

@SuppressLint({ "NewApi", "UseSparseArrays", "HandlerLeak", "SdCardPath" })
public class MainActivity extends FragmentActivity implements Handler.Callback,PlatformActionListener,View.OnClickListener{
	
	public static Context context;
	Tracker mTracker;
	private int[] countArray; //选择的国家
	public static List<Map<String,String>> savelist;//不需要改变位置的数据
	public static List<Map<String,String>> gameList;//所有的比赛需求改变位置的数据
	public static TreeSet<Map<String,String>> gameSaveList;//选择的所有比赛，会改变位置
	private static long firstTimeOfClickBackKey = 0L; //第一次按下返回键的时间
	private static Toast exitTipsLayer = null;
	private SaveBallDao saveBallDao;
	private GuessDBManager guessDBManager;
	private GrandPrixView championView;
	private GuessView guessView;
	private WebView history_webview;
	private ImageView iv_mes_is_show;
	private String[] timearray = {"00:00","03:00","04:00","06:00","09:00","12:00"};
	private int idperson = 0;
	private String link;
	private boolean hasLoadedGift;

	/**
	 * 设置保存体育比赛  true保存成功   false保存失败
	 */
	private boolean Int_Save_Game() {
		// Const.BALL is rebuilt with 100 slots on every call and flagged by position in gameList,
		// so a list longer than 100 matches throws ArrayIndexOutOfBoundsException.
		Const.BALL = new int[100];
		boolean is_save = true;
		if (gameList != null && gameList.size() > 0) {
			for (int i = 0; i < gameList.size(); i++) {
				Map<String, String> map1 = gameList.get(i);
				// With no country selected, only the colock flag decides whether a match is kept.
				// With countries selected, an empty time-slot selection stops the loop, shows a
				// message and returns false.
				if (Sum(countArray) > 0) {
					if (Sum(Const.TIME) > 0) {
						is_save = true;
						// For each checked country the handcolock test below runs again, so the
						// same map can go through saveData several times; gameSaveList is a
						// TreeSet, so its comparator decides whether those repeats collapse into
						// one entry.
						for (int j = 1; j < countArray.length; j++) {
							int id_home = Integer.parseInt(map1.get("home_team_id"));
							int id_away = Integer.parseInt(map1.get("away_team_id"));
							if (id_home == 0||id_away == 0) {
								continue;
							}
							// Team ids are treated as 1-based indexes into countryName, and
							// countArray index j lines up with country[j-1], so countArray[0] is
							// never tested; a team id of 0 is skipped above, because index -1
							// would throw.
							if (countArray[j] == 1&& (countryName[id_home - 1].equals(country[j-1]) || countryName[id_away - 1].equals(country[j-1]))) {
								for (int j1 = 0; j1 < Const.TIME.length; j1++) {
									// Const.TIME[j1] is paired by index with timearray[j1], so
									// both must keep the same length and order.
									if (Const.TIME[j1] == 1&& timearray[j1].equals(map1.get("time"))&& map1.get("colock").equals("1")) {
										Const.BALL[i] = 1;
										saveData(map1);
									}
								}
							}
							if (map1.get("handcolock").equals("1")&& map1.get("colock").equals("1")) {
								Const.BALL[i] = 1;
								saveData(gameList.get(i));
							}
						}
					} else {
						AppUtil.ShowMsg(context, "比赛时间段不能为空");
						is_save = false;
						break;
					}
				} else {
					if (map1.get("colock").equals("1")) {
						Const.BALL[i] = 1;
						saveData(map1);
					}
				}
			}
			return is_save;
		} else {
			return is_save;
		}
	}
	
	private void saveData(Map<String, String> map1){
		// An empty stored clock setting and the value "close" both fall back to "10". The settime
		// is taken as the stored string otherwise.
		if(PersonSharePreference.getUserClock(context).equals("")){
			map1.put("setflag", "0");
			map1.put("settime", "10");
		}else{
			String time = PersonSharePreference.getUserClock(context);
			map1.put("setflag", "0");
			if(time.equals("close")){
				time ="10";
			}
			map1.put("settime", time);
		}
		// Only matches without a score yet are added to the saved set; matches that already have a
		// score still get their setflag and settime written.
		if(TextUtils.isEmpty(map1.get("score"))){
			gameSaveList.add(map1);
		}
	}
	/**
	 * 每次刷新数据，要把被保存的赛事，也修改数据
	 */
	private void setScoreToSaveList(List<Map<String,String>> mGameList){
		// The match is made on match_id, and only the score is copied over. Each entry in
		// mGameList must have a match_id, or equals throws a NullPointerException.
		for (int i = 0; i < mGameList.size(); i++) {//得到当前list
			Map<String, String> listMap = mGameList.get(i);
			for (int j = 0; j < savelist.size(); j++) {//得到不会变的list
				Map<String, String> saveListmap = savelist.get(j);
				if(listMap.get("match_id").equals(saveListmap.get("match_id"))){
					saveListmap.put("score", listMap.get("score"));
				}
			}
		}
	}
	/**
	 * 将比赛的match_id以","连接成字符串
	 */
	private String saveMatchId(TreeSet<Map<String,String>> mlist){
		// The ids are joined in the TreeSet's iteration order, for example ids 12 and 34 give
		// "12,34". An empty set returns a single space instead of "", so callers never get an
		// empty string.
		String mId = "";
		int matchid = 0;
		Iterator<Map<String, String>> iterator = mlist.iterator();
		while(iterator.hasNext()){
			Map<String, String> map = iterator.next();
			// 第一次不加","
			 if (matchid == 0) {
		          mId = map.get("match_id");
		        }else{
		        	mId += ",";
		        	mId += map.get("match_id");
		        }
			 matchid++;
		}
		if(mId.equals("")){
			mId = " ";
		}
		return mId;
	}

	/**
	 * 判断手机号密码是不是为空
	 */
	private boolean isLoginCheckNumberAndPassword(String number,String password) {
		boolean flag = false;
		// The checks run in order and only the first failure is shown. A null argument throws
		// instead of returning false.
		if(number.length()==0&&password.length()==0){
			Toast.makeText(this, "手机号或邮箱和密码不能为空", Toast.LENGTH_LONG).show();
		}else if(number.length()==0){
			Toast.makeText(this, "请输入手机号或邮箱", Toast.LENGTH_LONG).show();
		}else if(password.length()==0){
			Toast.makeText(this, "请输入密码", Toast.LENGTH_LONG).show();
		}else{
			flag = true;
		}
		return flag;
	}
	/**
	 * 判断用户注册手机号密码是不是为空
	 */
	private boolean isRegisterCheckNumberAndPassword(String number,String password,String password_ok) {
		boolean flag = false;
		if(number.length()==0){
			Toast.makeText(this, "请输入手机号或邮箱", Toast.LENGTH_LONG).show();
		}else if(password.length()==0){
			Toast.makeText(this, "请输入密码", Toast.LENGTH_LONG).show();
		}else if (password_ok.length()==0) {
			Toast.makeText(this, "确认密码不能为空", Toast.LENGTH_LONG).show();
		}else{
			flag = true;
		}
		return flag;
	}
	private boolean isChangePassageCheck(String oldPassword,String newPassword,String okPassword){
		boolean isRight = false;
		if(oldPassword.length()==0){
			AppUtil.ShowMsg(context, "请输入旧密码");
		}else if(newPassword.length()==0){
			AppUtil.ShowMsg(context, "请输入新密码");
		}else if(okPassword.length()==0){
			AppUtil.ShowMsg(context, "请输入确认密码");
		}else if(!newPassword.equals(okPassword)){
			AppUtil.ShowMsg(context, "两次密码不一致");
		}else{
			isRight = true;
		}
		return isRight;
	}
	@Override  
	protected void onDestroy() {  
	    ShareSDK.stopSDK(this);
	    super.onDestroy();  
	    if(saveBallDao!=null){
	    	saveBallDao.colseDB();
	    }
	    if(guessDBManager!=null){
	    	guessDBManager.closeDB();
	    }
	} 
	
	/**删除各个平台的授权*/
	private void Deletauthorize() {
		// Any value of userWq other than "wb" is treated as QZone. userWq is static and must be
		// set before this runs, or equals throws.
		if(!userWq.equals("wb")){
			Platform plat = ShareSDK.getPlatform(context, QZone.NAME);
			if(plat.isValid()){
				plat.removeAccount();
			}
		}else{
			Platform plat = ShareSDK.getPlatform(context, SinaWeibo.NAME);
			if(plat.isValid()){
				plat.removeAccount();
			}
		}
	}
	
	private ProgressDialog dialog;
	private static String userToken,userWq,userId,nick_name,Gender,headimgurl;
	private void authorize(Platform plat) {
		if (plat == null) {
			return;
		}else{
			// dialog must already be created, because it is shown before any platform check.
			dialog.setMessage("跳转中...");
			dialog.show();
			if(plat.isValid()){
				// These locals shadow the static userId and userToken, so a reused valid
				// authorization does not update the static fields.
				String userId = plat.getDb().getUserId();
				String userToken = plat.getDb().getToken();
				if(userId != null) {
					// The token and userInfo are not used by login; only the platform name is sent
					// to the UI thread as message 2.
					login(plat.getName(), userId, userToken, null);
					return;
				}
			}
			plat.setPlatformActionListener(this);
			plat.SSOSetting(true); // true表示不使用SSO方式授权
			plat.showUser(null);
		}
	}
	
	private void login(String plat, String userId, String Token, HashMap<String, Object> userInfo) {
		Message msg = new Message();
		msg.what = 2;
		msg.obj = plat;
		UIHandler.sendMessage(msg, this);
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 2: {
				new TPOSLogInAsycntask().execute();
			}
			break;
			case 3: {
				dialog.dismiss();
				Toast.makeText(MainActivity.this, R.string.auth_cancel, Toast.LENGTH_SHORT).show();
			}
			break;
			case 4: {
				Toast.makeText(MainActivity.this, R.string.auth_error, Toast.LENGTH_SHORT).show();
			}
			break;
			case 5: {
				Toast.makeText(MainActivity.this, R.string.auth_complete, Toast.LENGTH_SHORT).show();
			}
			break;
		}
		// Returning false leaves the message unmarked as handled.
		return false;
	}
	
	/** 取消授权*/
	@Override
	public void onCancel(Platform platform, int action) {
		// Only action 8 is reported to the UI, and it maps to message 3, 5 or 4. For other actions
		// the progress dialog is not dismissed.
		if(action==8){
			UIHandler.sendEmptyMessage(3, this);
		}
	}

	/** 授权完成*/
	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {
		if(action==8){//授权
			UIHandler.sendEmptyMessage(5, this);
			// These statics are filled from the platform database after a successful
			// authorization; message 2 is then handled on the UI thread.
			userToken=platform.getDb().getToken();
			userId = platform.getDb().getUserId();
			nick_name=platform.getDb().getUserName();
			Gender=platform.getDb().getUserGender();
			headimgurl=platform.getDb().getUserIcon();
			PersonSharePreference.saveUserOpenId(this, userId);
			login(platform.getName(), platform.getDb().getUserId(), platform.getDb().getToken(), res);
		}
	}

	/** 授权出错*/
	@Override
	public void onError(Platform platform, int action, Throwable t) {
		if(action==8){
			UIHandler.sendEmptyMessage(4, this);
		}
		t.printStackTrace();
	}
	
	@Override
	protected void onResume() {
		SoftKeyboardUtil.hidenInputMethod(this);
		Const.FlagCloseColock = true;
		BallSaveListView();
	
		// The page at link reloads on every resume because onPause replaces it with about:blank.
		if (history_webview!= null)
			history_webview.loadUrl(link);
		super.onResume();
		MobclickAgent.onResume(this);
		int mescount = PersonSharePreference.getIntMessCount(this);
		if (mescount> 0) {
			iv_mes_is_show.setVisibility(View.VISIBLE);
		} else {
			iv_mes_is_show.setVisibility(View.GONE);
		}
		
		if (idperson == 14) {
			guessView.initview(getSupportFragmentManager());
		}
		Log.i("info", "----idperson="+idperson);
	// hasLoadedGift only becomes true after the first onPause, so the prize view is not
	// initialized again on the first resume.
	if (idperson == 1 && hasLoadedGift) {
		championView.initview();
	}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		hasLoadedGift = true;
		if(history_webview!=null){
			history_webview.loadUrl("about:blank"); // 回跳到默认页，让输入法消失。
		}
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		mTracker.set("&cd", "Home Screen");
		Intent intent = getIntent();
		Uri uri = intent.getData();
		MapBuilder.createAppView().setAll(getReferrerMapFromUri(uri));
		setParams();
	}
	
	//从uri中获取参数的键值对，并且放到Map中, 这些参数将会在分析平台中显示为campaign.
	Map<String, String> getReferrerMapFromUri(Uri uri){
		MapBuilder mapBuilder = new MapBuilder();
		if (uri == null) return mapBuilder.build();
		// source param is required.
		if (uri.getQueryParameter("utm_source") != null) {
		    mapBuilder.setCampaignParamsFromUrl(uri.toString());
		}else if (uri.getAuthority() != null) {
		    mapBuilder.set("&cm", "referral");
		    mapBuilder.set("&cs", uri.getAuthority());
		}
		return mapBuilder.build();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			app_toExit();
			// Back is handled by the double-press exit. Returning true for every other key
			// consumes it, so those keys never reach the default handling.
			return false;
		}
		return true;
	}
	
	private void is_ShowNewVer(boolean is_new) {
		if (is_new == false) {
			return;
		}
		AlertDialog.Builder build = new AlertDialog.Builder(this);
		build.setTitle("新版本提醒");
		build.setMessage("检测到有更新版本！");
		build.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				Intent mIntent = new Intent();
				mIntent.setAction("android.intent.action.VIEW");
				Uri content_url = Uri.parse("http://m.download-site.example/home/index/redirectWx/");
				mIntent.setData(content_url);
				startActivity(mIntent);
			}

		});
		build.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				dialog.dismiss();
			}
		});
		build.show();
	}
	
	private void appConfirmExit() {
		long secondTime = System.currentTimeMillis();
		long internalTime = secondTime - firstTimeOfClickBackKey;
		// A second press within 50 ms is ignored as a bounce. A press between 50 and 2000 ms
		// exits, and anything later restarts the window and shows the tip again.
		if (internalTime < 50) {
			return;
		}
		if (internalTime >= 50 && internalTime <= 2000) {
			System.exit(0);
		} else {
			firstTimeOfClickBackKey = secondTime;
			// 隐藏上一次显示的Toast
			hiddenExitTipsLayer();

			exitTipsLayer = Toast.makeText(this,
					R.string.common_text_system_exit_msg, Toast.LENGTH_LONG);
			exitTipsLayer.show();
		}
	}
	
	private void app_toExit() {
		// The first Back press, or one more than 2 s after the last, only shows the tip. A second
		// press within 2 s finishes the activity and kills the process.
		if ((System.currentTimeMillis() - firstTimeOfClickBackKey) > 2000) {
			Toast.makeText(getApplicationContext(), "再按一次后退键退出程序",
					Toast.LENGTH_SHORT).show();
			firstTimeOfClickBackKey = System.currentTimeMillis();
		} else {
			this.finish();
			System.exit(0);
		}
	}
	
	private void hiddenExitTipsLayer() {
		if (null != exitTipsLayer) {
			try {
				// cancel errors are swallowed on purpose, and the field is cleared either way so a
				// new Toast can replace it.
				exitTipsLayer.cancel();
			} catch (Exception e) {
			}
			exitTipsLayer = null;
		}
	}
	
	/**
	 * Sets parameters to measure to Google Analytics.
	 * 自定义参数 来源
	 */
	public void setParams() {
		HashMap<String,String> campaignData = new HashMap<String,String>();
		// The campaign source is always "android", and the medium comes from the channel-name
		// string resource.
		campaignData.put("&cs", "android");
		campaignData.put("&cm", getString(R.string.common_channel_name));
		MapBuilder paramMap = MapBuilder.createAppView();
		mTracker.send(paramMap.setAll(campaignData).build());
	}
}
