/*
 * Builds a two-tab guessing screen in which tab headers and a swipeable pager of two fragments
 * stay in step. initview inflates the layout only once and fills the pager with a friend fragment
 * and a star fragment. It then fetches a marquee message and the friend question list. After that,
 * selecting page 0 refetches the friend list and selecting page 1 asks the star fragment to load.
 * The page-change listener drives all tab highlighting and tab click handling, so tab clicks only
 * move the pager and let the listener do the rest.
 */
package com.galrirex.activity.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.galrirex.activity.MyWebViewActivity;
import com.galrirex.activity.fragment.GuessFriendFragment;
import com.galrirex.activity.fragment.GuessStarFragment;
import com.galrirex.costumsviewpager.CustomViewPager;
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

/**
 * 竞猜View
 */
@SuppressLint("NewApi")
public class GuessView extends LinearLayout implements View.OnClickListener {
	private TextView tv_marquee;
	private RelativeLayout rel_tab_1, rel_tab_2;
	private CustomViewPager vp_to_guess;
	/**
	 * Its order fixes the page indices that onClick and setDataToViewpage depend on: 0 is the
	 * friend fragment and 1 is the star fragment.
	 */
	private List<Fragment> fragmentList;
	private GuessFriendFragment friendFragment;
	private GuessStarFragment starFragment;
	private GuessFragmentAdapter mAdapter;
	/**
	 * Also serves as the "already built" flag checked in initview.
	 */
	private FragmentManager fragmentManager;

	public GuessView(Context context) {
		super(context);
	}

