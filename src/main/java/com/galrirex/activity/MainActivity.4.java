package com.galrirex.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import cn.sharesdk.framework.PlatformActionListener;
import com.galrirex.activity.view.GrandPrixView;
import com.galrirex.activity.view.GuessView;
import com.galrirex.costumsviewpager.CustomViewPager;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.ImageTools;
import com.galrirex.tools.shareprefrence.PersonSharePreference;
import com.galrirex.view.MyGridView;
import com.tool.myview.pullrefresh.PullToRefreshListView;
import java.util.ArrayList;
import java.util.List;

@SuppressLint({ "NewApi", "UseSparseArrays", "HandlerLeak", "SdCardPath" })
public class MainActivity extends FragmentActivity implements View.OnClickListener,
		Handler.Callback,PlatformActionListener {

	private List<View> vList = new ArrayList<View>();

	private TextView matchCount;

	// 界面组件
	private CustomViewPager viewPager = null;
	private RadioButton pager_1 = null;
	private RadioButton pager_2 = null;
	private RadioButton pager_3 = null;
	private TextView tv_count;
	private TextView tv_mes_count;

	public static ListView ballsavelist;

	public static Button btn_main__right_title;
	private Button btn_main_left_back;
	public static Context context;
	private PullToRefreshListView pullToRefreshListView;

	private ListView ballteamlist;
	private View viewPerson; // view【个人】
	private View viewMessage;// 消息
	private View viewGame; // 赛事订阅
	private View viewSet;// 设置
	private View view1;// 未开赛下注页面
	private View view2;// 已开赛的页面
	private View view3;// 【我的】页面
	private View viewfeedback;// 意见反馈
	private View viewAboutUs;// 关于我们
	private View viewLogin;// 登录
	private View viewRegister;// 注册
	private View viewChangePassword;// 修改密码
	private View viewPhoto1;
	private View viewPhoto2;
	private View viewRingtone;// 闹钟铃声
	private RelativeLayout rel_my_mes;// 消息
	private RelativeLayout rela_race;// 赛事订阅
	private RelativeLayout rela_choice_clock_voice;// 闹钟铃声
	private RelativeLayout rela_set;// 设置
	private RelativeLayout rela_feedback;// 意见反馈
	private RelativeLayout rela_Opinion;// 建议意见
	private RelativeLayout rela_about_us;// 关于我们
	private RelativeLayout rela_change_password;// 修改密码
	private RelativeLayout rela_my_chulian;// 触脸有礼
	private RelativeLayout rela_my_guess;// 竞猜
	private RelativeLayout rela_my_property; // 我的资产

	private CheckBox check_clock_on_off;// 开关
	private CheckBox check_push_on_off;
	private EditText edit_new_password;
	private EditText edit_ok_password;
	private EditText edit_old_password;
	private EditText edit_register_number;
	private EditText edit_register_password;
	private EditText edit_register_password_ok;
	private ImageView imageView_main_activity_my;
	private RelativeLayout rela_person;
	private TextView tv_login;
	private TextView tv_username;

	private Button gameBack;
	private LinearLayout linerviewtime;
	private Button btn_exit_account;

	private View view_choicTime; // 修改闹钟时间
	private EditText edit_feedback;
	private ListView listView_choice_clock_ringtone;
	private Button btn_main_clock_set_save;
	
	private ImageButton btn_my_me_uploading,btn_my_me_uploading1;
	private Button btn_register, btn_submit,
			 btn_my_set_feedback_send;
	private Button btn_my_me_upload_photo, btn_my_me_phone_photo,
			btn_my_me_think, btn_my_me_upload_photo1, btn_my_me_phone_photo1,
			btn_my_me_think1,btn_my_match_clear,btn_my_match_share;

	private Bitmap bmpout;
	private TextView tv_day, tv_hour, tv_minute;

	private View view_ti_shi_2; // 提示2
	private Button btn_ti_shi_2_ok, btn_ti_shi_2_cancel;
	private TextView tv_custom_title, coinText,giftText;
	private Button button6;
	private LinearLayout linerviewtime_clock;
	private GrandPrixView championView;
	private GuessView guessView;

	private RelativeLayout rela_champion;
	private Button btn_login_qq,btn_login_weibo,btn_my_match_set;

	private WebView history_webview;
	private TextView champion_count;
	private Button championText;
	private TextView U_Id;
	private CheckBox check_time_one, check_time_fore, check_time_two,
			check_time_three, check_time_five, check_time_six,
			check_time_seven;
	private CheckBox check_time_zero_clock, check_time_three_clock,
			check_time_fore_clock, check_time_six_clock, check_time_nine_clock;

	private RelativeLayout rl_common_problems;
	private LinearLayout getup_linear_ball, getup_linear_save;
	private Getup_View getup_View;
	private MyGridView gridviewball;
	private LinearLayout matchLayout,teamLayout,timeLayout;//赛事分类布局
	private TextView btn_main_center_title,versionText,registerText;
	
	private RadioButton championRB;
	
	private RelativeLayout introduceLayout;//轮播图layout
	private RelativeLayout adsLayout;//推送广告
	private ImageView adsImg;
	private TextView adsText;
	private Button adsColse;

	// Looks up the activity's own widgets, inflates every page layout with no parent, and collects
	// the child widgets from each page. It must run after the activity's content view is set,
	// because the plain findViewById calls search that layout. Any widget read elsewhere in the
	// class stays null until this has run.
	private void findViews() {
		LayoutInflater layoutInflater = this.getLayoutInflater();
		//推送广告
		adsLayout=(RelativeLayout)findViewById(R.id.ads_layout);
		adsImg=(ImageView)findViewById(R.id.ads_img);
		adsText=(TextView)findViewById(R.id.ads_title);
		adsColse=(Button)findViewById(R.id.ads_close_btn);
		
		// Each page is inflated with a null root, so layout parameters from its root element are
		// not applied until the page is attached to a parent.
		view1 = layoutInflater.inflate(R.layout.main_getup_ball_d, null);
		view2 = layoutInflater.inflate(R.layout.main_activity_aftertast, null);
		view3 = layoutInflater.inflate(R.layout.main_activity_my, null);
		// These two pages are built in code rather than inflated. They are still added to vList so
		// they take positions like the inflated pages.
		championView = new GrandPrixView(MainActivity.this);
		guessView = new GuessView(MainActivity.this);
		viewPerson = layoutInflater.inflate(R.layout.my_me, null);
		// viewMessage is inflated from the same my_me layout as viewPerson. The two are separate
		// instances, so widgets found in viewPerson do not change what viewMessage shows.
		viewMessage = layoutInflater.inflate(R.layout.my_me, null);
		viewGame = layoutInflater.inflate(R.layout.main_activity_my_match, null);
		viewSet = layoutInflater.inflate(R.layout.my_set, null);
		viewfeedback = layoutInflater.inflate(R.layout.my_set_feedback, null);
		viewAboutUs = layoutInflater.inflate(R.layout.my_set_about_us, null);
		viewLogin = layoutInflater.inflate(R.layout.login, null);
		viewRegister = layoutInflater.inflate(R.layout.register, null);
		viewChangePassword = layoutInflater.inflate(R.layout.change_password_1,
				null);
		view_choicTime = layoutInflater.inflate(R.layout.main_clock_set, null);// 修改闹钟时间
		view_ti_shi_2 = layoutInflater.inflate(R.layout.ti_shi_2, null);// 提示2
		viewPhoto1 = layoutInflater.inflate(R.layout.my_me_popupwindow, null);
		viewPhoto2 = layoutInflater.inflate(R.layout.my_me_popupwindow1, null);
		viewRingtone = layoutInflater.inflate(R.layout.choice_clock_ringtone,
				null);// 闹钟铃声
		// The order of vList is the page order, so a page's position in this list is the index
		// used to reach it. Inserting or reordering entries here shifts the index of every page
		// after it.
		vList.add(view1);
		vList.add(view2);
		vList.add(view3);
		vList.add(viewPerson);
		vList.add(viewMessage);
		vList.add(viewGame);
		vList.add(viewSet);
		vList.add(viewfeedback);
		vList.add(viewAboutUs);
		vList.add(viewLogin);
		vList.add(viewRegister);
		vList.add(viewChangePassword);
		vList.add(viewRingtone);
		vList.add(championView);
		vList.add(guessView);

		// Widgets on a page must be found through that page's view. The pages are not yet attached
		// to the activity, so the activity's findViewById would not find them.
		linerviewtime = (LinearLayout) view1.findViewById(R.id.linerviewtime);
		
		linerviewtime_clock = (LinearLayout) view1
				.findViewById(R.id.linerviewtime_clock);// 修改闹钟时间
		pullToRefreshListView = (PullToRefreshListView) view1
				.findViewById(R.id.ballteamlist_pull);
		// The list that takes rows is the inner ListView wrapped by the pull-to-refresh container.
		// Adapters and row work belong on ballteamlist, not on the container.
		ballteamlist = pullToRefreshListView.getRefreshableView();
		// ballsavelist and btn_main__right_title are static, so they outlive this instance and
		// keep the last activity's views. Code elsewhere can reach them without a reference to the
		// activity.
		ballsavelist = (ListView) viewGame.findViewById(R.id.ballsavelist);
		
		 matchLayout=(LinearLayout)view1.findViewById(R.id.match_layout);
		 teamLayout= (LinearLayout)view1.findViewById(R.id.team_layout);
		 timeLayout= (LinearLayout)view1.findViewById(R.id.time_layout);
         // The three category layouts share this activity as their click listener, so onClick must
         // tell them apart by view.
         matchLayout.setOnClickListener(this);
         teamLayout.setOnClickListener(this);
         timeLayout.setOnClickListener(this);	
		
		history_webview = (WebView) view2.findViewById(R.id.history_webview);
		// tv_count is read from the tv_mes_count id, and tv_mes_count from tv_push_mes_count. Look
		// up by the id when tracing which text a field shows.
		tv_count = (TextView) view3.findViewById(R.id.tv_mes_count);
		tv_mes_count = (TextView) view3.findViewById(R.id.tv_push_mes_count);
		coinText = (TextView) view3.findViewById(R.id.textView_coin1);
		tv_custom_title = (TextView) view3.findViewById(R.id.tv_custom_title);
		matchCount = (TextView) view3.findViewById(R.id.match_count);
		 button6 = (Button) view3.findViewById(R.id.button6);
		giftText=(TextView)view3.findViewById(R.id.gift_text);
		// These lookups search the activity's own layout, not an inflated page. The ids must exist
		// in the content view or the fields stay null.
		viewPager = (CustomViewPager) findViewById(R.id.my_pager);
		 pager_1 = (RadioButton) findViewById(R.id.page1);
		 pager_2 = (RadioButton) findViewById(R.id.page2);
		 pager_3 = (RadioButton) findViewById(R.id.page3);
		 championRB=(RadioButton)findViewById(R.id.championRB);

		versionText=(TextView)viewAboutUs.findViewById(R.id.version_text);
		btn_main_left_back = (Button) findViewById(R.id.btn1);
		championText=(Button)findViewById(R.id.chamiponBtn);
		championText.setOnClickListener(this);
		btn_main_center_title = (TextView) findViewById(R.id.textView1);
		btn_main__right_title = (Button) findViewById(R.id.btn2);

		tv_username = (TextView) viewPerson.findViewById(R.id.tv_username);

		imageView_main_activity_my = (ImageView) view3
				.findViewById(R.id.imageView_main_activity_my);
		rela_person = (RelativeLayout) view3.findViewById(R.id.rela_person);
		tv_login = (TextView) view3.findViewById(R.id.tv_login);
		rela_choice_clock_voice = (RelativeLayout) viewSet
				.findViewById(R.id.rela_choice_clock_voice);
		rela_feedback = (RelativeLayout) viewSet
				.findViewById(R.id.rela_feedback);
		rela_Opinion = (RelativeLayout) viewSet.findViewById(R.id.rela_Opinion);

		rela_about_us = (RelativeLayout) viewSet
				.findViewById(R.id.rela_about_us);

		rela_change_password = (RelativeLayout) viewPerson
				.findViewById(R.id.rela_change_password);
		//点图的轮播图
		introduceLayout=(RelativeLayout)view3.findViewById(R.id.introduce_point_layout);
		
		rl_common_problems = (RelativeLayout) view3
				.findViewById(R.id.rl_common_problems);

		gridviewball = (MyGridView) view1.findViewById(R.id.gridviewball);
		getup_linear_ball = (LinearLayout) view1
				.findViewById(R.id.getup_linear_ball);
		// The touch listener is whatever getup_View holds when this line runs. Assigning
		// getup_View later does not attach it.
		getup_linear_ball.setOnTouchListener(getup_View);
		U_Id = (TextView) viewPerson.findViewById(R.id.tv_u_id);
		// Reads the stored id through the static context, so context must already be set before
		// findViews runs.
		U_Id.setText(PersonSharePreference.getKeyId(context));
		
		btn_register = (Button) viewRegister.findViewById(R.id.btn_register);
		btn_exit_account = (Button) viewSet.findViewById(R.id.btn_exit_account);
		btn_submit = (Button) viewChangePassword.findViewById(R.id.btn_submit);
		
		btn_my_me_uploading = (ImageButton) viewRegister
				.findViewById(R.id.btn_my_me_uploading);
		btn_my_me_uploading1 = (ImageButton) viewPerson
				.findViewById(R.id.btn_my_me_uploading1);
		
		btn_my_set_feedback_send = (Button) viewfeedback
				.findViewById(R.id.btn_my_set_feedback_send);
        btn_my_match_clear=(Button)viewGame
        		.findViewById(R.id.btn_my_match_clear);
        btn_my_match_share=(Button)viewGame
        		.findViewById(R.id.btn_my_match_share);
      btn_my_match_set=(Button)viewGame.findViewById(R.id.btn_my_match_set);
		tv_day = (TextView) viewGame.findViewById(R.id.tv_date);
		tv_hour = (TextView) viewGame.findViewById(R.id.tv_hour);
		tv_minute = (TextView) viewGame.findViewById(R.id.tv_min);

		btn_ti_shi_2_ok = (Button) view_ti_shi_2
				.findViewById(R.id.btn_ti_shi_2_ok);
		btn_ti_shi_2_cancel = (Button) view_ti_shi_2
				.findViewById(R.id.btn_ti_shi_2_cancel);

		listView_choice_clock_ringtone = (ListView) viewRingtone
				.findViewById(R.id.listView_choice_clock_ringtone);

		// The avatar widgets depend on the stored login flag at the moment this runs. Changing
		// login state later does not update them unless they are set again.
		if (PersonSharePreference.getFlagLogIn(context)) {
			// Both upload buttons take bmpout even when it is null, which leaves them without an
			// image. Their white background then shows in its place.
			btn_my_me_uploading.setImageBitmap(bmpout);
			btn_my_me_uploading1.setImageBitmap(bmpout);
			// With no stored bitmap, the app icon is shown rounded as the default avatar.
			// Otherwise bmpout itself is rounded.
			if (bmpout == null) {
		    	Bitmap photo = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
		   	    imageView_main_activity_my.setImageBitmap(ImageTools.toRoundBitmap(photo));//设置为默认头像
			}else{
				//显示bmpout到imageView;
				imageView_main_activity_my.setImageBitmap(ImageTools.toRoundBitmap(bmpout));
			}
			btn_my_me_uploading.setBackgroundColor(Color.WHITE);
			btn_my_me_uploading1.setBackgroundColor(Color.WHITE);
		} else {
			btn_my_me_uploading.setBackgroundResource(R.drawable.bg_head_example);
			btn_my_me_uploading1
					.setBackgroundResource(R.drawable.bg_head_example);
			imageView_main_activity_my.setBackgroundResource(R.drawable.gray_green_2x);
		}
		btn_login_qq=(Button)viewLogin.findViewById(R.id.btn_qq);
		btn_login_weibo=(Button)viewLogin.findViewById(R.id.btn_weibo);
		registerText=(TextView)viewLogin.findViewById(R.id.abortText);
		registerText.setOnClickListener(this);
		
		// view_choicTime, view_ti_shi_2 and the two photo views are inflated but not added to
		// vList. Their widgets work only once those views are shown some other way.
		btn_main_clock_set_save = (Button) view_choicTime
				.findViewById(R.id.btn_set_save);// 修改时间保存
		btn_my_me_upload_photo = (Button) viewPhoto1
				.findViewById(R.id.btn_my_me_upload_photo);
		btn_my_me_phone_photo = (Button) viewPhoto1
				.findViewById(R.id.btn_my_me_phone_photo);
		btn_my_me_think = (Button) viewPhoto1
				.findViewById(R.id.btn_my_me_think);
		btn_my_me_upload_photo1 = (Button) viewPhoto2
				.findViewById(R.id.btn_my_me_upload_photo1);
		btn_my_me_phone_photo1 = (Button) viewPhoto2
				.findViewById(R.id.btn_my_me_phone_photo1);
		btn_my_me_think1 = (Button) viewPhoto2
				.findViewById(R.id.btn_my_me_think1);
		rela_race = (RelativeLayout) view3.findViewById(R.id.rela_race);
		rela_set = (RelativeLayout) view3.findViewById(R.id.rela_set);
		rel_my_mes = (RelativeLayout) view3.findViewById(R.id.rel_my_mes);

		rela_champion = (RelativeLayout) view3.findViewById(R.id.rela_champion);
		champion_count = (TextView) view3.findViewById(R.id.text_champion);
		rela_my_chulian = (RelativeLayout) view3
				.findViewById(R.id.rela_my_chulian);
		rela_my_guess = (RelativeLayout) view3.findViewById(R.id.rel_my_guess);
		rela_my_property = (RelativeLayout) view3
				.findViewById(R.id.rela_my_coin);

		// The back button inside viewGame uses the same id, btn1, as the activity's main back
		// button. It is found within viewGame so the two do not clash.
		gameBack = (Button) viewGame.findViewById(R.id.btn1);
		getup_linear_save = (LinearLayout) viewGame
				.findViewById(R.id.getup_linear_save);

		// The day boxes are named one to seven, with "fore" used for four, matching the layout
		// ids.
		check_time_one = (CheckBox) view1.findViewById(R.id.check_time_one);
		check_time_two = (CheckBox) view1.findViewById(R.id.check_time_two);
		check_time_three = (CheckBox) view1.findViewById(R.id.check_time_three);
		check_time_fore = (CheckBox) view1.findViewById(R.id.check_time_fore);
		check_time_five = (CheckBox) view1.findViewById(R.id.check_time_five);
		check_time_six = (CheckBox) view1.findViewById(R.id.check_time_six);
		check_time_seven = (CheckBox) view1.findViewById(R.id.check_time_seven);

		// The trailing comments give the hour each box stands for: 0, 3, 4, 6 and 9 o'clock. The
		// field names follow the same spelling as the ids.
		check_time_zero_clock = (CheckBox) view1
				.findViewById(R.id.check_time_zero_clock);// 0点
		check_time_three_clock = (CheckBox) view1
				.findViewById(R.id.check_time_three_clock);// 3点
		check_time_fore_clock = (CheckBox) view1
				.findViewById(R.id.check_time_fore_clock);// 4点
		check_time_six_clock = (CheckBox) view1
				.findViewById(R.id.check_time_six_clock);// 6点
		check_time_nine_clock = (CheckBox) view1
				.findViewById(R.id.check_time_nine_clock);// 9点

		check_clock_on_off = (CheckBox) viewSet
				.findViewById(R.id.check_clock_on_off);// 开关
		check_push_on_off = (CheckBox) viewSet
				.findViewById(R.id.check_push_on_off);

		edit_register_number = (EditText) viewRegister
				.findViewById(R.id.edit_register_number);
		edit_register_password = (EditText) viewRegister
				.findViewById(R.id.edit_register_password);
		edit_register_password_ok = (EditText) viewRegister
				.findViewById(R.id.edit_register_password_ok);

		edit_old_password = (EditText) viewChangePassword
				.findViewById(R.id.edit_old_password);
		edit_new_password = (EditText) viewChangePassword
				.findViewById(R.id.edit_new_password);
		edit_ok_password = (EditText) viewChangePassword
				.findViewById(R.id.edit_ok_password);
		edit_feedback = (EditText) viewfeedback
				.findViewById(R.id.edit_feedback);
	}

}
