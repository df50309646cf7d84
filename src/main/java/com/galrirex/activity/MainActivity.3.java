package com.galrirex.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import cn.sharesdk.framework.PlatformActionListener;
import com.galrirex.adapter.BallListviewAdapter;
import com.galrirex.adapter.SaveBallTeamAdapter;
import com.galrirex.config.Const;
import com.galrirex.costumsviewpager.CustomViewPager;
import com.galrirex.data.entity.TagsBean;
import com.galrirex.json.BallJson;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.AppUtil;
import com.galrirex.tools.DataTools;
import com.galrirex.tools.FileTools;
import com.galrirex.tools.ImageTools;
import com.galrirex.tools.dao.SaveBallDao;
import com.galrirex.tools.shareprefrence.PersonSharePreference;
import com.galrirex.view.MyGridView;
import com.tool.myview.pullrefresh.PullToRefreshBase;
import com.tool.myview.pullrefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeSet;
import org.json.JSONObject;

@SuppressLint({ "NewApi", "UseSparseArrays", "HandlerLeak", "SdCardPath" })
public class MainActivity extends FragmentActivity implements Handler.Callback,
		PlatformActionListener, View.OnClickListener {
	public static Context context;
	private static long ballTime = 0;
	private boolean flagBallListview;
	public boolean flagBallSaveListview;
	public static List<Map<String, String>> gameList;
	private BallListviewAdapter ballListviewAdapter;
	public SaveBallTeamAdapter saveBallTeamAdapter;
	private ListView ballteamlist;
	public static ListView ballsavelist;
	private LinearLayout matchLayout, timeLayout;
	private LinearLayout teamLayout;

	private LinearLayout linerviewtime, linerviewtime_clock;
	private RelativeLayout adsLayout;
	private TextView adsText, registerText;
	private Button adsColse, championText;
	private String adsTitle;
	public static List<Map<String, String>> savelist;
	public static TreeSet<Map<String, String>> gameSaveList;
	private SaveBallDao saveBallDao;
	// 存储选中的赛事
	private int raceArray[];
	private int raceArray_t[];
	// ViewPage
	private CustomViewPager viewPager = null;
	private RadioButton pager_1 = null;
	private RadioButton pager_2 = null;
	private RadioButton pager_3 = null;
	RadioButton buttons[] = null;
	private List<View> vList = new ArrayList<View>();
	private MyGridView gridviewball;
	private String[] racearray;
	private ImageView iv_mes_is_show;
	private PullToRefreshListView pullToRefreshListView;
	public Handler handler;
	Handler ballChoiceHandler;

	
	/**
	 * 判断广告是否需要显示
	 * */
	private boolean mathAdsNeedShow() {
		long adsTime = PersonSharePreference.getAdsTime(this);
		long curTime = AppUtil.getNetWorkTime();
		String temp[] = AppUtil.getCloseTime2(adsTime, curTime);
		int adsDay[] = AppUtil.getTimeMonthAndDay(adsTime);
		int curDay[] = AppUtil.getTimeMonthAndDay(curTime);
		// Shows the ad when the close-time helper's first field is positive, or when the current
		// month is not earlier than the stored one and the day is later. Since && binds tighter
		// than ||, the month/day test is one unit ORed with the first condition.
		return ((Integer.parseInt(temp[0]) > 0) || (curDay[1] >= adsDay[1]) && (curDay[2] > adsDay[2]));
	}

	/**
	 * 默认显示的球赛信息
	 */
	private void defaultShow() {
		// Marks the first race tag as selected. This needs raceArray to be allocated with at least
		// one entry, or it throws.
		raceArray[0] = 1;
		BallGridViewAdapter(racearray, raceArray, false);
		BallListView(gameList);
		inInt_Ball(2);
		GameSave();
	}

	private void initAdaFun() {
		// Stores the show time first, so the next mathAdsNeedShow check measures from this
		// display.
		PersonSharePreference.saveAdsTime(MainActivity.this,
				AppUtil.getNetWorkTime());
		adsLayout.setVisibility(View.VISIBLE);
		adsLayout.setOnClickListener(MainActivity.this);
		adsText.setText(adsTitle);
		adsText.setVisibility(View.GONE);
		Timer timer = new Timer();
		TimerTask timeTask = new TimerTask() {
			@Override
			public void run() {
				adsTextInAnim();
			}
		};
		// The timer task runs off the UI thread. adsTextInAnim therefore routes its visibility
		// change through runOnUiThread.
		timer.schedule(timeTask, 700);
	}

	/*
	 * 广告文字滚入动画
	 */
	private void adsTextInAnim() {
		// Slides the text down from 150 px above its place over one second. fillAfter keeps it at
		// the end position.
		Animation inAnim = new TranslateAnimation(0f, 0f, -150f, 0f);
		inAnim.setDuration(1000);
		inAnim.setFillAfter(true);
		adsText.setAnimation(inAnim);
		MainActivity.this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adsText.setVisibility(View.VISIBLE);
			}
		});
		inAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {

			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				Timer timer = new Timer();
				TimerTask timeTask = new TimerTask() {
					@Override
					public void run() {
						adsTextOutAnim();
					}
				};
				// The text stays shown for two seconds after sliding in, then slides back out.
				// Each phase uses its own Timer.
				timer.schedule(timeTask, 2000);
			}
		});
	}

	/*
	 * 广告文字滚出动画
	 */
	private void adsTextOutAnim() {
		Animation inAnim = new TranslateAnimation(0f, 0f, 0f, -150f);
		inAnim.setDuration(1000);
		inAnim.setFillAfter(true);
		adsText.setAnimation(inAnim);
		MainActivity.this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adsText.setVisibility(View.GONE);
			}
		});
		inAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {

			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				MainActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						adsText.setVisibility(View.GONE);
						((Button) findViewById(R.id.ads_close_btn))
								.setOnClickListener(MainActivity.this);
					}
				});
			}
		});
	}

	/********************************* 初始化球赛信息 ***************************************************/
	private void initMatchDate() {
		if (AppUtil.checkNetworkInfo(context)) {
			new ballAsycntask().execute("");
		} else {
			AppUtil.ShowMsg(context, "您的网络未联接，请联接您的网络!");
			try {
				// 取缓存中球赛信息和标签
				gameList.addAll((BallJson.ballJson(FileTools
						.readFromFile(Const.BALLMESSAGE + Const.BALLNAME))));
				ArrayList<TagsBean> bean = BallJson
						.getMatchArray(new JSONObject(FileTools
								.readFromFile(Const.BALLMESSAGE
										+ Const.BALLNAME)).getString("tags"));
				racearray = new String[bean.size()];
				raceArray = new int[bean.size()];
				raceArray_t = new int[bean.size()];
				for (int i = 0; i < bean.size(); i++) {
					racearray[i] = bean.get(i).getValue();
					// Tag ids must be numeric strings. A non-numeric id throws
					// NumberFormatException, which the catch below swallows, leaving the arrays
					// partly filled.
					raceArray[i] = Integer.parseInt(bean.get(i).getId());
					raceArray_t[i] = Integer.parseInt(bean.get(i).getId());
					System.out.println(bean.get(i).getId() + ":"
							+ bean.get(i).getValue());
				}
				defaultShow();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		Set<String> racee = PersonSharePreference.getRace(context);
		// A stored race set of five or fewer entries is ignored, and the tags loaded above (or by
		// the network task) stay in use. Only a larger saved set replaces them.
		if (racee == null || racee.size() <= 5) {
			return;
		} else {
			Set<String> racee_m = PersonSharePreference.getRaceMath(context);
			int count_t = racee.size();
			racearray = new String[count_t];
			// raceArray is reallocated here but never filled, so every entry stays 0 while
			// racearray holds the saved names.
			raceArray = new int[count_t];
			raceArray_t = new int[count_t];
			int countt = 0;
			for (String key : racee) {
				racearray[countt] = key;
				countt++;
			}
			countt = 0;
			// raceArray_t is sized from racee but filled from racee_m. A racee_m larger than racee
			// throws ArrayIndexOutOfBoundsException, and a smaller one leaves trailing zeros.
			for (String key : racee_m) {
				raceArray_t[countt] = Integer.parseInt(key);
				countt++;
			}
		}
	}

	private void init() {
		iv_mes_is_show = (ImageView) this.findViewById(R.id.iv_mes_is_show);
		// The buttons array is sized from vList, but three slots are filled below, so vList must
		// already hold at least three pages when this runs.
		buttons = new RadioButton[vList.size()];
		buttons[0] = pager_1;
		buttons[1] = pager_2;
		buttons[2] = pager_3;
		buttons[0].setChecked(true);
		gridviewball.setVisibility(View.VISIBLE);
		linerviewtime.setVisibility(View.GONE);
		linerviewtime_clock.setVisibility(View.GONE);
		viewPager.setCurrentItem(0, false);
		AppUtil.saveMyBitmap("iconshow.png", ImageTools.Drawable2Bimap(context,
				R.drawable.icon));
		pullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(PullToRefreshBase<ListView> refreshView) {
						// Pull-to-refresh starts a fresh task each time. Nothing here stops
						// overlapping refreshes.
						new ballAsycntask().execute();
					}
				});
	}

	@Override
	public void onClick(View v) {
		if (v == matchLayout) {
			titleLayoutState(matchLayout);
			matchFunction();
		} else if (v == teamLayout) {
			titleLayoutState(teamLayout);
            teamFunction();
		} else if (v == timeLayout) {
			titleLayoutState(timeLayout);
			timeFunction();
		} else if (v == registerText) {
			MobclickAgent.onEvent(this, "手机注册");
			PhoneRegisterActivity.show(this, new LoginActivity.LoginCallback() {
				@Override
				public void success() {
					MainActivity.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// The login callback may arrive off the UI thread, so the page switch
							// is posted to it.
							check_page_3();
						}
					});
				}
			});
		} else if (v == championText) {
			ChampionActivity.show(this);
		} else if (v == adsColse) {
			adsLayout.setVisibility(View.GONE);
		}
	}
	
	private void titleLayoutState(LinearLayout layout) {
		matchLayout.setBackgroundResource(R.drawable.schedule_type_bg);
		teamLayout.setBackgroundResource(R.drawable.schedule_type_bg);
		timeLayout.setBackgroundResource(R.drawable.schedule_type_bg);
		// Resets all three tabs to the default background, then highlights only the tapped one.
		layout.setBackgroundResource(R.color.yellowto);
	}

	/*******************************
	 * 球赛信息
	 ******************************************/
	private void BallListView(List<Map<String, String>> list) {
		if (list != null && list.size() > 0) {
			// The adapter is created once, with the first non-empty list. Later calls only notify,
			// so callers must mutate that same list rather than pass a new one. An empty or null
			// list does nothing.
			if (flagBallListview) {
				flagBallListview = false;
				ballListviewAdapter = new BallListviewAdapter(context, list,
						ballChoiceHandler);
				ballteamlist.setAdapter(ballListviewAdapter);
			} else {
				ballListviewAdapter.notifyDataSetChanged();
			}
		}
	}

	/************************************************* 球赛信息结束 *****************************/
	/*************************************** 保存球赛信息开始 *****************************/
	public void BallSaveListView() {
		// When FlagColock is set, the existing savelist is written back as is. Otherwise savelist
		// is rebuilt from gameSaveList, in the TreeSet's iteration order. Either way the DAO is
		// cleared first, so it mirrors savelist exactly.
		if (Const.FlagColock) {
			saveBallDao.deletAll();
			for (int i = 0; i < savelist.size(); i++) {
				saveBallDao.insert(savelist.get(i));
			}
		} else {
			savelist = new ArrayList<Map<String, String>>();
			saveBallDao.deletAll();
			Iterator<Map<String, String>> iterator = gameSaveList.iterator();
			while (iterator.hasNext()) {
				Map<String, String> map = iterator.next();
				savelist.add(map);
				saveBallDao.insert(map);
			}
		}
		// The adapter is built only on the first call. Later calls copy savelist into the
		// adapter's own list, so the adapter never aliases the field that gets replaced above.
		if (flagBallSaveListview) {
			flagBallSaveListview = false;
			saveBallTeamAdapter = new SaveBallTeamAdapter(context, savelist);
			saveBallTeamAdapter.data = "";
			ballsavelist.setAdapter(saveBallTeamAdapter);
		} else {
			saveBallTeamAdapter.savelist.clear();
			saveBallTeamAdapter.data = "";
			saveBallTeamAdapter.savelist.addAll(savelist);
			saveBallTeamAdapter.notifyDataSetChanged();
		}
		/*************** 计算球赛时间开始 ***********************/
		if (savelist != null && savelist.size() > 0) {
			long curtime = DataTools.getNowTimeLong();
			// Picks the first saved match whose timestamp is still in the future, so the list is
			// assumed to be ordered by time. If every match has passed, the clock falls back to
			// the current time. For example, with a current time of 100 and timestamps 50, 120,
			// 200, ballTime becomes 120.
			for (int i = 0; i < savelist.size(); i++) {
				// Each saved map must carry a numeric "timestamplong". A missing key makes
				// parseLong throw.
				long matchtime = Long.parseLong(savelist.get(i).get(
						"timestamplong"));
				if (curtime < matchtime) {
					ballTime = matchtime;
					break;
				} else if (i == savelist.size() - 1) {
					ballTime = DataTools.getNowTimeLong();
				}
			}
		} else {
			ballTime = DataTools.getNowTimeLong();
		}
		/*************** 计算球赛时间结束 ***********************/
		Const.FlagColock = false;
		// Message 1003 is sent only after ballTime is updated, so the handler sees the new target
		// time.
		handler.sendEmptyMessage(1003);
	}

	/**************************************** 保存球赛信息 ****************************************/

	private View popuWindow_view;
	private View popuWindow_view1;
	private Button btn_my_me_upload_photo, btn_my_me_phone_photo, btn_my_me_think;
	private Button btn_my_me_upload_photo1, btn_my_me_phone_photo1, btn_my_me_think1;

	/************************************** popupwindow ***************/
	private void initPopupWindow() {
		LayoutInflater layoutInflater = LayoutInflater.from(this);

		popuWindow_view = layoutInflater.inflate(R.layout.my_me_popupwindow,
				null);
		popuWindow_view1 = layoutInflater.inflate(R.layout.my_me_popupwindow1,
				null);
		btn_my_me_upload_photo = (Button) popuWindow_view
				.findViewById(R.id.btn_my_me_upload_photo);
		btn_my_me_phone_photo = (Button) popuWindow_view
				.findViewById(R.id.btn_my_me_phone_photo);
		btn_my_me_think = (Button) popuWindow_view
				.findViewById(R.id.btn_my_me_think);

		btn_my_me_upload_photo1 = (Button) popuWindow_view1
				.findViewById(R.id.btn_my_me_upload_photo1);
		btn_my_me_phone_photo1 = (Button) popuWindow_view1
				.findViewById(R.id.btn_my_me_phone_photo1);
		btn_my_me_think1 = (Button) popuWindow_view1
				.findViewById(R.id.btn_my_me_think1);
	}

	/************************************** popupwindow 结束 ***************/
}
