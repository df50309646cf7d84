/*
 * Shows one master's answer for a question and lets the user challenge it. getDataTask fetches the
 * entry on start and again after each shake that the accelerometer listener detects; initData
 * copies the reply into bean and the views. Tapping the abort layout runs challengeTask, after a
 * login when needed, which sends the ids held in bean, so a challenge targets the last entry
 * fetched. Both tasks share one ProgressDialog, and the sensor listener is registered in onResume
 * and removed in onPause and onStop.
 */
package com.galrirex.activity.guess;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrirex.activity.LoginActivity;
import com.galrirex.http.BaseAsyncTask;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.AppUtil;
import com.galrirex.tools.shareprefrence.PersonSharePreference;
import com.galrirex.view.CommonTopView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChallengeMasterActivity extends Activity implements
		View.OnClickListener, SensorEventListener{
	private RelativeLayout abortLayout;
	private TextView masterName,masterWord;
	private ImageView masterImg,masterIcon;
	private CommonTopView topview;
	/**
	 * Created with the activity so challengeTask can read it before any fetch; its fields stay
	 * null until initData sets them.
	 */
	private GirlsBean bean = new GirlsBean();
	private int pageNO;
	private int pageSize;
	private String title;
	private String content;
	private String questionID;
	private ProgressDialog dialog;
	/**
	 * Vibration length in milliseconds.
	 */
	private final int VIBRATOR_TIME = 200;
	/**
	 * Sampling rate passed to registerListener; 3 is the value of
	 * SensorManager.SENSOR_DELAY_NORMAL.
	 */
	private final int SENSOR_RATE = 3;
	private Vibrator mVibrator;
	private SensorManager mSensorManager;
	private Sensor mSensor;
	
	
	/**
	 * Extras are put under the keys that onCreate reads back: index, count, questionid, title and
	 * content.
	 */
	public static void show(Activity context,
			int page_No,
			int page_size,
			String title,
			String content,
			String question_id) {
		Intent intent = new Intent(context, ChallengeMasterActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("index", page_No);
		bundle.putInt("count", page_size);
		bundle.putString("questionid", question_id);
		bundle.putString("title", title);
		bundle.putString("content", content);
		
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.challenge_master_layout);
		Bundle bundle = getIntent().getExtras();
		// Without extras the numbers stay 0 and the strings null; initview then shows the text
		// null, since null plus an empty string gives that.
		if(bundle!=null){
			pageNO = bundle.getInt("index");
			pageSize = bundle.getInt("count");
			title = bundle.getString("title");
			content = bundle.getString("content");
			questionID = bundle.getString("questionid");
		}
		initview();
	}

	private void initview() {
		dialog = new ProgressDialog(this);
		((TextView)findViewById(R.id.page_number)).setText(pageNO+"");
		((TextView)findViewById(R.id.page_count)).setText(pageSize+"");
		((TextView)findViewById(R.id.title_text)).setText(title+"");
		((TextView)findViewById(R.id.content_text)).setText(content+"");
		topview = (CommonTopView) findViewById(R.id.topview);
		topview.setAppTitle(R.string.activity_title_challenge_master);
		topview.getRightText().setVisibility(View.GONE);
		topview.getLeftText().setOnClickListener(this);
		
		abortLayout=(RelativeLayout) findViewById(R.id.abort_layout);
		abortLayout.setOnClickListener(this);
		
		masterName = (TextView) findViewById(R.id.master_name);
		masterWord=(TextView) findViewById(R.id.right_text);
		masterImg=(ImageView) findViewById(R.id.master_img);
		masterIcon = (ImageView) findViewById(R.id.master_icon);
		
		// The accelerometer and vibrator are fetched here, before the first onResume registers the
		// listener.
		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		
		// First fetch of the entry.
		new getDataTask().execute("");
	}
	/**
	 * A missing key makes getString throw, which the catch swallows; fields set before that key
	 * keep their new values while the views stay as they were.
	 */
	private void initData(String resultString){
		try {
			JSONObject json = new JSONObject(resultString);
			bean.setBet_id(json.getString("bet_id"));
			bean.setGirl_id(json.getString("girl_id"));
			bean.setGirl_img(json.getString("girl_img"));
			bean.setGold(json.getString("gold"));
			bean.setHeader_img(json.getString("header_img"));
			bean.setNick_name(json.getString("nick_name"));
			bean.setAnswer(json.getString("answer"));
			bean.setWhy(json.getString("why"));
			
			if(bean!=null){
				masterName.setText(bean.getNick_name());
				masterWord.setText(bean.getWhy());
				// Both pictures load without a target view and are set in the callbacks when the
				// bitmaps arrive.
				ImageLoader.getInstance().loadImage(bean.girl_img,new SimpleImageLoadingListener(){
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						masterImg.setImageBitmap(loadedImage);
					}
				});
				ImageLoader.getInstance().loadImage(bean.header_img,new SimpleImageLoadingListener(){
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						masterIcon.setImageBitmap(loadedImage);
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Holder for one fetched entry: initData fills it and challengeTask reads it to build its
	 * request body.
	 */
	public class GirlsBean implements Serializable {
		private static final long serialVersionUID = 1L;
		private String bet_id;
		private String girl_id;
		private String girl_img;
		private String gold;
		private String header_img;
		private String nick_name;
		private String answer;
		private String why;
		
		public String getBet_id() {
			return bet_id;
		}
		public void setBet_id(String bet_id) {
			this.bet_id = bet_id;
		}
		public String getGirl_id() {
			return girl_id;
		}
		public void setGirl_id(String girl_id) {
			this.girl_id = girl_id;
		}
		public String getGirl_img() {
			return girl_img;
		}
		public void setGirl_img(String girl_img) {
			this.girl_img = girl_img;
		}
		public String getGold() {
			return gold;
		}
		public void setGold(String gold) {
			this.gold = gold;
		}
		public String getHeader_img() {
			return header_img;
		}
		public void setHeader_img(String header_img) {
			this.header_img = header_img;
		}
		public String getNick_name() {
			return nick_name;
		}
		public void setNick_name(String nick_name) {
			this.nick_name = nick_name;
		}
		public String getAnswer() {
			return answer;
		}
		public void setAnswer(String answer) {
			this.answer = answer;
		}
		public String getWhy() {
			return why;
		}
		public void setWhy(String why) {
			this.why = why;
		}
		
		
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// A shake is any axis reading above 14 m/s² in magnitude; gravity alone gives about 9.8 on
		// one axis, so a still phone does not trigger. Example: (0, 9.8, 0) is ignored, while (15,
		// 2, 9) triggers.
		int sensorType = event.sensor.getType();
		float[] values = event.values;
		if (sensorType == Sensor.TYPE_ACCELEROMETER) {
			if ((Math.abs(values[0]) > 14 || Math.abs(values[1]) > 14 || Math
					.abs(values[2]) > 14)) {
				// The listener is removed and the phone vibrates, then sensorFunction registers
				// the listener again and starts a new fetch.
				mSensorManager.unregisterListener(ChallengeMasterActivity.this);
				mVibrator.vibrate(VIBRATOR_TIME);

				sensorFunction();
			}
		}
	}
	
	private void sensorFunction() {
		// Re-registers with the same sensor and rate used in onResume.
		mSensorManager.registerListener(this, mSensor, SENSOR_RATE);
		new getDataTask().execute("");
	}

	//挑战达人 监听
	@Override
	public void onClick(View v) {
		// Logged-in users challenge at once; others get a prompt and the login screen, whose
		// success callback sends the same challenge.
		if(v==abortLayout){
			if(PersonSharePreference.getFlagLogIn(ChallengeMasterActivity.this)) {
				new challengeTask().execute("");
			}else{
				AppUtil.ShowMsg(ChallengeMasterActivity.this, "请登录...");
				LoginActivity.show(ChallengeMasterActivity.this, new LoginActivity.LoginCallback() {
					public void success() {
						new challengeTask().execute("");
					}
				});
			}
		} else if(v==topview.getLeftText()){
			finish();
		}
	}
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Registration happens on each resume and pairs with the removal in onPause.
		if (null != mSensorManager) {
			mSensorManager.registerListener(this, mSensor, SENSOR_RATE);
		}
	}

	@Override
	protected void onStop() {
		// The listener is removed on stop as well as on pause.
		if (null != mSensorManager) {
			mSensorManager.unregisterListener(this);
		}
		super.onStop();
	}

	@Override
	protected void onPause() {
		if(mSensorManager != null) {
			mSensorManager.unregisterListener(this);
		}
		super.onPause();
	}

	/*
	 * 挑战达人
	 */
	private class challengeTask extends BaseAsyncTask {

		@Override
		protected void onPreExecute() {
			// The dialog shows before the request and is dismissed in httpResult.
			dialog.setMessage("Loading...");
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected Map<String, Map<String, String>> setParams(
				String... args) {
			// The body carries the question id, the current user as accept_id, and the shown
			// entry's girl_id, bet_id and answer; with org.json a null value removes its key, so
			// those keys are absent until a fetch succeeds.
			JSONObject object = null;
			Map<String, String> map = new HashMap<String, String>();
			Map<String, Map<String, String>> parms = new HashMap<String, Map<String, String>>();
			try {
				object = new JSONObject();
				object.put("question_id", questionID);
				object.put("accept_id", PersonSharePreference.getUserId(ChallengeMasterActivity.this));
				object.put("invite_id", bean.getGirl_id());
				object.put("bet_id", bean.getBet_id());
				object.put("invite_answer_id", bean.getAnswer());
			} catch (JSONException e) {
				e.printStackTrace();
			}

			String data = object.toString();
			map.put("data", data);
			map.put("sign", AppUtil.StringToMD5("hhb2014hhb" + data + "hhb2014hhb"));
			// The request map is keyed by the endpoint path, with data and sign as its entries.
			parms.put("/app/WorldCupApi/guess_invite_girl", map);
			return parms;
		}

		@Override
		protected void httpResult(String resultString) {
			try {
				JSONObject jsonObject = new JSONObject(resultString);
				// Codes 0031 and 9004 both show the server's msg; any other code, or a reply that
				// fails to parse, shows the generic error.
				if (jsonObject.getString("msg_code").equals("0031")) {
					AppUtil.ShowMsg(ChallengeMasterActivity.this, jsonObject.getString("msg"));
				}else if (jsonObject.getString("msg_code").equals("9004")) {
					AppUtil.ShowMsg(ChallengeMasterActivity.this, jsonObject.getString("msg"));
				} else {
					AppUtil.ShowMsg(ChallengeMasterActivity.this, "数据出错!");
				}
			} catch (Exception e) {
				AppUtil.ShowMsg(ChallengeMasterActivity.this, "数据出错!");
			}
			// Reached after every branch, since the catch handles parse failures.
			dialog.dismiss();
		}
	}
	
	
	/*
	 * 获取挑战达人的一些信息
	 */
	private class getDataTask extends BaseAsyncTask {

		@Override
		protected void onPreExecute() {
			dialog.setMessage("Loading...");
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected Map<String, Map<String, String>> setParams(
				String... args) {
			JSONObject object = null;
			Map<String, String> map = new HashMap<String, String>();
			Map<String, Map<String, String>> parms = new HashMap<String, Map<String, String>>();

			try {
				object = new JSONObject();
				// The fetch sends only the question id, signed the same way as the challenge.
				object.put("question_id", questionID);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			String data = object.toString();
			map.put("data", data);
			map.put("sign", AppUtil.StringToMD5("hhb2014hhb" + data + "hhb2014hhb"));
			parms.put("/app/guess/girl_guess", map);

			return parms;
		}

		@Override
		protected void httpResult(String resultString) {
			try {
				JSONObject jsonObject = new JSONObject(resultString);
				// On 9004 the data field is read as text and parsed again by initData; other codes
				// leave the shown entry unchanged.
				if (jsonObject.getString("msg_code").equals("9004")) {
					initData(jsonObject.getString("data"));
				} else {
					AppUtil.ShowMsg(ChallengeMasterActivity.this, "数据出错!");
				}
			} catch (Exception e) {
				AppUtil.ShowMsg(ChallengeMasterActivity.this, "数据出错!");
			}
			dialog.dismiss();
		}
	}
}
