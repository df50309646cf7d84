package com.galrirex.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import cn.sharesdk.framework.PlatformActionListener;
import com.galrirex.config.Const;
import com.galrirex.costumsviewpager.CustomViewPager;
import com.galrirex.http.BaseAsyncTask;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.AppUtil;
import com.galrirex.tools.dao.UserDao;
import com.galrirex.tools.shareprefrence.PersonSharePreference;
import com.galrirex.view.MyGridView;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "NewApi", "UseSparseArrays", "HandlerLeak", "SdCardPath" })
public class MainActivity extends FragmentActivity implements Handler.Callback, PlatformActionListener, View.OnClickListener {
	private ProgressDialog dialog;
	private int idperson = 0;
	public static Context context;
	private int[] timearray_week;
	private int[] timearray_clock;
	private CheckBox check_time_one, check_time_two, check_time_three, check_time_fore, check_time_five;
	private CheckBox check_time_six, check_time_seven, check_time_zero_clock, check_time_three_clock, check_time_fore_clock;
	private CheckBox check_time_six_clock, check_time_nine_clock;
	public static Button btn_main__right_title;
	private TextView tv_login;
	private TextView tv_username;
	private TextView btn_main_center_title;
	private CustomViewPager viewPager = null;

	private RadioButton pager_1 = null;
	private RadioButton pager_2 = null;
	private RadioButton pager_3 = null;
	private LinearLayout linerviewtime;
	private LinearLayout linerviewtime_clock;
	private Button btn_main_left_back;
	public static TreeSet<Map<String, String>> gameSaveList;// 保存已收藏的比赛
	private Map<String, String> map_user;
	private int flagTeamId;
	private static boolean flag_team = true, flag_time = true, flag_war = true;
	private boolean falgtimechoice;

	private MyGridView gridviewball;
	/** 用户信息 */
	private String number;
	private String password;
	private String oldPassword;
	private String newPassword;
	private String user_id;
	private View view3;
	private Button btn_exit_account;
	private String content_feedback;

	/** 登录的异步类*/
	private class LoginAsycntask extends BaseAsyncTask {
		@Override
		protected void onPreExecute() {
			dialog.setMessage("登录中...");
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected Map<String, Map<String, String>> setParams(String... params) {
			JSONObject object = null;
			Map<String, String> map = new HashMap<String, String>();
			Map<String, Map<String, String>> parms = new HashMap<String, Map<String, String>>();

			try {
				object = new JSONObject();
				object.put("email_mobile", number);
				object.put("passwd", password);

			} catch (JSONException e) {
				e.printStackTrace();
			}
			String date = object.toString();
			map.put("data", date);
			map.put("sign", AppUtil.StringToMD5("SIGN_SALT_PLACEHOLDER" + date + "SIGN_SALT_PLACEHOLDER"));
			parms.put("app/user/login", map);
			return parms;
		}

		@Override
		protected void httpResult(String resultString) {
			dialog.dismiss();
			System.out.println("resultString == >" + resultString);
			if (resultString == null) {
				AppUtil.ShowMsg(MainActivity.this, "服务器错误");
			} else {
				try {
					JSONObject jsonObject = new JSONObject(resultString);
					if (jsonObject.getString("msg_code").equals("9004")) {
						JSONObject data = jsonObject.getJSONObject("data");
						PersonSharePreference.saveFlagLogIn(context, true);
						btn_main__right_title.setVisibility(View.INVISIBLE);
						btn_main_left_back.setVisibility(View.VISIBLE);
						btn_main__right_title.setVisibility(View.VISIBLE);
						btn_main__right_title.setText("+");
						btn_main__right_title.setTextSize(Const.TextSizeMax);
						btn_main_center_title.setText("我的赛程");
						TextView tv_login = (TextView) view3.findViewById(R.id.tv_login);
						tv_login.setText(number);
						btn_exit_account.setText("退出账号");
						tv_username.setText(number);
						idperson = 5;
						pager_1.setChecked(false);
						pager_2.setChecked(false);
						pager_3.setChecked(true);
						viewPager.setCurrentItem(5, false);
						Int_Save_Game();
						BallSaveListView();
						UserDao userDao = new UserDao(context, 1);
						map_user = new HashMap<String, String>();
						map_user.put("nick_name", number);
						map_user.put("user_id", data.getString("user_id"));
						user_id = data.getString("user_id");
						userDao.insert(map_user);
						userDao.closeDB();
						PersonSharePreference.saveUserId(context, data.getString("user_id"));
					} else {
						AppUtil.ShowMsg(context, "登录失败");
						TextView tv_login = (TextView) view3.findViewById(R.id.tv_login);
						tv_login.setText("未登录");
					}
				} catch (JSONException e) {
					AppUtil.ShowMsg(MainActivity.this, "数据出错----");
					e.printStackTrace();
				}
			}

			super.httpResult(resultString);
		}
	}

	/** 注册的异步类*/
	private class RegisterAsycntask extends BaseAsyncTask {

