/*
 * Shows a two-page pager of guess lists (friends at index 0, stars at index 1) under a header with
 * a back button and a link to MyGuessActivity. onCreate sets up the header, then builds both
 * fragments and the pager, then starts two signed requests. One request fills the marquee text and
 * its optional web link; the other loads the friend list into friendFragment. Swiping or tapping a
 * tab ends in setDataToViewpage, which restyles the tabs and reloads the data of the selected
 * page.
 */
package com.galrirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.galrirex.activity.fragment.GuessFriendFragment;
import com.galrirex.activity.fragment.GuessStarFragment;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.AppUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tool.project.bean.MarqueeListBean;
import com.tool.project.bean.ToGuessBean;
import com.tool.project.bean.ToGuessDataBean;
import com.tool.project.http.ProjectHttpRequestImpl;
import com.tool.project.http.ProjectHttpRequestInterface;

import java.util.ArrayList;
import java.util.List;

public class ToGuessActivity extends FragmentActivity implements OnClickListener{

	private ViewPager vp_to_guess;
	private TextView tv_marquee;
	private GuessStarFragment starFragment;
	private RelativeLayout  rel_tab_1;
	private RelativeLayout  rel_tab_2;
	
	
	//头部
	private TextView top_title_text;//抬头textview
	private Button btn_back;//返回键
	private TextView tv_right_Text;//右边的txt
	
	
	//-----------fragement----------------------
	private GuessFriendFragment friendFragment;
	private List<Fragment> fragmentList;
	private GuessFragmentAdapter mAdapter;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_to_guess_layout);
		// These three calls must stay in this order, because the request callbacks started by
		// initData write to tv_marquee and friendFragment, which init creates.
		initHeader();
		init();
		initData();
	}
	private void initHeader() {
		btn_back = (Button) this.findViewById(R.id.go_back);
		((View) btn_back.getParent()).setVisibility(View.VISIBLE); // the layout hides this header for GuessView
		btn_back.setText("后退");
		tv_right_Text = (TextView) this.findViewById(R.id.top_right_Text);
		tv_right_Text.setText("我的");
		top_title_text = (TextView) this.findViewById(R.id.top_title_text);
		top_title_text.setText("挑选对猜题");
		btn_back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ToGuessActivity.this.finish();
			}
		});
		tv_right_Text.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(ToGuessActivity.this,MyGuessActivity.class);
				startActivity(intent);
			}
		});
	}
	private void init(){
		tv_marquee=(TextView)this.findViewById(R.id.tv_marquee);
		rel_tab_1=(RelativeLayout)findViewById(R.id.rel_tab_1);
		rel_tab_2=(RelativeLayout)findViewById(R.id.rel_tab_2);
		
		rel_tab_1.setOnClickListener(this);
		rel_tab_2.setOnClickListener(this);
		
		vp_to_guess=(ViewPager)this.findViewById(R.id.vp_to_guess);
		
		//fragment初始化
		friendFragment=new GuessFriendFragment();
		starFragment=new GuessStarFragment();
		
		// Positions are fixed: index 0 is friendFragment and index 1 is starFragment, and both
		// setDataToViewpage and onClick rely on these indexes.
		fragmentList = new ArrayList<Fragment>();
		fragmentList.add(friendFragment);
		fragmentList.add(starFragment);
		
		// The adapter keeps a reference to this same list, so any later change to fragmentList
		// also changes what the pager shows.
		mAdapter = new GuessFragmentAdapter(getSupportFragmentManager(), fragmentList);
		vp_to_guess.setAdapter(mAdapter);
		// This runs before the page listener is attached, so the first page does not go through
		// setDataToViewpage; its data comes from initData instead.
		vp_to_guess.setCurrentItem(0);
		vp_to_guess.setOnPageChangeListener(new OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				setDataToViewpage(position);
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
					
			}
		});
	};
	
	private void initData(){
		initMarquee();
		initIndexNew();
	}
	private void initMarquee(){
		// The false flag means no loading layer is shown while the marquee request runs;
		// initIndexNew passes true and does show one.
		ProjectHttpRequestInterface request = new ProjectHttpRequestImpl(this,false);// 这个没加载层
		RequestParams params = new RequestParams();
		// The sign covers only the constant joined to itself, because this request sends no data
		// field; YuanFenShowActivity instead signs its JSON data.
		String sign=AppUtil.StringToMD5("SIGN_SALT" + "SIGN_SALT");
		params.put("sign", sign);
		request.requestToGuessWithDoneHandler("http://app.sample-host.example/app/guess/marquee", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String content) {
						ObjectMapper mapper = new ObjectMapper();
						try {
							MarqueeListBean bean = mapper.readValue(content,
									MarqueeListBean.class);
							String msg_code=bean.getMsg_code();
							// Only this msg_code fills the marquee, and an empty or different code
							// shows an error toast; a parse failure is only printed, with no
							// toast.
							if (!TextUtils.isEmpty(msg_code)&&"9004".equals(msg_code)) {//请求数据成功
								tv_marquee.setText(bean.getData().getContent());
								final String url=bean.getData().getUrl();
								final String str_wb_title=bean.getData().getTitle();
								//添加点击
								if (!TextUtils.isEmpty(url)) {
									tv_marquee.setOnClickListener(new OnClickListener() {
										
										@Override
										public void onClick(View v) {
											Intent intent=new Intent(ToGuessActivity.this, MyWebViewActivity.class);
											intent.putExtra("load_url", url);
											intent.putExtra("webview_title", str_wb_title);
											startActivity(intent);
										}
									});
								}
								
							}else{
								Toast.makeText(ToGuessActivity.this, "请求跑马灯数据出错", Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	};
	private void initIndexNew(){
		// Page 0 calls this again each time it is selected, so the friend list is fetched anew
		// rather than cached.
		ProjectHttpRequestInterface request = new ProjectHttpRequestImpl(this,true);
		RequestParams params = new RequestParams();
		String sign=AppUtil.StringToMD5("SIGN_SALT" + "SIGN_SALT");
		params.put("sign", sign);
		request.requestToGuessIndexWithDoneHandler("http://app.sample-host.example/app/guess/index_new", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String content) {
						ObjectMapper mapper = new ObjectMapper();
						try {
							ToGuessBean guessBean = mapper.readValue(content,
									ToGuessBean.class);
							List<ToGuessDataBean> toGuessDataBean=guessBean.getData();
							// Entries whose questions are null are dropped; for example, three
							// entries with a null in the middle give a list of two for the
							// fragment.
							List<ToGuessDataBean> list = new ArrayList<ToGuessDataBean>();
							for(int i = 0;i<toGuessDataBean.size();i++){
								if(toGuessDataBean.get(i).getQuestions()!=null){
									list.add(toGuessDataBean.get(i));
								}
							}
							friendFragment.setData(list);
						} catch (Exception e) {
							e.printStackTrace();
						}
					};
					
				});
	};
	
	
	private class GuessFragmentAdapter extends FragmentPagerAdapter {

		private List<Fragment> fragmentList;

		public GuessFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
			super(fm);
			this.fragmentList = fragments;
		}

		@Override
		public Fragment getItem(int position) {
			// The list holds exactly two fragments, matching the count of 2 that getCount reports.
			return (fragmentList == null || fragmentList.size() == 0) ? null: fragmentList.get(position);
		}

		@Override
		public int getCount() {
			return fragmentList == null ? 0 : fragmentList.size();
		}

	}
	private void setDataToViewpage(int currentIndex){
		// Both tabs are first reset to the default background and made clickable again, so only
		// the selected tab ends up highlighted.
		rel_tab_1.setBackgroundResource(R.drawable.schedule_type_bg);
		rel_tab_2.setBackgroundResource(R.drawable.schedule_type_bg);
		rel_tab_1.setOnClickListener(this);
		rel_tab_2.setOnClickListener(this);;
		if(currentIndex==0){
			rel_tab_1.setBackgroundResource(R.color.yellow_guess);
			// The active tab stops listening for clicks, so tapping the tab already shown does
			// nothing.
			rel_tab_1.setOnClickListener(null);
			if(friendFragment!=null){
				initIndexNew();
			}
		}else if(currentIndex==1){
			rel_tab_2.setBackgroundResource(R.color.yellow_guess);
			rel_tab_2.setOnClickListener(null);
			if(starFragment!=null){
				initStarGuess();
			}
		}
	};
	
	private void initStarGuess(){
		// Each selection of page 1 asks starFragment to load again, passing 1.
		starFragment.initData(1);
	};
	@Override
	public void onClick(View view) {
		// A tab tap only moves the pager, and the data load then follows from onPageSelected.
		switch (view.getId()) {
		case R.id.rel_tab_1://好友
			vp_to_guess.setCurrentItem(0);
			break;
		case R.id.rel_tab_2://名人
			vp_to_guess.setCurrentItem(1);
			break;

		default:
			break;
		}
		
	}
}
