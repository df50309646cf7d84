package com.galrirex.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import cn.sharesdk.framework.PlatformActionListener;
import com.galrirex.adapter.BallListviewAdapter;
import com.galrirex.config.AppConFig;
import com.galrirex.config.Const;
import com.galrirex.costumsviewpager.CustomViewPager;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.DataTools;
import com.galrirex.tools.dao.SaveBallDao;
import com.galrirex.tools.shareprefrence.PersonSharePreference;
import com.galrirex.view.MyGridView;
import com.tool.project.bean.ShareDataBean;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

@SuppressLint({ "NewApi", "UseSparseArrays", "HandlerLeak", "SdCardPath" })
public class MainActivity extends FragmentActivity implements Handler.Callback, PlatformActionListener, View.OnClickListener{



	public static List<Map<String, String>> gameList;                                                                    //赛程名称的集合
	public static TreeSet<Map<String, String>> gameSaveList;                //TreeSet保存收藏的球队名称的集合

	private MyGridView gridviewball;                                                  //显示赛程的网格视图，供用户选择
	private LinearLayout linerviewtime;                  //供用户选择时间的视图，以周为单位
	private LinearLayout linerviewtime_clock;                               //供用户选择时间的视图，以小时为单位

	public static Button btn_main__right_title;
	private TextView btn_main_center_title;
	private Button btn_main_left_back;
	private Button button6;
	private Button championText;


	public Handler handler;


	private CheckBox  check_time_one,check_time_two,check_time_three,check_time_fore,check_time_five;
	private CheckBox  check_time_six,check_time_seven;

	private CheckBox check_time_zero_clock,check_time_three_clock,check_time_fore_clock,check_time_six_clock, check_time_nine_clock;

    private TextView tv_login, tv_mes_count, tv_count;


	private LinearLayout getup_linear_save;
	private WebView history_webview;

	private LinearLayout firstPointsGuessLayout;
	private LinearLayout firstPointsMainLayout;
	private LinearLayout matchLayout;

	private SaveBallDao saveBallDao;
	private int game_screen;



    private ListView ballteamlist;
	private BallListviewAdapter ballListviewAdapter;
	private RelativeLayout rela_person;

	private CustomViewPager viewPager = null;
	private RadioButton championRB = null;


	private int[] raceArray;                                                                                                   //获取用户已选择的赛程的数组，以是否显示灰色标志来判断
	private String[] racearray;

	private boolean falgtimechoice;

	private boolean flag_team_war;

	private static boolean flag_team = true,flag_time=true,flag_war=true;
    private boolean flag_item;
	private boolean flag_q,flag_t,flag_j;
	private static long ballTime = 0;

	private Btn_Lister btn_Lister;

	private int idperson = 0;
	private int flagTeamId;

	private int[] countArray;                                                                                               // 比赛名称数组，以保存用户所选之

	private int[] raceArray_t;

	private int[] timearray_clock;
	private int[] timearray_week;
	private String[] timearray = { "00:00", "03:00", "04:00", "06:00", "09:00", "12:00" };
	private String[] timearrayWeek = { "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日" };

	AdapterView.OnItemClickListener listener1;


