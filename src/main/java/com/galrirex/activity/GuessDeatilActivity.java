/*
 * Shows the guesses of one team, passed in by GuessListActivity, and lets the user either open one
 * in ScheduleActivity or, in edit mode, delete entries one at a time. Deletion runs through the
 * handler given to the adapter: it removes the row from the database by its id, then from the
 * in-memory list, and closes the screen once the list is empty. hasDelete is the only state handed
 * back to the caller, under the extra "hasdelete".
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

import com.galrirex.adapter.GuessDatailAdapter;
import com.galrirex.data.entity.GuessData;
import com.galrirex.data.entity.TopBean;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.AppUtil;
import com.galrirex.tools.STORE;
import com.galrirex.tools.dao.GuessDBManager;
import com.galrirex.view.CommonTopView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class GuessDeatilActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener{

	/**
	 * 下注记录明细
	 * @param mActivity
	 * @param list
	 */
	public static void show(Activity mActivity, ArrayList<GuessData> list){
		Intent intent=new Intent(mActivity,GuessDeatilActivity.class);
		// The list travels as a Serializable extra under "data", the key onCreate reads back.
		intent.putExtra("data", list);
		// Request code 0 is the value GuessListActivity.onActivityResult checks before reloading
		// after a deletion.
		mActivity.startActivityForResult(intent, 0);
	}
	
	private ArrayList<GuessData> list;
	private CommonTopView topview;
	private ListView listview;
	private GuessDatailAdapter adapter;
	private GuessDBManager dbManager;
	
	/**
	 * Set once any row has been deleted and never reset, so a later back press still reports the
	 * deletion.
	 */
	private boolean hasDelete = false;
	private boolean hasEdited = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guess_list_layout);
		
		//初始化数据库对象
		dbManager=new GuessDBManager(this, AppUtil.getAppVersionCode(this));
		
		if(getIntent()!=null){
			Bundle bundle= getIntent().getExtras();
			list=(ArrayList<GuessData>) bundle.getSerializable("data");
		}
		initview();
	}
	
	private void initview() {
		TextView text=(TextView) findViewById(R.id.guess_title);
		text.setVisibility(View.GONE);
		
		topview=(CommonTopView) findViewById(R.id.topview);
		topview.getLeftText().setOnClickListener(this);
		topview.getRightText().setText("编辑");
		topview.getRightText().setVisibility(View.VISIBLE);
		topview.getRightText().setOnClickListener(this);
		topview.setAppTitle(R.string.activity_title_worldcup_list);
		
		listview=(ListView) findViewById(R.id.guess_list);
		listview.setOnItemClickListener(this);
		
		//设置适配器
		setAdapter();
	}
	
	private void setAdapter() {
		// The adapter receives hasEdited when it is built, so each toggle of edit mode builds a
		// new adapter rather than updating the flag.
		adapter = new GuessDatailAdapter(this,list,hasEdited,handler);
		listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		if(v==topview.getLeftText()){
			backToActivity();
		}else if(v==topview.getRightText()){
			hasEdited=!hasEdited;
			setAdapter();
			if(hasEdited){
				// The label names what the next tap does: "完成" while editing, "编辑" otherwise.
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
	
	private void backToActivity() {
		Bundle bundle = new Bundle();
		bundle.putBoolean("hasdelete", hasDelete);

		Intent intent = new Intent();
		intent.putExtras(bundle);
		// The result code is RESULT_CANCELED even after deletions; the caller reads only the
		// hasdelete extra.
		setResult(Activity.RESULT_CANCELED, intent);

		finish();
	}
	
	/**
	 * msg.what carries the list position of the row to delete, and it must still be valid in list,
	 * because the same index supplies the database id and the row to remove.
	 */
	private Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			if(msg!=null){
				//删除本地对应的数据
				int position=msg.what;				
				// Before and after the delete, every stored guess is printed to standard output;
				// these dumps do not change the result.
				List<GuessData> guessesBefore=dbManager.getGuessDataAll();
				for(int i=0;i<guessesBefore.size();i++){
					GuessData bean1 = guessesBefore.get(i);
					System.out.println("id:"+bean1.getId()+"| teamid:"+bean1.getTeamid()+"| userid:"+bean1.getUserid()+"| type:"+bean1.getType()+"| time:"+bean1.getTime()+"| content:"+bean1.getContent());
				}
				dbManager.deleteGuessByID(list.get(position).getId());
				
				System.out.println("=========================================================list.get(arg2).getId():"+list.get(position).getId());
				
				List<GuessData> guessesAfter=dbManager.getGuessDataAll();
				for(int i=0;i<guessesAfter.size();i++){
					GuessData bean1 = guessesAfter.get(i);
					System.out.println("id:"+bean1.getId()+"| teamid:"+bean1.getTeamid()+"| userid:"+bean1.getUserid()+"| type:"+bean1.getType()+"| time:"+bean1.getTime()+"| content:"+bean1.getContent());
				}
				//刷新
				list.remove(position);
				adapter.notifyDataSetChanged();
				hasDelete=true;
				// With no rows left the screen returns at once, reporting hasdelete as true.
				if(list.size()<1){
					backToActivity();
				}
			}
		};
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		GuessData bean=list.get(position);
		ArrayList<TopBean> scoreList=new ArrayList<TopBean>();
		TopBean rival=dbManager.getRivalByID(bean.getId());
		scoreList.add(rival);
		ArrayList<String> guess=new ArrayList<String>();
		guess.add(bean.getContent());
		// teamid is stored as a string and treated as 1-based: teamid "3" selects
		// STORE.TEAMSNAME[2]. The rival looked up by the guess id and the guess content are each
		// wrapped in a one-element list for ScheduleActivity.
		ScheduleActivity.show(this,Integer.parseInt(bean.getTeamid()) ,STORE.TEAMSNAME[Integer.parseInt(bean.getTeamid())-1], scoreList, Integer.parseInt(bean.getType()), guess, true);
	}
	
}
