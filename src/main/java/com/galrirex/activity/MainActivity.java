/*
 * Runs the app's main tabbed screen. A custom ViewPager holds fifteen pre-built pages, and the
 * bottom radio buttons and one shared title bar switch between them, with the bar's back and right
 * buttons acting on currentPage. Match data from ballAsycntask lands in the static gameList. The
 * team, race, weekday and hour selections live in countArray, raceArray, timearray_week and
 * timearray_clock, and initBall turns them into each game's "colock" mark. initSaveGame copies
 * marked games into gameSaveList, and showBallSaveList mirrors that set into savelist and the
 * SaveBallDao table. Server calls are BaseAsyncTask subclasses that post a JSON "data" string plus
 * an MD5 "sign" and treat msg_code "9004" as success.
 */
package com.galrirex.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler.Callback;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import com.galrirex.activity.guess.MyPropertyActivity;
import com.galrirex.activity.view.GrandPrixView;
import com.galrirex.activity.view.GuessView;
import com.galrirex.adapter.BallListviewAdapter;
import com.galrirex.adapter.GridViewAdapter;
import com.galrirex.adapter.RingtoneAdater;
import com.galrirex.adapter.SaveBallTeamAdapter;
import com.galrirex.adapter.ViewPagerAdapter;
import com.galrirex.config.AppConFig;
import com.galrirex.config.Const;
import com.galrirex.costumsviewpager.CustomViewPager;
import com.galrirex.data.entity.TagsBean;
import com.galrirex.http.BaseAsyncTask;
import com.galrirex.json.BallJson;
import com.galrirex.mycomparator.MyComparator;
import com.galrirex.service.MessageService;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.AppUtil;
import com.galrirex.tools.DataTools;
import com.galrirex.tools.FileTools;
import com.galrirex.tools.ImageTools;
import com.galrirex.tools.STORE;
import com.galrirex.tools.SoftKeyboardUtil;
import com.galrirex.tools.Verification;
import com.galrirex.tools.dao.GuessDBManager;
import com.galrirex.tools.dao.SaveBallDao;
import com.galrirex.tools.dao.UserDao;
import com.galrirex.tools.pictureprocessing.PictureProcessing;
import com.galrirex.tools.shareprefrence.PersonSharePreference;
import com.galrirex.view.MyGridView;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tool.myview.pullrefresh.PullToRefreshBase;
import com.tool.myview.pullrefresh.PullToRefreshListView;
import com.tool.project.bean.ShareDataBean;
import com.umeng.analytics.MobclickAgent;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeSet;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own Handler.Callback for the share SDK's UIHandler messages, its own
 * PlatformActionListener for third-party login, and its own click listener for the three schedule
 * tabs, the register link on the login page, the champion button and the ad views. Most other
 * buttons go to the shared Btn_Lister instead.
 */
