/*
 * Shows a team's predicted knockout path for one of four stages (champion, final, top 4, top 8),
 * built from a list of TopBean summaries and a matching list of JSON share strings passed in
 * through the launching Intent. onCreate reads the extras, initDataView fills the stage header and
 * the match rows, and initData draws the cup road from the JSON held in cacheShareStrings. Tapping
 * a stage tab sets showType and repeats setShareText, setView and initData. In live mode (isCache
 * false) a strong shake opens EstimateTeamActivity, and the save button stores the prediction
 * locally and uploads it, opening a share screen on success. In cache mode the tabs and bottom bar
 * are hidden and only the first entry is shown.
 */
package com.galrirex.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.galrirex.adapter.ScheduleAdapter;
import com.galrirex.data.entity.RivalBean;
import com.galrirex.data.entity.TopBean;
import com.galrirex.http.BaseAsyncTask;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.AppUtil;
import com.galrirex.tools.dao.GuessDBManager;
import com.galrirex.tools.shareprefrence.PersonSharePreference;
import com.galrirex.view.CommonTopView;
import com.galrirex.view.ScheduleScrollView;
import com.galrirex.view.ballpark.AppConFig;
import com.galrirex.view.ballpark.DrawRoad;
import com.tool.project.application.MyProjectApp;
import com.tool.project.bean.ShareDataBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class ScheduleActivity extends Activity implements View.OnClickListener,
		SensorEventListener {

	private CommonTopView topview;
	private RelativeLayout championLayout, finalLayout, top4Layout, top8Layout;
	private RelativeLayout championTypeLayout, finalTypeLayout, top4TypeLayout,
			top8TypeLayout;
	private LinearLayout bottomLayout, ll_data_list, typeLayout;
	private ScheduleScrollView scroll;
	/**
	 * True while the bottom bar has been hidden by scrolling down, so mathBottomState changes
	 * visibility only when the state flips.
	 */
	private boolean bottomState = false;
	/**
	 * Stage selector: 1 champion, 2 final, 3 top 4, 4 top 8; any other value falls into the
	 * champion branch of setView and setShareText.
	 */
	private int showType = 1;
	private List<RivalBean> championList, finalList, top4List, top8List;
	private List<RivalBean> commonList;
	private GuessDBManager guessDb;
	private int team_id;
	private ArrayList<TopBean> dataList = new ArrayList<TopBean>();
	/**
	 * One JSON array string per stage, in the same order as dataList, so index showType - 1
	 * matches the stage in live mode.
	 */
	private ArrayList<String> shareTexts;
	/**
	 * Share string of the stage on screen; getPoints reads its element 4, getLine its element 5,
	 * and both save paths send it.
	 */
	private String cacheShareStrings;
	private boolean isCache = false;
	private String teamName;
	private RequestQueue mRequestQueue;
	private ProgressDialog dialog;
	private SensorManager mSensorManager;
	private Sensor mSensor;
	private Vibrator mVibrator;
	/**
	 * Vibration length in milliseconds, used once per detected shake.
	 */
	private final int VIBRATOR_TIME = 500;
	/**
	 * Passed to registerListener as the sampling rate; 3 is the value of
	 * SensorManager.SENSOR_DELAY_NORMAL.
	 */
	private final int SENSOR_RATE = 3;
	LayoutInflater inflater;
	private ScheduleAdapter adapter;
	private DrawRoad drawRoad;
	private RelativeLayout rl_cup_road;
	/**
	 * Display size used to scale cup-road offsets against a 720-pixel base in initData.
	 */
	private int screenWidth = 0;
	/**
	 * Point name to x,y pixel pair, taken from DrawRoad and looked up with the keys that getPoints
	 * returns.
	 */
	private Map<String, Integer[]> mapPoint;
	private String shareText, shareTitle;
	private TextView championtext1, championtext2, championtext3,
			championtext4, championtext5, championtext6;
	private TextView finaltext1, finaltext2, finaltext3, finaltext4, finaltext5;
	private TextView top4text1, top4text2, top4text3, top4text4, top4text5;
	private TextView top8text1, top8text2, top8text3, top8text4, top8text5;

	/**
	 * Packs every argument into extras under the keys onCreate reads back; position is stored as
	 * "teamID", and the two lists travel as serializable extras. In live mode both lists need at
	 * least four entries.
	 */
	public static void show(Activity activity, int position, String teamName,
			ArrayList<TopBean> data, int showType,
			ArrayList<String> shareTexts, boolean isCache) {
		Intent intent = new Intent(activity, ScheduleActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("teamID", position);
		bundle.putInt("showtype", showType);
		bundle.putString("teamName", teamName);
		bundle.putBoolean("iscache", isCache);
		intent.putExtra("data", data);
		intent.putExtra("shareTexts", shareTexts);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	/**
	 * Live-mode launch: same as the full overload with isCache false.
	 */
	public static void show(Activity activity, int position, String teamName,
			ArrayList<TopBean> data, int showType, ArrayList<String> shareTexts) {
		show(activity, position, teamName, data, showType, shareTexts, false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.schedule_layout);
		// Takes the second element of the display array as the width; drawing offsets scale
		// against it.
		screenWidth = MyProjectApp.getInstance().getDisplayHeightAndWidthPx()[1];
		initview();
		if (getIntent() != null) {
			Bundle bundle = getIntent().getExtras();
			// Keys must match those written in show; an absent key yields 0, false or null.
			team_id = bundle.getInt("teamID");
			showType = bundle.getInt("showtype");
			teamName = bundle.getString("teamName");
			isCache = bundle.getBoolean("iscache");
			dataList = (ArrayList<TopBean>) bundle.getSerializable("data");
			shareTexts = (ArrayList<String>) bundle.getSerializable("shareTexts");
		}

		// Sensor and vibrator services are fetched only in live mode, so mSensorManager stays null
		// in cache mode, which onResume, onPause and onStop check.
		if (!isCache) {
			mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
			mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

		}
		// Order matters: initDataView sets cacheShareStrings, which initData reads to draw the
		// road.
		initDataView();
		initData();
		setShareText();
	}

	private void initview() {
		initBackgroundView();
		dialog = new ProgressDialog(this);
		inflater = LayoutInflater.from(this);
		topview = (CommonTopView) findViewById(R.id.topview);
		topview.setRightTextContent("保存");
		topview.getLeftText().setOnClickListener(this);
		topview.getRightText().setOnClickListener(this);
		topview.setAppTitle(R.string.activity_title_worldcup_list);
		typeLayout = (LinearLayout) findViewById(R.id.type_layout);
		championLayout = (RelativeLayout) findViewById(R.id.schedule_layout1);
		finalLayout = (RelativeLayout) findViewById(R.id.schedule_layout2);
		top4Layout = (RelativeLayout) findViewById(R.id.schedule_layout3);
		top8Layout = (RelativeLayout) findViewById(R.id.schedule_layout4);
		championTypeLayout = (RelativeLayout) findViewById(R.id.champion_layout);
		finalTypeLayout = (RelativeLayout) findViewById(R.id.finals_layout);
		top4TypeLayout = (RelativeLayout) findViewById(R.id.top4_layout);
		top8TypeLayout = (RelativeLayout) findViewById(R.id.top8_layout);
		championLayout.setOnClickListener(this);
		finalLayout.setOnClickListener(this);
		top4Layout.setOnClickListener(this);
		top8Layout.setOnClickListener(this);
		bottomLayout = (LinearLayout) findViewById(R.id.shark_bottom_layout);
		scroll = (ScheduleScrollView) findViewById(R.id.schedule_scrollview);
		ll_data_list = (LinearLayout) findViewById(R.id.ll_schedule_list);

	}

	/**
	 * Cache mode uses only dataList and shareTexts entry 0, with showType choosing which header to
	 * fill; live mode reads entries 0 to 3 of dataList and then lets setView pick the stage.
	 */
	private void initDataView() {
		if (isCache) {
			typeLayout.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
			commonList = dataList.get(0).getMatchList();
			setAdapter(commonList, showType);
			cacheShareStrings = shareTexts.get(0);
			if (showType == 2) {
				setViewState(finalTypeLayout, finalLayout, commonList, showType);
			} else if (showType == 3) {
				setViewState(top4TypeLayout, top4Layout, commonList, showType);
			} else if (showType == 4) {
				setViewState(top8TypeLayout, top8Layout, commonList, showType);
			} else {
				setViewState(championTypeLayout, championLayout, commonList,
						showType);
			}

			setBackgroundValue(showType, dataList.get(0));
		} else {
			scroll.setOverScrollMode(View.OVER_SCROLL_NEVER);
			// Scrolling hides or shows the bottom bar through mathBottomState, and reaching the
			// bottom always hides it.
			scroll.setOnScrollListener(new ScheduleScrollView.OnScrollLisener() {
				@Override
				public void onScroll(int l, int t, int oldl, int oldt,
						boolean isBottom) {
					mathBottomState(t, oldt);
					if (isBottom) {
						bottomLayout.setVisibility(View.GONE);
					}
				}
			});
			typeLayout.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.VISIBLE);
			championList = dataList.get(0).getMatchList();
			finalList = dataList.get(1).getMatchList();
			top4List = dataList.get(2).getMatchList();
			top8List = dataList.get(3).getMatchList();
			setView();
		}
	}

	/**
	 * Maps showType to index showType - 1 in dataList and shareTexts; for example showType 3 uses
	 * index 2 and top4List. It must run before initData so the road is drawn from the new share
	 * string.
	 */
	private void setView() {
		if (showType == 2) {
			cacheShareStrings = shareTexts.get(1);
			setViewState(finalTypeLayout, finalLayout, finalList, 2);
			setBackgroundValue(showType, dataList.get(1));
		} else if (showType == 3) {
			cacheShareStrings = shareTexts.get(2);
			setViewState(top4TypeLayout, top4Layout, top4List, 3);
			setBackgroundValue(showType, dataList.get(2));
		} else if (showType == 4) {
			cacheShareStrings = shareTexts.get(3);
			setViewState(top8TypeLayout, top8Layout, top8List, 4);
			setBackgroundValue(showType, dataList.get(3));
		} else {
			cacheShareStrings = shareTexts.get(0);
			setViewState(championTypeLayout, championLayout, championList, 1);
			setBackgroundValue(showType, dataList.get(0));
		}
	}

	/**
	 * The adapter serves only as a helper for venue lookup, course text and framed photos; rows
	 * are inflated straight into ll_data_list, so old rows are removed first or a tab switch would
	 * stack both lists.
	 */
	private void setAdapter(List<RivalBean> list, int type) {
		adapter = new ScheduleAdapter(this, list, type);
		ll_data_list.removeAllViews();
		for (int i = 0; i < list.size(); i++) {
			setDataForView(list, i, type);
		}
	}

	/**
	 * Builds one match row; the number shown is position + 1, so index 0 displays "1".
	 */
	private void setDataForView(List<RivalBean> list, int position, int type) {
		RivalBean bean = list.get(position);
		View convertView = inflater.inflate(R.layout.schedule_item, null);
		ImageView qiuchang = (ImageView) convertView
				.findViewById(R.id.play_place_img);
		TextView placename = (TextView) convertView
				.findViewById(R.id.play_place_name);
		TextView team1 = (TextView) convertView.findViewById(R.id.country_name1);
		TextView team2 = (TextView) convertView.findViewById(R.id.country_name2);
		TextView number = (TextView) convertView
				.findViewById(R.id.play_position_text);
		TextView time = (TextView) convertView.findViewById(R.id.play_time_text);
		TextView course = (TextView) convertView.findViewById(R.id.play_name_text);
		TextView result = (TextView) convertView.findViewById(R.id.result_text);
		TextView typeText = (TextView) convertView.findViewById(R.id.result_type);
		LinearLayout cupLayout = (LinearLayout) convertView
				.findViewById(R.id.schedule_chompion_cup_layout);
		ScheduleAdapter.PlaceName place = adapter.getPlace(bean
				.getPlaceNum());
		Bitmap bitmap = place.getPlaceimg();
		// Frames the venue image at its own width and height through the adapter.
		qiuchang.setImageBitmap(adapter.createFramedPhoto(
				bitmap.getWidth(), bitmap.getHeight(), bitmap, 10.0f));
		placename.setText(place.getPlacename());
		team1.setText(bean.getSelfTeamStr());
		team2.setText(bean.getRivalTeamStr());
		number.setText((position + 1) + "");
		time.setText(AppUtil.mathTime(bean.getTimeStr()));
		course.setText(adapter.disposeCourse(position));
		// The result gets a leading space; when there is no get-type text, the type view is hidden
		// and a trailing space is added instead of the parenthesised type.
		StringBuffer resultStr = new StringBuffer();
		resultStr.append(" " + bean.getMatchResult());
		if (!TextUtils.isEmpty(bean.getGetType())) {
			typeText.setText("(" + bean.getGetType() + ") ");
			typeText.setVisibility(View.VISIBLE);
		} else {
			typeText.setText("");
			typeText.setVisibility(View.GONE);
			resultStr.append(" ");
		}
		result.setText(resultStr.toString());
		// The cup icon appears only in champion view and only on the last row; with seven matches,
		// only index 6 shows it.
		if (type == 1) {
			if (position == list.size() - 1) {
				cupLayout.setVisibility(View.VISIBLE);
			} else {
				cupLayout.setVisibility(View.GONE);
			}
		} else {
			cupLayout.setVisibility(View.GONE);
		}
		ll_data_list.addView(convertView);
	}

	/**
	 * Applies a 10-pixel dead zone: from oldy 200, y 185 shows the bar, y 215 hides it, and y 205
	 * changes nothing.
	 */
	private void mathBottomState(int y, int oldy) {
		if (y < oldy - 10) {
			if (bottomState) {
				bottomState = false;
				bottomLayout.setVisibility(View.VISIBLE);
			}
		} else if (y > oldy + 10) {
			if (!bottomState) {
				bottomState = true;
				bottomLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Handles back, save and the four stage tabs.
	 */
	@Override
	public void onClick(View v) {
		if (v == topview.getLeftText()) {
			finish();
		} else if (v == topview.getRightText()) {
			// Live mode first writes a local copy, then uploads; when not logged in, the upload
			// starts only from the login success callback.
			if (!isCache) {
				saveCacheData();
			}
			if (!PersonSharePreference
					.getFlagLogIn(ScheduleActivity.this)) {
				LoginActivity.show(ScheduleActivity.this, new LoginActivity.LoginCallback() {

					@Override
					public void success() {
						new saveDataTask().execute("");
					}
				});

			} else {
				new saveDataTask().execute("");
			}

		} else if (v == championLayout) {
			// Each tab keeps this order: share texts, then setView to update cacheShareStrings and
			// rows, then initData, which reads that string.
			showType = 1;
			setShareText();
			setView();
			initData();

		} else if (v == finalLayout) {
			showType = 2;
			setShareText();
			setView();
			initData();
		} else if (v == top4Layout) {
			showType = 3;
			setShareText();
			setView();
			initData();
		} else if (v == top8Layout) {
			showType = 4;
			setShareText();
			setView();
			initData();
		}
	}

	/**
	 * Sets the title and body later copied into the share bean by saveDataTask; it must be rerun
	 * whenever showType changes.
	 */
	private void setShareText() {
		if (showType == 2) {
			shareTitle = teamName + "进决赛这种事情还用说么？妥妥的！ ";
			shareText = "我预测了" + teamName + "队挺进决赛 ";
		} else if (showType == 3) {
			shareTitle = "最近第六感特别灵，我预感" + teamName + "很可能止步四强！";
			shareText = "我预测了" + teamName + "队闯入四强! ";
		} else if (showType == 4) {
			shareTitle = teamName + "队晋级8强，不过这个结果我估计我奶奶也猜的出来！";
			shareText = "我预测了" + teamName + "晋级八强 ";
		} else {
			shareTitle = "有我攒的RP，" + teamName + "不拿冠军都难啊！";
			shareText = "我预测了" + teamName + "队是巴西世界杯冠军！";
		}

	}

	/**
	 * Stores the current stage's share string, keyed by team id as text and the logged-in user id;
	 * the manager is kept in a field so onStop can close it. Without storage only an error toast
	 * appears.
	 */
	private void saveCacheData() {
		if (MyProjectApp.isStorageAvailable()) {
			guessDb = new GuessDBManager(this, AppUtil.getAppVersionCode(this));
			guessDb.saveGuessData(team_id + "", PersonSharePreference
					.getUserLogInId(ScheduleActivity.this), showType, cacheShareStrings);
			Toast.makeText(this, "保存成功", Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(this, "请检查SD卡……", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Posts the share string with Volley; sign is an MD5 of data between a fixed prefix and
	 * suffix. The progress dialog is dismissed on both response and error, and the success toast
	 * shows only for msg_code "9004".
	 */
	public void saveTask(String data) {
		Map<String, String> params = new HashMap<String, String>();
		// user_id=46134&sign=&info=
		params.put("user_id", "46134");
		params.put("sign", AppUtil.StringToMD5("YOUR_SIGN_SALT" + data + "YOUR_SIGN_SALT"));
		params.put("info", cacheShareStrings);
		mRequestQueue = Volley.newRequestQueue(this);
		String url = "http://api.example/app/worldCup/setSpeculation/";
		dialog.setMessage("Loading...");
		dialog.show();
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url,
				new JSONObject(params), new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							if (response.get("msg_code").equals("9004")) {
								Toast.makeText(ScheduleActivity.this, "数据保存成功",
										Toast.LENGTH_LONG).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						dialog.dismiss();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dialog.dismiss();
						Toast.makeText(ScheduleActivity.this, "数据保存出错",
								Toast.LENGTH_LONG).show();
					}
				});
		mRequestQueue.add(request);
	}

	/**
	 * Resets all four tabs to unselected (indicator hidden, listener attached, default
	 * background), then marks the chosen one: its indicator shows, its listener is removed so
	 * tapping the current tab does nothing, and its background turns yellow. Finally it rebuilds
	 * the rows.
	 */
	private void setViewState(RelativeLayout typeLayout,
			RelativeLayout layout, List<RivalBean> list, int type) {
		championTypeLayout.setVisibility(View.GONE);
		finalTypeLayout.setVisibility(View.GONE);
		top4TypeLayout.setVisibility(View.GONE);
		top8TypeLayout.setVisibility(View.GONE);
		championLayout.setOnClickListener(this);
		finalLayout.setOnClickListener(this);
		top4Layout.setOnClickListener(this);
		top8Layout.setOnClickListener(this);
		championLayout.setBackgroundResource(R.drawable.schedule_type_bg);
		finalLayout.setBackgroundResource(R.drawable.schedule_type_bg);
		top4Layout.setBackgroundResource(R.drawable.schedule_type_bg);
		top8Layout.setBackgroundResource(R.drawable.schedule_type_bg);
		typeLayout.setVisibility(View.VISIBLE);
		layout.setOnClickListener(null);
		layout.setBackgroundResource(R.color.yellow_guess);
		setAdapter(list, type);
	}

	// 初始化title数据
	private void initBackgroundView() {
		// The champion header has six text views and each other stage five, matching what
		// setBackgroundValue fills.
		championtext1 = (TextView) findViewById(R.id.champion_text1);
		championtext2 = (TextView) findViewById(R.id.champion_text2);
		championtext3 = (TextView) findViewById(R.id.champion_text3);
		championtext4 = (TextView) findViewById(R.id.champion_text4);
		championtext5 = (TextView) findViewById(R.id.champion_text5);
		championtext6 = (TextView) findViewById(R.id.champion_text6);

		finaltext1 = (TextView) findViewById(R.id.final_text1);
		finaltext2 = (TextView) findViewById(R.id.final_text2);
		finaltext3 = (TextView) findViewById(R.id.final_text3);
		finaltext4 = (TextView) findViewById(R.id.final_text4);
		finaltext5 = (TextView) findViewById(R.id.final_text5);

		top4text1 = (TextView) findViewById(R.id.top4_text1);
		top4text2 = (TextView) findViewById(R.id.top4_text2);
		top4text3 = (TextView) findViewById(R.id.top4_text3);
		top4text4 = (TextView) findViewById(R.id.top4_text4);
		top4text5 = (TextView) findViewById(R.id.top4_text5);

		top8text1 = (TextView) findViewById(R.id.top8_text1);
		top8text2 = (TextView) findViewById(R.id.top8_text2);
		top8text3 = (TextView) findViewById(R.id.top8_text3);
		top8text4 = (TextView) findViewById(R.id.top8_text4);
		top8text5 = (TextView) findViewById(R.id.top8_text5);

	}

	/**
	 * The first line joins teamName, the stage string resource and the estimate; only the champion
	 * header adds a sixth line with the final result. A type outside 1 to 4 changes nothing.
	 */
	private void setBackgroundValue(int type, TopBean value) {
		if (type == 1) {
			championtext1.setText(teamName
					+ getString(R.string.schedule_champion_text)
					+ value.getEstimateStr());
			championtext2.setText(value.getCityNumStr());
			championtext3.setText(value.getRivalNumStr());
			championtext4.setText(value.getJourneyStr());
			championtext5.setText(value.getAchievementStr());
			championtext6.setText(value.getFinalResultStr());
		} else if (type == 2) {
			finaltext1.setText(teamName + getString(R.string.schedule_final_text)
					+ value.getEstimateStr());
			finaltext2.setText(value.getCityNumStr());
			finaltext3.setText(value.getRivalNumStr());
			finaltext4.setText(value.getJourneyStr());
			finaltext5.setText(value.getAchievementStr());
		} else if (type == 3) {
			top4text1.setText(teamName + getString(R.string.schedule_top4_text)
					+ value.getEstimateStr());
			top4text2.setText(value.getCityNumStr());
			top4text3.setText(value.getRivalNumStr());
			top4text4.setText(value.getJourneyStr());
			top4text5.setText(value.getAchievementStr());
		} else if (type == 4) {
			top8text1.setText(teamName + getString(R.string.schedule_top8_text)
					+ value.getEstimateStr());
			top8text2.setText(value.getCityNumStr());
			top8text3.setText(value.getRivalNumStr());
			top8text4.setText(value.getJourneyStr());
			top8text5.setText(value.getAchievementStr());
		}
	}

	/**
	 * Accuracy changes need no action.
	 */
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Any axis above 14 m/s² counts as a shake; gravity alone is about 9.8, so a still device
		// stays below it.
		if (!isCache) {
			int sensorType = event.sensor.getType();
			// 表示数组的值
			float[] values = event.values;
			if (sensorType == Sensor.TYPE_ACCELEROMETER) {
				// 判断当前是否在移动
				if ((Math.abs(values[0]) > 14 || Math.abs(values[1]) > 14 || Math
						.abs(values[2]) > 14)) {
					// Unregistering before acting makes one shake trigger a single vibration and
					// navigation.
					mSensorManager.unregisterListener(this);
					// 震动，通过Vibrator类来实现震动功能
					mVibrator.vibrate(VIBRATOR_TIME);
					sensorFunction();
				}
			}
		}
	}

	/**
	 * Opens the estimate screen for the same team id and name and closes this one.
	 */
	private void sensorFunction() {
		EstimateTeamActivity.show(this, team_id, teamName);
		finish();
		mSensorManager.registerListener(this, mSensor, SENSOR_RATE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registers only in live mode, paired with the unregister calls in onPause and onStop.
		if (mSensorManager != null) {
			mSensorManager.registerListener(this, mSensor, SENSOR_RATE);
		}
	}

	// 初始化path对象
	private void initData() {
		// Rebuilds the road on each call: old views are removed and a new DrawRoad is made, so tab
		// switches do not stack drawings.
		rl_cup_road = (RelativeLayout) findViewById(R.id.rl_cup_road);
		rl_cup_road.removeAllViews();
		drawRoad = new DrawRoad(this);
		try {
			mapPoint = drawRoad.getMapPoint();
			ArrayList<String> lines = getLine();
			Map<String, Integer> points = getPoints();
			drawRoad.draw_CupLine(lines);
			for (String key : points.keySet()) {
				Integer[] xy = mapPoint.get(key);
				int value = points.get(key);
				// Point values are 1-based indexes into team_logos and countryName, so value 1
				// reads entry 0.
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
						AppConFig.team_logos[value - 1]);
				// The logo is shifted left and up by screenWidth * 25 / 720; at width 1080 that is
				// 27000 / 720 = 37 pixels in integer math.
				drawRoad.drawbitmap(bitmap, xy[0] - screenWidth * 25 / 720, xy[1]
						- screenWidth * 25 / 720);
				String team_name = AppConFig.countryName[value - 1];
				// The label starts screenWidth * 30 / 720 left of the point (45 at width 1080),
				// then moves by name length: 5 or more -3, 4 -2, 3 +2, 2 +10, 1 unchanged.
				int text_x = xy[0] - screenWidth * 30 / 720;
				if (team_name.length() >= 5) {
					text_x = text_x - 3;
				} else if (team_name.length() == 2) {
					text_x = text_x + 10;
				} else if (team_name.length() == 4) {
					text_x = text_x - 2;
				} else if (team_name.length() == 3) {
					text_x = text_x + 2;
				}
				// The label sits screenWidth * 40 / 720 below the point, 60 pixels at width 1080.
				drawRoad.drawText(AppConFig.countryName[value - 1], text_x, xy[1]
						+ screenWidth * 40 / 720);

			}
			drawRoad.drawInvalidate();
			rl_cup_road.addView(drawRoad);
		} catch (Exception e) {
			e.printStackTrace();
		}
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(drawRoad.getviewWidth(),
				drawRoad.getviewHeight());
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		drawRoad.setLayoutParams(layoutParams);

	}

	/**
	 * Element 4 of the share array is an object mapping point keys to team numbers; a parse error
	 * returns what was read so far, which is empty if the array itself fails.
	 */
	private Map<String, Integer> getPoints() {
		Map<String, Integer> maplist = new HashMap<String, Integer>();
		try {
			JSONObject jo = new JSONArray(cacheShareStrings).getJSONObject(4);
			Iterator<String> keys = jo.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				maplist.put(key, jo.getInt(key));
			}
		} catch (Exception e) {
		}
		return maplist;

	}

	/**
	 * Element 5 holds the two road line strings; on failure the list holds fewer than two.
	 */
	private ArrayList<String> getLine() {
		ArrayList<String> lines = new ArrayList<String>();
		try {
			JSONArray jo = new JSONArray(cacheShareStrings).getJSONArray(5);
			lines.add(jo.getString(0));
			lines.add(jo.getString(1));
		} catch (Exception e) {
		}
		return lines;
	}

	@Override
	protected void onStop() {
		// Closes the database only if a save created the manager.
		if (guessDb != null) {
			guessDb.closeDB();
		}
		if (mSensorManager != null) {
			mSensorManager.unregisterListener(this);
		}
		super.onStop();
	}

	@Override
	protected void onPause() {
		if (mSensorManager != null) {
			mSensorManager.unregisterListener(this);
		}
		super.onPause();
	}

	/**
	 * Background upload: setParams builds the request body keyed by API path, and httpResult opens
	 * the share screen on success.
	 */
	private class saveDataTask extends BaseAsyncTask {

		@Override
		protected void onPreExecute() {
			dialog.setMessage("Loading...");
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected Map<String, Map<String, String>> setParams(String... args) {
			JSONObject object = null;
			Map<String, String> map = new HashMap<String, String>();
			Map<String, Map<String, String>> parms = new HashMap<String, Map<String, String>>();
			try {
				object = new JSONObject();
				object.put("user_id",
						PersonSharePreference.getUserId(ScheduleActivity.this));
				// The share string goes as a parsed JSON array; if parsing fails, the catch leaves
				// object holding only user_id.
				object.put("info", new JSONArray(cacheShareStrings));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String data = object.toString();
			map.put("data", data);
			// The sign is computed from the exact data string sent, between the same fixed prefix
			// and suffix as in saveTask.
			map.put("sign",
					AppUtil.StringToMD5("YOUR_SIGN_SALT" + data + "YOUR_SIGN_SALT"));
			parms.put("/app/worldCup/setSpeculation/", map);
			return parms;
		}

		@Override
		protected void httpResult(String resultString) {
			try {
				JSONObject jsonObject = new JSONObject(resultString);
				// On "9004" the returned data.id builds the share link and is passed on as t_id;
				// any exception, such as a missing field, shows an error message, and the dialog
				// is dismissed either way.
				if (jsonObject.getString("msg_code").equals("9004")) {
					String t_id = jsonObject.getJSONObject("data")
							.getString("id");
					Intent tIntent = new Intent(ScheduleActivity.this,
							ShowActivity.class);
					ShareDataBean t_share = new ShareDataBean();
					t_share.setShare_http_url("http://api.example/app/worldCup/shareSpeculation?id="
							+ t_id);
					String imageUrl = "";
					// The share image follows showType; a value outside 1 to 4 leaves an empty
					// string.
					if (showType == 1) {
						imageUrl = com.galrirex.config.AppConFig.pic_s1;
					} else if (showType == 2) {
						imageUrl = com.galrirex.config.AppConFig.pic_s2;
					} else if (showType == 3) {
						imageUrl = com.galrirex.config.AppConFig.pic_s3;
					} else if (showType == 4) {
						imageUrl = com.galrirex.config.AppConFig.pic_s4;
					}
					t_share.setShare_image_url(imageUrl);
					t_share.setShare_sina_imag(imageUrl);
					System.out.println("teamName=" + teamName + "text=" + shareText);
					t_share.setShare_text(shareText);
					t_share.setShare_title(shareTitle);
					tIntent.putExtra("share_data_bean", t_share);
					tIntent.putExtra("temp", 999);
					tIntent.putExtra("t_id", t_id);
					
					startActivity(tIntent);
					
				}
			} catch (Exception e) {
				AppUtil.ShowMsg(ScheduleActivity.this, "数据出错!");
			}
			dialog.dismiss();
			super.httpResult(resultString);
		}

	}

}