		@Override
		protected Map<String, Map<String, String>> setParams(String... params) {
			JSONObject object = null;
			Map<String, String> map = new HashMap<String, String>();
			Map<String, Map<String, String>> parms = new HashMap<String, Map<String, String>>();

			try {
				object = new JSONObject();
				object.put("email_mobile", number);
				object.put("passwd", password);

			} catch (JSONException e) {
				e.printStackTrace();
			}
			String date = object.toString();
			map.put("data", date);
			map.put("sign", AppUtil.StringToMD5("SIGN_SALT_PLACEHOLDER" + date + "SIGN_SALT_PLACEHOLDER"));
			parms.put("app/user/reg", map);
			return parms;
		}

		@Override
		protected void httpResult(String resultString) {

			if (resultString == null) {
				AppUtil.ShowMsg(MainActivity.this, "服务器错误");
			} else {
				try {
					JSONObject jsonObject = new JSONObject(resultString);
					String msg = jsonObject.getString("msg");
					if (jsonObject.getString("msg_code").equals("9004")) {
						AppUtil.ShowMsg(MainActivity.this, msg);
					}
				} catch (JSONException e) {
					AppUtil.ShowMsg(MainActivity.this, "数据出错----");
					e.printStackTrace();
				}
			}

			super.httpResult(resultString);
		}

	}

