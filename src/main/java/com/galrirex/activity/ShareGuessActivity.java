/*
 * Shows one guessing question as a two-page pager: page 0 is an EachItemFragment and page 1 is an
 * InfoItemFragment, with two tab layouts above them. show() packs the question bean, a 1-based
 * question number and a count into the intent. onCreate reads them back and takes the question
 * text and description from the list at number minus one. initview wires the top bar and tabs,
 * builds the page list, hands the bean to the first page and installs the adapter. Later page
 * changes run initTitleLayout, which restyles the tabs and the title and passes the question to
 * the second page when it is shown.
 */
package com.galrirex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.galrirex.activity.guess.EachItemFragment;
import com.galrirex.activity.guess.InfoItemFragment;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.view.CommonTopView;
import com.tool.project.bean.ToGuessDataBean;

import java.util.ArrayList;
import java.util.List;

public class ShareGuessActivity extends FragmentActivity implements View.OnClickListener{

	private ViewPager viewpager;
	private RelativeLayout eachLayout;
	private RelativeLayout infoLayout;
	private CommonTopView topview;
	
	private List<Fragment> itemList;
	private EachItemFragment eachitem;
	private InfoItemFragment infoitem;
	
	private GuessFragmentAdapter adapter;
	
	private ToGuessDataBean dataBean;
	/**
	 * Question number counted from 1; it indexes the question list as pageNo - 1, so 3 reads
	 * questions.get(2), and it must be at least 1.
	 */
	private int pageNo = 0;
	private int pageSize = 0;
	/**问题*/
	private String title;
	/**详情*/
	private String content;
	
	/**
	 * The extras use the keys "index" for pageNo, "count" for pageSize and "bean" for the data;
	 * onCreate reads the same keys, so both sides must change together.
	 */
	public static void show(Activity activity,ToGuessDataBean dataBean,int pageNo,int pageSize){
		Intent intent = new Intent(activity, ShareGuessActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("index",pageNo);
		bundle.putInt("count", pageSize);
		intent.putExtras(bundle);
		intent.putExtra("bean", dataBean);
		activity.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_guess_layout);
		if (getIntent() != null) {
			dataBean = (ToGuessDataBean) getIntent().getExtras().getSerializable("bean");
			this.pageNo = getIntent().getExtras().getInt("index");
			this.pageSize = getIntent().getExtras().getInt("count");
			title = dataBean.getQuestions().get(this.pageNo - 1).getQuestion();
			content = dataBean.getQuestions().get(this.pageNo-1).getDepict();
		}
		initview();
	}

	private void initview(){
		eachLayout = (RelativeLayout) findViewById(R.id.each_layout);
		infoLayout = (RelativeLayout) findViewById(R.id.info_layout);
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		topview = (CommonTopView) findViewById(R.id.topview);
		
		topview.setRightTextVisibility(true);
		topview.getLeftText().setOnClickListener(this);
		topview.getRightText().setText("我的");
		topview.getRightText().setOnClickListener(this);
		topview.setAppTitle(R.string.activity_title_each_guess);
		// At start only the info tab gets a listener, so the each tab, which matches the first
		// page, cannot be tapped; initTitleLayout keeps that rule after page changes.
		infoLayout.setOnClickListener(this);
		setFragmentList();
		if (dataBean != null) {
			// The first page gets the whole bean at creation; the second page gets its data only
			// when it is selected.
			eachitem.setData(dataBean,pageNo,pageSize);
		}
		adapter = new GuessFragmentAdapter(getSupportFragmentManager(), itemList);
		viewpager.setAdapter(adapter);
		// The page listener is attached after this call, so selecting page 0 here does not run
		// initTitleLayout; the starting tab state comes from the layout and the listener set
		// above.
		viewpager.setCurrentItem(0);
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				initTitleLayout(position);
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
	}
	
	/**
	 * Resets both tabs to the default background and makes both clickable, then highlights the
	 * selected tab and removes its listener so tapping the current tab does nothing. Position 1
	 * selects the info tab; every other position selects the each tab.
	 */
	private void initTitleLayout(int position){
		eachLayout.setBackgroundResource(R.drawable.schedule_type_bg);
		infoLayout.setBackgroundResource(R.drawable.schedule_type_bg);
		eachLayout.setOnClickListener(this);
		infoLayout.setOnClickListener(this);
		if (position == 1) {
			infoLayout.setBackgroundResource(R.color.yellow_guess);
			infoLayout.setOnClickListener(null);
			topview.setAppTitle(R.string.activity_title_info_data);
			if( infoitem != null ){
				// Data is pushed again on every selection of page 1, using the same pageNo - 1
				// index as onCreate.
				infoitem.setData(pageNo, pageSize, title, content,dataBean.getQuestions().get(pageNo - 1));
			}
		}else{
			eachLayout.setBackgroundResource(R.color.yellow_guess);
			eachLayout.setOnClickListener(null);
			topview.setAppTitle(R.string.activity_title_each_guess);
		}
	}
	
	/**
	 * List order fixes page positions: eachitem at 0, infoitem at 1. A recreated activity takes
	 * back the pages that the fragment manager restored, since the pager shows those.
	 */
	private void setFragmentList(){
		// FragmentPagerAdapter tags the fragments it adds as android:switcher:<pager id>:<item
		// id>, and the item id defaults to the position, so these tags find pages 0 and 1.
		eachitem = (EachItemFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
		infoitem = (InfoItemFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1");
		if (eachitem == null) {
			eachitem = new EachItemFragment();
		}
		if (infoitem == null) {
			infoitem = new InfoItemFragment();
		}
		itemList = new ArrayList<Fragment>();
		itemList.add(eachitem);
		itemList.add(infoitem);
	}

	
	@Override
	public void onClick(View v) {
		// Tab taps only move the pager; onPageSelected then restyles the tabs.
		if (v == eachLayout) {
			viewpager.setCurrentItem(0);
		}else if (v == infoLayout) {
			viewpager.setCurrentItem(1);
		}else if (v == topview.getLeftText()) {
			finish();
		}else if (v == topview.getRightText()) {
			startActivity(new Intent(ShareGuessActivity.this, MyGuessActivity.class));
		}
	}
	
	private class GuessFragmentAdapter extends FragmentPagerAdapter{
		private List<Fragment> fragmentList;
		
		public GuessFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
			super(fm);
			this.fragmentList = fragmentList;
		}

		@Override
		public Fragment getItem(int position) {
			// An empty or missing list returns null, but getCount then reports 0, so the pager
			// does not ask for items.
			if (fragmentList == null || fragmentList.size() == 0) {
				return null;
			}
			return fragmentList.get(position);
		}

		@Override
		public int getCount() {
			return fragmentList == null ? 0 : fragmentList.size();
		}

	}

}
