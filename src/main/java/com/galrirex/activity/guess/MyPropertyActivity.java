/*
 * Shows the user's coin assets: a header with the total, income and spending, and a
 * pull-to-refresh list of entries loaded one page at a time. onCreate loads page 1. Pulling down
 * resets pageNO to 1 and sets isPullDown so the list is replaced, while pulling up keeps pageNO so
 * the next page is appended. getPropertyList posts page and user_id with an MD5 sign to
 * /app/coins/mycoins. initData maps the response with Jackson, updates the header, merges the
 * entries and advances pageNO only when a page returned items.
 */
package com.galrirex.activity.guess;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.galrirex.adapter.MyPropertyAdapter;
import com.galrirex.data.entity.MyPropertyBean;
import com.galrirex.http.BaseAsyncTask;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.AppUtil;
import com.galrirex.tools.shareprefrence.PersonSharePreference;
import com.galrirex.view.CommonTopView;
import com.tool.myview.pullrefresh.PullToRefreshBase;
import com.tool.myview.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的资产
 */
public class MyPropertyActivity extends Activity implements View.OnClickListener {
	
	private CommonTopView topview;
	/** 资产 */
	private TextView propertyText;
	/** 收入*/
	private TextView harvestText;
	/** 花费 */
	private TextView payoutText;
	private PullToRefreshListView propertyPullListView;
	private ListView listview;
	private MyPropertyAdapter adapter;
	private View headView;
	/**
	 * Next page to request. It starts at 1 and is incremented by initData only after a page that
	 * returned items.
	 */
	private int pageNO = 1;
	/**
	 * Decides whether initData clears list before adding: true for the first load and for a pull
	 * down, false for a pull up.
	 */
	private boolean isPullDown = true;
	
	/** 数据*/
	private ArrayList<MyPropertyBean.PropertyBean> list = new ArrayList<MyPropertyBean.PropertyBean>();
	
	/**
	 * 打开我的资产的Activity
	 * @param mContext
	 */
	public static void show(Activity mContext) {
		mContext.startActivity(new Intent(mContext, MyPropertyActivity.class));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_property_layout);
		initview();
		new getPropertyList(pageNO + "").execute(new String[] { "" });
	}
	
	private void initview(){
		topview = (CommonTopView) findViewById(R.id.topview);
		topview.getRightText().setVisibility(View.GONE);
		topview.getLeftText().setOnClickListener(this);
		topview.setAppTitle(R.string.activity_title_property);
		headView = LayoutInflater.from(this).inflate(R.layout.my_property_head_layout, null);
		propertyText = (TextView) headView.findViewById(R.id.property_text);
		harvestText = (TextView) headView.findViewById(R.id.harvest_text);
		payoutText = (TextView) headView.findViewById(R.id.payout_text);
		propertyPullListView = (PullToRefreshListView) findViewById(R.id.listview);
		listview = propertyPullListView.getRefreshableView();
		listview.addHeaderView(headView);
		// The adapter holds the same list instance that initData fills, so notifyDataSetChanged
		// alone refreshes the rows.
		adapter = new MyPropertyAdapter(this , list);
		listview.setAdapter(adapter);
		
		propertyPullListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						pageNO = 1;
						isPullDown = true;
						new getPropertyList(pageNO + "").execute(new String[]{""});
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						isPullDown = false;
						// pageNO is not reset here because it already points past the last loaded
						// page. For example, after pages 1 and 2 have loaded it is 3.
						new getPropertyList(pageNO + "").execute(new String[]{""});
					}

				});
	}

	@Override
	public void onClick(View v) {
		if(v == topview.getLeftText()){
			this.finish();
		}
	}
	
	private class getPropertyList extends BaseAsyncTask {
		
		/**
		 * The page is copied as a string when the task is created, so later changes to the outer
		 * pageNO do not alter this request.
		 */
		private String pageNO;
		
		public getPropertyList(String page){
			this.pageNO = page;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Map<String, Map<String, String>> setParams(
				String... args) {

			JSONObject jsonObject = null;
			Map<String, String> headparams = new HashMap<String, String>();
			Map<String, Map<String, String>> parentParams = new HashMap<String, Map<String, String>>();
			try {
				jsonObject = new JSONObject();
				jsonObject.put("page", pageNO);
				jsonObject.put("user_id", PersonSharePreference.getUserId(MyPropertyActivity.this));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String json = jsonObject.toString();
			headparams.put("data", json);
			headparams.put(
					"sign",
					AppUtil.StringToMD5("SIGN_KEY_PLACEHOLDER" + json
							+ "SIGN_KEY_PLACEHOLDER"));
			parentParams.put("/app/coins/mycoins", headparams);
			return parentParams;
		}

		@Override
		protected void httpResult(String resultString) {
			try {
				initData(resultString);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Ends the refresh animation whether or not parsing succeeded.
			propertyPullListView.onRefreshComplete();
		}
	}
	
	/**
	 * 解析数据
	 * @param result
	 */
	private void initData(String result){
		ObjectMapper mapper = new ObjectMapper();
		try {
			MyPropertyBean propertyBean = mapper.readValue(result, MyPropertyBean.class);
			propertyText.setText(propertyBean.getAll());
			harvestText.setText(propertyBean.getIn());
			payoutText.setText(propertyBean.getOut());
			ArrayList<MyPropertyBean.PropertyBean> p_list = propertyBean.getData();
			// An empty page shows a toast and leaves pageNO unchanged, so the next pull up asks
			// for the same page again. An empty pull down still clears the list below.
			if(p_list.size() < 1){
				AppUtil.ShowMsg(this, "数据为空...");
			}else{
				pageNO++;
			}
			// Example: a pull down that returns 10 items resets pageNO to 1, advances it to 2 and
			// replaces the list with those 10. A following pull up that returns 5 items advances
			// pageNO to 3 and grows the list to 15.
			if(isPullDown){
				list.clear();
			}
			for(int i = 0 ; i < p_list.size(); i++){
				list.add(p_list.get(i));
			}
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

}
