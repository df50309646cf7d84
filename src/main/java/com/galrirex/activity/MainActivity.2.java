package com.galrirex.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.galrirex.activity.view.GrandPrixView;
import com.galrirex.activity.view.GuessView;
import com.galrirex.config.Const;
import com.galrirex.costumsviewpager.CustomViewPager;
import com.galrirex.mycomparator.MyComparator;
import com.galrirex.service.MessageService;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.AppUtil;
import com.galrirex.tools.dao.GuessDBManager;
import com.galrirex.tools.dao.SaveBallDao;
import com.galrirex.tools.pictureprocessing.PictureProcessing;
import com.galrirex.tools.shareprefrence.PersonSharePreference;
import com.galrirex.view.MyGridView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

@SuppressLint({"NewApi", "UseSparseArrays", "HandlerLeak", "SdCardPath"})
public class MainActivity extends FragmentActivity implements Callback,
        PlatformActionListener, OnClickListener {
    // Besides the team and race selections, the class keeps its selection state in static fields
    // (gameList, gameSaveList, context, btn_main__right_title), so that state is shared across
    // instances.
    public boolean flagBallSaveListview = true;
    private static long ballTime = 0;
    public static List<Map<String, String>> gameList;
    private boolean flagBallListview = true;
    public static Context context;
    private Map<String, String> map_user = null;
    private String user_id = null;
    private ProgressDialog dialog;
    private boolean flag_t;
    private boolean flag_q;
    private boolean flag_j;
    private boolean flag_item;
    public static Button btn_main__right_title;
    public static TreeSet<Map<String, String>> gameSaveList;// gameSaveList选中的比赛
    private AlertDialog dialog1 = null;
    private AlertDialog dialog2 = null;
    private AlertDialog dialog4 = null;
    private AlertDialog.Builder builder1 = null;

    Uri imageUri = null;
    private Intent serviec_intent = null;
    private SaveBallDao saveBallDao;

    private String User_id = "0";

    private int flagTeamId = 0;

    private boolean falgtimechoice = true;

    private String link = "http://static.app.example/share/page.html";

    private String custom_title = "我的初恋";
    private final int idterm = 11;

    private String adsTitle;

    private String adsImgPath;

    private PackageManager pm;

    private boolean hasLoadedGift = false;

    private Btn_Lister btn_Lister;
    private Button btn_exit_account;
    private GrandPrixView championView;
    private Check_Time_Lister check_Time_Lister;
    private int[] countArray;
    private boolean flag_team_war;
    private Getup_View getup_View;
    private MyGridView gridviewball;
    private GuessDBManager guessDBManager;
    private GuessView guessView;
    Tracker mTracker;
    private int[] raceArray;
    private int[] ringtarray;
    private int[] timearray_clock;
    private int[] timearray_week;
    private TextView tv_day;
    private TextView tv_hour;
    private TextView tv_login;
    private TextView tv_minute;
    private TextView tv_username;
    private View view3;
    private String[] timearray = {"00:00", "03:00", "04:00", "06:00", "09:00", "12:00"};
    private String[] timearrayWeek = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    MyComparator<Map<String, String>> myComparator = new MyComparator<Map<String, String>>();
    private String[] music = new String[]{"闹铃1", "闹铃2", "闹铃3", "闹铃4", "闹铃5"};
    private int[] music_drawable = new int[]{R.drawable.yzxjc, R.drawable.wyjc, R.drawable.dxjc1,
            R.drawable.dxjc2, R.drawable.mtjc};

    private class Getup_View implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Any touch collapses the team, time and clock panels and resets their toggle flags.
            gridviewball.setVisibility(View.GONE);
            linerviewtime.setVisibility(View.GONE);
            linerviewtime_clock.setVisibility(View.GONE);

            flag_team = true;
            flag_time = true;
            flag_war = true;

            // Returning false lets the touch continue to the touched view's other handlers.
            return false;
        }

    }

    TelephonyManager tm;
    private ImageView adsImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tracker t = (GoogleAnalytics.getInstance(this)).getTracker("UA-XXXXXXXX-X");
        mTracker = t;

        ShareSDK.initSDK(this);
        setContentView(R.layout.main_activity);
        context = this;

        if (getIntent() != null) {
            push_id = getIntent().getStringExtra("push_id");
            // A push_id of "-1" is treated as "2", so it opens the same page as "2".
            if ("-1".equals(push_id)) {
                push_id = "2";
            }
            adsTitle = getIntent().getStringExtra("adsTitle");
            adsImgPath = getIntent().getStringExtra("adsImgPath");
        }

        boolean is_new = getIntent().getBooleanExtra("is_new_ver", false);
        is_ShowNewVer(is_new);
        saveBallDao = new SaveBallDao(this, AppUtil.getAppVersionCode(this));
        serviec_intent = new Intent(this, MessageService.class);
        startService(serviec_intent);

        btn_Lister = new Btn_Lister();
        getup_View = new Getup_View();
        check_Time_Lister = new Check_Time_Lister();
        gameList = new ArrayList<Map<String, String>>();
        ringtarray = new int[music.length];
        // gameSaveList is ordered by myComparator. Entries the comparator ranks as equal are kept
        // only once.
        gameSaveList = new TreeSet<Map<String, String>>(myComparator);
        flag_team_war = true;
        // One extra slot because countArray is read at position + 1 by the grid listeners.
        countArray = new int[country.length + 1];
        timearray_clock = new int[timearray.length];
        timearray_week = new int[timearrayWeek.length];
        tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        dialog = new ProgressDialog(this);
        pm = getPackageManager();
        dialog.setMessage("加载中...");
        dialog.setCanceledOnTouchOutside(true);
        // Dim and blur are cleared so the loading dialog does not darken the screen behind it.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND
                | WindowManager.LayoutParams.FLAG_BLUR_BEHIND);

        flag_item = false;
        flag_q = true;
        flag_t = true;
        flag_j = true;
        Const.FlagColock = false;

        flagBallSaveListview = true;

        guessDBManager = new GuessDBManager(context, AppUtil.getAppVersionCode(context));

        // The popup is set up before findViews, register and init. Keep this order, because later
        // steps may rely on the views built here.
        initPopupWindow();  //初始化底部pop_window
        bmpout = PictureProcessing.getBitmap();
        findViews();
        register();
        init();
        fillAdapter();
        Webview();

        if (!PersonSharePreference.getFlagLogIn(context)) {
            ((TextView) view3.findViewById(R.id.tv_login)).setText("未登录");
            btn_exit_account.setText("登陆");
        } else {
            ((TextView) view3.findViewById(R.id.tv_login)).setText(PersonSharePreference
                    .getUserName(context));
            btn_exit_account.setText("退出账号");
            tv_username.setText(PersonSharePreference.getUserName(context));
        }

        // Starts the repeating 1007 broadcast loop in handler.
        handler.sendEmptyMessage(1007);

        TreeSet<Map<String, String>> maps = saveBallDao.queryAll();
        // Saved games replace the in-memory set only when the database returns a non-empty set.
        // Otherwise the freshly created empty set is kept.
        if (maps != null && maps.size() > 0) {
            gameSaveList.clear();
            gameSaveList.addAll(maps);
        }

        viewPager.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                if (arg0 == 13) {// 第13页时刷新
                    // Page indexes 13 and 14 rebuild the champion and guess views each time they
                    // are selected, so their content is refreshed on every visit rather than only
                    // once at creation.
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

        // push_id picks the starting tab: "1" selects page 1, "2" page 2, "4" page 3 and "3" the
        // champion page. Any other value keeps the default tab.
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
        // initAdaFun runs only after the image has loaded; failed or cancelled loads show nothing.
        if (mathAdsNeedShow() && !TextUtils.isEmpty(adsImgPath)) {
            ImageLoader.getInstance().displayImage(adsImgPath, adsImg, new ImageLoadingListener() {
                @Override
                public void onLoadingCancelled(String arg0, View arg1) {
                }

                @Override
                public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
                    initAdaFun();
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
    private String cameraPath = "/mnt/sdcard/DCIM/Camera/";

    private Bitmap bmpout;
    private int game_screen = 1;

    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 1003:
                    // The loading dialog is dismissed only once gameList has entries. An empty
                    // list leaves it showing.
                    if (gameList != null && gameList.size() > 0) {
                        dialog.dismiss();
                    }
                    long time = ballTime;
                    String[] close = AppUtil.getCloseTime(time);
                    // The countdown fields are filled only once the current time has reached
                    // ballTime. Before that the message re-posts itself every 40 seconds (1000 *
                    // 40 ms) until it does.
                    if (System.currentTimeMillis() >= time) {
                        // Parts that parse to zero or less are shown as "0", so a passed or
                        // negative interval never shows a minus sign.
                        tv_day.setText(Integer.parseInt(close[0]) > 0 ? close[0] : "0");
                        tv_hour.setText(Integer.parseInt(close[1]) > 0 ? close[1] : "0");
                        tv_minute.setText(Integer.parseInt(close[2]) > 0 ? close[2] : "0");
                    } else {
                        handler.sendEmptyMessageDelayed(1003, 1000 * 40);
                    }
                    break;

                case 1007:
                    // Every minute this broadcasts the clock state (flag "3" when the stored state
                    // is "3", otherwise "2"), then the push setting (flag "1" or "0"). That is two
                    // broadcasts per cycle. The first cycle is started from onCreate.
                    if (PersonSharePreference.getColockState(context).equals("3")) {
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
                    // Re-posting 1007 here keeps the loop running for as long as the handler
                    // exists.
                    handler.sendEmptyMessageDelayed(1007, 1000 * 60);
                    break;
            }
        }

    };

    private String push_id = "0";
    Handler ballChoiceHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // The title button shows only while at least one game in gameList has "colock" equal
            // to "1". Every entry must carry a "colock" value for this scan.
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

    private CustomViewPager viewPager = null;
    // 底部radiobutton
    private RadioButton pager_1 = null;
    private RadioButton pager_2 = null;
    private RadioButton pager_3 = null;
    private RadioButton championRB = null;

    // 点击最后一项时切换到更多列表，否则切换该项的选中状态
    OnItemClickListener listener1 = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Position idterm (11) is the "more" cell: it swaps the grid to the full country list
            // and hands clicks to listener2, so later taps use that list's indexing.
            if (idterm == position) {
                BallGridViewAdapter(country, countArray, flag_item);
                gridviewball.setOnItemClickListener(listener2);
            } else {
                flagTeamId = position;
                btn_main__right_title.setVisibility(View.VISIBLE);
                // With flag_item set, selections go to countArray and inInt_Ball(0); otherwise to
                // raceArray and inInt_Ball(2). Each tap flips the cell between 0 and 1, colours it
                // to match, and saves the selection straight away.
                if (id != idterm && flag_item) {
                    // countArray is offset by one (position 0 is stored at index 1), which is why
                    // it is sized country.length + 1. raceArray is indexed by position directly.
                    if (countArray[position + 1] == 0) {
                        countArray[position + 1] = 1;
                        view.setBackgroundColor(getResources().getColor(R.color.Green));
                        inInt_Ball(0);
                        GameSave();
                    } else if (countArray[position + 1] == 1) {
                        countArray[position + 1] = 0;
                        view.setBackgroundColor(getResources().getColor(R.color.grayf7));
                        inInt_Ball(0);
                        GameSave();
                    }
                } else if (!flag_item) {
                    if (raceArray[position] == 0) {
                        raceArray[position] = 1;
                        view.setBackgroundColor(getResources().getColor(R.color.Green));
                        inInt_Ball(2);
                        GameSave();
                    } else if (raceArray[position] == 1) {
                        raceArray[position] = 0;
                        view.setBackgroundColor(getResources().getColor(R.color.grayf7));
                        inInt_Ball(2);
                        GameSave();
                    }
                }
            }
        }
    };

    OnItemClickListener listener2 = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            flagTeamId = position;
            btn_main__right_title.setVisibility(View.VISIBLE);
            if (countArray[position + 1] == 0) {
                countArray[position + 1] = 1;
                view.setBackgroundColor(getResources().getColor(R.color.Green));
                // Position 12 also drives Const.FlagMore, so toggling that cell must keep the flag
                // in step with countArray[13].
                if (position == 12) {
                    Const.FlagMore = true;
                }
                inInt_Ball(0);
                GameSave();
            } else if (countArray[position + 1] == 1) {
                countArray[position + 1] = 0;
                view.setBackgroundColor(getResources().getColor(R.color.grayf7));
                if (position == 12) {
                    Const.FlagMore = false;
                }
                inInt_Ball(0);
                GameSave();
            }
        }
    };

    // dialog中的监听器
    OnClickListener listener3 = new OnClickListener() {
        @Override
        public void onClick(View v) {
            AppUtil.ShowMsg(context, "拍照上传");
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) { // 判断是否有SD可用
                // Every capture is written to the same file name, so each new photo replaces the
                // previous one. The result comes back with request code 1.
                String filepath = cameraPath + "camera" + ".png";
                File file = new File(filepath); // 指定文件存放路径
                Uri imageuri = Uri.fromFile(file); // 获取文件的Uri
                intent = new Intent("android.media.action.IMAGE_CAPTURE"); // 启动系统相机程序
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageuri); // 指定图片输出地址
                startActivityForResult(intent, 1); // 启动intent,并且返回结果到onActivityResult
            } else {
                Toast.makeText(context, "无SD卡或SD卡无法使用", Toast.LENGTH_LONG).show();
            }
            // dialog1 is cancelled whether or not the camera could be started.
            dialog1.cancel();
        }
    };

    OnClickListener listener4 = new OnClickListener() {

        @Override
        public void onClick(View v) {
            AppUtil.ShowMsg(context, "手机相册");
            intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            // Request code 2 marks a gallery pick in onActivityResult, as opposed to 1 for the
            // camera.
            startActivityForResult(intent, 2);
            dialog1.cancel();

        }
    };

    OnClickListener listener5 = new OnClickListener() {

        @Override
        public void onClick(View v) {
            AppUtil.ShowMsg(context, "我要再想想");
            dialog1.cancel();
        }
    };

    OnClickListener listener8 = new OnClickListener() {
        @Override
        public void onClick(View v) {
            dialog2.cancel();
        }
    };

    // Same gallery flow as listener4 but closes dialog2.
    OnClickListener listener7 = new OnClickListener() {
        @Override
        public void onClick(View arg0) {
            AppUtil.ShowMsg(context, "手机相册");
            intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(intent, 2);
            dialog2.cancel();

        }
    };

    // Same camera flow as listener3 but attached to dialog2, which it closes afterwards.
    OnClickListener listener6 = new OnClickListener() {
        @Override
        public void onClick(View arg0) {
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) { // 判断是否有SD可用
                String filepath = cameraPath + "camera" + ".png";
                File file = new File(filepath); // 指定文件存放路径
                Uri imageuri = Uri.fromFile(file); // 获取文件的Uri
                intent = new Intent("android.media.action.IMAGE_CAPTURE"); // 启动系统相机程序
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageuri); // 指定图片输出地址
                startActivityForResult(intent, 1); // 启动intent,并且返回结果到onActivityResult
            } else {
                Toast.makeText(context, "无SD卡或SD卡无法使用", Toast.LENGTH_LONG).show();
            }
            dialog2.cancel();
        }
    };


}