	// Resets the custom-schedule page to a fresh state. The first-run hint is flagged as seen
	// before it is shown, so it appears only once even if the user leaves without tapping it.
	private void check_page_1() {
		int hasLoaded = PersonSharePreference.getFirstPointsMain(this);
		if (hasLoaded != 1) {
			PersonSharePreference.setFirstPointsMain(this, 1);

			// 首次进入时显示提示层，点击后隐藏
			firstPointsMainLayout = (LinearLayout) findViewById(R.id.first_main_points);
			firstPointsMainLayout.setVisibility(View.VISIBLE);
			firstPointsMainLayout.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {
					firstPointsMainLayout.setVisibility(View.GONE);
					return true;
				}
			});
		}

		// The catch also covers raceArray still being null, so this page can open before race data
		// exists.
		try {
			if (raceArray.length > 0) {
				raceArray[0] = 0;
			}
		} catch (Exception e) {

		}

		history_webview.loadUrl("about:blank");
		idperson = 0;
		// Clears every ball selection. The 100 slots are reallocated rather than zeroed.
		Const.BALL = new int[100];
		championText.setText("冠军");

		btn_main_center_title.setText("私人定制赛程");
		btn_main__right_title.setVisibility(View.INVISIBLE);
		btn_main_left_back.setVisibility(View.INVISIBLE);
		btn_main__right_title.setText("确认");
		btn_main__right_title.setTextSize(Const.TextSize18);
		titleLayoutState(matchLayout);

		flag_team = true;
		flag_item = false;
		flag_war = true;
		flag_time = true;
		flag_q = true;
		flag_t = true;
		flag_j = true;

		gridviewball.setVisibility(View.VISIBLE);
		linerviewtime.setVisibility(View.GONE);
		linerviewtime_clock.setVisibility(View.GONE);
		BallGridViewAdapter(racearray, raceArray, flag_item);
		gridviewball.setOnItemClickListener(listener1);
		inInt_Ball_Zero();
		BallListView(gameList);

		// ViewPager indices used by the four tabs are 0, 13, 2 and 14, not 0 to 3.
		viewPager.setCurrentItem(0, false);

		initMatchDate();
	}

	// Page index 13 holds the prize contest.
	private void check_page_2() {
		idperson = 1;
		btn_main_left_back.setVisibility(View.INVISIBLE);
		btn_main__right_title.setVisibility(View.INVISIBLE);
		viewPager.setCurrentItem(13, false);
		btn_main_center_title.setText("世界杯天天猜大奖赛");
	}

	// The profile row is clickable only when logged out, so a logged-in tap does nothing.
	private void check_page_3() {

		if (PersonSharePreference.getFlagLogIn(this)) {
			button6.setVisibility(View.INVISIBLE);
			rela_person.setOnClickListener(null);
		} else {
			button6.setVisibility(View.VISIBLE);
			rela_person.setOnClickListener(btn_Lister);
		}

		String name = PersonSharePreference.getUserName(this);
		if (name != null && !name.equals(""))
			tv_login.setText(name);

		getCacheCount();

		history_webview.loadUrl("about:blank");

		idperson = 2;
		btn_main__right_title.setVisibility(View.INVISIBLE);
		btn_main__right_title.setTextSize(Const.TextSizeMin);

		btn_main_left_back.setVisibility(View.INVISIBLE);

		btn_main_center_title.setText("我");
		viewPager.setCurrentItem(2, false);

		// Both counters show the same stored message count.
		tv_count.setText(PersonSharePreference.getIntMessCount(this) + "");
		tv_mes_count.setText(PersonSharePreference.getIntMessCount(this) + "");
	}

	// Opens the guessing page, index 14, with the champion tab checked. The hint layer follows the
	// same show-once rule as the first page.
	private void check_page_4() {
		int hasLoadedguess = PersonSharePreference.getFirstPointsGuess(this);
		if (hasLoadedguess != 1) {
			PersonSharePreference.setFirstPointsGuess(this, 1);

			// 首次进入时显示提示层，点击后隐藏
			firstPointsGuessLayout = (LinearLayout) findViewById(R.id.first_guess_points);
			firstPointsGuessLayout.setVisibility(View.VISIBLE);
			firstPointsGuessLayout.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {
					firstPointsGuessLayout.setVisibility(View.GONE);
					return true;
				}
			});
		}

		idperson = 14;
		viewPager.setCurrentItem(14, false);

		championRB.setChecked(true);
		btn_main_center_title.setText(R.string.activity_title_txdct);
		btn_main__right_title.setText("我的");
		btn_main__right_title.setVisibility(View.VISIBLE);
		btn_main__right_title.setTextSize(Const.TextSize18);

		btn_main_left_back.setVisibility(View.INVISIBLE);
	}

	// 以球队名称为主的显示内容
	private void teamFunction() {

		// game_screen 2 marks the team view. Repeated calls toggle the grid between shown and
		// hidden.
		game_screen = 2;

		flag_item = true;
		flag_team_war = true;


		try {
			if (raceArray.length > 0) {
				raceArray[0] = 0;
			}
		} catch (Exception e) {

		}

        // flag_q is true only when arriving from another view, so team selections are wiped once
        // on entry and kept on later toggles. Entering this view sets the other views' flags so
        // they reset when entered next.
        if(flag_q){
	        if(gameList.size() > 0){
		        flag_q = false;
		        flag_t = true;
		        flag_j = true;

		        // Slot 0 is unused. inInt_Ball reads countArray[j] against country[j - 1].
		        countArray = new int[country.length+1];
		        inInt_Ball_Zero();

		        Const.TIME = new int[6];
		        Const.BALL = new int[100];

		        BallListView(MainActivity.gameList);
	        }
        }

		btn_main__right_title.setVisibility(View.VISIBLE);

		linerviewtime.setVisibility(8);
		linerviewtime_clock.setVisibility(8);

		if (flag_team) {
			flag_team = false;
			gridviewball.setVisibility(View.VISIBLE);
		} else {
			flag_team = true;
			gridviewball.setVisibility(View.GONE);
		}
		GameSave();
		BallGridViewAdapter(country1, countArray, flag_item);

		gridviewball.setOnItemClickListener(listener1);
		flag_war = true;
		flag_time = true;

		// Starts a fetch when no schedule is loaded yet, so the grid can fill once data arrives.
		if (gameList == null || gameList.size() < 1)
			new ballAsycntask().execute();
	}

	// 第3个视图以，时间序号为主的数据显示
	private void timeFunction() {


		// game_screen 3 marks the time view. flag_t makes the week and hour checkboxes reset only
		// on entry from another view.
		game_screen = 3;

		if(flag_t){
			flag_q = true;
			flag_t = false;
			flag_j = true;

			Const.BALL = new int[100];
			timearray_clock = new int[timearray.length];
			timearray_week = new int[timearrayWeek.length];
			check_time_one.setChecked(false);
			check_time_two.setChecked(false);
			check_time_three.setChecked(false);
			check_time_fore.setChecked(false);
			check_time_five.setChecked(false);
			check_time_six.setChecked(false);
			check_time_seven.setChecked(false);
			check_time_zero_clock.setChecked(false);
			check_time_three_clock.setChecked(false);
			check_time_fore_clock.setChecked(false);
			check_time_six_clock.setChecked(false);
			check_time_fore_clock.setChecked(false);
			check_time_nine_clock.setChecked(false);
			inInt_Ball_Zero();
			BallListView(MainActivity.gameList);
		}

		btn_main__right_title.setVisibility(View.VISIBLE);

		gridviewball.setVisibility(8);


		if (flag_time ) {
			flag_time = false;
			linerviewtime.setVisibility(View.VISIBLE);
			linerviewtime_clock.setVisibility(View.VISIBLE);
		} else {
			flag_time = true;
			linerviewtime.setVisibility(View.GONE);
			linerviewtime_clock.setVisibility(View.GONE);
		}
		// Team selections are always cleared here, even when only toggling.
		countArray = new int[country.length+1];
		GameSave();
		flag_war = true;
		flag_team = true;
		if (gameList == null || gameList.size() < 1)
			new ballAsycntask().execute();
	}

	// 第1个视图以战事名称为主的显示内容
	private void matchFunction() {

		// game_screen 1 marks the match view. Race selections are cleared only on entry from
		// another view and only once games exist.
		game_screen = 1;
		flag_team_war = false;
		countArray = new int[country.length+1];


		if(flag_j && gameList.size() > 0){
			flag_q = true;
			flag_t = true;
			flag_j = false;

			for (int i = 0; i < raceArray.length; i++) {
				raceArray[i] = 0;
			}

			Const.BALL = new int[100];
			inInt_Ball_Zero();
			BallListView(MainActivity.gameList);
		}


		flag_item = false;

		btn_main__right_title.setVisibility(View.VISIBLE);

		linerviewtime.setVisibility(8);
		linerviewtime_clock.setVisibility(8);
		if (flag_war) {
			flag_war = false;

			gridviewball.setVisibility(View.VISIBLE);
		} else {
			flag_war = true;
			gridviewball.setVisibility(View.GONE);
		}
		// The race grid is rebuilt only when games exist, because racearray comes from that data.
		if (gameList.size() > 0)
			BallGridViewAdapter(racearray, raceArray, flag_item);
		gridviewball.setOnItemClickListener(listener1);
		GameSave();
		flag_team = true;
		flag_time = true;

		if (gameList == null || gameList.size() < 1)
			new ballAsycntask().execute();

	}

	// 初始化分享的具体内容
	private void initLoveShare() {
		ShareDataBean shareDataBean = new ShareDataBean();
		shareDataBean.setShare_title("我在#天天猜球#回忆#世界杯#初恋 ");
		shareDataBean.setShare_text("那些年模糊我视线的镜头");
		shareDataBean.setShare_image_url(AppConFig.pic_chulian);
		shareDataBean.setShare_sina_imag(AppConFig.pic_chulian);
		shareDataBean
				.setShare_http_url("http://static.guessball.example/wx052104/hhb.html?from=singlemessage&isappinstalled=0");
		ShowActivity.show(MainActivity.this, shareDataBean);
	}

	// 初始化分享的具体内容,分享所有赛程
	private void initAllMatch() {
		ShareDataBean shareDataBean = new ShareDataBean();
		shareDataBean.setShare_title("世界杯接下来就看这几场了，有木有陪我一起看的呀？ ");
		shareDataBean.setShare_text("伙伴们，快来陪我看世界杯， ");
		shareDataBean.setShare_image_url(AppConFig.share_my_starge_pic);
		shareDataBean.setShare_sina_imag(AppConFig.share_my_starge_pic);
		shareDataBean
				.setShare_http_url("http://app.guessball.example/app/worldCup/shardFavorites?user_id="
						+ PersonSharePreference.getUserId(this));
		ShowActivity.show(MainActivity.this, shareDataBean);
	}

	// 弹出确认对话框，确认后清空本地收藏的赛程
	private void createDialogToDelete(final Context context) {
		// The dialog is shown before its content view is set, since the window's content is
		// replaced on the shown dialog. Tapping outside does not dismiss it, so the user must
		// answer.
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		dlg.show();
		dlg.setCanceledOnTouchOutside(false);
		Window window = dlg.getWindow();
		window.setContentView(R.layout.ti_shi);
		Button ok = (Button) window.findViewById(R.id.button1);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Const.FlagDelete = false;
				// Records when the clear happened, then wipes the favourites from the view,
				// memory, the database and the saved reminder setting, and finally syncs the now
				// empty set.
				ballTime = DataTools.getNowTimeLong();
				handler.sendEmptyMessage(1003);
				getup_linear_save.removeAllViews();
				gameSaveList.clear();
				getup_linear_save.removeAllViews();

				saveBallDao.deletAll();
				BallSaveListView();
				PersonSharePreference.saveUserClock(context,"");
				new SaveMatchIdAsycntask().execute();
				dlg.cancel();
			}
		});
		Button cancel = (Button) window.findViewById(R.id.button2);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.cancel();
			}
		});
	}


	// Unmarks every game, both "colock" (matched by the current filter) and "handcolock" (picked
	// by hand). It also zeroes all filter arrays. raceArray keeps its length, and stays null if it
	// was null.
	private void inInt_Ball_Zero() {
		for (int i = 0; i < gameList.size(); i++) {
			Map<String, String> map = gameList.get(i);
			map.put("colock", "0");
			map.put("handcolock", "0");
		}

		countArray = new int[country.length+1];
		if(raceArray != null){
			raceArray = new int[raceArray.length];
		}
		timearray_clock = new int[timearray.length];
		timearray_week = new int[timearrayWeek.length];
	}

	// Recomputes "colock" for every game under one filter mode. 0 = team, 1 = week/hour, 2 = race,
	// 3 = keep the current marks, anything else clears all marks. A game picked by hand stays
	// matched in modes 0 to 2. Const.TIME then records which kickoff times still have a match, and
	// the list scrolls to the first matching game tied to flagTeamId.
	private void inInt_Ball(int temp) {

		boolean fflag = true;
		int ball_id = 0;

		Const.TIME = new int[6];
		long l = System.currentTimeMillis() / 1000;
		for (int i = 0; i < gameList.size(); i++) {
			Map<String, String> map = gameList.get(i);
			String i_home = map.get("home_team_id");
			String i_away = map.get("away_team_id");
			System.out.println("home=" + i_home + "___away=" + i_away);
			// The ids, weekto and timeto must be numeric strings, or parseInt throws and stops the
			// whole pass.
			int id_home = Integer.parseInt(map.get("home_team_id"));
			int id_away = Integer.parseInt(map.get("away_team_id"));
			int wk = Integer.parseInt(map.get("weekto"));
			int ck = Integer.parseInt(map.get("timeto"));

			boolean flag = false;
			int flagtemp = 0;

			if (temp == 0) { //按照国家球队的分类方式

                for (int j = 1; j < countArray.length; j++) {
                    // Team ids are 1-based indices into countryName. A game with either id 0 is
                    // never matched in this mode.
                    if (id_home != 0 && id_away != 0) {
                        if (countArray[j] == 1 || (map.get("handcolock").equals("1"))) {
                            if (countryName[id_home - 1].equals(country[j - 1]) || countryName[id_away - 1].equals(country[j - 1])) {
                                flag = true;
                                break;
                            }
                        } else {
                            flag = false;
                        }

                    }
                }
			} else if (temp == 1) { //按照时间分类
				// With no week and no hour chosen, only games picked by hand match.
				if(Sum(timearray_clock) == 0 && Sum(timearray_week) == 0){
					flag = (map.get("handcolock").equals("1"));
				} else {
					if (Sum(timearray_clock) == 0 && Sum(timearray_week) == 0) {
						flag = false;
					} else if (map.get("handcolock").equals("1")) {
						flag = true;
					} else if (timearray_week[wk] == 1 && Sum(timearray_clock) == 0) {
						flag = true;
					} else if (timearray_clock[ck] == 1 && Sum(timearray_week) == 0) {
						flag = true;
					} else if (timearray_week[wk] == 1 && timearray_clock[ck] == 1) {
						flag = true;
					} else {
						flag = false;
					}

					// falgtimechoice decides whether the scroll target compares flagTeamId with
					// the weekday or with the hour slot.
					if (falgtimechoice)
						flagtemp = wk;
					else
						flagtemp = ck;
				}
			} else if (temp == 2) {
				// Uses the first selected race whose raceArray_t id is a key in this game's map,
				// and stops there. Unselected races before it set the flag from the hand pick
				// only.
				flagtemp = 2;
				for (int j = 0; j < raceArray.length; j++) {
					if (raceArray[j] == 1) {
						if (map.get(raceArray_t[j] + "") != null) {
							if (map.get(raceArray_t[j] + "").equals(raceArray_t[j] + "") || map.get("handcolock").equals("1"))
								flag = true;
							else
								flag = false;
							flagtemp = j;
							break;
						}
					} else
						flag = map.get("handcolock").equals("1");
				}
			} else if (temp == 3) {
				if (map.get("colock").equals("1"))
					flag = true;
				else
					flag = false;
			} else
				flag = false;

			if (flag) {
				map.put("colock", "1");
				System.out.println("gameList.get(i).get(time)="
						+ map.get("time"));
				// The indices follow the order of timearray. A time not in that list matches but
				// sets no slot.
				if (gameList.get(i).get("time").equals("00:00")) {
					Const.TIME[0] = 1;
				} else if (map.get("time").equals("03:00")) {
					Const.TIME[1] = 1;
				} else if (map.get("time").equals("04:00")) {
					Const.TIME[2] = 1;
				} else if (map.get("time").equals("06:00")) {
					Const.TIME[3] = 1;
				} else if (map.get("time").equals("09:00")) {
					Const.TIME[4] = 1;
				} else if (map.get("time").equals("12:00")) {
					Const.TIME[5] = 1;
				}

				if(temp == 0){
					if(fflag)
						if(id_home != 0 || id_away != 0)
							if((country[flagTeamId].equals(countryName[id_home-1]) || (country[flagTeamId].equals(countryName[id_away-1])))){
								ball_id = i;
								fflag = false;
							}
				}else if(temp == 1){
					if(fflag)
					   if(flagTeamId == flagtemp){
						ball_id = i;
						fflag = false;
					   }
				} else if(temp == 2){
					if(fflag && flagTeamId == flagtemp){
						ball_id = i;
						fflag = false;
					}
				}

			} else
				map.put("colock", "0");
		}
		ballListviewAdapter.notifyDataSetChanged();
		// ball_id stays 0 when nothing qualifies, so the list then scrolls to the top.
		ballteamlist.smoothScrollToPosition(ball_id);

	}

	// A sum of 0 means nothing is selected, because the arrays hold only 0 or 1.
	private int Sum(int[] x) {
		int a = 0;
		for (int i = 0; i < x.length; i++) {
			a += x[i];
		}
		return a;
	}



}
