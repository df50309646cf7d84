package com.galrirex.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import com.galrirex.activity.guess.MyPropertyActivity;
import com.galrirex.config.Const;
import com.galrirex.costumsviewpager.CustomViewPager;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.AppUtil;
import com.galrirex.tools.dao.UserDao;
import com.galrirex.tools.shareprefrence.PersonSharePreference;
import com.galrirex.view.MyGridView;
import com.umeng.analytics.MobclickAgent;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeSet;

@SuppressLint({"NewApi", "UseSparseArrays", "HandlerLeak", "SdCardPath"})
public class MainActivity extends FragmentActivity implements Handler.Callback, PlatformActionListener,
        View.OnClickListener {

    private int idperson = 0; //当前页面的编号
    public static Button btn_main__right_title;
    private Button btn_main_left_back;
    private TextView btn_main_center_title;

    //任务进度
    private ProgressDialog dialog;
    private static String userWq; //授权登录的平台

    private String link;
    private RelativeLayout rela_about_us;
    private RelativeLayout rela_set;
    private RelativeLayout rela_person;
    private RelativeLayout rela_feedback;
    private RelativeLayout rela_Opinion;
    private RelativeLayout rela_champion;
    private RelativeLayout rel_my_mes;
    private RelativeLayout rela_race;
    private RelativeLayout rela_my_chulian;
    private RelativeLayout rl_common_problems;

    private Button btn_exit_account; //退出账户的按钮
    private CheckBox check_clock_on_off;
    private RelativeLayout rela_change_password;
    private String oldPassword;
    private String newPassword;
    private String okPassword;
    private EditText edit_old_password;
    private EditText edit_new_password;
    private EditText edit_ok_password;
    private CheckBox check_push_on_off;
    private TextView tv_count;
    private TextView tv_mes_count;

    private RelativeLayout rela_choice_clock_voice;
    private Button btn_submit;

    private Button btn_register;
    private EditText edit_register_number;
    private EditText edit_register_password;
    private EditText edit_register_password_ok;
    private String number;
    private String password;
    private String password_ok;

    private Button btn_my_match_clear;
    private Button btn_my_match_share;
    private Button btn_my_match_set;

    private CustomViewPager viewPager = null; //用于切换界面的
    private RadioButton pager_1 = null; //底部的页面按钮
    private RadioButton pager_2 = null;
    private RadioButton pager_3 = null;
    private RadioButton championRB = null;

    private EditText edit_feedback; //意见反馈的输入框
    private String user_id;
    private String content_feedback;

    //---------------------------球队选择------------------------------------------
    private int[] countArray;

    private String[] racearray;
    private int[] raceArray;

    private int[] timearray_clock;
    private int[] timearray_week;

    private LinearLayout matchLayout;

    private WebView history_webview;//回味初恋

    //------------------------提示对话框---------------------------------------------
    private Button btn_ti_shi_2_ok;
    private Button btn_ti_shi_2_cancel;
    private View view_ti_shi_2;

    private AlertDialog dialog4;

    //--------------------------my--------------------------------------------
    private ImageButton btn_my_me_uploading;
    private ImageButton btn_my_me_uploading1;

    private View viewPhoto1;
    private View viewPhoto2;
    private AlertDialog dialog1;
    private AlertDialog dialog2;

    private AlertDialog.Builder builder1;

    public static TreeSet<Map<String, String>> gameSaveList;
    public static List<Map<String, String>> gameList;
    private static boolean flag_team = true;
    private boolean flag_team_war;
    private View view3;

    public static Context context;
    private Button btn_my_set_feedback_send;
    private LinearLayout linerviewtime, linerviewtime_clock;
    private PackageManager pm;
    private MyGridView gridviewball;
    private TextView versionText;

    private Button championText;

    private boolean flag_q, flag_t, flag_j, flag_item;

    private TextView tv_login;

    public Handler handler;

    AdapterView.OnItemClickListener listener1;

    /**
     * class menu listener
     */
    private class Btn_Lister implements View.OnClickListener {
        @SuppressWarnings("deprecation")
        @Override
        public void onClick(View view) {
            // Every click on any view handled here hides championText first; only the page1 tab
            // and the page 0 confirm paths show it again.
            championText.setVisibility(View.GONE);
            switch (view.getId()) {
                case R.id.btn_set_save:
                    AppUtil.ShowMsg(context, "还没有设置时间哦");
                    break;

                case R.id.rela_race://我的赛程

                    //设置定时器 60秒刷新一次
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(1003);
                        }
                    }, 60000, 60000);
                    // The same login check is repeated in rela_person, btn2 and btn_exit_account;
                    // when the user is logged out, each of them sends the user to page 9.
                    if (PersonSharePreference.getFlagLogIn(context)) {
                        idperson = 5;
                        btn_main_left_back.setVisibility(0);
                        btn_main__right_title.setVisibility(0);
                        btn_main__right_title.setText("+");
                        btn_main__right_title.setTextSize(Const.TextSizeMax);
                        btn_main_center_title.setText("我的赛程");
                        viewPager.setCurrentItem(5, false);

                        new ballAsycntask("my_match_type").execute();

                        BallSaveListView();
                    } else {

                        //未登录的时候应该跳转的登录界面
                        btn_main__right_title.setVisibility(4);
                        btn_main_left_back.setVisibility(0);
                        btn_main__right_title.setText("");
                        btn_main__right_title.setTextSize(Const.TextSizeMin);
                        btn_main_center_title.setText("授权登录");
                        idperson = 9;
                        viewPager.setCurrentItem(9, false);
                    }

                    break;

                case R.id.btn1:
                    // Pages 7, 8 and 12 are reached from settings, so back returns to settings
                    // (page 6); every page not listed here falls back to page 2.
                    if (idperson == 7 || idperson == 8 || idperson == 12) {
                        btn_main_left_back.setVisibility(0);
                        btn_main__right_title.setVisibility(4);
                        btn_main_center_title.setText("设置");
                        idperson = 6;
                    } else if (idperson == 9) {
                        btn_main__right_title.setVisibility(4);
                        btn_main_left_back.setVisibility(4);
                        btn_main__right_title.setText("");
                        btn_main_center_title.setText("我");
                        idperson = 2;
                    } else if (idperson == 10) {
                        btn_main_left_back.setVisibility(0);
                        btn_main__right_title.setText("注册");
                        btn_main__right_title.setVisibility(4);
                        btn_main_center_title.setText("我");
                        idperson = 9;
                    } else if (idperson == 0) {
                        btn_main_left_back.setVisibility(4);
                        btn_main__right_title.setVisibility(4);
                        btn_main_center_title.setText("私人定制赛程");
                        idperson = 0;
                    } else if (idperson == 1) {
                        btn_main__right_title.setVisibility(4);
                        btn_main_left_back.setVisibility(4);
                        btn_main__right_title.setText("");
                        btn_main_center_title.setText("我");
                        idperson = 2;
                    } else {
                        btn_main_left_back.setVisibility(4);
                        btn_main__right_title.setVisibility(4);
                        btn_main_center_title.setText("我");
                        idperson = 2;
                    }
                    // Every branch above leaves idperson set to the target page, so the pager
                    // always follows it.
                    viewPager.setCurrentItem(idperson, false);
                    // Only the return to page 2 refreshes the cached counts.
                    if (idperson == 2) {
                        System.out.println("---------------返回到我----------------------------");
                        getCacheCount();
                    }

                    break;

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
                case R.id.rel_my_guess:
                    // The badge is zeroed before MyGuessActivity opens; request code 1008 marks
                    // its result.
                    tv_count.setText("0");
                    Intent mintent = new Intent(MainActivity.this, MyGuessActivity.class);
                    startActivityForResult(mintent, 1008);
                    break;
                case R.id.rel_my_mes:
                    // The message badge is cleared on click, whether or not anything is read.
                    tv_mes_count.setText("0");
                    MyPushMesActivity.show(MainActivity.this);
                    break;

                case R.id.btn2:
                    if (idperson == 9) {
                        championText.setVisibility(View.GONE);
                        btn_main__right_title.setVisibility(4);
                        btn_main_left_back.setVisibility(0);
                        btn_main__right_title.setText("");
                        btn_main_center_title.setText("注册");
                        idperson = 10;
                        viewPager.setCurrentItem(10, false);
                    } else if (idperson == 0) {
                        championText.setVisibility(View.GONE);
                        if (PersonSharePreference.getFlagLogIn(context)) { //如果用户登陆的话
                            Const.FlagDelete = true; //控制删除控件
                            // The team branch wins over the time branch: once any team is ticked,
                            // clock and week selections are not looked at.
                            if (flag_team_war && Sum(countArray) > 0) {

                                boolean flag_choise = true;
                                // countArray is sized country.length + 1, so slot i maps to
                                // country[i - 1] and slot 0 is never read here.
                                for (int i = 1; i < countArray.length; i++) {
                                    if (countArray[i] == 1) {
                                        for (int j = 0; j < gameList.size(); j++) {
                                            int home_id = Integer.parseInt(gameList.get(j).get("home_team_id"));
                                            int away_id = Integer.parseInt(gameList.get(j).get("away_team_id"));
                                            // country is indexed with team id minus one, so a team
                                            // id of 0 would read index -1; the home_id != 0 and
                                            // away_id != 0 checks run first and short-circuit to
                                            // prevent that.
                                            if (home_id != 0 && away_id != 0 && (country[i - 1].equals(country[home_id - 1]) || country[i - 1].equals(country[away_id - 1])) && flag_choise) {
                                                flag_choise = false;
                                            }
                                        }
                                    }
                                }

                                // flag_choise is computed but not read before this call, so
                                // BallTimeChoiseActivity opens whatever the loop found. Result
                                // code 1002 is shared with the RaceActivity request below.
                                startActivityForResult(new Intent(context,
                                        BallTimeChoiseActivity.class), 1002);

                            } else if (Sum(timearray_clock) > 0 || Sum(timearray_week) > 0) {
                                championText.setVisibility(View.VISIBLE);
                                btn_main__right_title.setText("确认");
                                btn_main__right_title
                                        .setTextSize(Const.TextSize18);


                                startActivityForResult(new Intent(context,
                                        RaceActivity.class), 1002);

                            } else {
                                championText.setVisibility(View.VISIBLE);
                                System.out.println("收藏功能==============");
                                Int_Save_Game();
                                new SaveMatchIdAsycntask().execute();
                            }
                        } else { //跳转登陆界面
                            btn_main__right_title.setVisibility(4);
                            btn_main_left_back.setVisibility(0);
                            btn_main__right_title.setText("");
                            btn_main_center_title.setText("授权登录");
                            idperson = 9;
                            viewPager.setCurrentItem(9, false);
                        }
                    } else if (idperson == 1) {
                        initLoveShare();
                    } else if (idperson == 5) {
                        // Leaving "my schedule" clears every team and race selection; countArray
                        // gets country.length + 1 slots so that index i stays aligned with
                        // country[i - 1].
                        countArray = new int[country.length + 1];
                        raceArray = new int[racearray.length];

                        btn_main_center_title.setText("私人定制赛程");
                        btn_main__right_title.setVisibility(4);
                        btn_main_left_back.setVisibility(4);
                        btn_main__right_title.setText("确认");
                        btn_main__right_title.setTextSize(Const.TextSize18);
                        titleLayoutState(matchLayout);
                        flag_team = true;
                        flag_item = true;
                        flag_q = true;
                        flag_t = true;
                        flag_j = true;
                        gridviewball.setVisibility(View.GONE);
                        linerviewtime.setVisibility(View.GONE);
                        linerviewtime_clock.setVisibility(View.GONE);
                        BallGridViewAdapter(country1, countArray, flag_item);
                        gridviewball.setOnItemClickListener(listener1);
                        inInt_Ball_Zero();
                        BallListView(gameList);
                        // The match list is refetched only when it is null or empty; a loaded list
                        // is reused.
                        if (gameList == null || gameList.size() < 1) {
                            new ballAsycntask().execute();
                        }
                        idperson = 0;
                        pager_1.setChecked(true);
                        pager_2.setChecked(false);
                        pager_3.setChecked(false);
                        viewPager.setCurrentItem(0, false);
                    } else if (idperson == 14) {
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
                        btn_main__right_title.setVisibility(4);
                        btn_main_left_back.setVisibility(0);
                        btn_main__right_title.setText("注册");
                        btn_main_center_title.setText("授权登录");
                        idperson = 9;
                        viewPager.setCurrentItem(9, false);
                    }
                    break;

                case R.id.rela_choice_clock_voice: //选择闹钟的铃声
                    idperson = 12;
                    btn_main_left_back.setVisibility(0);
                    btn_main__right_title.setVisibility(4);
                    btn_main_center_title.setText("选择闹钟铃声");
                    viewPager.setCurrentItem(12, false);
                    break;

                case R.id.check_clock_on_off:
                    if (check_clock_on_off.isChecked()) {
                        // The clock state is stored as the string "3" for on and "2" for off;
                        // rela_set reads it back by comparing with "3".
                        PersonSharePreference.saveColockState(context, "3");
                    } else {
                        PersonSharePreference.saveColockState(context, "2");
                    }
                    break;

                case R.id.check_push_on_off:
                    // A fast double click is ignored here, so the checkbox can change while push
                    // and the stored flag keep their old state.
                    if (!AppUtil.isFastDoubleClick()) {
                        if (check_push_on_off.isChecked()) {
                            JPushInterface.resumePush(getApplicationContext());
                            // The push flag is stored as "1" or "0"; rela_set ticks the box only
                            // for "1".
                            PersonSharePreference.savePushMessage(context, "1");
                        } else {
                            // stopPush is only called while push is running, so unticking twice
                            // does not stop it a second time.
                            if (!JPushInterface.isPushStopped(getApplicationContext())) {
                                JPushInterface.stopPush(getApplicationContext());
                            }

                            PersonSharePreference.savePushMessage(context, "0");
                        }
                    }

                    break;

                case R.id.rela_change_password: //跳转到修改密码的界面
                    btn_main__right_title.setVisibility(4);
                    btn_main_left_back.setVisibility(0);
                    btn_main_center_title.setText("修改密码");
                    idperson = 11;
                    viewPager.setCurrentItem(11, false);

                    break;
                case R.id.rela_feedback: //跳转到意见反馈界面
                    idperson = 7;
                    btn_main_left_back.setVisibility(0);
                    btn_main__right_title.setVisibility(4);
                    btn_main_center_title.setText("意见反馈");
                    viewPager.setCurrentItem(7, false);

                    break;
                case R.id.rela_Opinion://跳转到应用商店

                    if (!AppUtil.isFastDoubleClick()) {
                        // The market URI names this app's own package id, so the store opens on
                        // this app.
                        Uri uri = Uri.parse("market://details?id=com.galrirex.tiantiancaiqiu");
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        final int intrXt = 0;
                        // With flags 0, any activity that resolves the market: URI counts; if none
                        // does, startActivity is skipped, since starting it would throw with no
                        // handler.
                        List<ResolveInfo> lis = pm.queryIntentActivities(it, intrXt);
                        if (lis.size() > intrXt) {
                            startActivity(it);
                        } else {
                            AppUtil.ShowMsg(context, "无app市场");
                        }
                    }

                    break;

                case R.id.rela_about_us: //关于我们
                    idperson = 8;
                    btn_main_left_back.setVisibility(0);
                    btn_main__right_title.setVisibility(4);
                    btn_main_center_title.setText("关于我们");
                    viewPager.setCurrentItem(8, false);
                    // The version is read again on each visit to the about page.
                    versionText.setText("V " + AppUtil.getAppVersionName(MainActivity.this));
                    break;


                //我
                case R.id.rela_my_chulian: //跳转到网络页面
                    idperson = 1;
                    btn_main__right_title.setTextSize(Const.TextSizeMin);
                    // The cache mode is set after loadUrl, so this load may use the earlier
                    // setting.
                    history_webview.loadUrl(link);
                    // The progress dialog is only shown here; closing it is left to the web view's
                    // loading callbacks.
                    dialog.setMessage("加载中...");
                    dialog.show();
                    history_webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                    btn_main__right_title.setVisibility(0);
                    btn_main_left_back.setVisibility(0);
                    btn_main_center_title.setText("回味初恋");
                    btn_main__right_title.setText("分享");
                    viewPager.setCurrentItem(1, false);
                    break;


                case R.id.rela_my_coin:
                    MyPropertyActivity.show(MainActivity.this);
                    break;
                case R.id.btn_my_me_uploading: //点击进入拍照和从图库中进行选择照片
                    builder1 = new AlertDialog.Builder(context);
                    builder1.setView(viewPhoto1);

                    // The dialog is built once and reused. The builder is rebuilt with viewPhoto1
                    // on every click, but only its first create() is ever used.
                    if (dialog1 == null) {
                        dialog1 = builder1.create();
                        Window window = dialog1.getWindow();
                        window.setGravity(Gravity.BOTTOM);
                        dialog1.show();
                    } else {
                        dialog1.show();
                    }
                    break;
                case R.id.btn_my_me_uploading1: //点击进入拍照和从图库中进行选择照片
                    builder1 = new AlertDialog.Builder(context);
                    builder1.setView(viewPhoto2);

                    if (dialog2 == null) {
                        dialog2 = builder1.create();
                        Window window = dialog2.getWindow();
                        window.setGravity(Gravity.BOTTOM);
                        dialog2.show();
                    } else {
                        dialog2.show();
                    }
                    break;


                //-----------------------各种的按钮----------------
                case R.id.btn_my_match_share:
                    // gameSaveList is static and read without a null check, so it must have been
                    // filled before these buttons are clicked.
                    if (gameSaveList.size() > 0) {
                        initAllMatch();
                    } else {
                        AppUtil.ShowMsg(context, "您的赛程为空，无法进行分享");
                    }
                    break;

                case R.id.btn_my_match_clear: //清空我的赛程

                    if (gameSaveList.size() > 0) {
                        createDialogToDelete(context);
                    } else {
                        AppUtil.showToast(context, "您的赛程为空，无法清空");
                    }
                    break;

                case R.id.btn_my_match_set: //跳设置
                    if (gameSaveList.size() > 0) {
                        BallTimeClockActivity.show(MainActivity.this, true, "1");
                    } else {
                        AppUtil.showToast(context, "您的赛程为空，无法进行设置");
                    }
                    break;

                case R.id.rela_set: //设置
                    idperson = 6;
                    btn_main_left_back.setVisibility(0);
                    btn_main__right_title.setVisibility(4);
                    btn_main_center_title.setText("设置");
                    viewPager.setCurrentItem(6, false);

                    if (PersonSharePreference.getColockState(context).equals("3")) {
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
                    if (PersonSharePreference.getFlagLogIn(context)) {
                        // On logout the flag is cleared before the local user table is wiped; the
                        // database is closed right after deletAll.
                        PersonSharePreference.saveFlagLogIn(context, false);
                        ((TextView) view3.findViewById(R.id.tv_login)).setText("未登录");
                        btn_exit_account.setText("登录");
                        UserDao userDao = new UserDao(context, 1);
                        userDao.deletAll();
                        userDao.closeDB();
                        idperson = 9;
                        viewPager.setCurrentItem(9, false);
                    } else {
                        btn_main__right_title.setVisibility(0);
                        btn_main_left_back.setVisibility(0);
                        // The right button is made visible and then hidden again straight away, so
                        // it ends up hidden.
                        btn_main__right_title.setVisibility(4);
                        btn_main__right_title.setText("注册");
                        btn_main_center_title.setText("授权登录");
                        btn_main_left_back.setText("后退");
                        idperson = 9;
                        viewPager.setCurrentItem(9, false);
                    }
                    break;

                case R.id.btn_register: //注册的监听事件
                    number = edit_register_number.getText().toString();
                    password = edit_register_password.getText().toString();
                    password_ok = edit_register_password_ok.getText().toString();

                    if (isRegisterCheckNumberAndPassword(number, password, password_ok)) {

                        // The equality check runs after isRegisterCheckNumberAndPassword, so its
                        // messages take priority over "passwords differ".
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

                    // The feedback text is checked in three steps: it must be non-empty, then at
                    // most 300 characters, then there must be a network connection, before the
                    // confirm dialog is shown.
                    if (!(content_feedback.length() == 0)) { //提交

                        if (content_feedback.length() <= 300) { //如果输入字数没有超过限制
                            if (AppUtil.checkNetworkInfo(context)) {

                                // The builder's view is set on every click, but dialog4 is created
                                // once. Later clicks show that same dialog with view_ti_shi_2.
                                builder1 = new AlertDialog.Builder(context);
                                builder1.setView(view_ti_shi_2);
                                //提示弹出对话框
                                if (dialog4 == null) {
                                    dialog4 = builder1.create();
                                    dialog4.show();
                                } else {
                                    dialog4.show();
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
                    // Both the registration fields and the feedback text are read untrimmed, but
                    // these password fields are trimmed before they are checked.
                    oldPassword = edit_old_password.getText().toString().trim();
                    newPassword = edit_new_password.getText().toString().trim();
                    okPassword = edit_ok_password.getText().toString().trim();
                    if (isChangePassageCheck(oldPassword, newPassword, okPassword)) {
                        new ChangePasswordAsycntask().execute();
                    }

                    break;

                case R.id.btn_ti_shi_2_ok: //表示提交

                    // The task is started before the dialog closes and the input is cleared; how
                    // far the task has read edit_feedback and content_feedback is not shown here.
                    new FeedbackAsycntask().execute();

                    // dialog4 is created only by the send button, so these two buttons assume send
                    // has already shown it.
                    dialog4.cancel();
                    btn_main__right_title.setVisibility(4);
                    btn_main_left_back.setVisibility(0);
                    btn_main_center_title.setText("设置");
                    idperson = 6;
                    viewPager.setCurrentItem(6, false);
                    edit_feedback.setText(null);

                    break;

                case R.id.btn_ti_shi_2_cancel: //取消提交
                    dialog4.cancel();
                    break;

                //授权登录
                case R.id.btn_qq:
                    // Double-click filtering keeps a single tap from starting two authorizations.
                    if (!AppUtil.isFastDoubleClick()) {

                        MobclickAgent.onEvent(MainActivity.this, "qq授权");
                        // userWq is static and records which platform started the authorization;
                        // it is set before authorize so that the callbacks can tell which platform
                        // answered.
                        userWq = "qq_num";
                        authorize(new QZone(context));

                    }
                    break;
                case R.id.btn_weibo:
                    if (!AppUtil.isFastDoubleClick()) {
                        MobclickAgent.onEvent(MainActivity.this, "sina授权");
                        userWq = "wb";
                        authorize(new SinaWeibo(context));
                    }
                    break;
            }
        }
    }
}
