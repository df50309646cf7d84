/*
 * Shows the signed-in user's own predictions in three tabs: two guess lists (request direction
 * "from" or "to") that share one list view with a stats header, and a spoil list in a second list
 * view. Each tab change or pull-down clears the lists, resets the shared page counter and loads
 * page 1. Each pull-up loads the next page. Each request sends a JSON payload plus an MD5
 * signature, and on an accepted reply appends the rows and advances the page counter. Filtering by
 * all, won or lost happens in the adapter over the accumulated rows, without a new request.
 */
package com.galrirex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.galrirex.adapter.MyGuessAdapter;
import com.galrirex.adapter.MyspoilAdapter;
import com.galrirex.config.AppConFig;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.AppUtil;
import com.galrirex.tools.shareprefrence.PersonSharePreference;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tool.myview.pullrefresh.PullToRefreshBase;
import com.tool.myview.pullrefresh.PullToRefreshListView;
import com.tool.project.bean.MyGuessListBean;
import com.tool.project.bean.MySpoilListBean;
import com.tool.project.bean.ShareDataBean;
import com.tool.project.http.ProjectHttpRequestImpl;
import com.tool.project.http.ProjectHttpRequestInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Views are looked up in onCreate and are used by the click and network callbacks, so those
 * callbacks assume initHeader and init have already run.
 */
public class MyGuessActivity extends Activity{

    	private Button btn_back;
    	private TextView tv_right_Text;
    	private TextView top_title_text;
    	private LayoutInflater mLayoutInflater;
    	private RadioGroup rg_menu_group;
    	private View header_view;
    	private TextView tv_count,tv_win,tv_lose;
    	private int my_guess_type = 1; //1 为竞猜，2为对猜  3为爆料
    	private PullToRefreshListView pullListView;
    	private ListView list_view;
    	private MyGuessAdapter listMyAdapter;
    	/**
    	 * Next page to request, shared by both lists. It is reset to 1 on tab change and
    	 * pull-down, and incremented only after an accepted reply: the first load asks for "1" and
    	 * leaves it at 2, so the next pull-up asks for "2".
    	 */
    	private int page_index=1;
    	/**
    	 * Every guess row loaded since the last reset, across pages. The adapter is always handed
    	 * this whole list together with the current filter.
    	 */
    	private ArrayList<MyGuessListBean.MyGuessBean> myAllGuessBean = new ArrayList<MyGuessListBean.MyGuessBean>();
    	private MyspoilAdapter mySpoilAdapter;
    	/**
    	 * Spoil rows accumulated across pages. The spoil adapter is built over this same list
    	 * instance, so it is cleared in place rather than replaced.
    	 */
    	private ArrayList<MySpoilListBean.MySpoilBean> myAllSpoilBean =  new ArrayList<MySpoilListBean.MySpoilBean>();
    	private PullToRefreshListView spoilPullListView;
    	private ListView spoilListview;
    	private int my_guess_sy_type = 1; //1 为全部，2为成功，3为失败
		/**
		 * Entry point for other screens. It needs no extras because the tab state always starts at
		 * its defaults.
		 */
		public static void show(Activity activity) {
			activity.startActivity(new Intent(activity, MyGuessActivity.class));
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Zeroes the stored message counter as soon as this screen opens, before any layout or
			// network work.
			removeMesCount();
			setContentView(R.layout.activity_my_guess_layout);
			initHeader();
			init();
			// Opening load matches the default tab: direction "from", status "ing", page 1.
			initData("from", "ing", "1");
		}


