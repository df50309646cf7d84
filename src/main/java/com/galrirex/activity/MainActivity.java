package com.galrirex.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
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
import android.widget.Toast;
import cn.sharesdk.framework.PlatformActionListener;
import com.google.analytics.tracking.android.Tracker;
import com.galrirex.activity.view.GrandPrixView;
import com.galrirex.activity.view.GuessView;
import com.galrirex.adapter.BallListviewAdapter;
import com.galrirex.adapter.GridViewAdapter;
import com.galrirex.adapter.RingtoneAdater;
import com.galrirex.adapter.SaveBallTeamAdapter;
import com.galrirex.costumsviewpager.CustomViewPager;
import com.galrirex.mycomparator.MyComparator;
import com.galrirex.tools.dao.GuessDBManager;
import com.galrirex.tools.dao.SaveBallDao;
import com.galrirex.view.MyGridView;
import com.tool.myview.pullrefresh.PullToRefreshListView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

@SuppressLint({ "NewApi", "UseSparseArrays", "HandlerLeak", "SdCardPath" })
public class MainActivity extends FragmentActivity implements Handler.Callback,
		PlatformActionListener, View.OnClickListener {

	// 主功能界面按钮
	private CustomViewPager viewPager = null;
	private RadioButton pager_1 = null;
	private RadioButton pager_2 = null;
	private RadioButton pager_3 = null;
	private RadioButton championRB = null;
	RadioButton[] buttons = null;
	// 界面集合，tab
	private List<View> vList = new ArrayList<View>();
	// 参赛球队名称
	private String[] countryName = new String[] { "阿尔及利亚", "阿根廷", "澳大利亚",
			"比利时", "波黑", "巴西", "喀麦隆", "智利", "哥伦比亚", "哥斯达黎加", "科特迪瓦",
			"克罗地亚", "厄瓜多尔", "英格兰", "法国", "德国", "加纳", "希腊", "洪都拉斯",
			"伊朗", "意大利", "日本", "韩国", "墨西哥", "荷兰", "尼日利亚", "葡萄牙",
			"俄罗斯", "西班牙", "瑞士", "乌拉圭", "美国" };
	// 按显示顺序排列的球队名称
	private String[] country = new String[] { "巴西", "德国", "阿根廷", "意大利",
			"西班牙", "英格兰", "荷兰", "法国", "葡萄牙", "乌拉圭", "日本", "阿尔及利亚",
			"澳大利亚", "比利时", "波黑", "厄瓜多尔", "俄罗斯", "哥伦比亚", "哥斯达黎加",
			"洪都拉斯", "韩国", "加纳", "喀麦隆", "科特迪瓦", "克罗地亚", "墨西哥", "美国",
			"尼日利亚", "瑞士", "希腊", "伊朗", "智利" };
	// 首屏显示的球队，末项为更多
	private String[] country1 = new String[] { "巴西", "德国", "阿根廷", "意大利",
			"西班牙", "英格兰", "荷兰", "法国", "葡萄牙", "乌拉圭", "日本", ">>更多" };
	// Six time options. Their order has to match the time check boxes if a check box is mapped to
	// an index.
	private String[] timearray = new String[] { "00:00", "03:00", "04:00",
			"06:00", "09:00", "12:00" };
	// Seven entries, Monday first at index 0 through Sunday at index 6.
	private String[] timearrayWeek = new String[] { "星期一", "星期二", "星期三", "星期四",
			"星期五", "星期六", "星期日" };
	private Map<String, View> viewSaveList = new HashMap<String, View>();
	Map<Integer, Map<Integer, View>> SaveView = new HashMap<Integer, Map<Integer, View>>();
	Map<String, View> viewTop = new HashMap<String, View>();
	// Static lists are shared by every instance of this activity and keep their contents until
	// reassigned, so a new instance can see data left by an earlier one.
	public static List<Map<String, String>> gameList;
	public static List<Map<String, String>> savelist;
	// A TreeSet decides duplicates by its comparator, not by equals, so two maps that the
	// comparator ranks as equal keep only one copy.
	public static TreeSet<Map<String, String>> gameSaveList;
	MyComparator<Map<String, String>> myComparator = new MyComparator<Map<String, String>>();
	private int idperson = 0;
	// Declared final with no initializer, so each constructor must assign it exactly once or the
	// class does not compile.
	private final int idterm;
	private Map<String, String> map_user;
	private String user_id;
	private TextView btn_main_center_title, U_Id;
	private Btn_Lister btn_Lister;
	private Check_Time_Lister check_Time_Lister;
	private Button btn_main_clock_set_save, btn_main_left_back, btn_register,
			btn_submit, btn_ti_shi_2_ok, btn_ti_shi_2_cancel,
			btn_my_match_clear, btn_my_match_set, btn_my_match_share;
	private CheckBox check_time_zero_clock, check_time_three_clock,
			check_time_six_clock, check_time_nine_clock, check_time_one,
			check_time_two, check_time_three, check_time_fore, check_time_five,
			check_time_six, check_time_seven, check_time_fore_clock,
			check_clock_on_off, check_push_on_off;

	public static Button btn_main__right_title;
	public static ListView ballsavelist;
	private BallListviewAdapter ballListviewAdapter;
	public SaveBallTeamAdapter saveBallTeamAdapter;
	private GridViewAdapter gridViewAdapter;
	private SaveBallDao saveBallDao;
	public static Context context;
	private String number, password, password_ok, oldPassword, newPassword,
			okPassword;
	private EditText edit_register_number, edit_register_password,
			edit_register_password_ok, edit_old_password, edit_new_password,
			edit_ok_password;
	private String[] racearray;
	private View view1, view2, view3, view_choicTime;
	private String custom_title;
	private String cameraPath;

	private RelativeLayout introduceLayout, adsLayout;
	private LinearLayout matchLayout, timeLayout, teamLayout;
	private LinearLayout linerviewtime;
	private LinearLayout firstPointsMainLayout;
	private LinearLayout linerviewtime_clock;
	private LinearLayout firstPointsGuessLayout;

	// 广告
	private Button adsColse;
	private ImageView adsImg;
	private TextView adsText;
	private String adsTitle, adsImgPath;

	private MyGridView gridviewball;
	private ListView ballteamlist;
	private Button championText, gameBack;
	private TextView coinText;
	private TextView matchCount, champion_count, registerText, giftText;

	private int[] raceArray, raceArray_t, ringtarray;
	private boolean flag_team_war;

	private GrandPrixView championView;
	private GuessView guessView;

	private LinearLayout getup_linear_ball, getup_linear_save;

	private boolean flag_j, flag_q, flag_item, flag_t, hasLoadedGift;
	// 记录按下返回键的时间
	private static long firstTimeOfClickBackKey = 0;
	// 全局Toast对象
	private static Toast exitTipsLayer = null;
	// 竞猜信息数据库
	private GuessDBManager guessDBManager;
	private Getup_View getup_View;// 蒙层
	// True means the team grid is closed. Shared as a static field, so its state outlives a
	// recreated activity and must be reset along with the views.
	private static boolean flag_team = true;
	private static boolean flag_time = true;

	private ProgressDialog dialog;
	// Same open and closed convention as flag_team and flag_time. All three are set back to true
	// together in Getup_View.
	private static boolean flag_war = true;
	private EditText edit_feedback;
	private String content_feedback;

	private int[] timearray_week, timearray_clock, countArray;
	private RelativeLayout rela_person, rela_Opinion,
			rela_change_password, rela_set, rel_my_mes, rela_about_us,
			rl_common_problems, rela_race, rela_my_guess, rela_my_chulian,
			rela_choice_clock_voice, rela_feedback, rela_my_property,
			rela_champion;
	private TextView versionText, tv_custom_title;

	private Bitmap bmpout;

	private Button btn_exit_account;
	TelephonyManager tm;
	private View view_ti_shi_2;
	private Intent intent;
	private AlertDialog dialog1, dialog2, dialog4;
	private AlertDialog.Builder builder1;
	Uri imageUri;
	private static String Gender;
	private int game_screen;

	private String User_id;

	private Button btn_login_qq, btn_login_weibo;
	private Intent serviec_intent;
	// These values become Message.what codes for this activity's Handler.Callback and must stay
	// distinct from each other.
	private static final int MSG_LOGIN = 2;
	private static final int MSG_AUTH_CANCEL = 3;
	private static final int MSG_AUTH_ERROR = 4;
	private static final int MSG_AUTH_COMPLETE = 5;
	private static long ballTime = 0;

	public static final String IMAGE_CAPTURE_NAME = "camera";
	// Request code for the match time screen. It must not equal selectCode or cameraCode.
	public static final int BALLTIMEREQUSTcode = 1001;
	private static String nick_name, userToken, userId, userWq, headimgurl;
	private TextView tv_login, tv_username, tv_mes_count;
	private ImageView iv_mes_is_show, imageView_main_activity_my;

	private static final String SCREEN_LABEL = "Home Screen";

	private static final String GA_PROPERTY_ID = "UA-00000000-0";
	private static final String CAMPAIGN_SOURCE_PARAM = "utm_source";

	Tracker mTracker;
	private WebView history_webview;
	private PackageManager pm;

	private MediaPlayer mp;
	private TextView tv_hour, tv_minute, tv_day;

	private Button btn_my_me_think,
			btn_my_me_phone_photo, btn_my_me_upload_photo, btn_my_me_think1,
			btn_my_me_phone_photo1, btn_my_me_upload_photo1;
	private ImageButton btn_my_me_uploading;
	// selectCode and cameraCode act as request codes for picking and taking a photo and must
	// differ so that each result is sent to the right branch.
	private static final int selectCode = 2;
	private View popuWindow_view;
	private static final int cameraCode = 1;
	private TextView tv_count;
	private ImageButton btn_my_me_uploading1;
	private Button button6;
	private Button btn_my_set_feedback_send;
	private View popuWindow_view1;
	private ListView listView_choice_clock_ringtone;
	private View viewSet;
	private View viewRingtone;
	private RingtoneAdater ringtoneAdapter;
	private PullToRefreshListView pullToRefreshListView;
	private View viewAboutUs, viewChangePassword, viewGame, viewLogin,
			viewMessage, viewPerson, viewPhoto1, viewPhoto2, viewRegister,
			viewfeedback;

	private boolean flagBallListview;
	private int flagTeamId;
	public boolean flagBallSaveListview;
	private boolean falgtimechoice;
	private String[] music;
	private int[] music_drawable;
	private String link;
	public Handler handler;
	private String push_id;
	Handler ballChoiceHandler;
	AdapterView.OnItemClickListener listener1;
	AdapterView.OnItemClickListener listener2;
	View.OnClickListener listener3;
	View.OnClickListener listener4;
	View.OnClickListener listener5;
	View.OnClickListener listener8;
	View.OnClickListener listener7;
	View.OnClickListener listener6;

	// Touch listener for the overlay: any touch on it collapses the team grid and both time
	// panels, then resets the three toggle flags so the next button press reopens its panel
	// instead of closing it.
	private class Getup_View implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			gridviewball.setVisibility(View.GONE);
			linerviewtime.setVisibility(View.GONE);
			linerviewtime_clock.setVisibility(View.GONE);
			// These flags are static, so the reset applies to every instance of this activity, not
			// only the one that was touched.
			flag_team = true;
			flag_time = true;
			flag_war = true;
			// Returning false leaves the event unconsumed, so the view under the overlay still
			// receives this touch; returning true would swallow the tap that closed the panels.
			return false;
		}
	}

}
