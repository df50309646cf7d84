/*
 * Shows one football team as a vertical pager of pages with background audio and a share action.
 * onCreate builds the views, then initData reads team_id from the launching Intent, sets the
 * title, fills shareDataBean with team defaults and sends two signed requests. One reply supplies
 * the audio URL and the page data handed to TeamListViewAdapter; the other supplies odds for the
 * adapter's top view. On each page change, the adapter's startAnimation result either shows one of
 * three text templates and becomes the share content, or resets the share content to the team
 * defaults. isPlay, toggled by the horn icon, decides whether onResume restarts the player, while
 * onPause and onStop always pause it.
 */
package com.galrirex.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.view.DirectionalViewPager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.galrirex.config.AppConFig;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.AppUtil;
import com.galrirex.tools.VoidePlayer;
import com.galrirex.tools.shareprefrence.PersonSharePreference;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tool.project.bean.FootBallTeamBean;
import com.tool.project.bean.MyTeamOddsBean;
import com.tool.project.bean.ShareDataBean;
import com.tool.project.http.ProjectHttpRequestImpl;
import com.tool.project.http.ProjectHttpRequestInterface;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamListActivity extends Activity {

	private TeamListViewAdapter vpAdapter;

	private TextView top_right_Text;
	private TextView top_title_text;
	private Button btn_back, btn_check;
	private DirectionalViewPager directionalViewPager;
	private ImageView iv_is_paly;
	/**
	 * Starts true, so onResume plays as soon as the player exists; only the horn icon click
	 * changes it.
	 */
	private boolean isPlay = true;
	private VoidePlayer player;

	private RelativeLayout layout;

	private RelativeLayout rl_modle_type1, rl_modle_type2, rl_modle_type3;
	private TextView tv_item_title1, tv_item_content1, tv_item_content2, tv_item_content3, tv_item_title2,
			tv_item_title3, tv_t1, tv_c1;

	private RelativeLayout rl_top_arrow;
	private ImageView iv_top_arrow;
	private AnimationDrawable animationDrawable;

	private LinearLayout firstPointTeamLayout;

	/**
	 * Holds what the share action sends; it is overwritten on every page change and first filled
	 * by initShareDataBean inside initData.
	 */
	private ShareDataBean shareDataBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_team_layout);
		// Runs after setContentView because it looks up the overlay view in the inflated layout.
		needShowFirstPoint();

		shareDataBean = new ShareDataBean();

		try { // set the menu key flag via reflection, where the field exists
			getWindow().addFlags(WindowManager.LayoutParams.class.getField("FLAG_NEEDS_MENU_KEY").getInt(null));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// init must come before initData, since initData writes to top_title_text and hands data
		// to vpAdapter and player, which init creates.
		init();

		initData();

		btn_check = (Button) findViewById(R.id.btn_test);
		// The page listener installed in init animates tv_t1 and tv_c1, so it depends on these
		// lookups happening before any page is selected.
		tv_t1 = (TextView) findViewById(R.id.tv_t1);
		tv_c1 = (TextView) findViewById(R.id.tv_c1);
		btn_check.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				vpAdapter.startAnimation(0);
				tv_t1.startAnimation(AnimationUtils.loadAnimation(TeamListActivity.this, R.anim.text_type1_in));
			}
		});

	}

	/**
	 * Shows the first-use hint overlay once; a touch hides it.
	 */
	private void needShowFirstPoint() {
		int firstPointsTeam = PersonSharePreference.getFirstPointsTeam(this);
		// Any stored value other than 1 counts as not yet shown; writing 1 first means the overlay
		// appears only once per stored preference.
		if (firstPointsTeam != 1) {
			PersonSharePreference.setFirstPointsTeam(this, 1);
			// show the hint overlay
			firstPointTeamLayout = (LinearLayout) findViewById(R.id.first_team_points);
			firstPointTeamLayout.setVisibility(View.VISIBLE);
			firstPointTeamLayout.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// hide
					firstPointTeamLayout.setVisibility(View.GONE);
					// Returning true consumes the touch, so it does not reach the pager beneath
					// the overlay.
					return true;
				}
			});
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isPlay) {
			player.play();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pauses regardless of isPlay, so leaving the screen always silences audio, and onResume
		// restarts it only when the horn is on.
		player.pause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		player.pause();
	}

	public void title() {
	}

	private void init() {
		iv_is_paly = (ImageView) findViewById(R.id.iv_is_paly);
		// Created here, so onResume, onPause and onDestroy all rely on init having run in
		// onCreate.
		player = new VoidePlayer(true);
		rl_top_arrow = (RelativeLayout) findViewById(R.id.rl_top_arrow);
		directionalViewPager = (DirectionalViewPager) findViewById(R.id.dvp_team_list);
		directionalViewPager.setOrientation(DirectionalViewPager.VERTICAL);
		// Turns off saving and restoring the pager's own state, so a recreated activity does not
		// bring back the previous page.
		directionalViewPager.setSaveEnabled(false);
		directionalViewPager.setScrollDuring(400);

		vpAdapter = new TeamListViewAdapter(TeamListActivity.this);
		// Keeps three pages on each side of the current one alive, so nearby pages are not rebuilt
		// while scrolling.
		directionalViewPager.setOffscreenPageLimit(3);
		directionalViewPager.setAdapter(vpAdapter);

		btn_back = (Button) findViewById(R.id.go_back);
		btn_back.setText("后退");

		top_right_Text = (TextView) findViewById(R.id.top_right_Text);
		top_right_Text.setText("分享");

		top_title_text = (TextView) findViewById(R.id.top_title_text);

		iv_top_arrow = (ImageView) findViewById(R.id.iv_top_arrow);
		// The arrow is a frame animation loaded from resources and started once; it runs for as
		// long as rl_top_arrow is visible.
		animationDrawable = (AnimationDrawable) getResources().getDrawable(R.anim.team_page_up_jiantou);
		iv_top_arrow.setImageDrawable(animationDrawable);
		animationDrawable.start();

		directionalViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {

				// startAnimation returns the share fields of the page: 0 title, 1 text, 2 image url,
				// 3 template name. Anything but exactly four entries falls back to the team
				// defaults.
				List<String> lists = vpAdapter.startAnimation(position);

				// 判断是否是第一页或最后一页
				if (position == 0 || position == vpAdapter.getCount() - 1) {
					rl_modle_type1.setVisibility(View.GONE);
					rl_modle_type2.setVisibility(View.GONE);
					rl_modle_type3.setVisibility(View.GONE);
				}

				// With four fields, the page's own text and image become the share content and the
				// arrow stays visible even on the last page.
				if ((lists != null) && (lists.size() > 0) && (lists.size() == 4)) {
					main_start_animation(lists);

					shareDataBean.setShare_title(lists.get(0));
					shareDataBean.setShare_text(lists.get(1));
					// Image id 0 and an empty path leave the image URL as the only image source
					// for this share.
					shareDataBean.setShare_image_id(0);
					shareDataBean.setShare_image_path("");
					shareDataBean.setShare_image_url(lists.get(2));
					shareDataBean.setShare_sina_imag(lists.get(2));
					rl_top_arrow.setVisibility(View.VISIBLE);

				} else {

					// For example, with 10 pages, position 9 hides the arrow, while position 0
					// through 8 shows it.
					if (position == vpAdapter.getCount() - 1) {
						rl_top_arrow.setVisibility(View.GONE);
					} else {
						rl_top_arrow.setVisibility(View.VISIBLE);
					}

					initShareDataBean();

				}
				tv_t1.startAnimation(AnimationUtils.loadAnimation(TeamListActivity.this, R.anim.text_type1_in));
				tv_c1.startAnimation(AnimationUtils.loadAnimation(TeamListActivity.this, R.anim.text_type1_in));

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		iv_is_paly.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Toggles between pausing and playing, swapping the horn icon so it always matches
				// isPlay.
				if (isPlay) {
					player.pause();
					iv_is_paly.setImageResource(R.drawable.horn_off);
					isPlay = false;
				} else {
					player.play();
					iv_is_paly.setImageResource(R.drawable.horn_on);
					isPlay = true;
				}
			}
		});

		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TeamListActivity.this.finish();

			}
		});

		top_right_Text.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent shareTxtIntent = new Intent(TeamListActivity.this, ShowActivity.class);
				// Passes the current contents of shareDataBean, so it shares whatever the last
				// page change or initShareDataBean stored.
				shareTxtIntent.putExtra("share_data_bean", shareDataBean);
				shareTxtIntent.putExtra("temp", 999);
				TeamListActivity.this.startActivity(shareTxtIntent);
				TeamListActivity.this.overridePendingTransition(R.anim.buttom_in, R.anim.top_out);

			}
		});

		rl_modle_type1 = (RelativeLayout) findViewById(R.id.rl_modle_type1);
		rl_modle_type2 = (RelativeLayout) findViewById(R.id.rl_modle_type2);
		rl_modle_type3 = (RelativeLayout) findViewById(R.id.rl_modle_type3);
		tv_item_title1 = (TextView) findViewById(R.id.tv_item_title1);
		tv_item_title2 = (TextView) findViewById(R.id.tv_item_title2);
		tv_item_title3 = (TextView) findViewById(R.id.tv_item_title3);

		tv_item_content1 = (TextView) findViewById(R.id.tv_item_content1);
		tv_item_content2 = (TextView) findViewById(R.id.tv_item_content2);
		tv_item_content3 = (TextView) findViewById(R.id.tv_item_content3);
	}

	private void main_start_animation(List<String> lists) {

		// Trimming lets a value with surrounding spaces still match; any other value, including an
		// empty one, selects the third template.
		String tpl = lists.get(3).trim();

		if (tpl.equals("tpl_1")) {
			rl_modle_type1.setVisibility(View.VISIBLE);
			rl_modle_type2.setVisibility(View.GONE);
			rl_modle_type3.setVisibility(View.GONE);

			tv_item_title1.setText(lists.get(0));
			tv_item_content1.setText(lists.get(1));

			tv_item_title1.startAnimation(AnimationUtils.loadAnimation(this, R.anim.text_type3_right_in));
			tv_item_content1.startAnimation(AnimationUtils.loadAnimation(this, R.anim.text_type3_right_in));

		} else if (tpl.equals("tpl_2")) {
			rl_modle_type1.setVisibility(View.GONE);
			rl_modle_type2.setVisibility(View.VISIBLE);
			rl_modle_type3.setVisibility(View.GONE);
			tv_item_title2.setText(lists.get(0));
			tv_item_content2.setText(lists.get(1));

			tv_item_title2.startAnimation(AnimationUtils.loadAnimation(this, R.anim.text_type1_in));
			tv_item_content2.startAnimation(AnimationUtils.loadAnimation(this, R.anim.text_type1_in));
		} else {

			rl_modle_type1.setVisibility(View.GONE);
			rl_modle_type2.setVisibility(View.GONE);
			rl_modle_type3.setVisibility(View.VISIBLE);
			tv_item_title3.setText(lists.get(0));
			tv_item_content3.setText(lists.get(1));

			// The third template brings its title in from the left and its content from the right,
			// unlike the other two templates.
			tv_item_title3.startAnimation(AnimationUtils.loadAnimation(this, R.anim.text_type4_left_in));
			tv_item_content3.startAnimation(AnimationUtils.loadAnimation(this, R.anim.text_type3_right_in));
		}
	}

	private void initShareDataBean() {
		// Clamps the index as initData does: team_id 5 reads slot 4 of team_slogan and team_flags,
		// and 0 or anything above 32 reads slot 0.
		int team_index = (team_id == 0 || team_id > 32) ? 0 : team_id - 1;
		shareDataBean.setShare_title(AppConFig.team_slogan[team_index]);

		shareDataBean.setShare_team_id(team_id);
		// Share text comes from AppConFig by team_id itself, not by the clamped index.
		shareDataBean.setShare_text(AppConFig.getteam_share_text(team_id));

		shareDataBean.setShare_image_id(AppConFig.team_flags[team_index]);
		shareDataBean.setShare_image_path("");
		shareDataBean.setShare_image_url("");
		shareDataBean.setShare_http_url("http://app.teamsite.example/app/WorldCup/team/id/" + team_id);
		shareDataBean.setShare_sina_imag("http://static.teamsite.example/images/info/worldcup/country/" + team_id + ".jpg");
	}

	private void initData() {
		// Defaults to 1 when the Intent carries no team_id.
		team_id = getIntent().getIntExtra("team_id", 1);
		int team_name_index = 0;
		if (team_id == 0 || team_id > 32) {
			team_name_index = 0;
		} else {
			team_name_index = team_id - 1;
		}
		// For example, team_id 1 gives index 0, and 0 or 33 also fall back to index 0.
		top_title_text.setText(AppConFig.countryName[team_name_index]);

		ProjectHttpRequestInterface request = new ProjectHttpRequestImpl(this, false);

		RequestParams params = new RequestParams();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("id", team_id);
		String data = AppUtil.MapToJsonStr(map);
		// The signature is an MD5 of the JSON data wrapped on both sides by the same fixed string,
		// and it is sent alongside the data.
		String sign = AppUtil.StringToMD5("YOUR_SIGN_SALT" + data + "YOUR_SIGN_SALT");
		params.put("data", data);
		params.put("sign", sign);
		// Fills the share content before the request returns, so the share action has team
		// defaults even if the reply never arrives.
		initShareDataBean();
		request.requestFootBallTeamWithDoneHandler("http://app.teamsite.example/app/WorldCup/getTeamPage", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String content) {
						super.onSuccess(content);

						ObjectMapper mapper = new ObjectMapper();

						// Turns each "&amp;" of the page data back into "&" before parsing.
						String json = content.replace("&amp;", "&");

						FootBallTeamBean footballTeam;
						try {
							footballTeam = mapper.readValue(json, FootBallTeamBean.class);
							if (footballTeam != null) {
								// The reply's data is read by position: 1 is a path, 2 the audio
								// URL, 3 a count, 4 the page list, and 5 a background passed twice
								// to the adapter.
								List<Object> listObj = (List<Object>) footballTeam.getData();
								// 将数据剥离出来,封装到适配器，更新数据

								// add mp3
								String mp3Url = (String) listObj.get(2);
				                // Starts once loaded only while the page is shown and the horn is on.
				                player.playUrl(mp3Url);

								List<List<Object>> list = (List<List<Object>>) listObj.get(4);
								String home_bg5 = (String) listObj.get(5);

								if (list != null) {
									String path = (String) listObj.get(1);
									String top_b_bg = (String) listObj.get(5);
									Object obj = listObj.get(3);
									String zhancount = "";
									
									// The count may arrive as a JSON number or as a string; any
									// other type leaves zhancount empty.
									if(obj instanceof Integer){
										
										Integer int_lv = (Integer) listObj.get(3);
										zhancount = Integer.toString(int_lv.intValue());
									}
									else if(obj instanceof String){
										
										zhancount = (String) listObj.get(3);
									}
									
									// The adapter is refreshed only when the page list is present,
									// but the audio URL above is passed to the player either way.
									vpAdapter.dataRefresh(list, path, top_b_bg, team_id, zhancount,home_bg5);

								}

							}

						} catch (Exception e) {
							e.printStackTrace();

						}

					}
				});
		getTeamRanks();
	}

	/**
	 * 获取球队赔率
	 */
	private void getTeamRanks() {
		ProjectHttpRequestInterface request = new ProjectHttpRequestImpl(this, false);

		RequestParams params = new RequestParams();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("team_id", team_id);
		String data = AppUtil.MapToJsonStr(map);
		String sign = AppUtil.StringToMD5("YOUR_SIGN_SALT" + data + "YOUR_SIGN_SALT");
		params.put("data", data);
		params.put("sign", sign);
		// The reply is parsed as MyTeamOddsBean and handed to the adapter's top view; a parse
		// failure is printed and dropped.
		request.requestGetTeamRanksWithDoneHandler("", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String content) {

				ObjectMapper mapper = new ObjectMapper();
				try {
					MyTeamOddsBean bean = mapper.readValue(content, MyTeamOddsBean.class);
					
					vpAdapter.setTopViewOdds(bean);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * Read by initShareDataBean and both requests; initData replaces this default with the Intent
	 * value.
	 */
	int team_id = 1;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isBackDown = false;
		// Only the first back event finishes the activity with the slide transition and consumes
		// the event; repeated back events go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			ImageLoader.getInstance().clearMemoryCache();
			finish();
			TeamListActivity.this.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
			isBackDown = true;
		} else {
			isBackDown = super.onKeyDown(keyCode, event);
		}
		return isBackDown;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Stops rather than pauses the player, and clears the image loader's memory cache, the
		// same cache the back key clears.
		player.stop();
		ImageLoader.getInstance().clearMemoryCache();
		
	}

}