	public GuessView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GuessView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void initview(FragmentManager fm) {
		// Only the first call inflates, so later calls ignore their FragmentManager argument.
		if (fragmentManager == null) {
			View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_to_guess_layout, this, true);
			// Assigned before init because init builds the pager adapter from this field.
			this.fragmentManager = fm;
			init(view);
		}
	}

	private void init(View v) {
		tv_marquee = (TextView) v.findViewById(R.id.tv_marquee);
		rel_tab_1 = (RelativeLayout) v.findViewById(R.id.rel_tab_1);
		rel_tab_2 = (RelativeLayout) v.findViewById(R.id.rel_tab_2);
		rel_tab_1.setOnClickListener(this);
		rel_tab_2.setOnClickListener(this);
		vp_to_guess = (CustomViewPager) v.findViewById(R.id.vp_to_guess);
		friendFragment = new GuessFriendFragment();
		starFragment = new GuessStarFragment();
		fragmentList = new ArrayList<Fragment>();
		fragmentList.add(friendFragment);
		fragmentList.add(starFragment);
		mAdapter = new GuessFragmentAdapter(fragmentManager, fragmentList);
		vp_to_guess.setAdapter(mAdapter);
		// The listener is attached after this call, so the start page skips setDataToViewpage, and
		// its first friend data comes from initData instead.
		vp_to_guess.setCurrentItem(0);
		vp_to_guess.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			/**
			 * position是当前页面
			 */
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
		initData();
	}

	/**
	 * 请求数据
	 */
	private void initData() {
		// 跑马灯
		initMarquee();
		// 获取竞猜好友初始数据
		initIndexNew();
	}

	private void initMarquee() {
		ProjectHttpRequestInterface request = new ProjectHttpRequestImpl(getContext(), false);
		RequestParams params = new RequestParams();
		// Hashes a fixed string, so the same sign is sent on every call and for every user, and
		// initIndexNew builds it the same way.
		String sign = AppUtil.StringToMD5("YOUR_SIGN_SECRET");
		params.put("sign", sign);
		request.requestToGuessWithDoneHandler("http://app.matchguess.example/app/guess/marquee", params,
				new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String content) {
				ObjectMapper mapper = new ObjectMapper();
				try {
					MarqueeListBean bean = mapper.readValue(content, MarqueeListBean.class);
					String msg_code = bean.getMsg_code();
					// Only the code "9004" counts as success. A missing or other code shows a
					// toast and leaves the marquee text unchanged.
					if (TextUtils.isEmpty(msg_code) || !"9004".equals(msg_code)) {
						Toast.makeText(getContext(), "请求跑马灯数据出错", Toast.LENGTH_SHORT).show();
					} else {
						tv_marquee.setText(bean.getData().getContent());
						final String url = bean.getData().getUrl();
						final String str_wb_title = bean.getData().getTitle();
						// With an empty URL no click listener is attached, so tapping the marquee
						// does nothing.
						if (!TextUtils.isEmpty(url)) {
							tv_marquee.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									// getContext() must be an Activity for this cast to succeed.
									MyWebViewActivity.show((Activity) getContext(), url, str_wb_title);
								}
							});
						}
					}
				} catch (Exception e) {
					// Parse failures end here with only a stack trace, including a null data
					// object that throws on access.
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 获取竞猜好友数据
	 */
	private void initIndexNew() {
		ProjectHttpRequestInterface request = new ProjectHttpRequestImpl(getContext(), true);
		RequestParams params = new RequestParams();
		String sign = AppUtil.StringToMD5("YOUR_SIGN_SECRET");
		params.put("sign", sign);
		request.requestToGuessIndexWithDoneHandler("http://app.matchguess.example/app/guess/index_new", params,
				new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(String content) {
				ObjectMapper mapper = new ObjectMapper();
				try {
					ToGuessBean guessBean = mapper.readValue(content, ToGuessBean.class);
					List<ToGuessDataBean> toGuessDataBean = guessBean.getData();
					List<ToGuessDataBean> list = new ArrayList<ToGuessDataBean>();
					// Entries whose question list is null are dropped. For example, three entries
					// with the middle one null pass two entries to the fragment.
					for (int i = 0; i < toGuessDataBean.size(); i++) {
						if (toGuessDataBean.get(i).getQuestions() != null) {
							Log.i("info", "--问题个数=" + toGuessDataBean.get(i).getQuestions().size());
							list.add(toGuessDataBean.get(i));
						}
					}
					Log.i("info", "-------------获取到得问题列表--" + list.size());
					// Hands the filtered list to the friend fragment, and this runs again each
					// time page 0 is selected.
					friendFragment.setData(list);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/* ViewPager适配器 */
	private class GuessFragmentAdapter extends FragmentPagerAdapter {
		private List<Fragment> fragmentList;

		public GuessFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
			super(fm);
			// Keeps the same list instance as the outer view, so the pager's page count follows
			// that list.
			this.fragmentList = fragments;
		}

		@Override
		public Fragment getItem(int position) {
			return (fragmentList != null && fragmentList.size() != 0) ? fragmentList.get(position) : null;
		}

		@Override
		public int getCount() {
			return (fragmentList == null) ? 0 : fragmentList.size();
		}
	}

	private void setDataToViewpage(int position) {
		// Resets both tabs to the default background and makes them clickable, then marks only the
		// selected tab. Its listener is removed so tapping the current tab does nothing. Positions
		// other than 0 and 1 leave both tabs unmarked.
		rel_tab_1.setBackgroundResource(R.drawable.schedule_type_bg);
		rel_tab_2.setBackgroundResource(R.drawable.schedule_type_bg);
		rel_tab_1.setOnClickListener(this);
		rel_tab_2.setOnClickListener(this);
		if (position == 0) {
			rel_tab_1.setBackgroundResource(R.color.yellow_guess);
			rel_tab_1.setOnClickListener(null);
			if (friendFragment!=null) {
				// Refetches on every visit to page 0, so the friend list is reloaded from the
				// server each time.
				initIndexNew();
			}
		} else if (position == 1) {
			rel_tab_2.setBackgroundResource(R.color.yellow_guess);
			rel_tab_2.setOnClickListener(null);
			if (starFragment!=null) {
				initStarGuess();
			}
		} 
	}
	
	
	private void initStarGuess() {
		starFragment.initData(1);
	}

	@Override
	public void onClick(View v) {
		// Compares by identity with the stored tab views. Moving the pager fires onPageSelected,
		// which then updates the highlight and the data.
		if (v == rel_tab_1) {
			vp_to_guess.setCurrentItem(0);
		} else if (v == rel_tab_2) {
			vp_to_guess.setCurrentItem(1);
		}
	}

}