	/** 收藏赛程的异步类*/
	private class SaveMatchIdAsycntask extends BaseAsyncTask {
		@Override
		protected void onPreExecute() {
			dialog.setMessage("收藏中...");
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected Map<String, Map<String, String>> setParams(String... params) {
			JSONObject object = null;
			Map<String, String> map = new HashMap<String, String>();
			Map<String, Map<String, String>> parms = new HashMap<String, Map<String, String>>();
			String matchIds = saveMatchId(gameSaveList);
			try {
				object = new JSONObject();
				String userid = PersonSharePreference.getUserId(context);
				object.put("user_id", userid);
				object.put("match_ids", matchIds);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String date = object.toString();
			map.put("data", date);
			map.put("sign", AppUtil.StringToMD5("SIGN_SALT_PLACEHOLDER" + date + "SIGN_SALT_PLACEHOLDER"));
			parms.put("app/user/saveFavorites", map);
			return parms;
		}

		@Override
		protected void httpResult(String resultString) {
			dialog.dismiss();
			System.out.println("resultString == >" + resultString);
			if (resultString == null) {
				AppUtil.ShowMsg(MainActivity.this, "服务器错误");
			} else {
				try {
					JSONObject jsonObject = new JSONObject(resultString);
					if (jsonObject.getString("msg_code").equals("9004")) {
						if (Const.FlagDelete) {
							AppUtil.ShowMsg(context, "收藏成功");
							btn_main_left_back.setVisibility(View.VISIBLE);
							btn_main__right_title.setVisibility(View.VISIBLE);
							btn_main__right_title.setText("+");
							btn_main__right_title.setTextSize(Const.TextSizeMax);
							btn_main_center_title.setText("我的赛程");
							pager_1.setChecked(false);
							pager_2.setChecked(false);
							pager_3.setChecked(true);
							idperson = 5;
							viewPager.setCurrentItem(5, false);

							BallSaveListView();
						} else {
							AppUtil.ShowMsg(context, "删除成功");
						}
					} else {
						AppUtil.ShowMsg(context, "收藏失败");
					}
				} catch (JSONException e) {
					AppUtil.ShowMsg(MainActivity.this, "数据出错----");
					e.printStackTrace();
				}
			}

			super.httpResult(resultString);
		}

	}

	/** 反馈意见的异步类*/
	private class FeedbackAsycntask extends BaseAsyncTask {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Map<String, Map<String, String>> setParams(String... params) {
			JSONObject object = null;
			Map<String, String> map = new HashMap<String, String>();
			Map<String, Map<String, String>> parms = new HashMap<String, Map<String, String>>();
			try {
				object = new JSONObject();
				object.put("user_id", user_id);
				object.put("content", content_feedback);

			} catch (JSONException e) {
				e.printStackTrace();
			}
			String date = object.toString();
			map.put("data", date);
			map.put("sign", AppUtil.StringToMD5("SIGN_SALT_PLACEHOLDER" + date + "SIGN_SALT_PLACEHOLDER"));
			parms.put("app/WorldCup/feedback/", map);
			return parms;
		}

		@Override
		protected void httpResult(String resultString) {
			if (resultString == null) {
				AppUtil.ShowMsg(MainActivity.this, "服务器错误");
			} else {
				try {

					JSONObject jsonObject = new JSONObject(resultString);
					String msg = jsonObject.getString("msg");
					AppUtil.ShowMsg(context, "意见已反馈！");
					if (jsonObject.getString("msg_code").equals("9004")) {
						AppUtil.ShowMsg(MainActivity.this, msg);

					}
				} catch (JSONException e) {
					AppUtil.ShowMsg(MainActivity.this, "数据出错----");
					e.printStackTrace();
				}
			}
			super.httpResult(resultString);
		}

	}

	/** 修改密码的异步类*/
	private class ChangePasswordAsycntask extends BaseAsyncTask {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Map<String, Map<String, String>> setParams(String... params) {
			JSONObject object = null;
			Map<String, String> map = new HashMap<String, String>();
			Map<String, Map<String, String>> parms = new HashMap<String, Map<String, String>>();

			try {
				object = new JSONObject();
				object.put("user_id", user_id);
				object.put("old_password", oldPassword);
				object.put("new_password", newPassword);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String date = object.toString();
			map.put("data", date);
			map.put("sign", AppUtil.StringToMD5("SIGN_SALT_PLACEHOLDER" + date + "SIGN_SALT_PLACEHOLDER"));
			parms.put("app/user/reg", map);
			return parms;
		}

		@Override
		protected void httpResult(String resultString) {
			System.out.println("resultString == >" + resultString);
			if (resultString == null) {
				AppUtil.ShowMsg(MainActivity.this, "服务器错误");
			} else {
				try {

					JSONObject jsonObject = new JSONObject(resultString);
					String msg = jsonObject.getString("msg");

					if (jsonObject.getString("msg_code").equals("9004")) {
						AppUtil.ShowMsg(MainActivity.this, msg);
					}
				} catch (JSONException e) {
					AppUtil.ShowMsg(MainActivity.this, "数据出错----");
					e.printStackTrace();
				}
			}
			super.httpResult(resultString);
		}

	}

	/** 时间按钮的监听类*/
	private class Check_Time_Lister implements CompoundButton.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

			switch (buttonView.getId()) {
			case R.id.check_time_one:

				falgtimechoice = true;

				if (isChecked) {

					timearray_week[1] = 1;
					flagTeamId = 1;
				} else {
					timearray_week[1] = 0;

				}
				inInt_Ball(1);
				GameSave();
				break;
			case R.id.check_time_two:
				falgtimechoice = true;
				if (isChecked) {
					timearray_week[2] = 1;
					flagTeamId = 2;
				} else {
					timearray_week[2] = 0;

				}
				inInt_Ball(1);
				GameSave();
				break;
			case R.id.check_time_three:
				falgtimechoice = true;
				if (isChecked) {
					timearray_week[3] = 1;
					flagTeamId = 3;
				} else {
					timearray_week[3] = 0;

				}
				inInt_Ball(1);
				GameSave();
				break;
			case R.id.check_time_fore:
				falgtimechoice = true;
				if (isChecked) {

					timearray_week[4] = 1;
					flagTeamId = 4;
				} else {

					timearray_week[4] = 0;
				}

				inInt_Ball(1);
				GameSave();
				break;

			case R.id.check_time_five:
				falgtimechoice = true;
				if (isChecked) {
					timearray_week[5] = 1;
					flagTeamId = 5;
				} else {
					timearray_week[5] = 0;

				}
				inInt_Ball(1);
				GameSave();
				break;
			case R.id.check_time_six:
				falgtimechoice = true;
				if (isChecked) {
					timearray_week[6] = 1;
					flagTeamId = 6;
				} else {
					timearray_week[6] = 0;

				}
				inInt_Ball(1);
				GameSave();
				break;
			case R.id.check_time_seven:
				falgtimechoice = true;
				if (isChecked) {
					timearray_week[0] = 1;
					flagTeamId = 0;
				} else {
					timearray_week[0] = 0;

				}

				inInt_Ball(1);
				GameSave();
				break;
			case R.id.check_time_zero_clock:
				falgtimechoice = false;
				if (isChecked) {
					timearray_clock[0] = 1;
					flagTeamId = 0;
				} else {
					timearray_clock[0] = 0;

				}
				inInt_Ball(1);
				GameSave();
				break;
			case R.id.check_time_three_clock:
				falgtimechoice = false;
				if (isChecked) {
					timearray_clock[1] = 1;
					flagTeamId = 1;
				} else {
					timearray_clock[1] = 0;

				}
				inInt_Ball(1);
				GameSave();
				break;
			case R.id.check_time_fore_clock:
				falgtimechoice = false;
				if (isChecked) {
					timearray_clock[2] = 1;
					flagTeamId = 2;
				} else {
					timearray_clock[2] = 0;

				}
				inInt_Ball(1);
				GameSave();
				break;
			case R.id.check_time_six_clock:
				falgtimechoice = false;
				if (isChecked) {
					timearray_clock[3] = 1;
					flagTeamId = 3;
				} else {
					timearray_clock[3] = 0;

				}
				inInt_Ball(1);
				GameSave();
				break;
			case R.id.check_time_nine_clock:
				falgtimechoice = false;
				if (isChecked) {
					timearray_clock[4] = 1;
					flagTeamId = 4;
				} else {
					timearray_clock[4] = 0;

				}
				inInt_Ball(1);
				GameSave();
				break;
			}
		}
	}

	/** 触摸时收起筛选视图的监听类 */
	private class Getup_View implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			gridviewball.setVisibility(View.GONE);
			linerviewtime.setVisibility(View.GONE);
			linerviewtime_clock.setVisibility(View.GONE);
			flag_team = true;
			flag_time = true;
			flag_war = true;
			return false;
		}

	}
}
