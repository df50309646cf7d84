package com.galrirex.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import cn.sharesdk.framework.PlatformActionListener;
import com.galrirex.adapter.GridViewAdapter;
import com.galrirex.adapter.RingtoneAdater;
import com.galrirex.adapter.ViewPagerAdapter;
import com.galrirex.costumsviewpager.CustomViewPager;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.AppUtil;
import com.galrirex.tools.STORE;
import com.galrirex.tools.SoftKeyboardUtil;
import com.galrirex.tools.dao.GuessDBManager;
import com.galrirex.tools.pictureprocessing.PictureProcessing;
import com.galrirex.tools.shareprefrence.PersonSharePreference;
import com.galrirex.view.MyGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

@SuppressLint({ "NewApi", "UseSparseArrays", "HandlerLeak", "SdCardPath" })
public class MainActivity extends FragmentActivity implements Handler.Callback,
		PlatformActionListener, View.OnClickListener {
	private CustomViewPager viewPager = null;
	private RadioButton pager_1 = null;
	private RadioButton pager_2 = null;
	private RadioButton pager_3 = null;
	// This button is static because other classes reach it directly. It holds on to a view from
	// whichever instance last set it.
	public static Button btn_main__right_title = null;
	private Button btn_main_left_back = null;
	private RadioButton championRB = null;
	private LinearLayout linerviewtime;
	private LinearLayout linerviewtime_clock;

	// ViewPager等需要的
	private List<View> vList = new ArrayList<View>();
	private Map<String, View> viewSaveList = new HashMap<String, View>();
	public static Context context;
	AdapterView.OnItemClickListener listener1;
	View.OnClickListener listener3;
	View.OnClickListener listener4;
	View.OnClickListener listener5;
	View.OnClickListener listener8;
	View.OnClickListener listener7;
	View.OnClickListener listener6;

	// These flags are static, so their state is shared by every instance of this activity. The
	// scroll listener sets them back to true when it collapses the panels.
	private static boolean flag_war = true;
	private static boolean flag_time = true;
	private static boolean flag_team = true;

	private Check_Time_Lister check_Time_Lister;
	private Btn_Lister btn_Lister;

	// 设置界面和注册界面作用
	private Button btn_register;
	private Button btn_exit_account;
	private Button btn_submit;
	private ImageButton btn_my_me_uploading;
	private ImageButton btn_my_me_uploading1;
	private Button btn_my_set_feedback_send;
	private Button btn_my_match_clear;
	private Button btn_my_match_share;
	private Button btn_my_match_set;


	private Button btn_login_qq;
	private Button btn_login_weibo;
	private Button btn_main_clock_set_save;
	private Button btn_ti_shi_2_ok;
	private Button btn_ti_shi_2_cancel;

	// gameList, gameSaveList and savelist are static and shared with other screens through this
	// class. Any of them may still be null when this screen first reads them.
	public static List<Map<String, String>> gameList;
	private int[] countArray;
	private int[] timearray_week;
	private int[] timearray_clock;
	private int[] raceArray;
	public static TreeSet<Map<String, String>> gameSaveList;
	public static List<Map<String, String>> savelist;
	private TextView champion_count;
	private TextView matchCount;
	private TextView giftText;
	private WebView history_webview;

	private RelativeLayout rela_champion;
	private RelativeLayout rela_my_chulian;
	private RelativeLayout rela_my_guess;
	private RelativeLayout rela_my_property;
	private RelativeLayout rela_set;
	private RelativeLayout rela_choice_clock_voice;
	private RelativeLayout rela_about_us;
	private RelativeLayout rela_change_password;
	private RelativeLayout rela_Opinion;
	private RelativeLayout rel_my_mes;
	private RelativeLayout rela_feedback;
	private RelativeLayout rela_race;
	private RelativeLayout introduceLayout;
	private RelativeLayout rl_common_problems;
	private RingtoneAdater ringtoneAdapter;
	private MediaPlayer mp;
	private int[] ringtarray;
	private ListView listView_choice_clock_ringtone;

	private Button gameBack;
	private CheckBox check_clock_on_off;
	private CheckBox check_push_on_off;

	private CheckBox check_time_zero_clock;
	private CheckBox check_time_one;

	private CheckBox check_time_three_clock;
	private CheckBox check_time_fore_clock;
	private CheckBox check_time_two;
	private CheckBox check_time_fore;
	private CheckBox check_time_six_clock;
	private CheckBox check_time_six;
	private CheckBox check_time_nine_clock;

	private CheckBox check_time_three;
	private CheckBox check_time_five;
	private CheckBox check_time_seven;
	private ListView ballteamlist;
	private ImageView imageView_main_activity_my;

	private Button btn_my_me_phone_photo;
	private Button btn_my_me_phone_photo1;
	private Button btn_my_me_think;
	private Button btn_my_me_think1;
	private Button btn_my_me_upload_photo;
	private Button btn_my_me_upload_photo1;

	private MyGridView gridviewball;
	private GridViewAdapter gridViewAdapter;
	private String[] music;
	private int[] music_drawable;
	private GuessDBManager guessDBManager;
	private ProgressDialog dialog;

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
		btn_my_me_upload_photo.setOnClickListener(listener3);
		btn_my_me_phone_photo.setOnClickListener(listener4);
		btn_my_me_think.setOnClickListener(listener5);

		btn_my_me_upload_photo1.setOnClickListener(listener6);
		btn_my_me_phone_photo1.setOnClickListener(listener7);
		btn_my_me_think1.setOnClickListener(listener8);

		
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

		this.gridviewball.setOnItemClickListener(listener1);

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

		// false lets the pager keep intercepting touches, so horizontal swipes between pages still
		// reach it.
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

	private void BallGridViewAdapter(String[] all_team, int[] teams,
			boolean isteam) {
		// A null or empty team array keeps whatever adapter the grid already has.
		if (all_team != null && all_team.length > 0) {
			gridViewAdapter = new GridViewAdapter(all_team, this, teams, isteam);
			gridviewball.setAdapter(gridViewAdapter);
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	public void Webview() {
		// 获取设置对象
		WebSettings webset = history_webview.getSettings();
		webset.setJavaScriptEnabled(true);
		webset.setSupportZoom(true);
		history_webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// The progress dialog is dismissed only when loading reaches 100. The dialog field
				// must already be set before a page is loaded into history_webview.
				if (newProgress == 100) {
					// 网页加载完成
					dialog.dismiss();
				}
			}
		});
		history_webview.setWebViewClient(new WebViewClient() {
			// 在当前WebView中打开链接
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Links load inside this WebView instead of opening an external browser. Returning
				// true tells the WebView the load is handled here.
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

		// The database and application caches share one directory under the app's private files
		// dir.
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

	private void fillAdapter() {
		ViewPagerAdapter myPagerAdapter = new ViewPagerAdapter(vList);
		viewPager.setAdapter(myPagerAdapter);

		// The saved item id is used as an index into ringtarray. It must stay below
		// ringtarray.length, which should match the number of rows in music.
		ringtarray[PersonSharePreference.getItem_id(context)] = 1;
		ringtoneAdapter = new RingtoneAdater(music, music_drawable, ringtarray,
				context);
		listView_choice_clock_ringtone.setAdapter(ringtoneAdapter);

		listView_choice_clock_ringtone
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Keeps ringtarray one-hot: only the tapped row is 1 and all others are 0.
						// The tapped position is saved as the selected item id.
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

						// Any earlier preview player is stopped and released before a new one is
						// created. This keeps only one preview playing and frees the old player's
						// resources.
						if (mp != null) {
							mp.stop();
							mp.release();
							mp = null;
						}
						// The sound id, not the row position, is stored as the ring id. The clock
						// plays this exact sound, not another random pick from the row.
						int soundid = getMp3Number(position);
						PersonSharePreference.saveRingID(context, soundid);
						System.out.println("-------------铃声："
								+ PersonSharePreference.getRingID(context));

						mp = MediaPlayer.create(MainActivity.this,
								STORE.SOUNDS[soundid]);

						try {

							mp.start();
							// The player releases itself when playback ends. It sets mp to null so
							// the next tap, or the check above, does not stop a released player.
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

	// Maps a ringtone row to an index into STORE.SOUNDS. Each row owns its own block of sounds:
	// the offsets are 0, 2, 4, 8 and 10, and one sound in the block is picked at random. For
	// example, row 2 with a random result of 1 gives index 5. Every row past 3 falls into the last
	// block, so extra rows still yield an index from that block.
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

	// cameraPath must be set before the camera is launched with request 1. Otherwise the path
	// built in onActivityResult starts with "null".
	private String cameraPath;

	// 照相、选图及其他页面的返回结果
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		SoftKeyboardUtil.hidenInputMethod(this);

		switch (requestCode) {

		case 1:
			// Request 1 reads the picture from cameraPath + "camera.png". The camera capture is
			// expected to have written it there.
			File f = new File(cameraPath + "camera" + ".png");
			String imagepath = f.getAbsolutePath();
			selectedImagePath(imagepath);
			break;

		case 2:
			// Request 2 comes back from the image picker. The file path is looked up through
			// MediaStore so the extension can be checked. Only paths ending in jpg or png are
			// accepted; anything else, or a missing cursor, shows the invalid-image alert.
			if (data != null) {
				Uri uri = data.getData();
				try {
					String[] pojo = { MediaStore.Images.Media.DATA };
					Cursor cursor = managedQuery(uri, pojo, null, null, null);

					if (cursor != null) {
						ContentResolver cr = this.getContentResolver();
						int colunm_index = cursor.getColumnIndexOrThrow(
								MediaStore.Images.Media.DATA);
						cursor.moveToFirst();
						String path = "";// 本地相片的绝对路径
						path = cursor.getString(colunm_index);

						if (path.endsWith("jpg") || path.endsWith("png")) {
							// 手机内的图片
							int max_length = 150;

							// The bitmap is decoded from the content URI, not the file path. It is
							// scaled to at most 150 by 150 and then cut round.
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

							// The round avatar goes onto the main "my" image only when the user is
							// logged in. Otherwise that image shows the switchbtn drawable.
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
			// uploaded only if Int_Save_Game reports a change.
			if (resultCode == 1002) {
				boolean isUpdata = Int_Save_Game();
				if (isUpdata) {
					new SaveMatchIdAsycntask().execute();
				}
			}
			break;
		case 1009:
			check_page_3();
			break;

		case 1005: {
			// Request 1005 refreshes each saved match's row. Every entry in gameSaveList needs a
			// view in viewSaveList under its match_id, and a setflag value. A setflag of "1" shows
			// the right-hand marker and any other value hides it. The detail strip is always
			// collapsed.
			Iterator<Map<String, String>> its = gameSaveList.iterator();
			while (its.hasNext()) {
				Map<String, String> hh = its.next();
				View bottom = viewSaveList.get(hh.get("match_id"));
				TextView tv_race_riht = (TextView) bottom
						.findViewById(R.id.tv_race_riht);
				if (hh.get("setflag").equals("1")) {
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

	// Shows the cached guess count and the saved match count, then starts the coin lookup. When
	// savelist is null, the match count text is left as it was.
	private void getCacheCount() {
		champion_count
				.setText(new StringBuilder().append(
						guessDBManager.getGuessDataSize()).toString());

		if (savelist != null)
			matchCount.setText(new StringBuilder()
					.append(savelist.size()).toString());

		new getCoinTask().execute("");
	}

	// The camera path gets the same avatar treatment as a picked image, but it is scaled to 100
	// pixels, not 150.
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

	// The dialog only informs the user. Its OK button does nothing beyond closing it.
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

	// The confirm button is shown only when at least one game has "colock" set to "1" and at least
	// one filter array has a non-zero sum. Every game map needs a "colock" value for this check.
	private void GameSave() {
		boolean ffflag = false;
		for (int i = 0; i < gameList.size(); i++) {
			if (gameList.get(i).get("colock").equals("1")) {
				ffflag = true;
			}
		}
		if (ffflag) {
			// Any non-zero sum in the count, week, clock or race selections is enough to show the
			// button.
			if (Sum(countArray) > 0 || Sum(timearray_week) > 0
					|| Sum(timearray_clock) > 0 || Sum(raceArray) > 0) {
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

}
