/*
 * Shows a team's predicted World Cup progress as a four-step reveal and lets the user open the
 * schedule for a chosen stage. onCreate reads the team id and name from the Intent extras, builds
 * the views, and starts getDataTask on the UI thread after a short timer. The task posts the team
 * id with a signature, parses the reply into one TopBean per stage in dataList, and starts the
 * fade chain through initAnim. Each finished fade shows the next stage, and the layouts forward
 * dataList, the team and a stage code to ScheduleActivity.
 */
package com.galrirex.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrirex.data.entity.LineBean;
import com.galrirex.data.entity.RivalBean;
import com.galrirex.data.entity.TopBean;
import com.galrirex.http.BaseAsyncTask;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.AppUtil;
import com.galrirex.view.CommonTopView;
import com.galrirex.view.ballpark.PointBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EstimateTeamActivity extends Activity implements View.OnClickListener{
	
	private ProgressDialog dialog;
	private CommonTopView topview;
	private ImageView animImage;
	private AnimationDrawable anim;
	private TextView championText,finalText,top4Text,top8Text,tipsText;
	private RelativeLayout championLayout,finalLayout,top4Layout,top8Layout;
	/**
	 * Filled from the "countryNum" extra, sent to the server as "team_id" and passed on to
	 * ScheduleActivity; stays 0 if there is no Intent.
	 */
	private int team_id = 0;
	/**
	 * Counts the finished fades: it starts at 1, goes up once per onAnimationEnd and selects the
	 * next stage to reveal, so it must not be reset while the chain runs.
	 */
	private int animCount = 1;
	private String teamname;
	/**
	 * One TopBean per entry of the server's "data" array, in response order; the reveal reads
	 * index 3 first, then 2, 1 and 0, so at least four entries are expected.
	 */
	private ArrayList<TopBean> dataList = new ArrayList<TopBean>();
	/**
	 * Raw JSON text of each "data" entry, in the same order as dataList, handed unchanged to
	 * ScheduleActivity.
	 */
	private ArrayList<String> shareTexts = new ArrayList<String>();
	private ArrayList<PointBean> pointList ;
	
	/**
	 * Entry point for other screens: stores the team number under "countryNum" and the display
	 * name under "teamname", the two keys onCreate reads back.
	 */
	public static void show(Activity activity,int countryNum,String name){
		Intent intent = new Intent(activity, EstimateTeamActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("countryNum", countryNum);
		bundle.putString("teamname", name);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.estimate_team_layout);
		// Both extras are read through getExtras(), so the caller is expected to start this screen
		// via show().
		if(getIntent()!=null){
			team_id = getIntent().getExtras().getInt("countryNum");
			teamname = getIntent().getExtras().getString("teamname");
		}
			initview();
			// The timer fires on a background thread, so the request is posted back with
			// runOnUiThread and is started about 50 ms after initview has created the views.
			Timer timer = new Timer();
			timer.schedule(new TimerTask() {
			    @Override
			    public void run() { 
			        runOnUiThread(new Runnable() {
			            @Override
			            public void run() {
			                // UI thread
			            	new getDataTask().execute("");
			            }
			        });
			    }
			}, 50);
			
	}
	/**
	 * Wires the header back button to onClick, hides the header's right text, looks up the four
	 * stage rows and starts the frame animation that plays until the reveal chain finishes or the
	 * activity is destroyed.
	 */
	private void initview() {
		dialog = new ProgressDialog(this);
		topview = (CommonTopView) findViewById(R.id.topview);
		topview.getLeftText().setOnClickListener(this);
		topview.getRightText().setVisibility(View.INVISIBLE);
		topview.setAppTitle(R.string.activity_title_worldcup_list);
		
		championLayout = (RelativeLayout) findViewById(R.id.estimate_champion_layout);
		finalLayout = (RelativeLayout) findViewById(R.id.estimate_final_layout);
		top4Layout = (RelativeLayout) findViewById(R.id.estimate_top4_layout);
		top8Layout = (RelativeLayout) findViewById(R.id.estimate_top8_layout);
		
		championText = (TextView) findViewById(R.id.estimate_champion_text);
		finalText = (TextView) findViewById(R.id.estimate_final_text);
		top4Text = (TextView) findViewById(R.id.estimate_top4_text);
		top8Text = (TextView) findViewById(R.id.estimate_top8_text);
		
		tipsText = (TextView) findViewById(R.id.estimate_tips_text);
		animImage = (ImageView) findViewById(R.id.estimate_image);
		animImage.setImageResource(R.drawable.estimate_team_anim);
		// The drawable set on the ImageView is cast to AnimationDrawable, so the
		// estimate_team_anim resource has to be a frame animation.
		anim = (AnimationDrawable) animImage.getDrawable();
		anim.start();
	}
	/**
	 * Sets the stage text, makes the row visible and fades it from transparent to opaque over 1000
	 * ms; the listener then starts the next row, so the four rows appear one after another rather
	 * than together.
	 */
	private void initAnim(final TextView view, final RelativeLayout viewLayout, String viewText,int index) {
	    AlphaAnimation anima = new AlphaAnimation(0f, 1.0f);   
	    anima.setDuration(1000);
	    view.setText(viewText);
	    viewLayout.setAnimation(anima);
	    anima.startNow();
	    viewLayout.setVisibility(View.VISIBLE);
	    anima.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			// Trace: the fade on top8 ends with animCount 1→2 and starts top4 from
			// dataList.get(2); then 3 → final from get(1); then 4 → champion from get(0); the
			// fifth end stops the frame animation and shows the summary tip with the team name.
			@Override
			public void onAnimationEnd(Animation animation) {
				animCount++;
				// The top8 row becomes clickable once its own fade ends; each later row gets its
				// listener just as its fade starts.
				top8Layout.setOnClickListener(EstimateTeamActivity.this);
				if(animCount==2){
					top4Layout.setOnClickListener(EstimateTeamActivity.this);
					initAnim(top4Text, top4Layout, getFormatText(dataList.get(2).getEstimateStr()),animCount);
				}else if(animCount==3){
					finalLayout.setOnClickListener(EstimateTeamActivity.this);
					initAnim(finalText, finalLayout, getFormatText(dataList.get(1).getEstimateStr()),animCount);
				}else if(animCount==4){
					championLayout.setOnClickListener(EstimateTeamActivity.this);
					initAnim(championText, championLayout, getFormatText(dataList.get(0).getEstimateStr()),animCount);
				}else{
					if(anim!=null){
						anim.stop();
					}
					tipsText.setText(String.format(getString(R.string.estimate_team_text),
							teamname));
				}
			}
		});
	}
	
	/**
	 *  event response
	 */
	@Override
	public void onClick(View v) {
		// Each stage row opens ScheduleActivity with a stage code and then closes this screen.
		// Codes run 1 = champion, 2 = final, 3 = top 4, 4 = top 8, which is the dataList index
		// plus one.
		switch (v.getId()) {
		case R.id.go_back:
			finish();
			break;
		case R.id.estimate_champion_layout:
			ScheduleActivity.show(this, team_id,teamname, dataList,1,shareTexts);
			finish();
			break;
			
		case R.id.estimate_final_layout:
			ScheduleActivity.show(this, team_id,teamname, dataList,2,shareTexts);
			finish();
			break;
			
		case R.id.estimate_top4_layout:
			ScheduleActivity.show(this, team_id,teamname, dataList,3,shareTexts);
			finish();
			break;
			
		case R.id.estimate_top8_layout:
			ScheduleActivity.show(this, team_id,teamname, dataList,4,shareTexts);
			finish();
			break;

		default:
			break;
		}
	}
	
	
	/*******
	 * 计算自动球员数量的点坐标，并保存 方法
	 * @param list
	 */
	private void mathBeanXY(ArrayList<PointBean> list) {
		PointBean bean = null;
		// Sizes are dp converted to pixels. At density 2.0, squareSide = 40, disleft = 20 and halfSquare
		// = 20. Subtracting halfSquare from a coordinate centres the square on the point.
		int squareSide =(int)(20 * getResources().getDisplayMetrics().density); // squareSide 是正方形的边长 
		int disleft = (int)(10 * getResources().getDisplayMetrics().density); // disleft左边的距离
		int width = getWindowManager().getDefaultDisplay().getWidth(); // 屏幕宽度
		int height = getWindowManager().getDefaultDisplay().getHeight()-squareSide; // 屏幕高度-标题栏高度
		int halfSquare =(int)(20 * getResources().getDisplayMetrics().density)/2 ; // 正方形的一半
		int disLeft1Y = (height - squareSide) / 9;  // 左边第1层Y轴数据
		int disLeft1X = disleft; // 左边第X轴数据
		int disLeft2Y = (height - squareSide) / 5; //下一层
		int disLeft2X = (width - disleft) / 9; //下一层
		int disLeft3Y = (height - squareSide) / 4; //下一层
		int disLeft3X = disLeft2X * 3; //下一层
		
		for (int i = 0; i < list.size(); i++) {
			 pointList = new ArrayList<PointBean>();
			pointList.add(bean);
			 bean = list.get(i);
			if (bean.getKey().equals("W64")) {
				bean.setY((height / 2) - disLeft1Y-halfSquare);
				bean.setX((width / 2)-halfSquare);
			}else if(bean.getKey().equals("W61")){
				bean.setY((height / 2)-halfSquare);
				bean.setX((width / 2) -disLeft2X );
			}else if(bean.getKey().equals("W62")){
				bean.setY((height / 2) -halfSquare);
				bean.setX((width / 2) +disLeft2X );
			}else if(bean.getKey().equals("W60")){
				bean.setY(disLeft3Y- halfSquare);
				bean.setX(width -disLeft3X);
			}else if(bean.getKey().equals("W59")){
				bean.setY(disLeft3Y * 2 -halfSquare);
				bean.setX(width -disLeft3X);
			}else if(bean.getKey().equals("W58")){
				bean.setY(disLeft3Y -halfSquare);
				bean.setX( disLeft3X );
			}else if(bean.getKey().equals("W57")){
				bean.setY(disLeft3Y * 2 -halfSquare);
				bean.setX(disLeft3X );
			}else if(bean.getKey().equals("W49")){
				bean.setY(disLeft2Y -halfSquare);
				bean.setX(width -disLeft2X);
			}else if(bean.getKey().equals("W50")){
				bean.setY(disLeft2Y * 1 -halfSquare);
				bean.setX(width -disLeft2X);
				return;
			}else if(bean.getKey().equals("W53")){
				bean.setY(disLeft2Y * 2 -halfSquare);
				bean.setX(width -disLeft2X);
			}else if(bean.getKey().equals("W54")){
				bean.setY(disLeft2Y * 3 -halfSquare);
				bean.setX(width -disLeft2X);
			}else if(bean.getKey().equals("W49")){
				bean.setY(disLeft2Y -halfSquare);
				bean.setX( disLeft2X);
			}else if(bean.getKey().equals("W50")){
				bean.setY(disLeft2Y* 1 -halfSquare);
				bean.setX(disLeft2X);
			}else if(bean.getKey().equals("W53")){
				bean.setY(disLeft2Y * 2 -halfSquare);
				bean.setX( disLeft2X );
			}else if(bean.getKey().equals("W54")){
				bean.setY(disLeft2Y * 3 -halfSquare);
				bean.setX( disLeft2X);
			}else if(bean.getKey().equals("B1")){
				bean.setY(disLeft1Y * 0 -halfSquare);
				bean.setX(width - disLeft1X);
			}else if(bean.getKey().equals("A2")){
				bean.setY(disLeft1Y * 1 -halfSquare);
				bean.setX(width - disLeft1X);
			}else if(bean.getKey().equals("D1")){
				bean.setY(disLeft1Y * 2 -halfSquare);
				bean.setX(width - disLeft1X);
			}else if(bean.getKey().equals("C2")){
				bean.setY(disLeft1Y * 3 -halfSquare);
				bean.setX(width - disLeft1X);
			}else if(bean.getKey().equals("F1")){
				bean.setY(disLeft1Y * 4 -halfSquare);
				bean.setX(width - disLeft1X);
			}else if(bean.getKey().equals("E2")){
				bean.setY(disLeft1Y * 5 -halfSquare);
				bean.setX(width - disLeft1X);
			}else if(bean.getKey().equals("H1")){
				bean.setY(disLeft1Y * 6 -halfSquare);
				bean.setX(width - disLeft1X);
			}else if(bean.getKey().equals("G2")){
				bean.setY(disLeft1Y * 7 -halfSquare);
				bean.setX(width - disLeft1X);
			}else if(bean.getKey().equals("A1")){
				bean.setY(disLeft1Y  -halfSquare);
				bean.setX( disLeft1X);
			}else if(bean.getKey().equals("B2")){
				bean.setY(disLeft1Y * 1 -halfSquare);
				bean.setX( disLeft1X);
			}else if(bean.getKey().equals("C1")){
				bean.setY(disLeft1Y * 2 -halfSquare);
				bean.setX( disLeft1X);
			}else if(bean.getKey().equals("D2")){
				bean.setY(disLeft1Y * 3 -halfSquare);
				bean.setX( disLeft1X);
			}else if(bean.getKey().equals("E1")){
				bean.setY(disLeft1Y * 4 -halfSquare);
				bean.setX( disLeft1X);
			}else if(bean.getKey().equals("F2")){
				bean.setY(disLeft1Y * 5 -halfSquare);
				bean.setX( disLeft1X);
			}else if(bean.getKey().equals("G1")){
				bean.setY(disLeft1Y * 6 -halfSquare);
				bean.setX(disLeft1X);
			}else if(bean.getKey().equals("H2")){
				bean.setY(disLeft1Y * 7 -halfSquare);
				bean.setX(disLeft1X );
			}
		}

	}

	
	/**
	 * 数据获取中...
	 */
	private class getDataTask extends BaseAsyncTask{

		/**
		 * Shows the blocking progress dialog before the request runs; httpResult dismisses it
		 * first thing, whatever the outcome.
		 */
		@Override
		protected void onPreExecute() {
			dialog.setMessage("数据获取中...");
			dialog.show();
			super.onPreExecute();
		}

		/**
		 * Builds the request as a map from endpoint path to form fields: "data" is the JSON
		 * {"team_id": n} and "sign" is AppUtil.StringToMD5 of that JSON wrapped in the same fixed
		 * string on both sides, so sign must be computed from exactly the data string that is
		 * sent.
		 */
		@Override
		protected Map<String, Map<String, String>> setParams(String... args) {
			JSONObject jsonobj = null;
			Map<String, String> paramsMap = new HashMap<String, String>();
			Map<String, Map<String, String>> params = new HashMap<String, Map<String,String>>();
			try {
				jsonobj = new JSONObject();
				jsonobj.put("team_id", team_id);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String data = jsonobj.toString();
			String sign = AppUtil.StringToMD5("SIGN_SALT_PLACEHOLDER" + data
					+ "SIGN_SALT_PLACEHOLDER");
			paramsMap.put("data", data);
			paramsMap.put("sign", sign);
			params.put("app/worldCup/getSpeculation/", paramsMap);
			return params;
		}

		@Override
		protected void httpResult(String resultString) {
			// A null result is reported as a server error; only a reply whose "msg_code" is "9004"
			// is parsed, any other code shows a fetch error, and malformed JSON is caught and
			// shown as a data error.
			dialog.dismiss();
			if (resultString == null) {
				AppUtil.ShowMsg(EstimateTeamActivity.this, "服务器错误");
			}else{
				 try {
					JSONObject jsonObj = new JSONObject(resultString);
					if(jsonObj.getString("msg_code").equals("9004")){
						JSONArray ansObj = jsonObj.getJSONArray("data");
						// Each element of "data" is itself an array read by position: 0 is a
						// five-string summary, 1 a list of matches, 2 a number string, 3 the
						// estimate text, 4 an object of point keys to integers, and 5 a
						// two-element line of begin and end points.
						for(int i =0;i<ansObj.length();i++){
							TopBean bean = new TopBean();
							LineBean line = new LineBean();
							JSONArray personObj = ansObj.getJSONArray(i);
							// The raw element is stored before parsing, so shareTexts keeps an
							// entry even if a later field throws.
							shareTexts.add(personObj.toString());
							for(int j=0;j<personObj.length();j++){
								if(j==0){
									JSONArray summary = personObj.getJSONArray(j);
									bean.setCityNumStr(summary.getString(0));
									bean.setRivalNumStr(summary.getString(1));
									bean.setJourneyStr(summary.getString(2));
									bean.setAchievementStr(summary.getString(3));
									bean.setFinalResultStr(summary.getString(4));
								}
								if(j==1){
									ArrayList<RivalBean> rivalList = new ArrayList<RivalBean>();
									JSONArray rivals = personObj.getJSONArray(j);
									for(int k=0;k<rivals.length();k++){
										RivalBean eachMatch = new RivalBean();
										JSONArray each = rivals.getJSONArray(k);
										// Each match is a six-element array; its first field is a
										// string parsed to int as the place number, followed by
										// own team, rival, time, result and type.
										eachMatch.setPlaceNum(Integer.parseInt(each.getString(0)));
										eachMatch.setSelfTeamStr(each.getString(1));
										eachMatch.setRivalTeamStr(each.getString(2));
										eachMatch.setTimeStr(each.getString(3));
										eachMatch.setMatchResult(each.getString(4));
										eachMatch.setGetType(each.getString(5));
										rivalList.add(eachMatch);
									}
									bean.setMatchList(rivalList);
								}
								if(j==2){
									bean.setNumber(personObj.getString(j));
								}
								if(j==3){
									bean.setEstimateStr(personObj.getString(j));
								}

								// Each key of the point object becomes a PointBean holding that
								// key and its integer value; the order follows the keys() iterator
								// of JSONObject.
								if(j==4){
									ArrayList<PointBean> ppList = new ArrayList<PointBean>();
									JSONObject pointObj = personObj.getJSONObject(j);
									Map<String, Integer> playerMap = new HashMap<String, Integer>(); 
									Iterator<String> iterator = pointObj.keys();  
									while(iterator.hasNext()){  
									    PointBean point = new PointBean();
										String key = iterator.next();  
									    playerMap.put(key, pointObj.getInt(key));
									    point.setKey(key);
									    point.setValue(playerMap.get(key));
									    ppList.add(point);
									}
									bean.setPointList(ppList);
									bean.setPointString(jsonObj.toString());
								}
								// Both ends of the line are kept as strings in a LineBean that is
								// created once per data element.
								if(j==5){
									JSONArray lineArr = personObj.getJSONArray(j);
									line.setBeginPoint(lineArr.getString(0));
									line.setEndPoint(lineArr.getString(1));
									bean.setLinebean(line);
								}
							 }
							 // The bean is appended only after all of its positions have been
							 // read, so dataList order matches the response array.
							 dataList.add(bean);
							 ArrayList<PointBean> list = dataList.get(0).getPointList();
							 for (int k = 0; k < list.size(); k++) {
							 PointBean point = list.get(k);
							 System.out
							 .println("key:" + point.getKey() + " | value:"
							 + point.getValue() + " | X:" + point.getX()
							 + " | Y:" + point.getY());
							 }
						}
						// Starts the reveal with the top‑8 row from the fourth entry; the listener
						// in initAnim carries on through the remaining three rows.
						initAnim(top8Text, top8Layout, getFormatText(dataList.get(3).getEstimateStr()),1);
					}else{
						AppUtil.ShowMsg(EstimateTeamActivity.this, "数据获取出错----");
					}
				} catch (JSONException e) {
					AppUtil.ShowMsg(EstimateTeamActivity.this, "数据出错----");
					e.printStackTrace();
				}
			}
			// The parent handler still runs after every branch, including a null result or a parse
			// error.
			super.httpResult(resultString);
		}
	}
	
	
	@Override
	/* 实现Activity中生命周期的各个方法 */
	protected void onResume() {
		System.out.println("------------onResume()----------");
		super.onResume();
	}

	@Override
	protected void onRestart() {
		System.out.println("------------onRestart()----------");
		super.onRestart();
	}

	@Override
	protected void onStart() {
		System.out.println("------------onStart()----------");
		super.onStart();
	}

	@Override
	protected void onStop() {
		System.out.println("------------onStop()----------");
		super.onStop();
	}

	@Override
	protected void onPause() {
		System.out.println("------------onPause()----------");
		super.onPause();
	}
	/**
	 * The frame animation is stopped here too, because it is only stopped otherwise when the
	 * reveal chain reaches its end.
	 */
	@Override
	/* 实现Activity中生命周期的各个方法 */
	 protected void onDestroy() {
		 System.out.println("------------onDestroy()----------");
		 super.onDestroy();
		 if(anim!=null){
			 anim.stop();
		 }
	 }
	 /**
	  * Inserts the estimate text into the common_estimate_text format string.
	  */
	 private String getFormatText(String estimateText) {
			return String.format(getString(R.string.common_estimate_text), estimateText);
		}
}