		private void initHeader() {
			btn_back = (Button) findViewById(R.id.go_back);
			btn_back.setText("后退");
			tv_right_Text = (TextView) findViewById(R.id.top_right_Text);
			tv_right_Text.setVisibility(View.VISIBLE);
			tv_right_Text.setText("分享");
			top_title_text = (TextView) findViewById(R.id.top_title_text);
			top_title_text.setText("我的对猜");
			btn_back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			// The share link carries the user id and the current tab number as "from". The button
			// is hidden on the spoil tab, so it is only used with 1 or 2.
			tv_right_Text.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String title = "自从玩#天天猜球#,再也不用担心别人说我的预测像贝利了";
					String url = "http://app.guess-share.example/app/worldCup/shearFeat?user_id="
							+ PersonSharePreference
									.getUserId(MyGuessActivity.this) + "&from="+my_guess_type;
					ShareDataBean shareDataBean = new ShareDataBean();
					shareDataBean.setShare_title(title);
					shareDataBean.setShare_text("");
					shareDataBean.setShare_http_url(url);
					shareDataBean.setShare_image_url(AppConFig.share_guessLogo);
					shareDataBean.setShare_sina_imag(AppConFig.share_guessLogo);
					Intent intent = new Intent(MyGuessActivity.this,ShowActivity.class);
					intent.putExtra("share_data_bean",shareDataBean);
					intent.putExtra("temp",999);
					startActivity(intent);
					// Replaces the default transition of the activity just started, so it has to
					// come after startActivity.
					overridePendingTransition(R.anim.buttom_in, R.anim.top_out);
				}
			});
		}
		
		private void removeMesCount(){
			PersonSharePreference.setIntMessCount(this,0);
		}

		/**
		 * Only one of the two pull lists is visible at a time: true shows the guess list, false
		 * shows the spoil list.
		 */
		private void setListViewState(boolean flag){
			if(flag){
				pullListView.setVisibility(View.VISIBLE);
				spoilPullListView.setVisibility(View.GONE);
			}else{
				pullListView.setVisibility(View.GONE);
				spoilPullListView.setVisibility(View.VISIBLE);
			}
		}
		/**
		 * Builds both adapters, inflates the stats header, wires the list listeners and installs
		 * tab and filter handlers. The guess list starts visible to match the default tab.
		 */
		private void init() {
			listMyAdapter = new MyGuessAdapter(this);
			mySpoilAdapter = new MyspoilAdapter(this,myAllSpoilBean);
			pullListView = (PullToRefreshListView) findViewById(R.id.product_list_prolistview);
			mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);   
			rg_menu_group =(RadioGroup) findViewById(R.id.rg_menu_group);
			list_view =pullListView.getRefreshableView();
			// Inflated without a parent, then attached as a list header in setMyViewListener. Its
			// three counters double as the all, won and lost filter buttons.
			header_view = mLayoutInflater.inflate(R.layout.my_guess_heard_for_me, null);
			tv_count = (TextView)header_view.findViewById(R.id.tv_heard_count);
			tv_win = (TextView)header_view.findViewById(R.id.tv_heard_ying);
			tv_lose = (TextView)header_view.findViewById(R.id.tv_heard_shu);
			spoilPullListView = (PullToRefreshListView) findViewById(R.id.product_list_spoillistview);
			spoilListview = spoilPullListView.getRefreshableView();
			setMyViewListener();
			setSpoilViewListener();
			setListViewState(true);
			// Each counter click records the filter in my_guess_sy_type, so later pages keep it,
			// and refilters the rows already loaded without a network call.
			tv_count.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					my_guess_sy_type = 1;
					listMyAdapter.setScreenByType(myAllGuessBean, 1);
				}
			});
			tv_win.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					my_guess_sy_type = 2;
					listMyAdapter.setScreenByType(myAllGuessBean, 2);
				}
			});
			tv_lose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					my_guess_sy_type = 3;
					listMyAdapter.setScreenByType(myAllGuessBean, 3);
				}
			});
			rg_menu_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					// Any tab change starts over: page 1 and both row lists emptied before the new
					// tab's first request.
					page_index = 1;
					myAllGuessBean.clear();
					myAllSpoilBean.clear();
					 switch (checkedId) {
					case R.id.rb_menu_1: //竞猜
						setListViewState(true);
						my_guess_type = 1;
						my_guess_sy_type = 1;
						initData("from", "ing", "1");
						tv_right_Text.setVisibility(View.VISIBLE);
						tv_right_Text.setText("分享");
						 break;
					case R.id.rb_menu_2: //对猜
						setListViewState(true);
						my_guess_type = 2;
						my_guess_sy_type = 1;
						initData("to", "ing", "1");
						tv_right_Text.setVisibility(View.VISIBLE);
						tv_right_Text.setText("分享");
						 break;
					case R.id.rb_menu_3: //爆料
						// The spoil tab keeps the current my_guess_sy_type, which is then passed
						// to the spoil adapter on load.
						my_guess_type = 3;
						setListViewState(false);
						initDataMySpoil(Integer.toString(1));
						tv_right_Text.setVisibility(View.GONE);
						break;
					default:
						break;
					 }
				}
			});
		}

		/**
		 * Attaches the stats header and the guess adapter, then sets pull and item-click
		 * behaviour. The adapter made here replaces the one from init and is the one later
		 * filtered.
		 */
		private void setMyViewListener() {
			listMyAdapter = new MyGuessAdapter(this);
			// The header is added before setAdapter, because older ListView versions accept
			// headers only before an adapter is set.
			list_view.addHeaderView(header_view);
			list_view.setAdapter(listMyAdapter);
			pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
				@Override
				public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
					// Pull-down clears the rows and reloads page 1 for the current direction. On
					// tab 3 this list is hidden, so neither branch applies.
					page_index = 1;
					if(my_guess_type == 1){
						myAllGuessBean.clear();
						initData("from", "ing", "1");
					}else if(my_guess_type == 2){
						myAllGuessBean.clear();
						initData("to", "ing", "1");
					}
				}
				
				@Override
				public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
					// Pull-up asks for page_index without clearing, so the reply is appended to
					// the rows already shown.
					if(my_guess_type==1){
						initData("from", "ing", Integer.toString(page_index));
					}else if(my_guess_type ==2){
						initData("to", "ing", Integer.toString(page_index));
					}
				}
			});
			list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
					String ques_id ="";
					String win_lose ="";
					if(my_guess_type == 1){ //竞猜
						if(position == 1){
							return;
						}else{
							// With a header attached, the list wraps the adapter in a
							// HeaderViewListAdapter whose getItem counts header rows, so the raw
							// click position can be passed straight through.
							HeaderViewListAdapter headAdapter = (HeaderViewListAdapter)parent.getAdapter();
							MyGuessListBean.MyGuessBean myGuessBean = (MyGuessListBean.MyGuessBean) headAdapter.getItem(position);
							ques_id = myGuessBean.getQuestion_id();
							win_lose = myGuessBean.getqResult();
						}
					}else if(my_guess_type == 2){ //对猜
						if(position == 1){
							return;
						}else{
							HeaderViewListAdapter headAdapter = (HeaderViewListAdapter)parent.getAdapter();
							MyGuessListBean.MyGuessBean myGuessBean = (MyGuessListBean.MyGuessBean) headAdapter.getItem(position);
							ques_id = myGuessBean.getQuestion_id();
							win_lose = myGuessBean.getqResult();
						}
					}
					// The detail screen gets the question id, the current tab and the row's
					// result. The result stays empty if neither guess branch filled it.
					Intent mIntent = new Intent(MyGuessActivity.this,MyGuessDetailActivity.class);
					mIntent.putExtra("question_id",ques_id);
					mIntent.putExtra("my_guess_type",my_guess_type);
					mIntent.putExtra("win_loaser",win_lose);
					startActivity(mIntent);
				}
			});
		}
		
		/**
		 * Sets the spoil adapter and its pull behaviour. The spoil list has no header and no
		 * filter buttons of its own.
		 */
		private void setSpoilViewListener() {
			mySpoilAdapter = new MyspoilAdapter(this,myAllSpoilBean);
			spoilListview.setAdapter(mySpoilAdapter);
			spoilPullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
				@Override
				public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
					page_index = 1;
					myAllSpoilBean.clear();
					initDataMySpoil(Integer.toString(1));
				}
				
				// Next spoil page, using the same shared page_index as the guess list.
				@Override
				public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
					initDataMySpoil(Integer.toString(page_index));
				}
			});
			spoilListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
						HeaderViewListAdapter headAdapter = (HeaderViewListAdapter)parent.getAdapter();
						MySpoilListBean.MySpoilBean mySpoilBean = (MySpoilListBean.MySpoilBean) headAdapter.getItem(position);
						String ques_id = mySpoilBean.getId();
						Intent mIntent = new Intent(MyGuessActivity.this,MyGuessDetailActivity.class);
						mIntent.putExtra("question_id",ques_id);
						mIntent.putExtra("my_guess_type",my_guess_type);
						startActivity(mIntent);
				}
			});
		}
		
		/**
		 * Loads one page of guesses for a direction and status. If the user is not logged in, it
		 * skips the request and only ends the refresh indicator.
		 */
		private void initData(String dir,String status,String page) {
			ProjectHttpRequestInterface request = new ProjectHttpRequestImpl(this,true);
			RequestParams params = new RequestParams();
			Map<String, Object> map = new HashMap<String, Object>();
			Log.i("info", "-----------page="+page);
			if (PersonSharePreference.getFlagLogIn(this)) {
				map.put("user_id",PersonSharePreference.getUserId(this));
				map.put("dir",dir); // to 对猜
				map.put("status",status);	 //ing进行中
				map.put("page",page);			
				// The map is serialized to JSON and sent as "data". The signature is the MD5 of
				// that exact string wrapped in a fixed prefix and suffix, so both must be built
				// from the same string.
				String data = AppUtil.MapToJsonStr(map);
				String sign = AppUtil.StringToMD5("SIGN_SALT_PLACEHOLDER" + data + "SIGN_SALT_PLACEHOLDER");
				params.put("data", data);
				params.put("sign", sign);
				request.requestGuessResultWithDoneHandler("",params, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String content) {
						ObjectMapper mapper = new ObjectMapper();
						try {
								MyGuessListBean bean = mapper.readValue(content, MyGuessListBean.class);
								// Rows are taken only when the reply parses and its msg_code
								// equals "9004". Any other reply leaves the rows and the page
								// counter unchanged.
								if (bean != null && !TextUtils.isEmpty(bean.getMsg_code())&& "9004".equals(bean.getMsg_code())){
									// The header counters show the totals from the latest accepted
									// reply, not values summed across pages.
									tv_count.setText(bean.getCount());
									tv_win.setText(bean.getVicNumber());
									tv_lose.setText(bean.getFailNumber());
									// New rows are appended to the accumulated list, and the whole
									// list is refiltered with the current all, won or lost
									// setting.
									myAllGuessBean.addAll(bean.getData());
									listMyAdapter.setScreenByType(myAllGuessBean, my_guess_sy_type);
									page_index ++;
								}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Refresh ends whether or not parsing succeeded, so a bad reply does not
						// leave the pull indicator spinning.
						pullListView.onRefreshComplete();
					}
		
					@Override
					public void onFailure(Throwable error, String content) {
						super.onFailure(error, content);
						// The failure path also ends the refresh. Every route through this method
						// stops the indicator.
						pullListView.onRefreshComplete();
					}
				});
			}else{
				pullListView.onRefreshComplete();
			}
		}
		
		
		/**
		 * Spoil counterpart of initData: the payload carries only user id and page, it is signed
		 * the same way, and rows are appended on an accepted reply.
		 */
		private void initDataMySpoil(String page) {
			ProjectHttpRequestInterface request = new ProjectHttpRequestImpl(this,true);
			RequestParams params = new RequestParams();
			Map<String, Object> map = new HashMap<String, Object>();
			if (PersonSharePreference.getFlagLogIn(this)) {
				map.put("user_id",PersonSharePreference.getUserId(this));
				map.put("page",page);			
				String data = AppUtil.MapToJsonStr(map);
				String sign = AppUtil.StringToMD5("SIGN_SALT_PLACEHOLDER" + data + "SIGN_SALT_PLACEHOLDER");
				params.put("data", data);
				params.put("sign", sign);
				request.requestGuessSpoilWithDoneHandler("",params, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String content) {
						ObjectMapper mapper = new ObjectMapper();
						try {
								MySpoilListBean bean = mapper.readValue(content, MySpoilListBean.class);
								if (bean != null && !TextUtils.isEmpty(bean.getMsg_code())&& "9004".equals(bean.getMsg_code())){
									myAllSpoilBean.addAll(bean.getData());
									// The adapter receives the full accumulated list plus the
									// current filter value.
									mySpoilAdapter.setList(myAllSpoilBean,my_guess_sy_type);
									// Uses the same shared counter as the guess list, so switching
									// tabs must reset it, which the tab handler does.
									page_index ++;
								}
						} catch (Exception e) {
							e.printStackTrace();
						}
						spoilPullListView.onRefreshComplete();
					}
		
					@Override
					public void onFailure(Throwable error, String content) {
						spoilPullListView.onRefreshComplete();
					}
				});
			}else{
				// Not logged in: nothing is requested and only the refresh indicator is stopped.
				spoilPullListView.onRefreshComplete();
			}
		}

}
