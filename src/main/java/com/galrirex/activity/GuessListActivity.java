/*
 * Lists one row per team that has stored guesses, with how many guesses ("paths") each team holds,
 * and lets the user delete all of a team's guesses or open them in GuessDeatilActivity.
 * getCacheData reads every guess from the database and groups them by teamid in mapList. initData
 * then turns that map into the GuessBean rows of guessList and refreshes the summary text. Both
 * calls run again when the detail screen reports a deletion, and the database connection is closed
 * in onDestroy.
 */
package com.galrirex.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.galrirex.adapter.GuessListAdapter;
import com.galrirex.data.entity.GuessBean;
import com.galrirex.data.entity.GuessData;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.AppUtil;
import com.galrirex.tools.dao.GuessDBManager;
import com.galrirex.view.CommonTopView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("HandlerLeak")
public class GuessListActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener{

	/**
	 * 下注记录列表
	 * @param mActivity
	 */
	public static void show(Activity mActivity){
		Intent intent=new Intent(mActivity,GuessListActivity.class);
		// Request code 1008; backToActivity also uses 1008 as its result code.
		mActivity.startActivityForResult(intent, 1008);
	}
	
	private ArrayList<GuessBean> guessList = new ArrayList<GuessBean>();
	private GuessListAdapter adapter;
	private ListView listview;
	private TextView text;
	private CommonTopView topview;
	private GuessDBManager dbManager;
	/**
	 * Keyed by team id; the LinkedHashMap keeps teams in the order their first guess comes back
	 * from the database.
	 */
	private Map<Integer, List<GuessData>> mapList;
	private int teamCount = 0;
	private int pathCount = 0;
	
	private boolean hasDelete = false;
	private boolean hasEdited = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guess_list_layout);
		//初始化数据库对象
		dbManager=new GuessDBManager(this, AppUtil.getAppVersionCode(this));
		
		initview();
		
		getCacheData();
		initData();
	}
	
	private void initview() {
		topview=(CommonTopView) findViewById(R.id.topview);
		topview.getLeftText().setOnClickListener(this);
		topview.getRightText().setText("编辑");
		topview.getRightText().setOnClickListener(this);
		topview.setAppTitle(R.string.activity_title_worldcup_list);
		
		listview=(ListView) findViewById(R.id.guess_list);
		listview.setOnItemClickListener(this);
		
		text=(TextView) findViewById(R.id.guess_title);
		
		// guessList is still empty here because onCreate loads the data after initview, so this
		// count stays 0 until setTextContent recounts it.
		teamCount = guessList.size();
		
		//设置适配器
		setAdapter();
	}
	
	private void setAdapter() {
		adapter = new GuessListAdapter(this,guessList,hasEdited,handler);
		listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
	
	private void setTextContent(){
		teamCount = guessList.size();
		// pathCount is read again from the database rather than taken from the running value, so
		// it matches the rows left after a delete.
		pathCount = dbManager.getGuessDataAll().size();  //按下注条数计算路径数
		// With no teams, the edit button is hidden and an empty-state message replaces the counts.
		if(teamCount<1){
			text.setText("你还没有冠军狂想数据呢。。。");
			topview.getRightText().setVisibility(View.GONE);
		}else{
			text.setText("共"+teamCount+"支球队"+pathCount+"条路径");
			topview.getRightText().setVisibility(View.VISIBLE);
		}
	}
	
	private void getCacheData(){
		List<GuessData> guesses=dbManager.getGuessDataAll();
		pathCount=guesses.size();
		mapList=new LinkedHashMap<Integer, List<GuessData>>();
		// Example: rows with teamids "3", "5", "3" give {3=[first, third], 5=[second]} and
		// pathCount 3. Integer.parseInt throws if a stored teamid is not numeric.
		for(int i=0;i<guesses.size();i++){
			GuessData bean1 = guesses.get(i);
			int teamid = Integer.parseInt(bean1.getTeamid());
			List<GuessData> teamGuesses = mapList.get(teamid);
			if(teamGuesses!=null){
				teamGuesses.add(bean1);
			}else{
				teamGuesses = new ArrayList<GuessData>();
				teamGuesses.add(bean1);		//将相同的teamid的数据放到一个集合中
				mapList.put(teamid, teamGuesses);
			}
		}
	}
	
	
	private List<GuessBean> initData() {
		// The same guessList instance the adapter was built with is cleared and refilled rather
		// than replaced.
		guessList.clear();
		for (Iterator<?> iterator = mapList.keySet().iterator(); iterator.hasNext();) {
			GuessBean bean=new GuessBean(); 
			int key = Integer.parseInt(iterator.next().toString());
			List<GuessData> teamGuesses = mapList.get(key);
			bean.setTeamid(key);
			// Continuing the example, this yields rows (3, 2) and (5, 1), and the summary reads 2
			// teams and 3 paths.
			bean.setLinenumber(teamGuesses.size());
			guessList.add(bean);
		}
		
		setTextContent();
		return guessList;
	}

	@Override
	public void onClick(View v) {
		if(v==topview.getLeftText()){
			backToActivity();
		}else if(v==topview.getRightText()){
			hasEdited=!hasEdited;
			setAdapter();
			if(hasEdited){
				topview.getRightText().setText("完成");
			}else{
				topview.getRightText().setText("编辑");
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			backToActivity();
		}
		
		return super.onKeyDown(keyCode, event);
	}	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ArrayList<GuessData> list=new ArrayList<GuessData>();
		GuessBean bean=guessList.get(position);
		int teamid=bean.getTeamid();
		// The map values are created as ArrayList in getCacheData, which is what lets this cast
		// succeed.
		list=(ArrayList<GuessData>) mapList.get(teamid);
		
		GuessDeatilActivity.show(this, list);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(data!=null){
			// Only results from GuessDeatilActivity, launched with request code 0, are handled,
			// and a reported deletion triggers a full reload from the database.
			if(requestCode==0){
				hasDelete = data.getExtras().getBoolean("hasdelete");
				if(hasDelete){
					getCacheData();
					initData();
					adapter.notifyDataSetChanged();
				}
			}
			
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	private void backToActivity() {
		Bundle bundle = new Bundle();
		bundle.putBoolean("hasdelete", hasDelete);

		Intent intent = new Intent();
		intent.putExtras(bundle);
		setResult(1008, intent);

		finish();
	}
	
	private Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			if(msg!=null){
				//删除本地对应的数据
				int position=msg.what;		
				// Removes every stored guess of the team in one call, passing the team id as a
				// string.
				dbManager.deleteGuessByTeamid(guessList.get(position).getTeamid()+"");  //编辑删除，一次性删除对应队的下注数据
				
				// pathCount is lowered by the team's guess count, then recomputed from the
				// database by setTextContent.
				pathCount = pathCount - guessList.get(position).getLinenumber();
				
				//刷新
				guessList.remove(position);

				setTextContent();
				adapter.notifyDataSetChanged();
				hasDelete=true;
				// When the last team is removed the screen closes, reporting hasdelete as true to
				// the caller.
				if(guessList.size()<1){
					backToActivity();
				}
			}
		};
	};
	
	@Override
	protected void onDestroy() {
		if(dbManager!=null){
			// Closes the database connection opened in onCreate.
			dbManager.closeDB();
		}
		super.onDestroy();
	}
}
