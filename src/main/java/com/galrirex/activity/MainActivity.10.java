package com.galrirex.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.sharesdk.framework.PlatformActionListener;
import com.galrirex.config.Const;
import com.galrirex.costumsviewpager.CustomViewPager;
import com.galrirex.http.BaseAsyncTask;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.AppUtil;
import com.galrirex.tools.DataTools;
import com.galrirex.tools.FileTools;
import com.galrirex.tools.ImageTools;
import com.galrirex.tools.Verification;
import com.galrirex.tools.shareprefrence.PersonSharePreference;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tool.myview.pullrefresh.PullToRefreshListView;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({"NewApi", "UseSparseArrays", "HandlerLeak", "SdCardPath"})
public class MainActivity extends FragmentActivity implements Handler.Callback,
		PlatformActionListener, View.OnClickListener {
	private int idperson = 0;
	private TextView tv_custom_title;// 中间title
	private CustomViewPager viewPager = null;
	private Button btn_main_left_back;// 标题左边返回键
	public static Button btn_main__right_title;// 标题右键，刷新
	private ImageView imageView_main_activity_my;// 我的界面头像

	private LinearLayout matchLayout;// 赛程界面
	/** 球ListView数据集 */
	public static List<Map<String, String>> gameList;
	private PullToRefreshListView pullToRefreshListView;
	public static Context context;
	/** dialog */
	private ProgressDialog dialog;
	// 微信QQ登录信息，需要保存
	private static String nick_name;// 昵称
	private static String Gender;// 性别（1男，2女）
	private static String headimgurl;// 头像
	private static String userId;// openid
	private static String userToken;// 授权令牌
	private static String userWq;// 授权类型

	private TextView coinText;
	private TextView U_Id;

	/** 登录 */
	private TextView tv_login;
	/**用户名*/
	private TextView tv_username;
	/** 头像按钮 */
	private ImageButton btn_my_me_uploading1;
	private int[] raceArray;// 赛事ID
	private int[] raceArray_t;// 赛事ID
	private String[] racearray;// 赛事
	private String User_id;
	private String link;// 客服
	private String custom_title;// 客服标题
	TelephonyManager tm;

	/**
	 * 登录
	 */
	private class TPOSLogInAsycntask extends BaseAsyncTask {

		@Override
		protected void onPreExecute() {
			dialog.setMessage("登录中...");
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected Map<String, Map<String, String>> setParams(String... arg0) {
			JSONObject object = null;

			Map<String, String> map = new HashMap<String, String>();
			Map<String, Map<String, String>> parms = new HashMap<String, Map<String, String>>();
			try {
				object = new JSONObject();
				// 没有保存的登录id
				if (PersonSharePreference.getUserLogInId(context).equals("")) {
					// 获取系统id
					if (!tm.getDeviceId().equals("null")) {

						User_id = AppUtil.StringToMD5(tm.getDeviceId());
						// ---------保存系统id
						PersonSharePreference.saveUserLogInId(context, User_id);
						// 处理前四后四
						String uu_id = User_id.substring(0, 4)
								+ User_id.substring(User_id.length() - 4,
										User_id.length());
						// 保存剩余的key值
						PersonSharePreference.saveKeyId(context, uu_id);
					} else {
						User_id = AppUtil
								.StringToMD5(String.valueOf(DataTools.getNowTimeLongss())
										+ DataTools.getRadom());
						PersonSharePreference.saveUserLogInId(context, User_id);
						// 处理前四后四
						String uu_id = User_id.substring(0, 4)
								+ User_id.substring(User_id.length() - 4,
										User_id.length());
						// 保存剩余的key值
						PersonSharePreference.saveKeyId(context, uu_id);
					}

				} else {
					// 如果数据存在
					User_id = PersonSharePreference.getUserLogInId(context);

				}

				object.put("nick_name", nick_name);
				object.put("gender", Gender);
				object.put("headimgurl", headimgurl);
				object.put("open_id", userId);
				object.put("token", userToken);
				object.put("auth_type", userWq);
				// 临时的唯一标识
				object.put("key", User_id);
				// 版本号
				object.put("version", AppUtil.getAppVersionName(MainActivity.this));
				object.put("source_key", "A_"+MainActivity.this.getString(R.string.common_channel_name));
			} catch (JSONException e) {
				e.printStackTrace();
			}

			String date = object.toString();

			map.put("data", date);
			/** 生成签名 */
			map.put("sign", AppUtil.StringToMD5("SIGN_SALT" + date + "SIGN_SALT"));
			parms.put("app/user/oauthLogin/", map);

			return parms;
		}

		@Override
		protected void httpResult(String resultString) {
			dialog.dismiss();
			if (resultString == null) {
				AppUtil.ShowMsg(MainActivity.this, "服务器错误");
			} else {
				try {
					JSONObject jsonObject = new JSONObject(resultString);
					String msg = jsonObject.getString("msg");

					if (jsonObject.getString("msg_code").equals("9004")) {
						JSONObject jObject = jsonObject.getJSONObject("data");
						String Name = jObject.getString("nick_name");
						String u_Id = jObject.getString("user_id");
						// 设置jpush别名
						JPushInterface.setAlias(MainActivity.this, u_Id,
								new TagAliasCallback() {
									@Override
									public void gotResult(int arg0, String arg1,
											Set<String> arg2) {
									}
								});
						// 保存id,
						PersonSharePreference.saveUserId(context, u_Id);
						// 保存登录状态
						PersonSharePreference.saveFlagLogIn(context,
								true);
						// 保存用户性别
						PersonSharePreference.saveUserGender(context, Gender);
						// 保存用户头像
						PersonSharePreference.saveUserImg(context, headimgurl);
						// 用户name
						PersonSharePreference.saveUserName(context, Name);
						// 加载头像
						ImageLoader.getInstance().loadImage(headimgurl,
								new SimpleImageLoadingListener() {
									@Override
									public void onLoadingComplete(
											String imageUri, View view,
											Bitmap bitmap) {
										imageView_main_activity_my
												.setImageBitmap(ImageTools
														.toRoundBitmap(bitmap));
									}
								});
						  ImageTools.readBitmapViaVolley(context, headimgurl, btn_my_me_uploading1);
						
						tv_username.setText(Name);
						tv_login.setText(Name);
						btn_main__right_title.setText("我");
						btn_main__right_title.setTextSize(Const.TextSizeMin);
						btn_main__right_title.setVisibility(View.INVISIBLE);
						btn_main_left_back.setVisibility(View.VISIBLE);
						U_Id.setText(PersonSharePreference.getKeyId(context));

						idperson = 3;
						viewPager.setCurrentItem(3, false);

					} else if (jsonObject.getString("msg_code").equals("0030")) {
						AppUtil.ShowMsg(context, msg);
						FindPwdActivity.show(MainActivity.this);
						Deletauthorize();
					} else if (jsonObject.getString("msg_code").equals("0029")) {
						AppUtil.ShowMsg(context, msg);
						Deletauthorize();
					} else if (jsonObject.getString("msg_code").equals("0028")) {
						AppUtil.ShowMsg(context, msg);
						Deletauthorize();
					} else if (jsonObject.getString("msg_code").equals("0026")) {
						AppUtil.ShowMsg(context, msg);
						Deletauthorize();
					} else if (jsonObject.getString("msg_code").equals("0027")) {
						AppUtil.ShowMsg(context, "服务器opend_id无效");
						Deletauthorize();
					}
				} catch (JSONException e) {
					AppUtil.ShowMsg(MainActivity.this, "数据出错----");
					e.printStackTrace();
				}
			}
			super.httpResult(resultString);
		}
	}

	/**
	 * 球队赛程
	 */
	private class ballAsycntask extends BaseAsyncTask {

		private String task_arg;
		
		
		@Override
		protected void onPreExecute() {
			dialog.show();
			super.onPreExecute();
		}

		public ballAsycntask(String task_arg) {
			super();
			this.task_arg = task_arg;
		}
		
		public ballAsycntask() {
			super();
		}

		@Override
		protected Map<String, Map<String, String>> setParams(String... arg0) {

				JSONObject object = null;

				Map<String, String> map = new HashMap<String, String>();
				Map<String, Map<String, String>> parms = new HashMap<String, Map<String, String>>();
				try {
					object = new JSONObject();
					object.put("", "");
				} catch (JSONException e) {
					e.printStackTrace();
				}

				String date = object.toString();

				map.put("data", date);
				/** 生成签名 */
				String temp = "SIGN_SALT" + date + "SIGN_SALT";
				String signString = AppUtil.StringToMD5(temp);
				map.put("sign", signString);
				parms.put("app/WorldCup/findMatch", map);

				return parms;
			}
		

		@Override
		protected void httpResult(String resultString) {
			if ((resultString != null) && !resultString.equals("null")) {

				try {
					JSONObject jsonObject = new JSONObject(resultString);
					if (jsonObject.getString("msg_code").equals("9004")) {

						// 写入赛事缓存
						FileTools.writeFile(Const.BALLNAME, resultString);

						Map<String, String> map = null;
						// 清空ListView数据
						gameList.clear();
						// 数组列表
						JSONArray data = jsonObject.getJSONArray("data");
						for (int i = 0; i < data.length(); i++) {
							JSONArray Array = data.getJSONArray(i);
							map = new HashMap<String, String>();
							map.put("match_id", Array.getInt(0) + "");
							map.put("home_team_id", Array.getInt(1) + ""); // 主队
							map.put("away_team_id", Array.getInt(2) + ""); // 客队
							map.put("court_id", Array.getInt(3) + "");
							map.put("group", Array.getString(4)); // 赛事
							map.put("week", DataTools.DateToWeek(Array // 设置星期几
									.getInt(5)));
							map.put("weekto", Array.getInt(5) + "");
							map.put("timestamplong", Array.getLong(6) + "");
							map.put("timestamp", Verification.TimeStamp2Date_yy(Array
									.getLong(6) + ""));
							map.put("timestampyyhhmm", Verification.TimeStamp2Date_yy_hh(Array
									.getLong(6) + ""));
							map.put("time", Verification.TimeStamp2Date_hh(Array.getLong(6) + ""));
							map.put("timeto", DataTools.TimeToInt(Verification.TimeStamp2Date_hh(Array
									.getLong(6) + ""))+"");
							map.put("score", Array.getString(8)); // 比分
							// 设置赔率
							map.put("home_pot", Array.getString(9)); // 主赔率
							map.put("away_pot", Array.getString(10)); // 客赔率
							map.put("round", Array.getInt(11) + "");
							map.put("colock", "0"); // 竞猜
							map.put("handcolock", "0");
							map.put("gate_1", "1");
							map.put("settime", "10");

							// 置空
							for (int j = 1; j < 12; j++) {
								map.put("tags_" + j, "");
							}

							// 标签
							if (Array.getJSONArray(7) != null) {
								int j = Array.getJSONArray(7).length();
								int temp;
								String tagsarray = "0";// 是否播放视频
								for (int j2 = 0; j2 < j; j2++) {
									temp = Integer.parseInt(Array.getJSONArray(7).getString(j2));
									/**视频*/
									if (temp==12||temp==13) {
										tagsarray = "1";
									}
									map.put(temp + "", temp + "");
								}
								map.put("tagsarray", tagsarray);
							} else {
								map.put("tagsarray", "0");
							}

							gameList.add(map);

						}
						// 赛事标签
						JSONObject jsonObject2 = jsonObject
								.getJSONObject("tags");

						int count = 0;
						for (Iterator<?> iterator = jsonObject2.keys(); iterator
								.hasNext();) {
							iterator.next();
							count++;
						}
						racearray = new String[count];
						raceArray = new int[count];
						raceArray_t = new int[count];
						int count_t = 0;
						// 用于保存
						Set<String> race = new HashSet<String>();
						Set<String> racemath = new HashSet<String>();
						for (Iterator<?> iterator = jsonObject2.keys(); iterator
								.hasNext();) {
							Object key = iterator.next();

							raceArray_t[count_t] = Integer.parseInt(key + "");
							racearray[count_t] = jsonObject2.getString(key
									+ "");
							count_t++;
							race.add(jsonObject2.getString(key + ""));
							racemath.add(key + "");

						}
						// 保存赛事
						PersonSharePreference.saveRace(context, race);
						PersonSharePreference.saveRaceMath(context, racemath);
						System.out.println("racearray == >"
								+ racearray.toString());
						// 显示数据
						if ("my_match_type".equals(task_arg)) {
							setScoreToSaveList(gameList);
						}else {
							defaultShow();
							BallListView(gameList);
						}
						dialog.dismiss();
						titleLayoutState(matchLayout);

						if (pullToRefreshListView != null)
							pullToRefreshListView.onRefreshComplete();
					} else {
						return;
					}
				} catch (JSONException e) {
					dialog.dismiss();
					titleLayoutState(matchLayout);
					if (pullToRefreshListView != null)
						pullToRefreshListView.onRefreshComplete();
					AppUtil.ShowMsg(MainActivity.this, "数据出错----");
					e.printStackTrace();
				}
			} else {
				AppUtil.ShowMsg(MainActivity.this, "亲，网络不给力哦！");
				if (pullToRefreshListView != null)
					pullToRefreshListView.onRefreshComplete();
			}
			super.httpResult(resultString);
		}

	}
	/*
	 * 获取金币
	 */
	private class getCoinTask extends BaseAsyncTask {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Map<String, Map<String, String>> setParams(String... arg0) {
			JSONObject object = null;

			Map<String, String> map = new HashMap<String, String>();
			Map<String, Map<String, String>> parms = new HashMap<String, Map<String, String>>();
			try {
				object = new JSONObject();
				object.put("user_id", PersonSharePreference.getUserId(MainActivity.this));
			} catch (JSONException e) {
				e.printStackTrace();
			}

			String date = object.toString();

			map.put("data", date);
			/** 生成签名 */
			String temp = "SIGN_SALT" + date + "SIGN_SALT";
			String signString = AppUtil.StringToMD5(temp);
			map.put("sign", signString);
			parms.put("app/user/getUesrDetail", map);

			return parms;
		}

		@Override
		protected void httpResult(String resultString) {
			try {
				Log.i("info", "---获取金币==" + resultString);
				JSONObject obj = new JSONObject(resultString);
				if(obj.getString("msg_code").equals("9004")){
					coinText.setText(obj.getJSONObject("data").getString("gold"));
					// 客服标题和链接
					String title = obj.getString("custom_title");
					link = obj.getString("custom_url");
					custom_title = title;
					tv_custom_title.setText(custom_title);
				}
			} catch (Exception e) {
			}
		}

	}



}