@SuppressLint({ "NewApi", "UseSparseArrays", "HandlerLeak", "SdCardPath" })
public class MainActivity extends FragmentActivity implements Handler.Callback,
		PlatformActionListener, View.OnClickListener {

	// 主功能界面按钮
	// ViewPage
	// 界面组件
	private CustomViewPager viewPager = null;
	// 底部radiobutton
	private RadioButton pager_1 = null;
	private RadioButton pager_2 = null;
	private RadioButton pager_3 = null;
	private RadioButton championRB = null;
	// init fills this array with the first three tab buttons only. Its length comes from vList, so
	// the slots after index 2 stay null.
	RadioButton[] buttons = null;
	// 界面集合，tab
	// ViewPager等需要的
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
	// Hour labels indexed the same way as timearray_clock and Const.TIME. initBall sets
	// Const.TIME[k] for a marked game whose "time" equals entry k, and initSaveGame matches the
	// same index back against the game's time string. Example: a marked game at "04:00" sets
	// Const.TIME[2].
	private String[] timearray = new String[] { "00:00", "03:00", "04:00",
			"06:00", "09:00", "12:00" };
	// Only the length of this array is used in this class, to size timearray_week with seven
	// slots.
	private String[] timearrayWeek = new String[] { "星期一", "星期二", "星期三", "星期四",
			"星期五", "星期六", "星期日" };
	// Keyed by match_id. Result code 1005 looks up each saved match's row view here to toggle its
	// reminder mark and hide its action row.
	private Map<String, View> viewSaveList = new HashMap<String, View>();
	Map<Integer, Map<Integer, View>> SaveView = new HashMap<Integer, Map<Integer, View>>();
	Map<String, View> viewTop = new HashMap<String, View>();
	// Static lists are shared by every instance of this activity and keep their contents until
	// reassigned, so a new instance can see data left by an earlier one.
	// gameList, gameSaveList and savelist are static and shared with other screens through this
	// class. Any of them may still be null when this screen first reads them.
	/** 球ListView数据集 */
	public static List<Map<String, String>> gameList;
	// showBallSaveList rebuilds this list from gameSaveList unless Const.FlagClock asks it to
	// write the current list back unchanged. setScoreToSaveList updates scores inside its maps by
	// match_id.
	public static List<Map<String, String>> savelist;
	// Ordered and de-duplicated by myComparator. Adding a map the comparator counts as equal to
	// one already present leaves the set unchanged. saveMatchId joins the match ids in this set's
	// order.
	public static TreeSet<Map<String, String>> gameSaveList;
	// Comparator that gameSaveList is built with in onCreate, so it decides both the order of
	// saved matches and which maps count as duplicates.
	MyComparator<Map<String, String>> myComparator = new MyComparator<Map<String, String>>();
	// Tracks the pager page last chosen through the tab and title-bar logic. Btn_Lister's back and
	// right buttons branch on it, and onResume reloads the champion or guess view when it is 13 or
	// 14.
	private int currentPage = 0;
	private TextView btn_main_center_title, tv_u_id;
	private Btn_Lister btn_Lister;
	private Check_Time_Lister check_Time_Lister;
	// 设置界面和注册界面作用
	//------------------------提示对话框---------------------------------------------
	private Button btn_main_clock_set_save, btn_main_left_back, btn_register,
			btn_submit, btn_ti_shi_2_ok, btn_ti_shi_2_cancel,
			btn_my_match_clear, btn_my_match_set, btn_my_match_share;
	// The seven weekday boxes and the five hour boxes report to Check_Time_Lister. The clock
	// switch and the push switch are handled by click in Btn_Lister.
	private CheckBox check_time_zero_clock, check_time_three_clock,
			check_time_six_clock, check_time_nine_clock, check_time_one,
			check_time_two, check_time_three, check_time_fore, check_time_five,
			check_time_six, check_time_seven, check_time_fore_clock,
			check_clock_on_off, check_push_on_off;

	// Shared right-hand title button whose meaning changes with currentPage. On page 0 it confirms
	// the filter, on page 5 it returns to the filter, on page 1 it shares, on page 9 it opens
	// register and on page 14 it opens the user's guesses. ballChoiceHandler and checkGameSave
	// switch its visibility.
	public static Button btn_main__right_title;
	public static ListView ballsavelist;
	private BallListviewAdapter ballListviewAdapter;
	// Built on the first showBallSaveList call. Later calls clear and refill the adapter's own
	// savelist field from the static savelist, then notify it.
	public SaveBallTeamAdapter saveBallTeamAdapter;
	private GridViewAdapter gridViewAdapter;
	private SaveBallDao saveBallDao;
	public static Context context;
	/** 用户信息 */
	private String number, password, password_ok, oldPassword, newPassword,
			okPassword;
	private EditText edit_register_number, edit_register_password,
			edit_register_password_ok, edit_old_password, edit_new_password,
			edit_ok_password;
	// Race tag names for the race grid, kept parallel to raceArray (0/1 selection flags) and
	// raceIds (tag ids) by index. ballAsycntask rebuilds all three from the response's tags
	// object, and initMatchDate rebuilds them from the cache file or saved preferences.
	private String[] raceNames;
	private View viewSchedule, viewFirstLove, viewMy, view_choicTime;

	private RelativeLayout introduceLayout, adsLayout;
	private LinearLayout matchLayout, timeLayout, teamLayout;
	private LinearLayout linerviewtime;
	private LinearLayout firstPointsMainLayout;
	private LinearLayout linerviewtime_clock;
	private LinearLayout firstPointsGuessLayout;

	// 广告
	private Button adsClose;
	// Posts message 1003 to handler every 60 seconds after the "my matches" row is opened.
	// Btn_Lister cancels the previous timer before scheduling a new one, and onDestroy cancels it.
	private Timer raceTimer;
	private ImageView adsImg;
	private TextView adsText;
	// Both values come from the launching intent. adsImgPath decides whether the ad is loaded at
	// all, and adsTitle is the text that slides in over it.
	private String adsTitle, adsImgPath;

	private MyGridView gridviewball;
	private ListView ballteamlist;
	private Button championText, gameBack;
	private TextView coinText;
	private TextView matchCount, champion_count, registerText, giftText;

	// 存储选中的赛事
	private int[] raceArray, raceIds, ringtarray;
	// Set false by matchFunction and true by onCreate and teamFunction. On page 0, the confirm
	// button sends team selections to BallTimeChoiseActivity only while it is true and some team
	// is picked.
	private boolean flag_team_war;

	private GrandPrixView championView;
	private GuessView guessView;

	private LinearLayout getup_linear_ball, getup_linear_save;

	// Each flag is true when its filter view (race, team, time) should wipe its selections the
	// next time it is entered. Entering one view clears its own flag and sets the other two, so
	// switching views resets the selections, while tapping the same tab again keeps them.
	private boolean flag_match_reset, flag_team_reset, flag_item, flag_time_reset;
	// 记录按下返回键的时间
	private static long firstTimeOfClickBackKey = 0;
	// 全局Toast对象
	private static Toast exitTipsLayer = null;
	// 竞猜信息数据库
	private GuessDBManager guessDBManager;
	private GetupTouchListener getupTouchListener;// 蒙层
	// flag_team, flag_time and flag_war are true while their filter panel is closed, so the next
	// tap on that tab opens it. Tapping the tab again closes the panel and sets the flag back to
	// true.
	private static boolean flag_team = true;
	private static boolean flag_time = true;

	//任务进度
	/** dialog */
	private ProgressDialog dialog;
	// Same open and closed convention as flag_team and flag_time. All three are set back to true
	// together in GetupTouchListener.
	// These flags are static, so their state is shared by every instance of this activity. The
	// scroll listener sets them back to true when it collapses the panels.
	private static boolean flag_war = true;
	private EditText edit_feedback;
	// Captured from the feedback box when send is pressed. FeedbackAsycntask posts this field, so
	// clearing the box afterwards does not change what is sent.
	private String content_feedback;

	//---------------------------球队选择------------------------------------------
	private int[] timearray_week, timearray_clock, countArray;
	private RelativeLayout rela_person, rela_Opinion,
			rela_change_password, rela_set, rel_my_mes, rela_about_us,
			rl_common_problems, rela_race, rela_my_guess, rela_my_chulian,
			rela_choice_clock_voice, rela_feedback, rela_my_property,
			rela_champion;
	private TextView versionText, tv_custom_title;

	// Loaded once in onCreate before findViews, which shows it on both upload buttons when logged
	// in. If it is null, the round avatar falls back to the app icon.
	private Bitmap bmpout;

	private Button btn_exit_account;
	// Read by TPOSLogInAsycntask, whose device id, when present, seeds the stored login key.
	TelephonyManager tm;
	private View view_ti_shi_2;
	private static String gender;

	private Button btn_login_qq, btn_login_weibo;
	// What codes posted through the share SDK's UIHandler and dispatched in handleMessage. Codes 2
	// and 5 are used after success and 3 and 4 after a cancelled or failed user-info request.
	private static final int MSG_LOGIN = 2;
	private static final int MSG_AUTH_CANCEL = 3;
	private static final int MSG_AUTH_ERROR = 4;
	private static final int MSG_AUTH_COMPLETE = 5;
	// Timestamp of the next saved match still ahead, or the current time when there is none. Case
	// 1003 in handler reads it to fill the day, hour and minute fields.
	private static long ballTime = 0;

	public static final String IMAGE_CAPTURE_NAME = "camera";
	public static final int BALL_TIME_REQUEST_CODE = 1001;
	// 微信QQ登录信息，需要保存
	private static String nick_name, userToken, userId, authType, headimgurl;
	/** 登录 */
	/**用户名*/
	private TextView tv_login, tv_username, tv_mes_count;
	private ImageView iv_mes_is_show, imageView_main_activity_my;

	private static final String SCREEN_LABEL = "Home Screen";

	private static final String GA_PROPERTY_ID = "UA-00000000-0";
	// getReferrerMapFromUri checks for this query key to decide whether the launch URI carries
	// campaign parameters.
	private static final String CAMPAIGN_SOURCE_PARAM = "utm_source";

	Tracker mTracker;
	private WebView history_webview;
	// Used on the store row to check that some app can open the store link before starting it.
	private PackageManager pm;

	// At most one preview player exists at a time. The ringtone click stops and releases the old
	// player before making a new one, and the completion listener releases the player and clears
	// this field.
	private MediaPlayer mp;
	private TextView tv_hour, tv_minute, tv_day;

	private Button btn_my_me_think,
			btn_my_me_phone_photo, btn_my_me_upload_photo, btn_my_me_think1,
			btn_my_me_phone_photo1, btn_my_me_upload_photo1;
	//--------------------------my--------------------------------------------
	private ImageButton btn_my_me_uploading;
	// selectCode (gallery) and cameraCode (camera) are the request codes that onActivityResult
	// dispatches on to update the avatar.
	private static final int selectCode = 2;
	// initPopupWindow inflates these two views, but findViews later reassigns the same button
	// fields from viewPhoto1 and viewPhoto2. So register attaches its listeners to the buttons of
	// the views that the photo dialogs actually show.
	private View popuWindow_view;
	private static final int cameraCode = 1;
	private TextView tv_count;
	/** 头像按钮 */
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

	/** 触摸时收起筛选视图的监听类 */
	private class GetupTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			gridviewball.setVisibility(View.GONE);
			linerviewtime.setVisibility(View.GONE);
			linerviewtime_clock.setVisibility(View.GONE);
			flag_team = true;
			flag_time = true;
			flag_war = true;
			return false;
		}
	}

    // True until showBallSaveList first creates saveBallTeamAdapter. After that, calls refill the
    // existing adapter instead.
    public boolean flagBallSaveListview = true;
    // Same first-time switch for showBallList and ballListviewAdapter.
    private boolean flagBallListview = true;
    private Map<String, String> map_user = null;
    private String user_id = null;
    // Each dialog is created on its first use and shown again as is afterwards.
    private AlertDialog photoDialog = null;
    private AlertDialog photoDialog1 = null;
    private AlertDialog feedbackDialog = null;
    private AlertDialog.Builder dialogBuilder = null;

    Uri imageUri = null;
    private Intent serviceIntent = null;

    // Holds "0" until TPOSLogInAsycntask loads the stored login key or creates and stores a new
    // one.
    private String userLogInId = "0";

    // Index of the grid cell or time box last chosen. initBall uses it to pick the first marked
    // game to scroll to, comparing it with a team, weekday, hour or race index depending on the
    // mode.
    private int flagTeamId = 0;

    // True when the last time box changed was a weekday box and false for an hour box. It picks
    // which index mode 1 of initBall compares with flagTeamId.
    private boolean flagTimeChoice = true;

    // Page loaded into the first-love WebView on resume and when its row is opened. getCoinTask
    // replaces it with the server's custom_url.
    private String link = "http://static.app.example/share/page.html";

    // Label for the custom row on the me page, replaced from the getCoinTask response.
    private String custom_title = "我的初恋";
    // Grid position of the last country1 entry, the ">>更多" cell, which has index 11 among the
    // twelve names.
    private final int idterm = 11;

    // Set in onPause. onResume rebuilds the champion view on page 13 only after the activity has
    // paused at least once, since onCreate's page listener already handles the first visit.
    private boolean hasLoadedGift = false;

    // The five ringtone names, parallel to music_drawable and ringtarray. getMp3Number maps a list
    // position to a sound index in STORE.SOUNDS.
    private String[] music = new String[]{"闹铃1", "闹铃2", "闹铃3", "闹铃4", "闹铃5"};
    private int[] music_drawable = new int[]{R.drawable.yzxjc, R.drawable.wyjc, R.drawable.dxjc1,
            R.drawable.dxjc2, R.drawable.mtjc};

    // Builds the screen in a fixed order. It sets up the SDKs, reads the intent extras, creates
    // the DAO and starts the service, sizes the state arrays and creates the progress dialog. Then
    // it calls initPopupWindow, findViews, register, init, fillAdapter and initWebView. findViews
    // must run before register, which attaches listeners to the views it finds, and register
    // before init. Afterwards it starts the 1007 loop, loads saved matches, opens the tab named by
    // push_id and may show the ad.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTracker = GoogleAnalytics.getInstance(this).getTracker("UA-XXXXXXXX-X");

        ShareSDK.initSDK(this);
        setContentView(R.layout.main_activity);
        context = this;

        // A push_id of "-1" is mapped to "2", which later opens the champion page tab.
        if (getIntent() != null) {
            push_id = getIntent().getStringExtra("push_id");
            if ("-1".equals(push_id)) {
                push_id = "2";
            }
            adsTitle = getIntent().getStringExtra("adsTitle");
            adsImgPath = getIntent().getStringExtra("adsImgPath");
        }

        // When the launching intent flags a newer version, showNewVersion shows the update dialog
        // before the rest of the screen is built.
        boolean is_new = getIntent().getBooleanExtra("is_new_ver", false);
        showNewVersion(is_new);
        saveBallDao = new SaveBallDao(this, AppUtil.getAppVersionCode(this));
        serviceIntent = new Intent(this, MessageService.class);
        // The message service is started on each creation of this activity; the broadcasts from
        // the 1007 loop go out alongside it.
        startService(serviceIntent);

        btn_Lister = new Btn_Lister();
        getupTouchListener = new GetupTouchListener();
        check_Time_Lister = new Check_Time_Lister();
        // gameList and gameSaveList get fresh collections here, so anything a previous instance
        // left in these statics is dropped. savelist keeps its old contents until showBallSaveList
        // runs in onResume.
        gameList = new ArrayList<Map<String, String>>();
        ringtarray = new int[music.length];
        gameSaveList = new TreeSet<Map<String, String>>(myComparator);
        flag_team_war = true;
        // country has 32 names, so countArray gets 33 slots.
        countArray = new int[country.length + 1];
        timearray_clock = new int[timearray.length];
        timearray_week = new int[timearrayWeek.length];
        tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        dialog = new ProgressDialog(this);
        pm = getPackageManager();
        dialog.setMessage("加载中...");
        dialog.setCanceledOnTouchOutside(true);
        // Clearing the dim and blur flags keeps the page behind the loading dialog fully visible.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND
                | WindowManager.LayoutParams.FLAG_BLUR_BEHIND);

        // Starts in race mode (flag_item false) with all three filter views due a reset. FlagClock
        // false makes the first showBallSaveList rebuild savelist from gameSaveList.
        flag_item = false;
        flag_team_reset = true;
        flag_time_reset = true;
        flag_match_reset = true;
        Const.FlagClock = false;

        flagBallSaveListview = true;

        guessDBManager = new GuessDBManager(context, AppUtil.getAppVersionCode(context));

        // initPopupWindow has to run before findViews, because findViews then overwrites the photo
        // button fields with the views the dialogs use.
        initPopupWindow();  //初始化底部pop_window
        bmpout = PictureProcessing.getBitmap();
        findViews();
        register();
        init();
        fillAdapter();
        initWebView();

        if (!PersonSharePreference.getFlagLogIn(context)) {
            ((TextView) viewMy.findViewById(R.id.tv_login)).setText("未登录");
            btn_exit_account.setText("登陆");
        } else {
            ((TextView) viewMy.findViewById(R.id.tv_login)).setText(PersonSharePreference
                    .getUserName(context));
            btn_exit_account.setText("退出账号");
            tv_username.setText(PersonSharePreference.getUserName(context));
        }

        // Starts the loop in handler that rebroadcasts the clock and push settings every minute.
        handler.sendEmptyMessage(1007);

        // Matches stored in the DAO replace gameSaveList only when there are some. An empty table
        // leaves the fresh empty set.
        TreeSet<Map<String, String>> maps = saveBallDao.queryAll();
        if (maps != null && maps.size() > 0) {
            gameSaveList.clear();
            gameSaveList.addAll(maps);
        }

        // Only pages 13 and 14 react to selection. Page 13 rebuilds the champion view, and page 14
        // rebuilds the guess view with the fragment manager.
        viewPager.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                if (arg0 == 13) {// 第13页时刷新
                    System.out.println("-----viewPager里打印了------");
                    championView.initview();
                }
                if (arg0 == 14) {
                    guessView.initview(getSupportFragmentManager());
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        // Values "1" to "4" pick the starting tab: "1" the schedule, "2" the champion page, "3"
        // the guess page and "4" the me page. Any other value keeps the first tab that init
        // selected.
        if (push_id != null && !TextUtils.isEmpty(push_id)) { // 显示是哪个radiobutton
            Log.i("info", "----我这里去到了吗？" + push_id);
            if (push_id.equals("2")) {
                pager_2.setChecked(true);
                check_page_2();
            } else if (push_id.equals("3")) {
                championRB.setChecked(true);
                check_page_4();
            } else if (push_id.equals("4")) {
                pager_3.setChecked(true);
                check_page_3();
            } else if (push_id.equals("1")) {
                pager_1.setChecked(true);
                check_page_1();
            }
        }

        // The ad is set up only when mathAdsNeedShow() allows it and an image path was passed in.
        // initAds runs only after the image has loaded; failed or cancelled loads show nothing.
        if (mathAdsNeedShow() && !TextUtils.isEmpty(adsImgPath)) {
            ImageLoader.getInstance().displayImage(adsImgPath, adsImg, new ImageLoadingListener() {
                @Override
                public void onLoadingCancelled(String arg0, View arg1) {
                }

                @Override
                public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
                    initAds();
                }

                @Override
                public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
                }

                @Override
                public void onLoadingStarted(String arg0, View arg1) {
                }
            });
        }

    }

    private Intent intent = null;
    // Fixed folder where the camera is asked to write camera.png and where onActivityResult reads
    // it back for request cameraCode.
    private String cameraPath = "/mnt/sdcard/DCIM/Camera/";

    private int game_screen = 1;

    // Created on the main thread, so raceTimer's background thread can post 1003 here to update
    // views. Case 1003 refreshes the countdown, and case 1007 rebroadcasts the settings and
    // re-posts itself.
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // Dismisses the loading dialog once games exist. The three countdown fields are
                // written only when the current time has reached ballTime; before that the message
                // just re-posts itself 40 seconds later. A negative or zero part from
                // AppUtil.getCloseTime is shown as "0", so "-2" hours displays "0".
                case 1003:
                    if (gameList != null && gameList.size() > 0) {
                        dialog.dismiss();
                    }
                    long time = ballTime;
                    String[] close = AppUtil.getCloseTime(time);
                    if (System.currentTimeMillis() >= time) {
                        tv_day.setText(Integer.parseInt(close[0]) > 0 ? close[0] : "0");
                        tv_hour.setText(Integer.parseInt(close[1]) > 0 ? close[1] : "0");
                        tv_minute.setText(Integer.parseInt(close[2]) > 0 ? close[2] : "0");
                    } else {
                        handler.sendEmptyMessageDelayed(1003, 1000 * 40);
                    }
                    break;

                // Each pass sends two "boartCast" broadcasts. The first carries flag "3" or "2"
                // for the saved clock state, and the second "1" or "0" for the saved push setting.
                case 1007:
                    if (PersonSharePreference.getClockState(context).equals("3")) {
                        Intent sIntent2 = new Intent("boartCast");
                        sIntent2.putExtra("flag", "3");
                        sendBroadcast(sIntent2);
                    } else {
                        Intent sIntent2 = new Intent("boartCast");
                        sIntent2.putExtra("flag", "2");
                        sendBroadcast(sIntent2);
                    }
                    if (PersonSharePreference.getPushMessage(context).equals("1")) {
                        Intent sIntent2 = new Intent("boartCast");
                        sIntent2.putExtra("flag", "1");
                        sendBroadcast(sIntent2);
                    } else {
                        Intent sIntent2 = new Intent("boartCast");
                        sIntent2.putExtra("flag", "0");
                        sendBroadcast(sIntent2);
                    }
                    // Re-posting 1007 here keeps the loop running until onDestroy removes it.
                    handler.sendEmptyMessageDelayed(1007, 1000 * 60);
                    break;
            }
        }

    };

    // Defaults to "0" but is replaced in onCreate by the intent's "push_id" extra, which can be
    // null.
    private String push_id = "0";
    // Handed to BallListviewAdapter. On any message it scans gameList and shows the confirm button
    // when at least one game has "colock" equal to "1". Every map in gameList therefore needs a
    // "colock" entry, which ballAsycntask sets on each map it builds.
    Handler ballChoiceHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            boolean isChoiced = false;
            for (int i = 0; i < gameList.size(); i++) {
                if (gameList.get(i).get("colock").equals("1")) {
                    isChoiced = true;
                    break;
                }
            }
            if (isChoiced) {
                btn_main__right_title.setVisibility(View.VISIBLE);
            } else {
                btn_main__right_title.setVisibility(View.INVISIBLE);
            }
        }
    };

    // 点击最后一项时切换到更多列表，否则切换该项的选中状态
    OnItemClickListener gridItemListener = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Position idterm (11) is the "more" cell: it swaps the grid to the full country list
            // and hands clicks to moreTeamItemListener, so later taps use that list's indexing.
            if (flag_item && idterm == position) {
                setBallGridAdapter(country, countArray, flag_item);
                gridviewball.setOnItemClickListener(moreTeamItemListener);
            } else {
                flagTeamId = position;
                btn_main__right_title.setVisibility(View.VISIBLE);
                // With flag_item set, selections go to countArray and initBall(0); otherwise to
                // raceArray and initBall(2). Each tap flips the cell between 0 and 1, colours it
                // to match, and saves the selection straight away.
                if (id != idterm && flag_item) {
                    // countArray is offset by one from the grid: tapping position 0 (巴西 in
                    // country1) toggles countArray[1], which initBall compares with country[0],
                    // also 巴西. country1 repeats the first eleven names of country, so positions 0
                    // to 10 line up.
                    if (countArray[position + 1] == 0) {
                        countArray[position + 1] = 1;
                        view.setBackgroundColor(getResources().getColor(R.color.Green));
                        initBall(0);
                        checkGameSave();
                    } else if (countArray[position + 1] == 1) {
                        countArray[position + 1] = 0;
                        view.setBackgroundColor(getResources().getColor(R.color.grayf7));
                        initBall(0);
                        checkGameSave();
                    }
                } else if (!flag_item) {
                    if (raceArray[position] == 0) {
                        raceArray[position] = 1;
                        view.setBackgroundColor(getResources().getColor(R.color.Green));
                        initBall(2);
                        checkGameSave();
                    } else if (raceArray[position] == 1) {
                        raceArray[position] = 0;
                        view.setBackgroundColor(getResources().getColor(R.color.grayf7));
                        initBall(2);
                        checkGameSave();
                    }
                }
            }
        }
    };

    // Attached after the "more" cell swaps in the full 32-name country grid. Positions there are
    // country indexes, with the same one-slot offset into countArray.
    OnItemClickListener moreTeamItemListener = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            flagTeamId = position;
            btn_main__right_title.setVisibility(View.VISIBLE);
            if (countArray[position + 1] == 0) {
                countArray[position + 1] = 1;
                view.setBackgroundColor(getResources().getColor(R.color.Green));
                // Position 12 in country is 澳大利亚; toggling that cell also turns Const.FlagMore on
                // or off with it.
                if (position == 12) {
                    Const.FlagMore = true;
                }
                initBall(0);
                checkGameSave();
            } else if (countArray[position + 1] == 1) {
                countArray[position + 1] = 0;
                view.setBackgroundColor(getResources().getColor(R.color.grayf7));
                if (position == 12) {
                    Const.FlagMore = false;
                }
                initBall(0);
                checkGameSave();
            }
        }
    };

    // dialog中的监听器
    OnClickListener uploadPhotoListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            AppUtil.ShowMsg(context, "拍照上传");
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) { // 判断是否有SD可用
                String filepath = cameraPath + "camera" + ".png";
                File file = new File(filepath); // 指定文件存放路径
                Uri imageuri = Uri.fromFile(file); // 获取文件的Uri
                intent = new Intent("android.media.action.IMAGE_CAPTURE"); // 启动系统相机程序
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageuri); // 指定图片输出地址
                startActivityForResult(intent, cameraCode); // 启动intent,并且返回结果到onActivityResult
            } else {
                Toast.makeText(context, "无SD卡或SD卡无法使用", Toast.LENGTH_LONG).show();
            }
            // photoDialog is cancelled whether or not the camera could be started.
            photoDialog.cancel();
        }
    };

    // Opens a content picker for any image type. The chosen item's URI comes back to
    // onActivityResult under selectCode.
    OnClickListener phonePhotoListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            AppUtil.ShowMsg(context, "手机相册");
            intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(intent, selectCode);
            photoDialog.cancel();

        }
    };

    // Closes the photo dialog without starting anything.
    OnClickListener thinkListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            AppUtil.ShowMsg(context, "我要再想想");
            photoDialog.cancel();
        }
    };

    OnClickListener thinkListener1 = new OnClickListener() {
        @Override
        public void onClick(View v) {
            photoDialog1.cancel();
        }
    };

    // Same gallery flow as phonePhotoListener but closes photoDialog1.
    OnClickListener phonePhotoListener1 = new OnClickListener() {
        @Override
        public void onClick(View arg0) {
            AppUtil.ShowMsg(context, "手机相册");
            intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(intent, selectCode);
            photoDialog1.cancel();

        }
    };

    // Same camera flow as uploadPhotoListener but attached to photoDialog1, which it closes afterwards.
    OnClickListener uploadPhotoListener1 = new OnClickListener() {
        @Override
        public void onClick(View arg0) {
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) { // 判断是否有SD可用
                String filepath = cameraPath + "camera" + ".png";
                File file = new File(filepath); // 指定文件存放路径
                Uri imageuri = Uri.fromFile(file); // 获取文件的Uri
                intent = new Intent("android.media.action.IMAGE_CAPTURE"); // 启动系统相机程序
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageuri); // 指定图片输出地址
                startActivityForResult(intent, cameraCode); // 启动intent,并且返回结果到onActivityResult
            } else {
                Toast.makeText(context, "无SD卡或SD卡无法使用", Toast.LENGTH_LONG).show();
            }
            photoDialog1.cancel();
        }
    };

	/**
	 * 判断广告是否需要显示
	 * */
	private boolean mathAdsNeedShow() {
		// Compares the last ad time that initAds saved with the network time. It returns true when
		// the first field of getCloseTime2 is positive. It also returns true when index 1 of the
		// current getTimeMonthAndDay result is at least the saved one and index 2 is greater.
		// Because && binds tighter than ||, those two date tests form one group, and the
		// close-time test alone is enough.
		long adsTime = PersonSharePreference.getAdsTime(this);
		long curTime = AppUtil.getNetWorkTime();
		String closeTime[] = AppUtil.getCloseTime2(adsTime, curTime);
		int adsDay[] = AppUtil.getTimeMonthAndDay(adsTime);
		int curDay[] = AppUtil.getTimeMonthAndDay(curTime);
		return ((Integer.parseInt(closeTime[0]) > 0) || (curDay[1] >= adsDay[1]) && (curDay[2] > adsDay[2]));
	}

	/**
	 * 默认显示的球赛信息
	 */
	private void defaultShow() {
		// Selects the first race tag, rebuilds the race grid and list, then marks games in race
		// mode. Callers must fill raceNames, raceArray and raceIds first, as ballAsycntask and the
		// offline branch of initMatchDate do.
		raceArray[0] = 1;
		setBallGridAdapter(raceNames, raceArray, false);
		showBallList(gameList);
		initBall(2);
		checkGameSave();
	}

	// Saves the current network time as the last ad time, which mathAdsNeedShow reads on the next
	// launch. It then shows the ad layer with its title hidden and starts the title's slide-in 700
	// ms later.
	private void initAds() {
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
		// The timer task runs off the UI thread. adsTextInAnim therefore routes its animation and
		// visibility change through runOnUiThread.
		timer.schedule(timeTask, 700);
	}

	/*
	 * 广告文字滚入动画
	 */
	private void adsTextInAnim() {
		// Slides the title from 150 pixels above into place over one second and keeps it there.
		// When that animation ends, a new timer waits two seconds and starts adsTextOutAnim.
		Animation inAnim = new TranslateAnimation(0f, 0f, -150f, 0f);
		inAnim.setDuration(1000);
		inAnim.setFillAfter(true);
		MainActivity.this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adsText.setAnimation(inAnim);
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
				timer.schedule(timeTask, 2000);
			}
		});
	}

	/*
	 * 广告文字滚出动画
	 */
	private void adsTextOutAnim() {
		// Moves the title back up 150 pixels over one second. When it finishes, the title is
		// hidden and the close button gets its click handler, so the ad can be closed through
		// onClick once the title has played.
		Animation inAnim = new TranslateAnimation(0f, 0f, 0f, -150f);
		inAnim.setDuration(1000);
		inAnim.setFillAfter(true);
		MainActivity.this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adsText.setAnimation(inAnim);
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
		// When online it starts ballAsycntask and carries on at once. When offline it rebuilds
		// gameList and the race arrays from the cached response file and shows the default race.
		// The saved-race step below runs before any network result arrives, and ballAsycntask
		// overwrites these arrays when it finishes.
		if (AppUtil.checkNetworkInfo(context)) {
			new ballAsycntask().execute("");
		} else {
			AppUtil.ShowMsg(context, "您的网络未联接，请联接您的网络!");
			try {
				// 取缓存中球赛信息和标签
				gameList.clear();
				gameList.addAll((BallJson.ballJson(FileTools
						.readFromFile(Const.BALLMESSAGE + Const.BALLNAME))));
				ArrayList<TagsBean> bean = BallJson
						.getMatchArray(new JSONObject(FileTools
								.readFromFile(Const.BALLMESSAGE
										+ Const.BALLNAME)).getString("tags"));
				raceNames = new String[bean.size()];
				raceArray = new int[bean.size()];
				raceIds = new int[bean.size()];
				for (int i = 0; i < bean.size(); i++) {
					raceNames[i] = bean.get(i).getValue();
					raceArray[i] = Integer.parseInt(bean.get(i).getId());
					raceIds[i] = Integer.parseInt(bean.get(i).getId());
					System.out.println(bean.get(i).getId() + ":"
							+ bean.get(i).getValue());
				}
				defaultShow();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		Set<String> races = PersonSharePreference.getRace(context);
		// Null or at most five saved race names leave the arrays from the step above untouched.
		if (races == null || races.size() <= 5) {
			return;
		} else {
			Set<String> raceMatches = PersonSharePreference.getRaceMath(context);
			int raceCount = races.size();
			raceNames = new String[raceCount];
			// raceArray is reallocated here but never filled, so every entry stays 0 while
			// raceNames holds the saved names.
			raceArray = new int[raceCount];
			raceIds = new int[raceCount];
			int index = 0;
			for (String key : races) {
				raceNames[index] = key;
				index++;
			}
			index = 0;
			// raceIds is sized from races but filled from raceMatches. A raceMatches larger than races
			// throws ArrayIndexOutOfBoundsException, and a smaller one leaves trailing zeros.
			for (String key : raceMatches) {
				// Entries are "id:name", as ballAsycntask saves them; "7:name" gives id 7 and name
				// "name". Names are rewritten from the same entries, so raceIds[k] and
				// raceNames[k] stay paired even though the loop above filled raceNames from the
				// other set.
				raceIds[index] = Integer.parseInt(key.split(":")[0]);
				raceNames[index] = key.substring(key.indexOf(':') + 1);
				index++;
			}
			setBallGridAdapter(raceNames, raceArray, flag_item);
		}
	}

	// Runs after findViews and register. It checks the first tab, shows the grid, moves to page 0
	// without animation, and saves the app icon as iconshow.png through AppUtil.
	private void init() {
		iv_mes_is_show = (ImageView) this.findViewById(R.id.iv_mes_is_show);
		buttons = new RadioButton[vList.size()];
		buttons[0] = pager_1;
		buttons[1] = pager_2;
		buttons[2] = pager_3;
		buttons[0].setChecked(true);
		gridviewball.setVisibility(View.VISIBLE);
		linerviewtime.setVisibility(View.GONE);
		linerviewtime_clock.setVisibility(View.GONE);
		viewPager.setCurrentItem(0, false);
		AppUtil.saveMyBitmap("iconshow.png", ImageTools.Drawable2Bitmap(context,
				R.drawable.icon));
		// Pull-to-refresh uses the argument-free task, so a refresh takes the defaultShow path and
		// resets the race selection to the first tag.
		pullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(PullToRefreshBase<ListView> refreshView) {
						new ballAsycntask().execute();
					}
				});
	}

	// Handles the views registered with the activity itself. The three schedule tabs first pass
	// the pressed layout to titleLayoutState, so only that tab is highlighted, then run their mode
	// function.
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
					// check_page_3 changes views, so the registration success callback hands it to
					// runOnUiThread.
					MainActivity.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							check_page_3();
						}
					});
				}
			});
		} else if (v == championText) {
			ChampionActivity.show(this);
		} else if (v == adsClose) {
			adsLayout.setVisibility(View.GONE);
		}
	}
	
	// Resets all three tab backgrounds before highlighting the given one, so exactly one tab looks
	// selected.
	private void titleLayoutState(LinearLayout layout) {
		matchLayout.setBackgroundResource(R.drawable.schedule_type_bg);
		teamLayout.setBackgroundResource(R.drawable.schedule_type_bg);
		timeLayout.setBackgroundResource(R.drawable.schedule_type_bg);
		layout.setBackgroundResource(R.color.yellowto);
	}

	/*******************************
	 * 球赛信息
	 ******************************************/
	private void showBallList(List<Map<String, String>> list) {
		// Builds the adapter on the first non-empty list. Later calls ignore their argument and
		// only refresh the adapter, which still holds the list from the first call. A null or
		// empty list does nothing.
		if (list != null && list.size() > 0) {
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
	public void showBallSaveList() {
		// When FlagClock is set, the existing savelist is written back as is. Otherwise savelist
		// is rebuilt from gameSaveList, in the TreeSet's iteration order. Either way the DAO is
		// cleared first, so it mirrors savelist exactly.
		if (Const.FlagClock) {
			saveBallDao.deleteAll();
			for (int i = 0; i < savelist.size(); i++) {
				saveBallDao.insert(savelist.get(i));
			}
		} else {
			savelist = new ArrayList<Map<String, String>>();
			saveBallDao.deleteAll();
			Iterator<Map<String, String>> iterator = gameSaveList.iterator();
			while (iterator.hasNext()) {
				Map<String, String> map = iterator.next();
				savelist.add(map);
				saveBallDao.insert(map);
			}
		}
		// The first call creates the adapter and sets it on ballsavelist. Later calls keep the
		// same adapter so the list view is not rebuilt.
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
			// Walks savelist in order and keeps the first match time still in the future; if none
			// is, ballTime becomes now. Example: times [yesterday, now+3h, tomorrow] give now+3h.
			// That is the nearest upcoming match when savelist is in time order.
			long curtime = DataTools.getNowTimeLong();
			for (int i = 0; i < savelist.size(); i++) {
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
		Const.FlagClock = false;
		// With FlagClock cleared, the next call rebuilds savelist from gameSaveList again. Message
		// 1003 then refreshes the countdown from the new ballTime.
		handler.sendEmptyMessage(1003);
	}

	/**************************************** 保存球赛信息 ****************************************/

	/************************************** popupwindow ***************/
	private void initPopupWindow() {
		// The inflated views are not attached anywhere; findViews later replaces the button fields
		// set here.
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

	private void findViews() {
		// Finds the ad views on the activity layout and inflates every pager page plus the dialog
		// and clock views. It then finds the views, wires a few click listeners directly and sets
		// the avatar from the login state.
		LayoutInflater layoutInflater = this.getLayoutInflater();
		//推送广告
		adsLayout=(RelativeLayout)findViewById(R.id.ads_layout);
		adsImg=(ImageView)findViewById(R.id.ads_img);
		adsText=(TextView)findViewById(R.id.ads_title);
		adsClose=(Button)findViewById(R.id.ads_close_btn);
		
		viewSchedule = layoutInflater.inflate(R.layout.main_getup_ball_d, null);
		viewFirstLove = layoutInflater.inflate(R.layout.main_activity_aftertast, null);
		viewMy = layoutInflater.inflate(R.layout.main_activity_my, null);
		championView = new GrandPrixView(MainActivity.this);
		guessView = new GuessView(MainActivity.this);
		// Pages 3 and 4 are separate inflations of the same layout. Each has its own views, and
		// the username and id fields are taken from page 3.
		viewPerson = layoutInflater.inflate(R.layout.my_me, null);
		viewMessage = layoutInflater.inflate(R.layout.my_me, null);
		viewGame = layoutInflater.inflate(R.layout.main_activity_my_match, null);
		viewSet = layoutInflater.inflate(R.layout.my_set, null);
		viewfeedback = layoutInflater.inflate(R.layout.my_set_feedback, null);
		viewAboutUs = layoutInflater.inflate(R.layout.my_set_about_us, null);
		viewLogin = layoutInflater.inflate(R.layout.login, null);
		viewRegister = layoutInflater.inflate(R.layout.register, null);
		viewChangePassword = layoutInflater.inflate(R.layout.change_password_1,
				null);
		// view_choicTime and view_ti_shi_2 are not pager pages. The first supplies the clock save
		// button, and the second is the content of the feedback confirmation dialog.
		view_choicTime = layoutInflater.inflate(R.layout.main_clock_set, null);// 修改闹钟时间
		view_ti_shi_2 = layoutInflater.inflate(R.layout.ti_shi_2, null);// 提示2
		viewPhoto1 = layoutInflater.inflate(R.layout.my_me_popupwindow, null);
		viewPhoto2 = layoutInflater.inflate(R.layout.my_me_popupwindow1, null);
		viewRingtone = layoutInflater.inflate(R.layout.choice_clock_ringtone,
				null);// 闹钟铃声
		// The add order fixes the page numbers used by every setCurrentItem call and currentPage
		// check. The pages are 0 schedule, 1 first love, 2 me, 3 person, 4 message, 5 my matches,
		// 6 settings, 7 feedback, 8 about, 9 login, 10 register, 11 change password, 12 ringtone,
		// 13 champion and 14 guess.
		vList.add(viewSchedule);
		vList.add(viewFirstLove);
		vList.add(viewMy);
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

		linerviewtime = (LinearLayout) viewSchedule.findViewById(R.id.linerviewtime);
		
		linerviewtime_clock = (LinearLayout) viewSchedule
				.findViewById(R.id.linerviewtime_clock);// 修改闹钟时间
		pullToRefreshListView = (PullToRefreshListView) viewSchedule
				.findViewById(R.id.ballteamlist_pull);
		// The plain ListView inside the pull-to-refresh wrapper. Adapters, scrolling and the
		// scroll listener all work on this inner list.
		ballteamlist = pullToRefreshListView.getRefreshableView();
		ballsavelist = (ListView) viewGame.findViewById(R.id.ballsavelist);
		
		 matchLayout=(LinearLayout)viewSchedule.findViewById(R.id.match_layout);
		 teamLayout= (LinearLayout)viewSchedule.findViewById(R.id.team_layout);
		 timeLayout= (LinearLayout)viewSchedule.findViewById(R.id.time_layout);
         matchLayout.setOnClickListener(this);
         teamLayout.setOnClickListener(this);
         timeLayout.setOnClickListener(this);	
		
		history_webview = (WebView) viewFirstLove.findViewById(R.id.history_webview);
		tv_count = (TextView) viewMy.findViewById(R.id.tv_mes_count);
		tv_mes_count = (TextView) viewMy.findViewById(R.id.tv_push_mes_count);
		coinText = (TextView) viewMy.findViewById(R.id.textView_coin1);
		tv_custom_title = (TextView) viewMy.findViewById(R.id.tv_custom_title);
		matchCount = (TextView) viewMy.findViewById(R.id.match_count);
		 button6 = (Button) viewMy.findViewById(R.id.button6);
		giftText=(TextView)viewMy.findViewById(R.id.gift_text);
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

		imageView_main_activity_my = (ImageView) viewMy
				.findViewById(R.id.imageView_main_activity_my);
		rela_person = (RelativeLayout) viewMy.findViewById(R.id.rela_person);
		tv_login = (TextView) viewMy.findViewById(R.id.tv_login);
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
		introduceLayout=(RelativeLayout)viewMy.findViewById(R.id.introduce_point_layout);
		
		rl_common_problems = (RelativeLayout) viewMy
				.findViewById(R.id.rl_common_problems);

		gridviewball = (MyGridView) viewSchedule.findViewById(R.id.gridviewball);
		getup_linear_ball = (LinearLayout) viewSchedule
				.findViewById(R.id.getup_linear_ball);
		// The touch listener is whatever getupTouchListener holds when this line runs. Assigning
		// getupTouchListener later does not attach it.
		getup_linear_ball.setOnTouchListener(getupTouchListener);
		tv_u_id = (TextView) viewPerson.findViewById(R.id.tv_u_id);
		tv_u_id.setText(PersonSharePreference.getKeyId(context));
		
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

		// When logged in, both upload buttons show bmpout and the round avatar uses bmpout or the
		// app icon. When logged out, the three views get placeholder backgrounds only.
		if (PersonSharePreference.getFlagLogIn(context)) {
			btn_my_me_uploading.setImageBitmap(bmpout);
			btn_my_me_uploading1.setImageBitmap(bmpout);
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
		
		btn_main_clock_set_save = (Button) view_choicTime
				.findViewById(R.id.btn_set_save);// 修改时间保存
		// Overwrites the buttons found in initPopupWindow with those inside viewPhoto1 and
		// viewPhoto2, the views the photo dialogs actually use. register runs after this, so these
		// are the buttons that get the listeners.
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
		rela_race = (RelativeLayout) viewMy.findViewById(R.id.rela_race);
		rela_set = (RelativeLayout) viewMy.findViewById(R.id.rela_set);
		rel_my_mes = (RelativeLayout) viewMy.findViewById(R.id.rel_my_mes);

		rela_champion = (RelativeLayout) viewMy.findViewById(R.id.rela_champion);
		champion_count = (TextView) viewMy.findViewById(R.id.text_champion);
		rela_my_chulian = (RelativeLayout) viewMy
				.findViewById(R.id.rela_my_chulian);
		rela_my_guess = (RelativeLayout) viewMy.findViewById(R.id.rel_my_guess);
		rela_my_property = (RelativeLayout) viewMy
				.findViewById(R.id.rela_my_coin);

		gameBack = (Button) viewGame.findViewById(R.id.btn1);
		getup_linear_save = (LinearLayout) viewGame
				.findViewById(R.id.getup_linear_save);

		check_time_one = (CheckBox) viewSchedule.findViewById(R.id.check_time_one);
		check_time_two = (CheckBox) viewSchedule.findViewById(R.id.check_time_two);
		check_time_three = (CheckBox) viewSchedule.findViewById(R.id.check_time_three);
		check_time_fore = (CheckBox) viewSchedule.findViewById(R.id.check_time_fore);
		check_time_five = (CheckBox) viewSchedule.findViewById(R.id.check_time_five);
		check_time_six = (CheckBox) viewSchedule.findViewById(R.id.check_time_six);
		check_time_seven = (CheckBox) viewSchedule.findViewById(R.id.check_time_seven);

		check_time_zero_clock = (CheckBox) viewSchedule
				.findViewById(R.id.check_time_zero_clock);// 0点
		check_time_three_clock = (CheckBox) viewSchedule
				.findViewById(R.id.check_time_three_clock);// 3点
		check_time_fore_clock = (CheckBox) viewSchedule
				.findViewById(R.id.check_time_fore_clock);// 4点
		check_time_six_clock = (CheckBox) viewSchedule
				.findViewById(R.id.check_time_six_clock);// 6点
		check_time_nine_clock = (CheckBox) viewSchedule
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

	// Needs findViews to have run. Most buttons share Btn_Lister, which switches on view id. The
	// time boxes go to Check_Time_Lister and the photo dialog buttons to their own listeners.
	@SuppressWarnings("deprecation")
	private void register() {
		this.pager_1.setOnClickListener(btn_Lister);
		this.pager_2.setOnClickListener(btn_Lister);
		this.pager_3.setOnClickListener(btn_Lister);
		this.championRB.setOnClickListener(btn_Lister);
		this.btn_main_left_back.setOnClickListener(btn_Lister);
		this.btn_main_left_back.setVisibility(View.INVISIBLE);
		this.btn_main__right_title.setOnClickListener(btn_Lister);
		this.btn_main__right_title.setVisibility(View.INVISIBLE);
		this.btn_register.setOnClickListener(btn_Lister);
		this.btn_exit_account.setOnClickListener(btn_Lister);
		this.btn_submit.setOnClickListener(btn_Lister);
		this.btn_my_me_uploading.setOnClickListener(btn_Lister);
		this.btn_my_me_uploading1.setOnClickListener(btn_Lister);
		this.btn_my_set_feedback_send.setOnClickListener(btn_Lister);


		this.btn_my_match_clear.setOnClickListener(btn_Lister);
		this.btn_my_match_share.setOnClickListener(btn_Lister);
		this.btn_my_match_set.setOnClickListener(btn_Lister);
		btn_my_me_upload_photo.setOnClickListener(uploadPhotoListener);
		btn_my_me_phone_photo.setOnClickListener(phonePhotoListener);
		btn_my_me_think.setOnClickListener(thinkListener);

		btn_my_me_upload_photo1.setOnClickListener(uploadPhotoListener1);
		btn_my_me_phone_photo1.setOnClickListener(phonePhotoListener1);
		btn_my_me_think1.setOnClickListener(thinkListener1);

		
		this.btn_login_qq.setOnClickListener(btn_Lister);
		this.btn_login_weibo.setOnClickListener(btn_Lister);
		this.btn_main_clock_set_save.setOnClickListener(btn_Lister);
		this.btn_ti_shi_2_ok.setOnClickListener(btn_Lister);
		this.btn_ti_shi_2_cancel.setOnClickListener(btn_Lister);
		this.check_time_one.setOnCheckedChangeListener(check_Time_Lister);
		this.check_time_two.setOnCheckedChangeListener(check_Time_Lister);
		this.check_time_three.setOnCheckedChangeListener(check_Time_Lister);
		this.check_time_fore.setOnCheckedChangeListener(check_Time_Lister);
		this.check_time_five.setOnCheckedChangeListener(check_Time_Lister);
		this.check_time_six.setOnCheckedChangeListener(check_Time_Lister);
		this.check_time_seven.setOnCheckedChangeListener(check_Time_Lister);

		this.check_time_zero_clock
				.setOnCheckedChangeListener(check_Time_Lister);
		this.check_time_three_clock
				.setOnCheckedChangeListener(check_Time_Lister);
		this.check_time_fore_clock
				.setOnCheckedChangeListener(check_Time_Lister);
		this.check_time_six_clock.setOnCheckedChangeListener(check_Time_Lister);
		this.check_time_fore_clock
				.setOnCheckedChangeListener(check_Time_Lister);
		this.check_time_nine_clock
				.setOnCheckedChangeListener(check_Time_Lister);

		// 闹钟开关
		this.check_clock_on_off.setOnClickListener(btn_Lister);
		// 推送接收
		this.check_push_on_off.setOnClickListener(btn_Lister);

		this.gridviewball.setOnItemClickListener(gridItemListener);

		this.giftText.setOnClickListener(btn_Lister);

		this.rela_set.setOnClickListener(btn_Lister);
		this.rel_my_mes.setOnClickListener(btn_Lister);
		this.rela_feedback.setOnClickListener(btn_Lister);
		this.rela_Opinion.setOnClickListener(btn_Lister);
		this.rela_about_us.setOnClickListener(btn_Lister);
		this.rela_change_password.setOnClickListener(btn_Lister);
		this.rela_champion.setOnClickListener(btn_Lister);
		this.rela_my_chulian.setOnClickListener(btn_Lister);
		this.rela_my_guess.setOnClickListener(btn_Lister);
		this.rela_my_property.setOnClickListener(btn_Lister);
		this.rela_choice_clock_voice.setOnClickListener(btn_Lister);

		// Passing false lets the pager intercept touches from its children again.
		viewPager.requestDisallowInterceptTouchEvent(false);
		// 比赛
		this.rela_race.setOnClickListener(btn_Lister);
		this.gameBack.setOnClickListener(btn_Lister);

		this.introduceLayout.setOnClickListener(btn_Lister);
		rl_common_problems.setOnClickListener(btn_Lister);

		this.ballteamlist.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 列表开始被拖动时收起筛选面板
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
					gridviewball.setVisibility(View.GONE);
					linerviewtime.setVisibility(View.GONE);
					linerviewtime_clock.setVisibility(View.GONE);
					flag_team = true;
					flag_time = true;
					flag_war = true;
				}
			}
		});
	}

	// Replaces the grid adapter with one over the given names and 0/1 flags; isteam is passed
	// straight through. A null or empty name array keeps the current adapter, which happens before
	// any race tags have loaded.
	private void setBallGridAdapter(String[] all_team, int[] teams,
			boolean isteam) {
		if (all_team != null && all_team.length > 0) {
			gridViewAdapter = new GridViewAdapter(all_team, this, teams, isteam);
			gridviewball.setAdapter(gridViewAdapter);
		}
	}

	// The Chrome client dismisses the shared progress dialog at 100% progress, which closes the
	// dialog shown when the first-love row opens. Links open inside the same WebView.
	@SuppressLint("SetJavaScriptEnabled")
	public void initWebView() {
		// 获取设置对象
		WebSettings webset = history_webview.getSettings();
		webset.setJavaScriptEnabled(true);
		webset.setSupportZoom(true);
		history_webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if (newProgress == 100) {
					// 网页加载完成
					dialog.dismiss();
				}
			}
		});
		// Returning true after loadUrl keeps navigation inside this WebView instead of handing the
		// link to a browser.
		history_webview.setWebViewClient(new WebViewClient() {
			// 在当前WebView中打开链接
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
			}
		});
		webset.setRenderPriority(WebSettings.RenderPriority.HIGH);
		// 设置 缓存模式
		webset.setCacheMode(WebSettings.LOAD_DEFAULT);
		// 开启 DOM storage API 功能
		webset.setDomStorageEnabled(true);
		// 开启 database storage API 功能
		webset.setDatabaseEnabled(true);

		// DOM storage, the database and the app cache all use one webcache folder under the app's
		// private files directory.
		String cacheDirPath = getFilesDir().getAbsolutePath() + "/webcache";
		System.out.println("cacheDirPath=" + cacheDirPath);
		// 设置数据库缓存路径
		webset.setDatabasePath(cacheDirPath);
		// 设置 Application Caches 缓存目录
		webset.setAppCachePath(cacheDirPath);
		// 开启 Application Caches 功能
		webset.setAppCacheEnabled(true);
		webset.setUseWideViewPort(true);
		webset.setLoadWithOverviewMode(true);
	}

	// The pager adapter wraps vList, so findViews must have filled it first. The saved ringtone
	// index is then marked in ringtarray, and it must lie between 0 and 4 to fit the five slots.
	private void fillAdapter() {
		ViewPagerAdapter myPagerAdapter = new ViewPagerAdapter(vList);
		viewPager.setAdapter(myPagerAdapter);

		// Marks the saved choice before the adapter is built, so the list opens with that item
		// selected.
		ringtarray[PersonSharePreference.getItem_id(context)] = 1;
		ringtoneAdapter = new RingtoneAdater(music, music_drawable, ringtarray,
				context);
		listView_choice_clock_ringtone.setAdapter(ringtoneAdapter);

		listView_choice_clock_ringtone
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Exactly one entry ends up 1, the tapped one, and its index is saved as
						// the item id. The adapter's btnarray is pointed at this same array before
						// refreshing.
						for (int i = 0; i < ringtarray.length; i++) {
							if (i == position) {
								ringtarray[i] = 1;
								PersonSharePreference.saveItem_id(context,
										position);
							} else {
								ringtarray[i] = 0;
							}
						}
						ringtoneAdapter.btnarray = ringtarray;
						ringtoneAdapter.notifyDataSetChanged();

						// Stops and releases any preview still playing, so two previews never
						// overlap and the old player's resources are freed.
						if (mp != null) {
							mp.stop();
							mp.release();
							mp = null;
						}
						// The sound index stored in preferences is the random pick from
						// getMp3Number, not the list position.
						int soundid = getMp3Number(position);
						PersonSharePreference.saveRingID(context, soundid);
						System.out.println("-------------铃声："
								+ PersonSharePreference.getRingID(context));

						// STORE.SOUNDS is indexed by the value from getMp3Number, so it needs at
						// least 14 entries for the highest range.
						mp = MediaPlayer.create(MainActivity.this,
								STORE.SOUNDS[soundid]);

						try {

							mp.start();
							mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
								@Override
								public void onCompletion(MediaPlayer player) {

									mp.stop();
									mp.release();
									mp = null;
								}
							});

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	// Maps list positions to ranges of sound indexes: getRandom(2) plus 0, 2 or 8 for positions 0,
	// 1 and 3, and getRandom(4) plus 4 or 10 for position 2 and the rest. Example: position 2 with
	// getRandom(4) returning 3 gives sound 7.
	private int getMp3Number(int position) {
		int soundid = 0;
		if (position == 0) {
			soundid = AppUtil.getRandom(2);
		} else if (position == 1) {
			soundid = AppUtil.getRandom(2) + 2;
		} else if (position == 2) {
			soundid = AppUtil.getRandom(4) + 4;
		} else if (position == 3) {
			soundid = AppUtil.getRandom(2) + 8;
		} else {
			soundid = AppUtil.getRandom(4) + 10;
		}
		return soundid;
	}

	// 照相、选图及其他页面的返回结果
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Hides the keyboard on every return, then dispatches on the request code. The camera and
		// gallery codes update the avatar, 1002 saves the filter, 1009 refreshes the me page, 1005
		// refreshes saved-match rows and 1008 refreshes the counts.
		super.onActivityResult(requestCode, resultCode, data);
		SoftKeyboardUtil.hideInputMethod(this);

		switch (requestCode) {

		case cameraCode:
			// Request 1 reads the picture from cameraPath + "camera.png", where a camera capture
			// that returns RESULT_OK has written it.
			if (resultCode == RESULT_OK) {
				File f = new File(cameraPath + "camera" + ".png");
				String imagepath = f.getAbsolutePath();
				selectedImagePath(imagepath);
			}
			break;

		case selectCode:
			if (data != null) {
				Uri uri = data.getData();
				try {
					String[] projection = { MediaStore.Images.Media.DATA };
					// Queries the picked URI for the file path column, which is used only to check
					// the extension.
					Cursor cursor = managedQuery(uri, projection, null, null, null);

					if (cursor != null) {
						ContentResolver cr = this.getContentResolver();
						int columnIndex = cursor.getColumnIndexOrThrow(
								MediaStore.Images.Media.DATA);
						cursor.moveToFirst();
						String path = "";// 本地相片的绝对路径
						path = cursor.getString(columnIndex);

						// Accepts only paths ending in jpg or png. The picture itself is decoded
						// from the content URI, scaled by zoomBitmap to 150 by 150 and made round
						// before it is shown on both upload buttons.
						if (path.endsWith("jpg") || path.endsWith("png")) {
							// 手机内的图片
							int max_length = 150;

							Bitmap bp1 = BitmapFactory
									.decodeStream(cr.openInputStream(uri));
							bp1 = PictureProcessing.zoomBitmap(bp1, max_length,
									max_length);
							Bitmap bp;
							bp = PictureProcessing.toRoundBitmap(bp1);

							btn_my_me_uploading.setImageBitmap(bp);
							btn_my_me_uploading1.setImageBitmap(bp);

							// 调整背景颜色
							btn_my_me_uploading.setBackgroundColor(Color.WHITE);
							btn_my_me_uploading1.setBackgroundColor(Color.WHITE);

							// The me-page avatar shows the new picture only when logged in;
							// otherwise it gets the switchbtn background.
							if (PersonSharePreference.getFlagLogIn(context)) {

								imageView_main_activity_my
										.setBackgroundColor(Color.WHITE);

								imageView_main_activity_my.setImageBitmap(bp);

							} else {
								imageView_main_activity_my
										.setBackgroundResource(R.drawable.switchbtn);
							}
						} else {
							alert();
						}
					} else {
						alert();
					}

				} catch (Exception e) {
				}

			}

			break;
		case 1002:
			// Request 1002 only acts when the returned result code is also 1002. The match ids are
			// uploaded only if initSaveGame reports a change.
			if (resultCode == 1002) {
				boolean isUpdata = initSaveGame();
				if (isUpdata) {
					new SaveMatchIdAsycntask().execute();
				}
			}
			break;
		case 1009:
			check_page_3();
			break;

		// Every saved match needs a row in viewSaveList under its match_id. A "setflag" of "1"
		// shows the right-hand mark, and the action row is hidden either way.
		case 1005: {
			Iterator<Map<String, String>> iterator = gameSaveList.iterator();
			while (iterator.hasNext()) {
				Map<String, String> savedMatch = iterator.next();
				View bottom = viewSaveList.get(savedMatch.get("match_id"));
				TextView tv_race_riht = (TextView) bottom
						.findViewById(R.id.tv_race_riht);
				if (savedMatch.get("setflag").equals("1")) {
					tv_race_riht.setVisibility(View.VISIBLE);
				} else {
					tv_race_riht.setVisibility(View.INVISIBLE);
				}

				LinearLayout re_de_sh_cl = (LinearLayout) bottom
						.findViewById(R.id.re_de_sh_cl_d);
				re_de_sh_cl.setVisibility(View.GONE);

			}
		}

			break;
		case 1008:
			getCacheCount();
			break;
		default:
			break;
		}
	}

	// Shows the guess count from the local database and the saved-match count when savelist
	// exists, then fetches the coin balance and custom title through getCoinTask.
	private void getCacheCount() {
		champion_count
				.setText(new StringBuilder().append(
						guessDBManager.getGuessDataSize()).toString());

		if (savelist != null)
			matchCount.setText(new StringBuilder()
					.append(savelist.size()).toString());

		new getCoinTask().execute("");
	}

	// Camera version of the gallery branch in onActivityResult. It decodes the file path directly
	// and targets 100 pixels instead of 150.
	public void selectedImagePath(String imagepath) {

		Bitmap bitmap = BitmapFactory.decodeFile(imagepath);

		int max_length = 100;

		bitmap = PictureProcessing.zoomBitmap(bitmap, max_length, max_length);
		Bitmap bp;
		bp = PictureProcessing.toRoundBitmap(bitmap);

		btn_my_me_uploading.setImageBitmap(bp);
		btn_my_me_uploading1.setImageBitmap(bp);

		// 调整背景颜色
		btn_my_me_uploading.setBackgroundColor(Color.WHITE);
		btn_my_me_uploading1.setBackgroundColor(Color.WHITE);

		if (PersonSharePreference.getFlagLogIn(context)) {

			imageView_main_activity_my.setBackgroundColor(Color.WHITE);

			imageView_main_activity_my.setImageBitmap(bp);

		} else {
			imageView_main_activity_my.setBackgroundResource(R.drawable.switchbtn);
		}
	}

	// Shown when the picked item is not a jpg or png path, or when the query returned no cursor.
	private void alert() {
		Dialog dialog = new AlertDialog.Builder(this)
				.setTitle("提示")
				.setMessage("您选择的不是有效的图片")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						}).create();
		dialog.show();
	}

	// Shows the confirm button only when at least one game is marked and at least one of the four
	// selection arrays has a 1. Unlike ballChoiceHandler, both conditions are needed, and the text
	// is set to "确认" in every branch.
	private void checkGameSave() {
		boolean hasChosen = false;
		for (int i = 0; i < gameList.size(); i++) {
			if (gameList.get(i).get("colock").equals("1")) {
				hasChosen = true;
			}
		}
		if (hasChosen) {
			if (sum(countArray) > 0 || sum(timearray_week) > 0
					|| sum(timearray_clock) > 0 || sum(raceArray) > 0) {
				btn_main__right_title.setText("确认");
				btn_main__right_title.setVisibility(View.VISIBLE);
			} else {
				btn_main__right_title.setText("确认");
				btn_main__right_title.setVisibility(View.INVISIBLE);
			}
		} else {
			btn_main__right_title.setText("确认");
			btn_main__right_title.setVisibility(View.INVISIBLE);
		}

	}

	private void check_page_1() {
		// The first-visit hint is recorded as seen before it is shown, so it appears once per
		// install even if the user leaves before touching it.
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

		// raceArray is null until race tags load; the try covers that case.
		try {
			if (raceArray.length > 0) {
				raceArray[0] = 0;
			}
		} catch (Exception e) {

		}

		// Loading a blank page stops whatever the first-love WebView was showing when the user
		// leaves it.
		history_webview.loadUrl("about:blank");
		currentPage = 0;
		// Resets the per-game saved flags that initSaveGame fills by gameList index.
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
		flag_team_reset = true;
		flag_time_reset = true;
		flag_match_reset = true;

		gridviewball.setVisibility(View.VISIBLE);
		linerviewtime.setVisibility(View.GONE);
		linerviewtime_clock.setVisibility(View.GONE);
		setBallGridAdapter(raceNames, raceArray, flag_item);
		gridviewball.setOnItemClickListener(gridItemListener);
		initBallZero();
		showBallList(gameList);

		viewPager.setCurrentItem(0, false);

		initMatchDate();
	}

	// Shows page 13, the champion view, and hides both title buttons. The page listener set in
	// onCreate rebuilds the view when the page changes.
	private void check_page_2() {
		currentPage = 13;
		btn_main_left_back.setVisibility(View.INVISIBLE);
		btn_main__right_title.setVisibility(View.INVISIBLE);
		viewPager.setCurrentItem(13, false);
		btn_main_center_title.setText("世界杯天天猜大奖赛");
	}

	// When logged out, the person row opens the login page through Btn_Lister. When logged in, its
	// listener is removed and button6 hidden.
	private void check_page_3() {

		if (PersonSharePreference.getFlagLogIn(this)) {
			button6.setVisibility(View.INVISIBLE);
			rela_person.setOnClickListener(null);
			btn_exit_account.setText("退出账号");
		} else {
			button6.setVisibility(View.VISIBLE);
			rela_person.setOnClickListener(btn_Lister);
		}

		String name = PersonSharePreference.getUserName(this);
		if (name != null && !name.equals(""))
			tv_login.setText(name);

		// Refreshes the match and guess counts and starts the coin request each time the me page
		// opens.
		getCacheCount();

		history_webview.loadUrl("about:blank");

		currentPage = 2;
		btn_main__right_title.setVisibility(View.INVISIBLE);
		btn_main__right_title.setTextSize(Const.TextSizeMin);

		btn_main_left_back.setVisibility(View.INVISIBLE);

		btn_main_center_title.setText("我");
		viewPager.setCurrentItem(2, false);

		tv_count.setText(PersonSharePreference.getIntMessCount(this) + "");
		tv_mes_count.setText(PersonSharePreference.getIntMessCount(this) + "");
	}

	// Shows the guess page 14, re-checks its tab for callers such as push_id, and turns the right
	// button into "我的", which Btn_Lister maps to the user's guesses.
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

		currentPage = 14;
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

		// Switches the filter to team mode on the short country1 grid. Tapping the team tab again
		// closes the grid, because flag_team flips on each call. If no games are loaded yet, it
		// starts ballAsycntask.
		game_screen = 2;

		flag_item = true;
		flag_team_war = true;


		try {
			if (raceArray.length > 0) {
				raceArray[0] = 0;
			}
		} catch (Exception e) {

		}

        // flag_team_reset is true only when arriving from another view, so team selections are wiped once
        // on entry and kept on later toggles. Entering this view sets the other views' flags so
        // they reset when entered next.
        if(flag_team_reset){
	        // The reset waits until games exist, so an early tap before data arrives leaves
	        // flag_team_reset set and the reset happens on the first tap after loading.
	        if(gameList.size() > 0){
		        flag_team_reset = false;
		        flag_time_reset = true;
		        flag_match_reset = true;

		        // Slot 0 is unused. initBall reads countArray[j] against country[j - 1].
		        countArray = new int[country.length+1];
		        initBallZero();

		        Const.TIME = new int[6];
		        Const.BALL = new int[100];

		        showBallList(MainActivity.gameList);
	        }
        }

		// The grid adapter is set after checkGameSave, using the countArray that may just have
		// been cleared above.
		btn_main__right_title.setVisibility(View.VISIBLE);

		linerviewtime.setVisibility(View.GONE);
		linerviewtime_clock.setVisibility(View.GONE);

		if (flag_team) {
			flag_team = false;
			gridviewball.setVisibility(View.VISIBLE);
		} else {
			flag_team = true;
			gridviewball.setVisibility(View.GONE);
		}
		checkGameSave();
		setBallGridAdapter(country1, countArray, flag_item);

		gridviewball.setOnItemClickListener(gridItemListener);
		flag_war = true;
		flag_time = true;

		// gameList is created in onCreate, so the null test never fails here; an empty list starts
		// a fresh download.
		if (gameList == null || gameList.size() < 1)
			new ballAsycntask().execute();
	}

	// 第3个视图以，时间序号为主的数据显示
	private void timeFunction() {


		// game_screen 3 marks the time view. flag_time_reset makes the week and hour checkboxes reset only
		// on entry from another view.
		game_screen = 3;

		if(flag_time_reset){
			flag_team_reset = true;
			flag_time_reset = false;
			flag_match_reset = true;

			Const.BALL = new int[100];
			timearray_clock = new int[timearray.length];
			timearray_week = new int[timearrayWeek.length];
			// setChecked(false) fires Check_Time_Lister only for boxes that were checked. Those
			// calls rerun initBall(1) with the arrays already cleared above, so they see no time
			// selection.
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
			initBallZero();
			showBallList(MainActivity.gameList);
		}

		btn_main__right_title.setVisibility(View.VISIBLE);

		gridviewball.setVisibility(View.GONE);


		// The time view uses two panels, weekdays and hours, which open and close together.
		if (flag_time ) {
			flag_time = false;
			linerviewtime.setVisibility(View.VISIBLE);
			linerviewtime_clock.setVisibility(View.VISIBLE);
		} else {
			flag_time = true;
			linerviewtime.setVisibility(View.GONE);
			linerviewtime_clock.setVisibility(View.GONE);
		}
		// Team selections are cleared on every call to this view, not only on entry, so team and
		// time filters never combine.
		countArray = new int[country.length+1];
		checkGameSave();
		flag_war = true;
		flag_team = true;
		if (gameList == null || gameList.size() < 1)
			new ballAsycntask().execute();
	}

	// 第1个视图以战事名称为主的显示内容
	private void matchFunction() {

		// Race mode clears countArray on every call. Race selections are wiped only when entering
		// from another view with games loaded.
		game_screen = 1;
		flag_team_war = false;
		countArray = new int[country.length+1];


		if(flag_match_reset && gameList.size() > 0){
			flag_team_reset = true;
			flag_time_reset = true;
			flag_match_reset = false;

			// Clears raceArray in place, so the grid adapter set below shows no race selected.
			for (int i = 0; i < raceArray.length; i++) {
				raceArray[i] = 0;
			}

			Const.BALL = new int[100];
			initBallZero();
			showBallList(MainActivity.gameList);
		}


		flag_item = false;

		btn_main__right_title.setVisibility(View.VISIBLE);

		linerviewtime.setVisibility(View.GONE);
		linerviewtime_clock.setVisibility(View.GONE);
		// Toggles the race grid the same way teamFunction toggles the team grid.
		if (flag_war) {
			flag_war = false;

			gridviewball.setVisibility(View.VISIBLE);
		} else {
			flag_war = true;
			gridviewball.setVisibility(View.GONE);
		}
		// The race grid is rebuilt only when games exist, because raceNames comes from that data.
		if (gameList.size() > 0)
			setBallGridAdapter(raceNames, raceArray, flag_item);
		gridviewball.setOnItemClickListener(gridItemListener);
		checkGameSave();
		flag_team = true;
		flag_time = true;

		if (gameList == null || gameList.size() < 1)
			new ballAsycntask().execute();

	}

	// 初始化分享的具体内容
	private void initLoveShare() {
		// Builds the share content for the first-love page and hands it to ShowActivity, which
		// presents the sharing choices.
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
		// The share link appends the stored user id, so it points at this user's saved matches.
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
		// The dialog is shown first and its window content replaced afterwards, once the window
		// exists. Tapping outside does not close it.
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		dlg.show();
		dlg.setCanceledOnTouchOutside(false);
		Window window = dlg.getWindow();
		window.setContentView(R.layout.ti_shi);
		Button ok = (Button) window.findViewById(R.id.button1);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// FlagDelete false makes SaveMatchIdAsycntask report a deletion. The set and the
				// DAO are emptied before showBallSaveList, so savelist, the list view and the
				// countdown all show nothing saved. Then the empty id string, a single space, is
				// uploaded.
				Const.FlagDelete = false;
				ballTime = DataTools.getNowTimeLong();
				handler.sendEmptyMessage(1003);
				getup_linear_save.removeAllViews();
				gameSaveList.clear();
				getup_linear_save.removeAllViews();

				saveBallDao.deleteAll();
				showBallSaveList();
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

	// Unmarks every game, both the filter mark "colock" and the hand mark "handcolock", and
	// reallocates all four selection arrays at their current sizes. raceArray stays null if it was
	// null.
	private void initBallZero() {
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

	// Recomputes every game's "colock" mark for one mode: 0 teams through countArray, 1 weekday
	// and hour, 2 race tags through raceArray and raceIds, 3 keeps existing marks. It also
	// rebuilds Const.TIME from the hours of marked games and scrolls the list to the first marked
	// game matching flagTeamId. The mode tests also accept hand-marked games, as traced in each
	// branch.
	private void initBall(int mode) {

		boolean findFirst = true;
		int ball_id = 0;

		// Const.TIME is rebuilt from scratch, so hours of games that are no longer marked drop
		// out.
		Const.TIME = new int[6];
		long l = System.currentTimeMillis() / 1000;
		for (int i = 0; i < gameList.size(); i++) {
			Map<String, String> map = gameList.get(i);
			String i_home = map.get("home_team_id");
			String i_away = map.get("away_team_id");
			System.out.println("home=" + i_home + "___away=" + i_away);
			// Team ids index countryName from 1, and id 0 means no team is set, which the team
			// tests skip. Example: home id 2 is countryName[1], 阿根廷, which equals country[2], so
			// countArray[3] selects that game.
			int id_home = Integer.parseInt(map.get("home_team_id"));
			int id_away = Integer.parseInt(map.get("away_team_id"));
			// weekto and timeto index timearray_week and timearray_clock directly in mode 1, so
			// they must lie within those arrays' sizes.
			int wk = Integer.parseInt(map.get("weekto"));
			int ck = Integer.parseInt(map.get("timeto"));

			boolean flag = false;
			int flagtemp = 0;

			// The loop stops at the first selected or hand-marked entry whose country is the home
			// or away team. An unselected slot with no hand mark resets flag to false, so the last
			// slot checked decides when nothing matched.
			if (mode == 0) { //按照国家球队的分类方式

                for (int j = 1; j < countArray.length; j++) {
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
			} else if (mode == 1) { //按照时间分类
				// With nothing ticked, only hand-marked games count. Otherwise a game matches when
				// it is hand-marked, or its weekday is ticked and no hour is, or its hour is
				// ticked and no weekday is, or both its weekday and hour are ticked. Example:
				// weekday index 1 and hour index 1 ticked keeps games with weekto 1 and timeto 1.
				if(sum(timearray_clock) == 0 && sum(timearray_week) == 0){
					flag = (map.get("handcolock").equals("1"));
				} else {
					if (sum(timearray_clock) == 0 && sum(timearray_week) == 0) {
						flag = false;
					} else if (map.get("handcolock").equals("1")) {
						flag = true;
					} else if (timearray_week[wk] == 1 && sum(timearray_clock) == 0) {
						flag = true;
					} else if (timearray_clock[ck] == 1 && sum(timearray_week) == 0) {
						flag = true;
					} else if (timearray_week[wk] == 1 && timearray_clock[ck] == 1) {
						flag = true;
					} else {
						flag = false;
					}

					// flagTimeChoice decides whether the scroll target compares flagTeamId with
					// the weekday or with the hour slot.
					if (flagTimeChoice)
						flagtemp = wk;
					else
						flagtemp = ck;
				}
			} else if (mode == 2) {
				// Uses the first selected race whose raceIds id is a key in this game's map,
				// and stops there. Unselected races before it set the flag from the hand pick
				// only.
				flagtemp = 2;
				for (int j = 0; j < raceArray.length; j++) {
					if (raceArray[j] == 1) {
						if (map.get(raceIds[j] + "") != null) {
							if (map.get(raceIds[j] + "").equals(raceIds[j] + "") || map.get("handcolock").equals("1"))
								flag = true;
							else
								flag = false;
							flagtemp = j;
							break;
						}
					} else
						flag = map.get("handcolock").equals("1");
				}
			} else if (mode == 3) {
				// Mode 3 leaves each game's existing mark as it is, apart from the Const.TIME
				// rebuild below.
				if (map.get("colock").equals("1"))
					flag = true;
				else
					flag = false;
			} else
				flag = false;

			// Const.TIME records which of the six fixed hours in timearray appear among marked
			// games. initSaveGame refuses a team save when none does.
			if (flag) {
				map.put("colock", "1");
				System.out.println("gameList.get(i).get(time)="
						+ map.get("time"));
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

				// In team mode the scroll target is the first marked game whose home or away team
				// is country[flagTeamId]. That uses the grid position without the one-slot offset
				// that countArray needs.
				if(mode == 0){
					if(findFirst)
						if(id_home != 0 || id_away != 0)
							if((country[flagTeamId].equals(countryName[id_home-1]) || (country[flagTeamId].equals(countryName[id_away-1])))){
								ball_id = i;
								findFirst = false;
							}
				}else if(mode == 1){
					// In time mode flagtemp holds the weekday or hour index chosen by
					// flagTimeChoice, so the target is the first marked game with that index.
					if(findFirst)
					   if(flagTeamId == flagtemp){
						ball_id = i;
						findFirst = false;
					   }
				} else if(mode == 2){
					if(findFirst && flagTeamId == flagtemp){
						ball_id = i;
						findFirst = false;
					}
				}

			} else
				map.put("colock", "0");
		}
		// ball_id stays 0 when nothing matches, so the list then scrolls to the top.
		if (ballListviewAdapter != null)
		ballListviewAdapter.notifyDataSetChanged();
		ballteamlist.smoothScrollToPosition(ball_id);

	}

	// Counts selections, since every array it is given holds only 0s and 1s in this class.
	private int sum(int[] x) {
		int a = 0;
		for (int i = 0; i < x.length; i++) {
			a += x[i];
		}
		return a;
	}

	/**
	 * 设置保存体育比赛  true保存成功   false保存失败
	 */
	private boolean initSaveGame() {
		// Saves marked games through saveData and sets Const.BALL[i], where i is the game's index
		// in gameList, so BALL's 100 slots bound that index. Without a team selection, every game
		// with "colock" "1" is saved. It returns false only when a team is picked but Const.TIME
		// is empty, and true otherwise, including for an empty gameList.
		Const.BALL = new int[100];
		boolean is_save = true;
		if (gameList != null && gameList.size() > 0) {
			for (int i = 0; i < gameList.size(); i++) {
				Map<String, String> map1 = gameList.get(i);
				// A team selection requires at least one marked hour. Without one, a message is
				// shown and the loop stops at the first game, saving nothing.
				if (sum(countArray) > 0) {
					if (sum(Const.TIME) > 0) {
						is_save = true;
						for (int j = 1; j < countArray.length; j++) {
							int id_home = Integer.parseInt(map1.get("home_team_id"));
							int id_away = Integer.parseInt(map1.get("away_team_id"));
							if (id_home == 0||id_away == 0) {
								continue;
							}
							// A team game is saved when its team is selected, its "time" is one of
							// the hours set in Const.TIME, and it is marked. A hand-marked game
							// that is also marked is saved regardless of team.
							if (countArray[j] == 1&& (countryName[id_home - 1].equals(country[j-1]) || countryName[id_away - 1].equals(country[j-1]))) {
								for (int j1 = 0; j1 < Const.TIME.length; j1++) {
									if (Const.TIME[j1] == 1&& timearray[j1].equals(map1.get("time"))&& map1.get("colock").equals("1")) {
										Const.BALL[i] = 1;
										saveData(map1);
									}
								}
							}
							if (map1.get("handcolock").equals("1")&& map1.get("colock").equals("1")) {
								Const.BALL[i] = 1;
								saveData(gameList.get(i));
							}
						}
					} else {
						AppUtil.ShowMsg(context, "比赛时间段不能为空");
						is_save = false;
						break;
					}
				} else {
					// Without a team selection, the mark alone decides, which is the path for race
					// and time filtering.
					if (map1.get("colock").equals("1")) {
						Const.BALL[i] = 1;
						saveData(map1);
					}
				}
			}
			return is_save;
		} else {
			return is_save;
		}
	}
	
	// Each saved match starts with reminder flag "0" and the user's reminder time from
	// preferences; an empty or "close" preference gives "10". Games that already have a score are
	// not added to gameSaveList.
	private void saveData(Map<String, String> map1){
		if(PersonSharePreference.getUserClock(context).equals("")){
			map1.put("setflag", "0");
			map1.put("settime", "10");
		}else{
			String time = PersonSharePreference.getUserClock(context);
			map1.put("setflag", "0");
			if(time.equals("close")){
				time ="10";
			}
			map1.put("settime", time);
		}
		// The map is put into gameSaveList only after its reminder fields are set, so the set
		// never holds a map without them.
		if(TextUtils.isEmpty(map1.get("score"))){
			gameSaveList.add(map1);
		}
	}
	/**
	 * 每次刷新数据，要把被保存的赛事，也修改数据
	 */
	private void setScoreToSaveList(List<Map<String,String>> mGameList){
		// Copies the latest score onto saved maps with the same match_id, in place, so saved
		// entries show current scores without rebuilding savelist. savelist must be set before
		// this runs.
		for (int i = 0; i < mGameList.size(); i++) {//得到当前list
			Map<String, String> listMap = mGameList.get(i);
			for (int j = 0; j < savelist.size(); j++) {//得到不会变的list
				Map<String, String> saveListmap = savelist.get(j);
				if(listMap.get("match_id").equals(saveListmap.get("match_id"))){
					saveListmap.put("score", listMap.get("score"));
				}
			}
		}
	}
	/**
	 * 将比赛的match_id以","连接成字符串
	 */
	private String saveMatchId(TreeSet<Map<String,String>> mlist){
		// Example: maps with ids 4, 9 and 12 in set order give "4,9,12".
		String mId = "";
		int matchid = 0;
		Iterator<Map<String, String>> iterator = mlist.iterator();
		while(iterator.hasNext()){
			Map<String, String> map = iterator.next();
			// 第一次不加","
			 if (matchid == 0) {
		          mId = map.get("match_id");
		        }else{
		        	mId += ",";
		        	mId += map.get("match_id");
		        }
			 matchid++;
		}
		// An empty set yields a single space instead of an empty string, which is what the
		// clear-all path uploads.
		if(mId.equals("")){
			mId = " ";
		}
		return mId;
	}

	/**
	 * 判断手机号密码是不是为空
	 */
	private boolean isLoginCheckNumberAndPassword(String number,String password) {
		// Shows one toast for the first missing field and returns true only when both fields are
		// non-empty.
		boolean flag = false;
		if(number.length()==0&&password.length()==0){
			Toast.makeText(this, "手机号或邮箱和密码不能为空", Toast.LENGTH_LONG).show();
		}else if(number.length()==0){
			Toast.makeText(this, "请输入手机号或邮箱", Toast.LENGTH_LONG).show();
		}else if(password.length()==0){
			Toast.makeText(this, "请输入密码", Toast.LENGTH_LONG).show();
		}else{
			flag = true;
		}
		return flag;
	}
	/**
	 * 判断用户注册手机号密码是不是为空
	 */
	private boolean isRegisterCheckNumberAndPassword(String number,String password,String password_ok) {
		// Checks only that the three fields are present. The register button compares password and
		// confirmation itself afterwards.
		boolean flag = false;
		if(number.length()==0){
			Toast.makeText(this, "请输入手机号或邮箱", Toast.LENGTH_LONG).show();
		}else if(password.length()==0){
			Toast.makeText(this, "请输入密码", Toast.LENGTH_LONG).show();
		}else if (password_ok.length()==0) {
			Toast.makeText(this, "确认密码不能为空", Toast.LENGTH_LONG).show();
		}else{
			flag = true;
		}
		return flag;
	}
	// Besides the empty checks, rejects a new password that differs from its confirmation.
	private boolean isChangePassageCheck(String oldPassword,String newPassword,String okPassword){
		boolean isRight = false;
		if(oldPassword.length()==0){
			AppUtil.ShowMsg(context, "请输入旧密码");
		}else if(newPassword.length()==0){
			AppUtil.ShowMsg(context, "请输入新密码");
		}else if(okPassword.length()==0){
			AppUtil.ShowMsg(context, "请输入确认密码");
		}else if(!newPassword.equals(okPassword)){
			AppUtil.ShowMsg(context, "两次密码不一致");
		}else{
			isRight = true;
		}
		return isRight;
	}
	// Removes the re-posting 1007 message and cancels raceTimer so neither keeps running for a
	// destroyed activity. The two databases are closed after super.onDestroy.
	@Override  
	protected void onDestroy() {  
	    ShareSDK.stopSDK(this);
	    handler.removeMessages(1007);
	    if (raceTimer != null) {
	    	raceTimer.cancel();
	    }
	    super.onDestroy();  
	    if(saveBallDao!=null){
	    	saveBallDao.closeDB();
	    }
	    if(guessDBManager!=null){
	    	guessDBManager.closeDB();
	    }
	} 
	
	/**删除各个平台的授权*/
	private void deleteAuthorize() {
		// Any value of authType other than "wb" is treated as QZone. authType is static and must be
		// set before this runs, or equals throws.
		if(!authType.equals("wb")){
			Platform plat = ShareSDK.getPlatform(context, QZone.NAME);
			if(plat.isValid()){
				plat.removeAccount();
			}
		}else{
			Platform plat = ShareSDK.getPlatform(context, SinaWeibo.NAME);
			if(plat.isValid()){
				plat.removeAccount();
			}
		}
	}
	
	// Shows the progress dialog, then reuses a still-valid stored authorization if it has a user
	// id and logs in directly. Otherwise it registers the activity as listener and asks the
	// platform for user info, which answers through onComplete, onCancel or onError.
	private void authorize(Platform plat) {
		if (plat == null) {
			return;
		}else{
			dialog.setMessage("跳转中...");
			dialog.show();
			if(plat.isValid()){
				// A reused valid authorization fills the static fields as onComplete does.
				userId = plat.getDb().getUserId();
				userToken = plat.getDb().getToken();
				nick_name = plat.getDb().getUserName();
				gender = plat.getDb().getUserGender();
				headimgurl = plat.getDb().getUserIcon();
				if(userId != null) {
					login(plat.getName(), userId, userToken, null);
					return;
				}
			}
			// This path needs the listener set before showUser, or the callbacks would not reach
			// the activity.
			plat.setPlatformActionListener(this);
			plat.SSOSetting(true); // true表示不使用SSO方式授权
			plat.showUser(null);
		}
	}
	
	// Only the platform name goes into the message. TPOSLogInAsycntask reads the user data from
	// the static fields, so authorize or onComplete must fill them before this call.
	private void login(String plat, String userId, String Token, HashMap<String, Object> userInfo) {
		Message msg = new Message();
		msg.what = MSG_LOGIN;
		msg.obj = plat;
		UIHandler.sendMessage(msg, this);
	}
	
	// MSG_LOGIN starts the server login, which keeps the progress dialog up until its result.
	// Cancel and error dismiss the dialog, and complete only shows a toast.
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case MSG_LOGIN: {
				new TPOSLogInAsycntask().execute();
			}
			break;
			case MSG_AUTH_CANCEL: {
				dialog.dismiss();
				Toast.makeText(MainActivity.this, R.string.auth_cancel, Toast.LENGTH_SHORT).show();
			}
			break;
			case MSG_AUTH_ERROR: {
				dialog.dismiss();
				Toast.makeText(MainActivity.this, R.string.auth_error, Toast.LENGTH_SHORT).show();
			}
			break;
			case MSG_AUTH_COMPLETE: {
				Toast.makeText(MainActivity.this, R.string.auth_complete, Toast.LENGTH_SHORT).show();
			}
			break;
		}
		return false;
	}
	
	/** 取消授权*/
	@Override
	public void onCancel(Platform platform, int action) {
		// Only ACTION_USER_INFOR is reported to the UI, as MSG_AUTH_CANCEL, MSG_AUTH_COMPLETE or
		// MSG_AUTH_ERROR. For other actions the progress dialog is not dismissed.
		if(action==Platform.ACTION_USER_INFOR){
			UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
		}
	}

	/** 授权完成*/
	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {
		// The user data is copied into the static fields before login is called, so
		// TPOSLogInAsycntask sees the values from this authorization.
		if(action==Platform.ACTION_USER_INFOR){//授权
			UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
			userToken=platform.getDb().getToken();
			userId = platform.getDb().getUserId();
			nick_name=platform.getDb().getUserName();
			gender=platform.getDb().getUserGender();
			headimgurl=platform.getDb().getUserIcon();
			// The platform user id is also stored in preferences as the open id.
			PersonSharePreference.saveUserOpenId(this, userId);
			login(platform.getName(), platform.getDb().getUserId(), platform.getDb().getToken(), res);
		}
	}

	/** 授权出错*/
	@Override
	public void onError(Platform platform, int action, Throwable t) {
		// Only failures of the user-info request are reported to the UI; the stack trace is
		// printed for every failure.
		if(action==Platform.ACTION_USER_INFOR){
			UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
		}
		t.printStackTrace();
	}
	
	// On every resume, savelist and the DAO are rewritten through showBallSaveList, which also
	// writes back a savelist that another screen changed when Const.FlagClock is set. Then the web
	// page, the message badge and the champion or guess page are refreshed if showing.
	@Override
	protected void onResume() {
		SoftKeyboardUtil.hideInputMethod(this);
		Const.FlagCloseClock = true;
		// Runs before super.onResume, so the saved list and countdown are up to date by the time
		// the screen is visible.
		showBallSaveList();
		// showBallSaveList has just set or used savelist, so it is not null here.
		matchCount.setText(String.valueOf(savelist.size()));
	
		// Reloads the current link, which onPause replaced with a blank page.
		if (history_webview!= null)
			history_webview.loadUrl(link);
		super.onResume();
		MobclickAgent.onResume(this);
		int mescount = PersonSharePreference.getIntMessCount(this);
		if (mescount> 0) {
			iv_mes_is_show.setVisibility(View.VISIBLE);
		} else {
			iv_mes_is_show.setVisibility(View.GONE);
		}
		
		// The guess page is rebuilt on every resume while it is showing.
		if (currentPage == 14) {
			guessView.initview(getSupportFragmentManager());
		}
		Log.i("info", "----currentPage="+currentPage);
	if (currentPage == 13 && hasLoadedGift) {
		championView.initview();
	}
	}
	
	// Marks that the activity has paused once, which onResume uses to rebuild the champion view.
	@Override
	protected void onPause() {
		super.onPause();
		hasLoadedGift = true;
		if(history_webview!=null){
			history_webview.loadUrl("about:blank"); // 回跳到默认页，让输入法消失。
		}
		MobclickAgent.onPause(this);
	}
	
	// Labels the screen on the tracker and sends a channel-tagged app view through setParams. The
	// referrer map from the intent's URI is only built into a builder here.
	@Override
	protected void onStart() {
		super.onStart();
		mTracker.set("&cd", SCREEN_LABEL);
		Intent intent = getIntent();
		Uri uri = intent.getData();
		MapBuilder.createAppView().setAll(getReferrerMapFromUri(uri));
		setParams();
	}
	
	//从uri中获取参数的键值对，并且放到Map中, 这些参数将会在分析平台中显示为campaign.
	Map<String, String> getReferrerMapFromUri(Uri uri){
		// A URI with the source key is parsed for its campaign parameters. Otherwise a URI with an
		// authority is recorded as a referral whose source is that authority. No URI gives an
		// empty map.
		MapBuilder mapBuilder = new MapBuilder();
		if (uri == null) return mapBuilder.build();
		// source param is required.
		if (uri.getQueryParameter(CAMPAIGN_SOURCE_PARAM) != null) {
		    mapBuilder.setCampaignParamsFromUrl(uri.toString());
		}else if (uri.getAuthority() != null) {
		    mapBuilder.set("&cm", "referral");
		    mapBuilder.set("&cs", uri.getAuthority());
		}
		return mapBuilder.build();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			appToExit();
			// Back is handled by the double-press exit; every other key gets the default handling.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	// The positive button opens the download page through ACTION_VIEW, and the negative one just
	// dismisses the dialog.
	private void showNewVersion(boolean is_new) {
		if (is_new == false) {
			return;
		}
		AlertDialog.Builder build = new AlertDialog.Builder(this);
		build.setTitle("新版本提醒");
		build.setMessage("检测到有更新版本！");
		build.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				Intent mIntent = new Intent();
				mIntent.setAction("android.intent.action.VIEW");
				Uri content_url = Uri.parse("http://m.download-site.example/home/index/redirectWx/");
				mIntent.setData(content_url);
				startActivity(mIntent);
			}

		});
		build.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				dialog.dismiss();
			}
		});
		build.show();
	}
	
	// Presses under 50 ms apart are ignored. A second press 50 to 2000 ms after the recorded one
	// ends the process. Otherwise the time is recorded and the previous hint toast is replaced.
	// Example: presses at 0 and 1200 ms exit; at 0 and 2500 ms the second restarts the window.
	private void appConfirmExit() {
		long secondTime = System.currentTimeMillis();
		long internalTime = secondTime - firstTimeOfClickBackKey;
		if (internalTime < 50) {
			return;
		}
		if (internalTime >= 50 && internalTime <= 2000) {
			System.exit(0);
		} else {
			firstTimeOfClickBackKey = secondTime;
			// 隐藏上一次显示的Toast
			hiddenExitTipsLayer();

			exitTipsLayer = Toast.makeText(this,
					R.string.common_text_system_exit_msg, Toast.LENGTH_LONG);
			exitTipsLayer.show();
		}
	}
	
	// The first press, or one more than 2000 ms after the recorded press, shows the hint and
	// records the time. A press within 2000 ms finishes the activity and ends the process.
	// Example: presses at 0 and 1500 ms exit; at 0 and 2500 ms the second only shows the hint
	// again.
	private void appToExit() {
		if ((System.currentTimeMillis() - firstTimeOfClickBackKey) > 2000) {
			Toast.makeText(getApplicationContext(), "再按一次后退键退出程序",
					Toast.LENGTH_SHORT).show();
			firstTimeOfClickBackKey = System.currentTimeMillis();
		} else {
			this.finish();
			System.exit(0);
		}
	}
	
	// Cancels and forgets the previous exit hint so a new one does not queue behind it.
	private void hiddenExitTipsLayer() {
		if (null != exitTipsLayer) {
			try {
				exitTipsLayer.cancel();
			} catch (Exception e) {
			}
			exitTipsLayer = null;
		}
	}
	
	/**
	 * Sets parameters to measure to Google Analytics.
	 * 自定义参数 来源
	 */
	public void setParams() {
		// Sends an app-view hit with source "android" and the channel name from resources as
		// medium.
		HashMap<String,String> campaignData = new HashMap<String,String>();
		campaignData.put("&cs", "android");
		campaignData.put("&cm", getString(R.string.common_channel_name));
		MapBuilder paramMap = MapBuilder.createAppView();
		mTracker.send(paramMap.setAll(campaignData).build());
	}

    /**
     * class menu listener
     */
    private class Btn_Lister implements View.OnClickListener {
        /**
         * Hides the champion button on every click first, and branches that need it show it again.
         * Page moves set currentPage, the title texts and the pager item together, and the back
         * and right buttons rely on currentPage matching the visible page.
         */
        @SuppressWarnings("deprecation")
        @Override
        public void onClick(View view) {
            championText.setVisibility(View.GONE);
            switch (view.getId()) {
                case R.id.btn_set_save:
                    AppUtil.ShowMsg(context, "还没有设置时间哦");
                    break;

                // Opens "my matches". When logged in, it fetches match data with the
                // "my_match_type" argument, which only copies fresh scores into savelist, and
                // shows the saved list straight away. When logged out, it opens login page 9
                // instead.
                case R.id.rela_race://我的赛程

                    //设置定时器 60秒刷新一次，只留一个
                    if (raceTimer != null) {
                        raceTimer.cancel();
                    }
                    raceTimer = new Timer();
                    raceTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(1003);
                        }
                    }, 60000, 60000);
                    // The countdown timer is started before the login check, so it also runs when
                    // the user is sent to login.
                    if (PersonSharePreference.getFlagLogIn(context)) {
                        currentPage = 5;
                        btn_main_left_back.setVisibility(View.VISIBLE);
                        btn_main__right_title.setVisibility(View.VISIBLE);
                        btn_main__right_title.setText("+");
                        btn_main__right_title.setTextSize(Const.TextSizeMax);
                        btn_main_center_title.setText("我的赛程");
                        viewPager.setCurrentItem(5, false);

                        // The saved list is shown immediately from local data while the download
                        // runs; scores update when it finishes.
                        new ballAsycntask("my_match_type").execute();

                        showBallSaveList();
                    } else {

                        //未登录的时候应该跳转的登录界面
                        btn_main__right_title.setVisibility(View.INVISIBLE);
                        btn_main_left_back.setVisibility(View.VISIBLE);
                        btn_main__right_title.setText("");
                        btn_main__right_title.setTextSize(Const.TextSizeMin);
                        btn_main_center_title.setText("授权登录");
                        currentPage = 9;
                        viewPager.setCurrentItem(9, false);
                    }

                    break;

                // Pages 7, 8 and 12 (feedback, about, ringtone) go back to settings 6. Register 10
                // goes to login 9. Page 0 stays where it is. Login 9, first love 1 and every other
                // page, including settings itself, go to me 2.
                case R.id.btn1:
                    if (currentPage == 7 || currentPage == 8 || currentPage == 12) {
                        btn_main_left_back.setVisibility(View.VISIBLE);
                        btn_main__right_title.setVisibility(View.INVISIBLE);
                        btn_main_center_title.setText("设置");
                        currentPage = 6;
                    } else if (currentPage == 9) {
                        btn_main__right_title.setVisibility(View.INVISIBLE);
                        btn_main_left_back.setVisibility(View.INVISIBLE);
                        btn_main__right_title.setText("");
                        btn_main_center_title.setText("我");
                        currentPage = 2;
                    } else if (currentPage == 10) {
                        btn_main_left_back.setVisibility(View.VISIBLE);
                        btn_main__right_title.setText("注册");
                        btn_main__right_title.setVisibility(View.INVISIBLE);
                        btn_main_center_title.setText("我");
                        currentPage = 9;
                    } else if (currentPage == 0) {
                        btn_main_left_back.setVisibility(View.INVISIBLE);
                        btn_main__right_title.setVisibility(View.INVISIBLE);
                        btn_main_center_title.setText("私人定制赛程");
                        currentPage = 0;
                    } else if (currentPage == 1) {
                        btn_main__right_title.setVisibility(View.INVISIBLE);
                        btn_main_left_back.setVisibility(View.INVISIBLE);
                        btn_main__right_title.setText("");
                        btn_main_center_title.setText("我");
                        currentPage = 2;
                    } else {
                        btn_main_left_back.setVisibility(View.INVISIBLE);
                        btn_main__right_title.setVisibility(View.INVISIBLE);
                        btn_main_center_title.setText("我");
                        currentPage = 2;
                    }
                    // Every branch above leaves currentPage set to the target page, so the pager
                    // always follows it.
                    viewPager.setCurrentItem(currentPage, false);
                    // Only the return to page 2 refreshes it, as its tab does.
                    if (currentPage == 2) {
                        System.out.println("---------------返回到我----------------------------");
                        check_page_3();
                    }

                    break;

                // Opens the coupon page in an external browser through ACTION_VIEW.
                case R.id.gift_text:
                    Uri uri1 = Uri.parse("http://app.ballapp.example/app/worldCup/getCoupon/coupon/1");
                    Intent it1 = new Intent(Intent.ACTION_VIEW, uri1);
                    startActivity(it1);
                    break;

                case R.id.introduce_point_layout: //新手导航
                    MyWebViewActivity.show(MainActivity.this, "http://app.ballapp.example/app/worldCup/help", "新手导航");
                    break;

                case R.id.rl_common_problems: //常见问题
                    MyWebViewActivity.show(MainActivity.this, "http://app.ballapp.example/app/worldCup/question", "常见问题");
                    break;

                case R.id.rela_champion:
                    GuessListActivity.show(MainActivity.this);
                    break;
                // Opened for result 1008 so the match and guess counts refresh on return. The
                // unread label is zeroed first.
                case R.id.rel_my_guess:
                    tv_count.setText("0");
                    Intent mintent = new Intent(MainActivity.this, MyGuessActivity.class);
                    startActivityForResult(mintent, 1008);
                    break;
                // Zeroes the shown push-message count before opening the message list.
                case R.id.rel_my_mes:
                    tv_mes_count.setText("0");
                    MyPushMesActivity.show(MainActivity.this);
                    break;

                // Acts by page: 9 opens register page 10, 0 saves the filter once logged in, 1
                // shares the first-love page, 5 returns to a reset filter on page 0, and 14 opens
                // the user's guesses.
                case R.id.btn2:
                    if (currentPage == 9) {
                        championText.setVisibility(View.GONE);
                        btn_main__right_title.setVisibility(View.INVISIBLE);
                        btn_main_left_back.setVisibility(View.VISIBLE);
                        btn_main__right_title.setText("");
                        btn_main_center_title.setText("注册");
                        currentPage = 10;
                        viewPager.setCurrentItem(10, false);
                    } else if (currentPage == 0) {
                        championText.setVisibility(View.GONE);
                        // FlagDelete true makes SaveMatchIdAsycntask treat its upload as a save
                        // and switch to "my matches" on success.
                        if (PersonSharePreference.getFlagLogIn(context)) { //如果用户登陆的话
                            Const.FlagDelete = true; //控制删除控件
                            // A team selection goes to BallTimeChoiseActivity and a weekday or
                            // hour selection to RaceActivity, both as request 1002, whose result
                            // saves and uploads. Otherwise the marked games are saved and uploaded
                            // straight away.
                            if (flag_team_war && sum(countArray) > 0) {

                                boolean flag_choise = true;
                                for (int i = 1; i < countArray.length; i++) {
                                    if (countArray[i] == 1) {
                                        for (int j = 0; j < gameList.size(); j++) {
                                            int home_id = Integer.parseInt(gameList.get(j).get("home_team_id"));
                                            int away_id = Integer.parseInt(gameList.get(j).get("away_team_id"));
                                            if (home_id != 0 && away_id != 0 && (country[i - 1].equals(country[home_id - 1]) || country[i - 1].equals(country[away_id - 1])) && flag_choise) {
                                                flag_choise = false;
                                            }
                                        }
                                    }
                                }

                                startActivityForResult(new Intent(context,
                                        BallTimeChoiseActivity.class), 1002);

                            } else if (sum(timearray_clock) > 0 || sum(timearray_week) > 0) {
                                // The champion button is shown again here because the listener hid
                                // it at the start of the click.
                                championText.setVisibility(View.VISIBLE);
                                btn_main__right_title.setText("确认");
                                btn_main__right_title
                                        .setTextSize(Const.TextSize18);


                                startActivityForResult(new Intent(context,
                                        RaceActivity.class), 1002);

                            } else {
                                // With race selections or hand marks alone, the upload starts here
                                // without checking initSaveGame's result.
                                championText.setVisibility(View.VISIBLE);
                                System.out.println("收藏功能==============");
                                initSaveGame();
                                new SaveMatchIdAsycntask().execute();
                            }
                        } else { //跳转登陆界面
                            btn_main__right_title.setVisibility(View.INVISIBLE);
                            btn_main_left_back.setVisibility(View.VISIBLE);
                            btn_main__right_title.setText("");
                            btn_main_center_title.setText("授权登录");
                            currentPage = 9;
                            viewPager.setCurrentItem(9, false);
                        }
                    } else if (currentPage == 1) {
                        initLoveShare();
                    } else if (currentPage == 5) {
                        // Both selection arrays are replaced with zeroed ones, and raceNames must
                        // be loaded for its length. The grid returns to team mode (flag_item true)
                        // but hidden, with all three views due a reset.
                        countArray = new int[country.length + 1];
                        raceArray = new int[raceNames.length];

                        btn_main_center_title.setText("私人定制赛程");
                        btn_main__right_title.setVisibility(View.INVISIBLE);
                        btn_main_left_back.setVisibility(View.INVISIBLE);
                        btn_main__right_title.setText("确认");
                        btn_main__right_title.setTextSize(Const.TextSize18);
                        titleLayoutState(matchLayout);
                        flag_team = true;
                        flag_item = true;
                        flag_team_reset = true;
                        flag_time_reset = true;
                        flag_match_reset = true;
                        gridviewball.setVisibility(View.GONE);
                        linerviewtime.setVisibility(View.GONE);
                        linerviewtime_clock.setVisibility(View.GONE);
                        setBallGridAdapter(country1, countArray, flag_item);
                        gridviewball.setOnItemClickListener(gridItemListener);
                        initBallZero();
                        showBallList(gameList);
                        if (gameList == null || gameList.size() < 1) {
                            new ballAsycntask().execute();
                        }
                        currentPage = 0;
                        pager_1.setChecked(true);
                        pager_2.setChecked(false);
                        pager_3.setChecked(false);
                        viewPager.setCurrentItem(0, false);
                    } else if (currentPage == 14) {
                        MyGuessActivity.show(MainActivity.this);
                    }
                    break;

                case R.id.page1:
                    championText.setVisibility(View.VISIBLE);
                    check_page_1();
                    break;
                case R.id.page2:
                    check_page_2();
                    break;
                case R.id.page3:
                    check_page_3();
                    break;
                case R.id.championRB:
                    check_page_4();
                    break;


                //设置
                case R.id.rela_person:

                    //一旦切换对应的界面就应该对标题进行响应的设置
                    btn_main__right_title.setTextSize(Const.TextSizeMin);

                    //表示用户没有登陆
                    if (!PersonSharePreference.getFlagLogIn(context)) {
                        // When logged out, the person row leads to login page 9; when logged in,
                        // the click does nothing beyond the title size change.
                        btn_main__right_title.setVisibility(View.INVISIBLE);
                        btn_main_left_back.setVisibility(View.VISIBLE);
                        btn_main__right_title.setText("注册");
                        btn_main_center_title.setText("授权登录");
                        currentPage = 9;
                        viewPager.setCurrentItem(9, false);
                    }
                    break;

                case R.id.rela_choice_clock_voice: //选择闹钟的铃声
                    currentPage = 12;
                    btn_main_left_back.setVisibility(View.VISIBLE);
                    btn_main__right_title.setVisibility(View.INVISIBLE);
                    btn_main_center_title.setText("选择闹钟铃声");
                    viewPager.setCurrentItem(12, false);
                    break;

                // "3" means on and "2" off; handler case 1007 and the settings page read this
                // value back.
                case R.id.check_clock_on_off:
                    if (check_clock_on_off.isChecked()) {
                        PersonSharePreference.saveClockState(context, "3");
                    } else {
                        PersonSharePreference.saveClockState(context, "2");
                    }
                    break;

                case R.id.check_push_on_off:
                    // A tap that AppUtil.isFastDoubleClick flags still toggles the box but saves
                    // nothing and leaves the push service as it was.
                    if (!AppUtil.isFastDoubleClick()) {
                        if (check_push_on_off.isChecked()) {
                            JPushInterface.resumePush(getApplicationContext());
                            PersonSharePreference.savePushMessage(context, "1");
                        } else {
                            // Push is stopped only if it is not already stopped; the preference is
                            // saved as "0" either way.
                            if (!JPushInterface.isPushStopped(getApplicationContext())) {
                                JPushInterface.stopPush(getApplicationContext());
                            }

                            PersonSharePreference.savePushMessage(context, "0");
                        }
                    }

                    break;

                case R.id.rela_change_password: //跳转到修改密码的界面
                    btn_main__right_title.setVisibility(View.INVISIBLE);
                    btn_main_left_back.setVisibility(View.VISIBLE);
                    btn_main_center_title.setText("修改密码");
                    currentPage = 11;
                    viewPager.setCurrentItem(11, false);

                    break;
                case R.id.rela_feedback: //跳转到意见反馈界面
                    currentPage = 7;
                    btn_main_left_back.setVisibility(View.VISIBLE);
                    btn_main__right_title.setVisibility(View.INVISIBLE);
                    btn_main_center_title.setText("意见反馈");
                    viewPager.setCurrentItem(7, false);

                    break;
                case R.id.rela_Opinion://跳转到应用商店

                    // queryIntentActivities checks that an app can handle the store link before
                    // starting it, so a device with no store gets a message instead of a failed
                    // start.
                    if (!AppUtil.isFastDoubleClick()) {
                        Uri uri = Uri.parse("market://details?id=com.galrirex.tiantiancaiqiu");
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        List<ResolveInfo> lis = pm.queryIntentActivities(it, 0);
                        if (lis.size() > 0) {
                            startActivity(it);
                        } else {
                            AppUtil.ShowMsg(context, "无app市场");
                        }
                    }

                    break;

                case R.id.rela_about_us: //关于我们
                    currentPage = 8;
                    btn_main_left_back.setVisibility(View.VISIBLE);
                    btn_main__right_title.setVisibility(View.INVISIBLE);
                    btn_main_center_title.setText("关于我们");
                    viewPager.setCurrentItem(8, false);
                    // The version label is refreshed each time the about page opens.
                    versionText.setText("V " + AppUtil.getAppVersionName(MainActivity.this));
                    break;


                //我
                case R.id.rela_my_chulian: //跳转到网络页面
                    // Loads the current link with the cache turned off for this and later loads.
                    // The progress dialog shown here is dismissed by the Chrome client at 100%
                    // progress.
                    currentPage = 1;
                    btn_main__right_title.setTextSize(Const.TextSizeMin);
                    history_webview.loadUrl(link);
                    dialog.setMessage("加载中...");
                    dialog.show();
                    // The cache mode stays LOAD_NO_CACHE for later loads of this WebView,
                    // including those from onResume.
                    history_webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                    btn_main__right_title.setVisibility(View.VISIBLE);
                    btn_main_left_back.setVisibility(View.VISIBLE);
                    btn_main_center_title.setText("回味初恋");
                    btn_main__right_title.setText("分享");
                    viewPager.setCurrentItem(1, false);
                    break;


                case R.id.rela_my_coin:
                    MyPropertyActivity.show(MainActivity.this);
                    break;
                case R.id.btn_my_me_uploading: //点击进入拍照和从图库中进行选择照片
                    dialogBuilder = new AlertDialog.Builder(context);
                    dialogBuilder.setView(viewPhoto1);

                    // The dialog is created with its window gravity set to the bottom on the first
                    // tap, then shown again as is.
                    if (photoDialog == null) {
                        photoDialog = dialogBuilder.create();
                        Window window = photoDialog.getWindow();
                        window.setGravity(Gravity.BOTTOM);
                        photoDialog.show();
                    } else {
                        photoDialog.show();
                    }
                    break;
                case R.id.btn_my_me_uploading1: //点击进入拍照和从图库中进行选择照片
                    dialogBuilder = new AlertDialog.Builder(context);
                    dialogBuilder.setView(viewPhoto2);

                    if (photoDialog1 == null) {
                        photoDialog1 = dialogBuilder.create();
                        Window window = photoDialog1.getWindow();
                        window.setGravity(Gravity.BOTTOM);
                        photoDialog1.show();
                    } else {
                        photoDialog1.show();
                    }
                    break;


                //-----------------------各种的按钮----------------
                case R.id.btn_my_match_share:
                    // Sharing, clearing and clock settings all need at least one saved match and
                    // show a message otherwise.
                    if (gameSaveList.size() > 0) {
                        initAllMatch();
                    } else {
                        AppUtil.ShowMsg(context, "您的赛程为空，无法进行分享");
                    }
                    break;

                case R.id.btn_my_match_clear: //清空我的赛程

                    // Clearing goes through the confirmation dialog; nothing is deleted until its
                    // OK button is pressed.
                    if (gameSaveList.size() > 0) {
                        createDialogToDelete(context);
                    } else {
                        AppUtil.showToast(context, "您的赛程为空，无法清空");
                    }
                    break;

                case R.id.btn_my_match_set: //跳设置
                    // The clock settings screen is opened with true and "1" as its arguments.
                    if (gameSaveList.size() > 0) {
                        BallTimeClockActivity.show(MainActivity.this, true, "1");
                    } else {
                        AppUtil.showToast(context, "您的赛程为空，无法进行设置");
                    }
                    break;

                case R.id.rela_set: //设置
                    currentPage = 6;
                    btn_main_left_back.setVisibility(View.VISIBLE);
                    btn_main__right_title.setVisibility(View.INVISIBLE);
                    btn_main_center_title.setText("设置");
                    viewPager.setCurrentItem(6, false);

                    // The two boxes are synced from preferences with setChecked. Their state is
                    // saved only from click events, so this sync does not write the preferences
                    // back.
                    if (PersonSharePreference.getClockState(context).equals("3")) {
                        check_clock_on_off.setChecked(true);
                    } else {
                        check_clock_on_off.setChecked(false);

                    }

                    if (PersonSharePreference.getPushMessage(context).equals("1")) {
                        check_push_on_off.setChecked(true);
                    } else {
                        check_push_on_off.setChecked(false);
                    }
                    break;

                case R.id.btn_exit_account: //退出账户或登录
                    // Logging out stops short of the server and the push alias. It clears the
                    // login flag, user id and name, resets the labels, wipes the local user table
                    // and opens login page 9.
                    if (PersonSharePreference.getFlagLogIn(context)) {
                        // On logout the flag is cleared before the local user table is wiped; the
                        // database is closed right after deleteAll.
                        PersonSharePreference.saveFlagLogIn(context, false);
                        PersonSharePreference.saveUserId(context, "");
                        PersonSharePreference.saveUserName(context, "");
                        tv_username.setText("");
                        ((TextView) viewMy.findViewById(R.id.tv_login)).setText("未登录");
                        coinText.setText("0");
                        btn_exit_account.setText("登录");
                        UserDao userDao = new UserDao(context, 1);
                        userDao.deleteAll();
                        userDao.closeDB();
                        btn_main_center_title.setText("授权登录");
                        currentPage = 9;
                        viewPager.setCurrentItem(9, false);
                    } else {
                        // Logged out, the button leads to login page 9 and renames the back button
                        // "后退".
                        btn_main__right_title.setVisibility(View.VISIBLE);
                        btn_main_left_back.setVisibility(View.VISIBLE);
                        btn_main__right_title.setVisibility(View.INVISIBLE);
                        btn_main__right_title.setText("注册");
                        btn_main_center_title.setText("授权登录");
                        btn_main_left_back.setText("后退");
                        currentPage = 9;
                        viewPager.setCurrentItem(9, false);
                    }
                    break;

                case R.id.btn_register: //注册的监听事件
                    number = edit_register_number.getText().toString();
                    password = edit_register_password.getText().toString();
                    password_ok = edit_register_password_ok.getText().toString();

                    // Registration needs all three fields, matching passwords and a network.
                    // RegisterAsycntask then reads number and password from the fields set just
                    // above.
                    if (isRegisterCheckNumberAndPassword(number, password, password_ok)) {

                        if (password.equals(password_ok)) {
                            if (AppUtil.checkNetworkInfo(context)) {
                                new RegisterAsycntask().execute();
                            } else {
                                AppUtil.ShowMsg(context, "无网络连接，请检查你的网络!");
                            }
                        } else {
                            AppUtil.ShowMsg(context, "两次密码不一致");
                        }
                    }
                    break;

                case R.id.btn_my_set_feedback_send:

                    user_id = PersonSharePreference.getUserId(context);
                    content_feedback = edit_feedback.getText().toString();

                    // Content must be 1 to 300 characters and the network available. Sending only
                    // opens the confirmation dialog; the upload starts from its OK button.
                    if (!(content_feedback.length() == 0)) { //提交

                        if (content_feedback.length() <= 300) { //如果输入字数没有超过限制
                            if (AppUtil.checkNetworkInfo(context)) {

                                // The builder's view is set on every click, but feedbackDialog is created
                                // once. Later clicks show that same dialog with view_ti_shi_2.
                                dialogBuilder = new AlertDialog.Builder(context);
                                dialogBuilder.setView(view_ti_shi_2);
                                //提示弹出对话框
                                if (feedbackDialog == null) {
                                    feedbackDialog = dialogBuilder.create();
                                    feedbackDialog.show();
                                } else {
                                    feedbackDialog.show();
                                }
                            } else {
                                AppUtil.ShowMsg(context, "无网络连接，请检查你的网络!");
                            }
                        } else {
                            AppUtil.ShowMsg(context, "超过字数限制");
                        }
                    } else {
                        AppUtil.ShowMsg(context, "亲还没填写内容哦");
                    }

                    break;

                //提交修改密码的内容
                case R.id.btn_submit:
                    oldPassword = edit_old_password.getText().toString().trim();
                    newPassword = edit_new_password.getText().toString().trim();
                    okPassword = edit_ok_password.getText().toString().trim();
                    // user_id is read here for ChangePasswordAsycntask, which also reads the
                    // trimmed password fields set just above.
                    user_id = PersonSharePreference.getUserId(context);
                    if (isChangePassageCheck(oldPassword, newPassword, okPassword)) {
                        new ChangePasswordAsycntask().execute();
                    }

                    break;

                case R.id.btn_ti_shi_2_ok: //表示提交

                    // The task reads content_feedback, captured when send was pressed, so clearing
                    // the box below does not change what is posted.
                    new FeedbackAsycntask().execute();

                    // feedbackDialog is created only by the send button, so these two buttons assume send
                    // has already shown it.
                    feedbackDialog.cancel();
                    btn_main__right_title.setVisibility(View.INVISIBLE);
                    btn_main_left_back.setVisibility(View.VISIBLE);
                    btn_main_center_title.setText("设置");
                    currentPage = 6;
                    viewPager.setCurrentItem(6, false);
                    // After submitting, the user is returned to settings page 6 with an empty
                    // feedback box.
                    edit_feedback.setText(null);

                    break;

                case R.id.btn_ti_shi_2_cancel: //取消提交
                    // Cancelling closes the dialog and keeps the typed text.
                    feedbackDialog.cancel();
                    break;

                //授权登录
                case R.id.btn_qq:
                    if (!AppUtil.isFastDoubleClick()) {

                        MobclickAgent.onEvent(MainActivity.this, "qq授权");
                        // authType is static and records which platform started the authorization;
                        // it is set before authorize so that the callbacks can tell which platform
                        // answered.
                        authType = "qq_num";
                        authorize(new QZone(context));

                    }
                    break;
                case R.id.btn_weibo:
                    if (!AppUtil.isFastDoubleClick()) {
                        MobclickAgent.onEvent(MainActivity.this, "sina授权");
                        authType = "wb";
                        authorize(new SinaWeibo(context));
                    }
                    break;
            }
        }
    }

	/** 登录的异步类*/
	private class LoginAsycntask extends BaseAsyncTask {
		/**
		 * Shows "登录中..." on the shared progress dialog for the duration of the request.
		 */
		@Override
		protected void onPreExecute() {
			dialog.setMessage("登录中...");
			dialog.show();
			super.onPreExecute();
		}

		/**
		 * Signs the request the way every task here does: MD5 of a fixed prefix, the data string
		 * and a fixed suffix, sent as "sign" next to "data". The map's only key names the
		 * endpoint.
		 */
		@Override
		protected Map<String, Map<String, String>> setParams(String... params) {
			JSONObject object = null;
			Map<String, String> map = new HashMap<String, String>();
			Map<String, Map<String, String>> parms = new HashMap<String, Map<String, String>>();

			try {
				object = new JSONObject();
				object.put("email_mobile", number);
				object.put("passwd", password);

			} catch (JSONException e) {
				e.printStackTrace();
			}
			String data = object.toString();
			map.put("data", data);
			map.put("sign", AppUtil.StringToMD5("SIGN_SALT_PLACEHOLDER" + data + "SIGN_SALT_PLACEHOLDER"));
			parms.put("app/user/login", map);
			return parms;
		}

		/**
		 * On msg_code "9004" it marks the user logged in, switches to "my matches" page 5 and
		 * selects the me tab. It saves the games marked before login and stores the returned user
		 * id in the user table and in preferences.
		 */
		@Override
		protected void httpResult(String resultString) {
			dialog.dismiss();
			System.out.println("resultString == >" + resultString);
			if (resultString == null) {
				AppUtil.ShowMsg(MainActivity.this, "服务器错误");
			} else {
				try {
					JSONObject jsonObject = new JSONObject(resultString);
					// getString throws JSONException when msg_code is missing, which lands in the
					// catch below with the data-error message.
					if (jsonObject.getString("msg_code").equals("9004")) {
						JSONObject data = jsonObject.getJSONObject("data");
						PersonSharePreference.saveFlagLogIn(context, true);
						btn_main__right_title.setVisibility(View.INVISIBLE);
						btn_main_left_back.setVisibility(View.VISIBLE);
						btn_main__right_title.setVisibility(View.VISIBLE);
						btn_main__right_title.setText("+");
						btn_main__right_title.setTextSize(Const.TextSizeMax);
						btn_main_center_title.setText("我的赛程");
						TextView tv_login = (TextView) viewMy.findViewById(R.id.tv_login);
						tv_login.setText(number);
						btn_exit_account.setText("退出账号");
						tv_username.setText(number);
						currentPage = 5;
						pager_1.setChecked(false);
						pager_2.setChecked(false);
						pager_3.setChecked(true);
						viewPager.setCurrentItem(5, false);
						// Games marked before login are saved now, then mirrored to the list and
						// the DAO.
						initSaveGame();
						showBallSaveList();
						// The user table is opened, written and closed within this block.
						UserDao userDao = new UserDao(context, 1);
						map_user = new HashMap<String, String>();
						map_user.put("nick_name", number);
						map_user.put("user_id", data.getString("user_id"));
						user_id = data.getString("user_id");
						userDao.insert(map_user);
						userDao.closeDB();
						PersonSharePreference.saveUserId(context, data.getString("user_id"));
					} else {
						AppUtil.ShowMsg(context, "登录失败");
						TextView tv_login = (TextView) viewMy.findViewById(R.id.tv_login);
						tv_login.setText("未登录");
					}
				} catch (JSONException e) {
					AppUtil.ShowMsg(MainActivity.this, "数据出错----");
					e.printStackTrace();
				}
			}

			super.httpResult(resultString);
		}
	}

	/** 注册的异步类*/
	private class RegisterAsycntask extends BaseAsyncTask {

		@Override
		protected Map<String, Map<String, String>> setParams(String... params) {
			JSONObject object = null;
			Map<String, String> map = new HashMap<String, String>();
			Map<String, Map<String, String>> parms = new HashMap<String, Map<String, String>>();

			try {
				object = new JSONObject();
				object.put("email_mobile", number);
				object.put("passwd", password);

			} catch (JSONException e) {
				e.printStackTrace();
			}
			String data = object.toString();
			map.put("data", data);
			map.put("sign", AppUtil.StringToMD5("SIGN_SALT_PLACEHOLDER" + data + "SIGN_SALT_PLACEHOLDER"));
			parms.put("app/user/reg", map);
			return parms;
		}

		@Override
		protected void httpResult(String resultString) {

			// Only a success response shows the server's message; other codes show nothing.
			if (resultString == null) {
				AppUtil.ShowMsg(MainActivity.this, "服务器错误");
			} else {
				try {
					JSONObject jsonObject = new JSONObject(resultString);
					String msg = jsonObject.getString("msg");
					if (jsonObject.getString("msg_code").equals("9004")) {
						AppUtil.ShowMsg(MainActivity.this, msg);
					}
				} catch (JSONException e) {
					AppUtil.ShowMsg(MainActivity.this, "数据出错----");
					e.printStackTrace();
				}
			}

			super.httpResult(resultString);
		}

	}

	/** 收藏赛程的异步类*/
	private class SaveMatchIdAsycntask extends BaseAsyncTask {
		@Override
		protected void onPreExecute() {
			dialog.setMessage("收藏中...");
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected Map<String, Map<String, String>> setParams(String... params) {
			JSONObject object = null;
			Map<String, String> map = new HashMap<String, String>();
			Map<String, Map<String, String>> parms = new HashMap<String, Map<String, String>>();
			// The full set of saved ids is sent on every call, not just the change, joined in
			// gameSaveList order.
			String matchIds = saveMatchId(gameSaveList);
			try {
				object = new JSONObject();
				String userid = PersonSharePreference.getUserId(context);
				object.put("user_id", userid);
				object.put("match_ids", matchIds);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String data = object.toString();
			map.put("data", data);
			map.put("sign", AppUtil.StringToMD5("SIGN_SALT_PLACEHOLDER" + data + "SIGN_SALT_PLACEHOLDER"));
			parms.put("app/user/saveFavorites", map);
			return parms;
		}

		@Override
		protected void httpResult(String resultString) {
			dialog.dismiss();
			System.out.println("resultString == >" + resultString);
			if (resultString == null) {
				AppUtil.ShowMsg(MainActivity.this, "服务器错误");
			} else {
				try {
					JSONObject jsonObject = new JSONObject(resultString);
					if (jsonObject.getString("msg_code").equals("9004")) {
						// FlagDelete picks the success path. After a save from page 0 it shows "my
						// matches" page 5 and refreshes the list. After clearing, it only reports
						// the deletion.
						if (Const.FlagDelete) {
							AppUtil.ShowMsg(context, "收藏成功");
							btn_main_left_back.setVisibility(View.VISIBLE);
							btn_main__right_title.setVisibility(View.VISIBLE);
							btn_main__right_title.setText("+");
							btn_main__right_title.setTextSize(Const.TextSizeMax);
							btn_main_center_title.setText("我的赛程");
							pager_1.setChecked(false);
							pager_2.setChecked(false);
							pager_3.setChecked(true);
							currentPage = 5;
							viewPager.setCurrentItem(5, false);

							showBallSaveList();
						} else {
							AppUtil.ShowMsg(context, "删除成功");
						}
					} else {
						AppUtil.ShowMsg(context, "收藏失败");
					}
				} catch (JSONException e) {
					AppUtil.ShowMsg(MainActivity.this, "数据出错----");
					e.printStackTrace();
				}
			}

			super.httpResult(resultString);
		}

	}

	/** 反馈意见的异步类*/
	private class FeedbackAsycntask extends BaseAsyncTask {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Map<String, Map<String, String>> setParams(String... params) {
			JSONObject object = null;
			Map<String, String> map = new HashMap<String, String>();
			Map<String, Map<String, String>> parms = new HashMap<String, Map<String, String>>();
			try {
				object = new JSONObject();
				object.put("user_id", user_id);
				object.put("content", content_feedback);

			} catch (JSONException e) {
				e.printStackTrace();
			}
			String data = object.toString();
			map.put("data", data);
			map.put("sign", AppUtil.StringToMD5("SIGN_SALT_PLACEHOLDER" + data + "SIGN_SALT_PLACEHOLDER"));
			parms.put("app/WorldCup/feedback/", map);
			return parms;
		}

		@Override
		protected void httpResult(String resultString) {
			// A null body means the request failed and is reported as a server error.
			if (resultString == null) {
				AppUtil.ShowMsg(MainActivity.this, "服务器错误");
			} else {
				try {

					JSONObject jsonObject = new JSONObject(resultString);
					String msg = jsonObject.getString("msg");
					// On success two toasts appear, a fixed one and then the server's own message.
					if (jsonObject.getString("msg_code").equals("9004")) {
						AppUtil.ShowMsg(context, "意见已反馈！");
						AppUtil.ShowMsg(MainActivity.this, msg);

					}
				} catch (JSONException e) {
					AppUtil.ShowMsg(MainActivity.this, "数据出错----");
					e.printStackTrace();
				}
			}
			super.httpResult(resultString);
		}

	}

	/** 修改密码的异步类*/
	private class ChangePasswordAsycntask extends BaseAsyncTask {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Map<String, Map<String, String>> setParams(String... params) {
			JSONObject object = null;
			Map<String, String> map = new HashMap<String, String>();
			Map<String, Map<String, String>> parms = new HashMap<String, Map<String, String>>();

			try {
				object = new JSONObject();
				object.put("user_id", user_id);
				object.put("old_password", oldPassword);
				object.put("new_password", newPassword);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String data = object.toString();
			map.put("data", data);
			map.put("sign", AppUtil.StringToMD5("SIGN_SALT_PLACEHOLDER" + data + "SIGN_SALT_PLACEHOLDER"));
			parms.put("app/user/reg", map);
			return parms;
		}

		@Override
		protected void httpResult(String resultString) {
			System.out.println("resultString == >" + resultString);
			// A null body is reported as a server error; other failures come through the JSON
			// catch below.
			if (resultString == null) {
				AppUtil.ShowMsg(MainActivity.this, "服务器错误");
			} else {
				try {

					JSONObject jsonObject = new JSONObject(resultString);
					String msg = jsonObject.getString("msg");

					// Only a success response shows the server's message; the fields are not
					// cleared.
					if (jsonObject.getString("msg_code").equals("9004")) {
						AppUtil.ShowMsg(MainActivity.this, msg);
					}
				} catch (JSONException e) {
					AppUtil.ShowMsg(MainActivity.this, "数据出错----");
					e.printStackTrace();
				}
			}
			super.httpResult(resultString);
		}

	}

	/** 时间按钮的监听类*/
	private class Check_Time_Lister implements CompoundButton.OnCheckedChangeListener {

		/**
		 * Boxes one to six write timearray_week indexes 1 to 6 and box seven writes index 0. The
		 * 0, 3, 4, 6 and 9 o'clock boxes write timearray_clock indexes 0 to 4, and index 5 has no
		 * box. A newly checked box becomes the scroll target in flagTeamId. Every change reruns
		 * initBall(1) and checkGameSave.
		 */
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

			switch (buttonView.getId()) {
			case R.id.check_time_one:

				// Any weekday change, checking or unchecking, switches the scroll comparison to
				// weekdays.
				flagTimeChoice = true;

				if (isChecked) {

					timearray_week[1] = 1;
					flagTeamId = 1;
				} else {
					timearray_week[1] = 0;

				}
				initBall(1);
				checkGameSave();
				break;
			case R.id.check_time_two:
				flagTimeChoice = true;
				if (isChecked) {
					timearray_week[2] = 1;
					flagTeamId = 2;
				} else {
					timearray_week[2] = 0;

				}
				initBall(1);
				checkGameSave();
				break;
			case R.id.check_time_three:
				flagTimeChoice = true;
				if (isChecked) {
					timearray_week[3] = 1;
					flagTeamId = 3;
				} else {
					timearray_week[3] = 0;

				}
				initBall(1);
				checkGameSave();
				break;
			case R.id.check_time_fore:
				flagTimeChoice = true;
				if (isChecked) {

					timearray_week[4] = 1;
					flagTeamId = 4;
				} else {

					timearray_week[4] = 0;
				}

				initBall(1);
				checkGameSave();
				break;

			case R.id.check_time_five:
				flagTimeChoice = true;
				if (isChecked) {
					timearray_week[5] = 1;
					flagTeamId = 5;
				} else {
					timearray_week[5] = 0;

				}
				initBall(1);
				checkGameSave();
				break;
			case R.id.check_time_six:
				flagTimeChoice = true;
				if (isChecked) {
					timearray_week[6] = 1;
					flagTeamId = 6;
				} else {
					timearray_week[6] = 0;

				}
				initBall(1);
				checkGameSave();
				break;
			// Box seven maps to index 0, matching timearray_week's first slot.
			case R.id.check_time_seven:
				flagTimeChoice = true;
				if (isChecked) {
					timearray_week[0] = 1;
					flagTeamId = 0;
				} else {
					timearray_week[0] = 0;

				}

				initBall(1);
				checkGameSave();
				break;
			// Hour boxes switch the scroll comparison to hours through flagTimeChoice false.
			case R.id.check_time_zero_clock:
				flagTimeChoice = false;
				if (isChecked) {
					timearray_clock[0] = 1;
					flagTeamId = 0;
				} else {
					timearray_clock[0] = 0;

				}
				initBall(1);
				checkGameSave();
				break;
			case R.id.check_time_three_clock:
				flagTimeChoice = false;
				if (isChecked) {
					timearray_clock[1] = 1;
					flagTeamId = 1;
				} else {
					timearray_clock[1] = 0;

				}
				initBall(1);
				checkGameSave();
				break;
			case R.id.check_time_fore_clock:
				flagTimeChoice = false;
				if (isChecked) {
					timearray_clock[2] = 1;
					flagTeamId = 2;
				} else {
					timearray_clock[2] = 0;

				}
				initBall(1);
				checkGameSave();
				break;
			case R.id.check_time_six_clock:
				flagTimeChoice = false;
				if (isChecked) {
					timearray_clock[3] = 1;
					flagTeamId = 3;
				} else {
					timearray_clock[3] = 0;

				}
				initBall(1);
				checkGameSave();
				break;
			case R.id.check_time_nine_clock:
				flagTimeChoice = false;
				if (isChecked) {
					timearray_clock[4] = 1;
					flagTeamId = 4;
				} else {
					timearray_clock[4] = 0;

				}
				initBall(1);
				checkGameSave();
				break;
			}
		}
	}

	/**
	 * 登录
	 */
	private class TPOSLogInAsycntask extends BaseAsyncTask {

		/**
		 * Shows the progress dialog, which httpResult dismisses whatever the outcome.
		 */
		@Override
		protected void onPreExecute() {
			dialog.setMessage("登录中...");
			dialog.show();
			super.onPreExecute();
		}

		/**
		 * Creates the login key once and then reuses the stored one. The key is the MD5 of the
		 * device id when there is one, and otherwise of a timestamp plus a random value. Its first
		 * four and last four characters are stored as the short key id shown on the person page.
		 */
		@Override
		protected Map<String, Map<String, String>> setParams(String... arg0) {
			JSONObject object = null;

			Map<String, String> map = new HashMap<String, String>();
			Map<String, Map<String, String>> parms = new HashMap<String, Map<String, String>>();
			try {
				object = new JSONObject();
				// 没有保存的登录id
				if (PersonSharePreference.getUserLogInId(context).equals("")) {
					// 获取系统id
					if (tm.getDeviceId() != null && !tm.getDeviceId().equals("null")) {

						// A device id that is null or the text "null" falls through to the random
						// key below.
						userLogInId = AppUtil.StringToMD5(tm.getDeviceId());
						// ---------保存系统id
						PersonSharePreference.saveUserLogInId(context, userLogInId);
						// 处理前四后四
						String uu_id = userLogInId.substring(0, 4)
								+ userLogInId.substring(userLogInId.length() - 4,
										userLogInId.length());
						// 保存剩余的key值
						PersonSharePreference.saveKeyId(context, uu_id);
					} else {
						// The fallback key is stored like the device-based one, so later logins
						// reuse it.
						userLogInId = AppUtil
								.StringToMD5(String.valueOf(DataTools.getNowTimeLongss())
										+ DataTools.getRandom());
						PersonSharePreference.saveUserLogInId(context, userLogInId);
						// 处理前四后四
						String uu_id = userLogInId.substring(0, 4)
								+ userLogInId.substring(userLogInId.length() - 4,
										userLogInId.length());
						// 保存剩余的key值
						PersonSharePreference.saveKeyId(context, uu_id);
					}

				} else {
					// 如果数据存在
					userLogInId = PersonSharePreference.getUserLogInId(context);

				}

				// These values come from the static fields filled by authorize or onComplete, and
				// authType comes from the login button.
				object.put("nick_name", nick_name);
				object.put("gender", gender);
				object.put("headimgurl", headimgurl);
				object.put("open_id", userId);
				object.put("token", userToken);
				object.put("auth_type", authType);
				// 临时的唯一标识
				object.put("key", userLogInId);
				// 版本号
				object.put("version", AppUtil.getAppVersionName(MainActivity.this));
				object.put("source_key", "A_"+MainActivity.this.getString(R.string.common_channel_name));
			} catch (JSONException e) {
				e.printStackTrace();
			}

			String data = object.toString();

			map.put("data", data);
			/** 生成签名 */
			map.put("sign", AppUtil.StringToMD5("SIGN_SALT" + data + "SIGN_SALT"));
			parms.put("app/user/oauthLogin/", map);

			return parms;
		}

		@Override
		protected void httpResult(String resultString) {
			// The dialog is dismissed before the result is checked, so it closes on every outcome.
			dialog.dismiss();
			if (resultString == null) {
				AppUtil.ShowMsg(MainActivity.this, "服务器错误");
			} else {
				try {
					JSONObject jsonObject = new JSONObject(resultString);
					String msg = jsonObject.getString("msg");

					// "9004" stores the user data, sets the push alias to the user id, loads the
					// avatar and opens person page 3. Codes "0026" to "0030" show a message and
					// drop the stored platform authorization, and "0030" also opens password
					// recovery. Other codes just close the dialog.
					if (jsonObject.getString("msg_code").equals("9004")) {
						JSONObject jObject = jsonObject.getJSONObject("data");
						String name = jObject.getString("nick_name");
						String uid = jObject.getString("user_id");
						// 设置jpush别名
						JPushInterface.setAlias(MainActivity.this, uid,
								new TagAliasCallback() {
									@Override
									public void gotResult(int arg0, String arg1,
											Set<String> arg2) {
									}
								});
						// 保存id,
						PersonSharePreference.saveUserId(context, uid);
						// 保存登录状态
						PersonSharePreference.saveFlagLogIn(context,
								true);
						// 保存用户性别
						PersonSharePreference.saveUserGender(context, gender);
						// 保存用户头像
						PersonSharePreference.saveUserImg(context, headimgurl);
						// 用户name
						PersonSharePreference.saveUserName(context, name);
						// 加载头像
						ImageLoader.getInstance().loadImage(headimgurl,
								new SimpleImageLoadingListener() {
									@Override
									public void onLoadingComplete(
											String imageUri, View view,
											Bitmap bitmap) {
										imageView_main_activity_my
												.setImageBitmap(ImageTools
														.toRoundBitmap(bitmap));
									}
								});
						  // The avatar goes to two places: the round me-page image through the
						  // image loader and the person page's upload button through ImageTools.
						  ImageTools.readBitmapViaVolley(context, headimgurl, btn_my_me_uploading1);
						
						tv_username.setText(name);
						tv_login.setText(name);
						btn_main__right_title.setText("我");
						btn_main__right_title.setTextSize(Const.TextSizeMin);
						btn_main__right_title.setVisibility(View.INVISIBLE);
						btn_main_left_back.setVisibility(View.VISIBLE);
						btn_main_center_title.setText("我");
						btn_exit_account.setText("退出账号");
						tv_u_id.setText(PersonSharePreference.getKeyId(context));

						// Moves to page 3, the person page, without changing the checked tab.
						currentPage = 3;
						viewPager.setCurrentItem(3, false);

					} else if (jsonObject.getString("msg_code").equals("0030")) {
						// Only the server's message is shown before recovery opens, and the stored
						// platform authorization is then dropped.
						AppUtil.ShowMsg(context, msg);
						FindPwdActivity.show(MainActivity.this);
						deleteAuthorize();
					} else if (jsonObject.getString("msg_code").equals("0029")) {
						AppUtil.ShowMsg(context, msg);
						deleteAuthorize();
					} else if (jsonObject.getString("msg_code").equals("0028")) {
						AppUtil.ShowMsg(context, msg);
						deleteAuthorize();
					} else if (jsonObject.getString("msg_code").equals("0026")) {
						AppUtil.ShowMsg(context, msg);
						deleteAuthorize();
					} else if (jsonObject.getString("msg_code").equals("0027")) {
						AppUtil.ShowMsg(context, "服务器opend_id无效");
						deleteAuthorize();
					}
				} catch (JSONException e) {
					AppUtil.ShowMsg(MainActivity.this, "数据出错----");
					e.printStackTrace();
				}
			}
			super.httpResult(resultString);
		}
	}

	/**
	 * 球队赛程
	 */
	private class ballAsycntask extends BaseAsyncTask {

		/**
		 * Null for the default constructor. "my_match_type" makes a successful result only copy
		 * fresh scores into savelist, leaving the schedule grid and selections untouched.
		 */
		private String task_arg;
		
		
		/**
		 * Shows the shared progress dialog; every result branch except the network-failure one
		 * dismisses it.
		 */
		@Override
		protected void onPreExecute() {
			dialog.show();
			super.onPreExecute();
		}

		public ballAsycntask(String task_arg) {
			super();
			this.task_arg = task_arg;
		}
		
		public ballAsycntask() {
			super();
		}

		@Override
		protected Map<String, Map<String, String>> setParams(String... arg0) {

				// The body is an object with one entry whose key and value are both empty, signed
				// like every other request.
				JSONObject object = null;

				Map<String, String> map = new HashMap<String, String>();
				Map<String, Map<String, String>> parms = new HashMap<String, Map<String, String>>();
				try {
					object = new JSONObject();
					object.put("", "");
				} catch (JSONException e) {
					e.printStackTrace();
				}

				String data = object.toString();

				map.put("data", data);
				/** 生成签名 */
				String temp = "SIGN_SALT" + data + "SIGN_SALT";
				String signString = AppUtil.StringToMD5(temp);
				map.put("sign", signString);
				parms.put("app/WorldCup/findMatch", map);

				return parms;
			}
		

		@Override
		protected void httpResult(String resultString) {
			// A null body or the text "null" is treated as no network.
			if ((resultString != null) && !resultString.equals("null")) {

				try {
					JSONObject jsonObject = new JSONObject(resultString);
					// On success the raw response is written to the cache file that initMatchDate
					// reads when offline, before any parsing.
					if (jsonObject.getString("msg_code").equals("9004")) {

						// 写入赛事缓存
						FileTools.writeFile(Const.BALLNAME, resultString);

						// gameList is cleared and refilled in place, so the list adapter, which
						// holds this same list object, shows the new games after it is notified.
						Map<String, String> map = null;
						// 清空ListView数据
						gameList.clear();
						// 数组列表
						JSONArray data = jsonObject.getJSONArray("data");
						for (int i = 0; i < data.length(); i++) {
							// Each match is a JSON array read by position: 0 match id, 1 and 2
							// home and away team ids, 3 court id, 4 group, 5 weekday number, 6
							// timestamp, 7 tag ids, 8 score, 9 and 10 home and away odds, 11
							// round.
							JSONArray matchArray = data.getJSONArray(i);
							map = new HashMap<String, String>();
							map.put("match_id", matchArray.getInt(0) + "");
							map.put("home_team_id", matchArray.getInt(1) + ""); // 主队
							map.put("away_team_id", matchArray.getInt(2) + ""); // 客队
							map.put("court_id", matchArray.getInt(3) + "");
							map.put("group", matchArray.getString(4)); // 赛事
							map.put("week", DataTools.DateToWeek(matchArray // 设置星期几
									.getInt(5)));
							map.put("weekto", matchArray.getInt(5) + "");
							map.put("timestamplong", matchArray.getLong(6) + "");
							// The same timestamp gives four derived fields: the date text, the
							// date and time text, the "time" string matched against timearray, and
							// its number in "timeto".
							map.put("timestamp", Verification.TimeStamp2Date_yy(matchArray
									.getLong(6) + ""));
							map.put("timestampyyhhmm", Verification.TimeStamp2Date_yy_hh(matchArray
									.getLong(6) + ""));
							map.put("time", Verification.TimeStamp2Date_hh(matchArray.getLong(6) + ""));
							map.put("timeto", DataTools.TimeToInt(Verification.TimeStamp2Date_hh(matchArray
									.getLong(6) + ""))+"");
							map.put("score", matchArray.getString(8)); // 比分
							// 设置赔率
							map.put("home_pot", matchArray.getString(9)); // 主赔率
							map.put("away_pot", matchArray.getString(10)); // 客赔率
							map.put("round", matchArray.getInt(11) + "");
							// New games start unmarked with reminder time "10" and flag "0", the
							// same defaults saveData uses.
							map.put("colock", "0"); // 竞猜
							map.put("handcolock", "0");
							map.put("gate_1", "1");
							map.put("settime", "10");
							map.put("setflag", "0");

							// 置空
							for (int j = 1; j < 12; j++) {
								// The keys tags_1 to tags_11 are set to empty strings before the
								// real tags are added.
								map.put("tags_" + j, "");
							}

							// 标签
							if (matchArray.getJSONArray(7) != null) {
								// Each tag id becomes a key whose value is the id itself, which
								// initBall's race test looks up. Tags 12 and 13 set tagsarray to
								// "1". Example: tags [3, 12] give keys "3" and "12" and tagsarray
								// "1".
								int j = matchArray.getJSONArray(7).length();
								int tagId;
								String tagsarray = "0";// 是否播放视频
								for (int j2 = 0; j2 < j; j2++) {
									tagId = Integer.parseInt(matchArray.getJSONArray(7).getString(j2));
									/**视频*/
									if (tagId==12||tagId==13) {
										tagsarray = "1";
									}
									// A tag id that is not a number would throw and end up in the
									// JSON catch path, abandoning the rest of the parse.
									map.put(tagId + "", tagId + "");
								}
								map.put("tagsarray", tagsarray);
							} else {
								map.put("tagsarray", "0");
							}

							gameList.add(map);

						}
						// 赛事标签
						JSONObject tagsObject = jsonObject
								.getJSONObject("tags");

						// The tag keys are counted first so the three race arrays can be sized,
						// then filled in a second pass in the same key order, which becomes the
						// grid order.
						int count = 0;
						for (Iterator<?> iterator = tagsObject.keys(); iterator
								.hasNext();) {
							iterator.next();
							count++;
						}
						raceNames = new String[count];
						raceArray = new int[count];
						raceIds = new int[count];
						int index = 0;
						// 用于保存
						Set<String> race = new HashSet<String>();
						// Names alone and "id:name" pairs are saved so initMatchDate can rebuild
						// the race grid without a network.
						Set<String> racemath = new HashSet<String>();
						for (Iterator<?> iterator = tagsObject.keys(); iterator
								.hasNext();) {
							Object key = iterator.next();

							raceIds[index] = Integer.parseInt(key + "");
							raceNames[index] = tagsObject.getString(key
									+ "");
							index++;
							race.add(tagsObject.getString(key + ""));
							racemath.add(key + ":" + tagsObject.getString(key + ""));

						}
						// 保存赛事
						PersonSharePreference.saveRace(context, race);
						// Both sets replace the previous saved race lists each time data loads.
						PersonSharePreference.saveRaceMath(context, racemath);
						System.out.println("raceNames == >"
								+ raceNames.toString());
						// 显示数据
						if ("my_match_type".equals(task_arg)) {
							// The "my_match_type" path skips defaultShow and showBallList, so the
							// schedule page keeps its current grid and selection.
							setScoreToSaveList(gameList);
						}else {
							defaultShow();
							showBallList(gameList);
						}
						// Closing the dialog and resetting the tab highlight happen on both
						// display paths, and the pull-to-refresh indicator is ended.
						dialog.dismiss();
						titleLayoutState(matchLayout);

						// The indicator is ended on every outcome so a pull that triggered this
						// task does not stay spinning.
						if (pullToRefreshListView != null)
							pullToRefreshListView.onRefreshComplete();
					} else {
						// A non-success code ends the task quietly apart from closing the dialog
						// and the refresh indicator.
						dialog.dismiss();
						if (pullToRefreshListView != null)
							pullToRefreshListView.onRefreshComplete();
						return;
					}
				} catch (JSONException e) {
					dialog.dismiss();
					titleLayoutState(matchLayout);
					if (pullToRefreshListView != null)
						pullToRefreshListView.onRefreshComplete();
					AppUtil.ShowMsg(MainActivity.this, "数据出错----");
					e.printStackTrace();
				}
			} else {
				// On a network failure the loading dialog opened in onPreExecute is left showing.
				AppUtil.ShowMsg(MainActivity.this, "亲，网络不给力哦！");
				if (pullToRefreshListView != null)
					pullToRefreshListView.onRefreshComplete();
			}
			super.httpResult(resultString);
		}

	}
	/*
	 * 获取金币
	 */
	private class getCoinTask extends BaseAsyncTask {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Map<String, Map<String, String>> setParams(String... arg0) {
			// Posts only the stored user id, signed like the other requests.
			JSONObject object = null;

			Map<String, String> map = new HashMap<String, String>();
			Map<String, Map<String, String>> parms = new HashMap<String, Map<String, String>>();
			try {
				object = new JSONObject();
				object.put("user_id", PersonSharePreference.getUserId(MainActivity.this));
			} catch (JSONException e) {
				e.printStackTrace();
			}

			String data = object.toString();

			map.put("data", data);
			/** 生成签名 */
			String temp = "SIGN_SALT" + data + "SIGN_SALT";
			String signString = AppUtil.StringToMD5(temp);
			map.put("sign", signString);
			parms.put("app/user/getUesrDetail", map);

			return parms;
		}

		/**
		 * Any failure, including a null response, is swallowed and leaves the coins, link and
		 * custom title unchanged.
		 */
		@Override
		protected void httpResult(String resultString) {
			try {
				Log.i("info", "---获取金币==" + resultString);
				JSONObject obj = new JSONObject(resultString);
				if(obj.getString("msg_code").equals("9004")){
					coinText.setText(obj.getJSONObject("data").getString("gold"));
					// 客服标题和链接
					String title = obj.getString("custom_title");
					// The new link is what the first-love row and the next onResume load.
					link = obj.getString("custom_url");
					custom_title = title;
					tv_custom_title.setText(custom_title);
				}
			} catch (Exception e) {
			}
		}

	}

}
