/*
 * Chooses an alarm lead time, either for every saved match or for one row of
 * MainActivity.savelist. show() packs a mode flag and a row index into the extras, and onCreate
 * reads them before findView highlights the option matching the stored value. Each option click
 * updates the field text and the highlight. Save writes text to shared preferences and the
 * in-memory rows in global mode, or to one row plus the database in single mode. Values are
 * strings: "10", "5", "-45", "-60", "close", or whatever the user typed. MainActivity's static
 * lists are changed in place and shared with the rest of the app.
 */
package com.galrirex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galrirex.config.Const;
import com.galrirex.mycomparator.MyComparator;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.AppUtil;
import com.galrirex.tools.dao.SaveBallDao;
import com.galrirex.tools.shareprefrence.PersonSharePreference;

import java.util.Map;
import java.util.TreeSet;

public class BallTimeClockActivity extends Activity implements View.OnClickListener {

	private RelativeLayout rela_10_min, rela_5_min, rela_half, rela_half_next,
			rela_close;

	private EditText ed_time;

	private Button btn_ok;

	private Context context;
	private TreeSet<Map<String, String>> gamelist;
	private Map<String, String> map;
	/**
	 * Index into MainActivity.savelist, used only when flag is false.
	 */
	private int id = 0;

	Map<String, String> mmap = null;

	/**
	 * True selects global mode, false selects the single-row mode driven by id.
	 */
	private boolean flag = false;

	/**
	 * The value that save will store, seeded in findView with the current setting so that saving
	 * without a click keeps it.
	 */
	private String text = "";

	MyComparator<Map<String, String>> myComparator = new MyComparator<Map<String, String>>();

	/**
	 * @param activity
	 *            上下文
	 * @param flag
	 *            true为全局时间，false为单独场次
	 * @param id
	 *            单独场次传id
	 */
	public static void show(Activity activity, boolean flag, String id) {
		Intent intent = new Intent(activity, BallTimeClockActivity.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean("flag", flag);
		// The id travels as a string because onCreate always runs Integer.parseInt on it, so
		// callers must pass a numeric string even in global mode.
		bundle.putString("id", id);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_clock_set);
		context = this;
		gamelist = new TreeSet<Map<String, String>>(myComparator);
		gamelist.addAll(MainActivity.gameSaveList);
		// The DAO is opened here and closed in onDestroy.
		saveBallDao = new SaveBallDao(BallTimeClockActivity.this,
				AppUtil.getAppVersionCode(BallTimeClockActivity.this));
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			flag = bundle.getBoolean("flag");
			id = Integer.parseInt(bundle.getString("id"));
		}
		// findView depends on flag and id, so it must run after the extras are read.
		findView();
		registerListener();
	}

	private ImageView closeImg;

	private void findView() {
		closeImg = (ImageView) findViewById(R.id.closeImg);
		closeImg.setOnClickListener(this);

		rela_10_min = (RelativeLayout) findViewById(R.id.rela_10_min);
		rela_5_min = (RelativeLayout) findViewById(R.id.rela_5_min);
		rela_half = (RelativeLayout) findViewById(R.id.rela_half_min);
		rela_half_next = (RelativeLayout) findViewById(R.id.rela_half_next);
		rela_close = (RelativeLayout) findViewById(R.id.rela_close_clock);

		ed_time = (EditText) findViewById(R.id.editText1);
		btn_ok = (Button) findViewById(R.id.btn_set_save);

		String time;
		// In global mode a missing or empty preference counts as "10". An unrecognised stored
		// value leaves every option white and the edit box empty.
		if (flag) {
			time = PersonSharePreference.getUserClock(context);
			if (TextUtils.isEmpty(time)) {
				time = "10";
			}
			if (time.equals("10")) {
				setBackground(rela_10_min, "");
			} else if (time.equals("5")) {
				setBackground(rela_5_min, "");
			} else if (time.equals("-45")) {
				setBackground(rela_half, "");
			} else if (time.equals("-60")) {
				setBackground(rela_half_next, "");
			} else if (time.equals("close")) {
				setBackground(rela_close, "");
			} else {
				setBackground(null, "");
			}
		} else {
			// In single mode the row at id supplies settime, and a missing or empty value also
			// defaults to "10".
			map = MainActivity.savelist.get(id);
			time = map.get("settime");
			if (TextUtils.isEmpty(time)) {
				time = "10";
			}

			if (time.equals("10")) {
				setBackground(rela_10_min, "");
			} else if (time.equals("5")) {
				setBackground(rela_5_min, "");
			} else if (time.equals("-45")) {
				setBackground(rela_half, "");
			} else if (time.equals("-60")) {
				setBackground(rela_half_next, "");
			} else {
				// A custom value such as "20" is shown in the edit box and no preset is
				// highlighted.
				setBackground(null, time);
			}
			// When the row's gate_1 is "0", "close" overrides the time: the close option turns
			// green and the edit box is cleared, while settime stays in the row. gate_1 must be
			// present, or equals is called on null.
			if (map.get("gate_1").equals("0"))// 如果是关闭的话，就找出关闭的按钮然后置为绿色
			{
				setBackground(rela_close, "");
				time = "close";
			}
		}
		text = time;

	}

	/**
	 * Every call first whitens all five options and replaces the edit text, so picking a preset
	 * clears any typed value. A null layout leaves nothing highlighted.
	 */
	private void setBackground(RelativeLayout layout, String time) {
		ed_time.setText(time);
		rela_10_min.setBackgroundColor(getResources().getColor(R.color.white));
		rela_5_min.setBackgroundColor(getResources().getColor(R.color.white));
		rela_half.setBackgroundColor(getResources().getColor(R.color.white));
		rela_half_next.setBackgroundColor(getResources()
				.getColor(R.color.white));
		rela_close.setBackgroundColor(getResources().getColor(R.color.white));
		if (layout != null) {
			layout.setBackgroundColor(getResources().getColor(R.color.Green));
		}
	}

	/**
	 * 配置监听
	 */
	private void registerListener() {
		// The close image gets its listener in findView, not here.
		rela_10_min.setOnClickListener(this);
		rela_5_min.setOnClickListener(this);
		rela_half.setOnClickListener(this);
		rela_half_next.setOnClickListener(this);
		btn_ok.setOnClickListener(this);
		rela_close.setOnClickListener(this);
	}

	private SaveBallDao saveBallDao;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.closeImg:
			finish();
			break;
		case R.id.rela_10_min:
			text = "10";
			setBackground(rela_10_min, "");
			break;
		case R.id.rela_5_min:
			text = "5";
			setBackground(rela_5_min, "");
			break;
		case R.id.rela_half_min:
			text = "-45";
			setBackground(rela_half, "");
			break;
		case R.id.rela_half_next:
			text = "-60";
			setBackground(rela_half_next, "");
			break;
		case R.id.rela_close_clock:
			text = "close";
			setBackground(rela_close, "");
			break;

		case R.id.btn_set_save: {

			Const.FlagClock = true;
			String enteredText = ed_time.getText().toString().trim();
			// Typed text wins over the preset only when it is non-empty after trimming. For
			// example, choosing "5" and then typing "15" saves "15". Since a preset click clears
			// the box, only text typed after the last preset click survives.
			if (!enteredText.equals("")) {
				text = enteredText;
			}
			if (flag) {
				PersonSharePreference.saveUserClock(context, text);
				// Global "close" only sets gate_1 to "0" on every row and leaves settime as it
				// was. Any other value writes settime, resets setflag to "0" and turns gate_1 on
				// for every row. Global mode makes no DAO calls.
				if (text.equals("close")) {
					for (int i = 0; i < MainActivity.savelist.size(); i++) {
						MainActivity.savelist.get(i).put("gate_1", "0");// 关闭闹钟

					}
				} else {
					for (int i = 0; i < MainActivity.savelist.size(); i++) {
						MainActivity.savelist.get(i).put("settime", text);// 设置闹钟时间
						MainActivity.savelist.get(i).put("setflag", "0");
						MainActivity.savelist.get(i).put("gate_1", "1");

					}
				}

			} else {

				// Single mode also stores the on/off state in the database, keyed by the row's
				// match_id: "0" when closed and "1" when on.
				if (text.equals("close")) {
					MainActivity.savelist.get(id).put("gate_1", "0");// 关闭闹钟
					saveBallDao.setClockByMatchId(MainActivity.savelist.get(id).get("match_id"), "0");
				} else {
					MainActivity.savelist.get(id).put("settime", text);
					MainActivity.savelist.get(id).put("setflag", "0");
					MainActivity.savelist.get(id).put("gate_1", "1");// 开启闹钟
					saveBallDao.setClockByMatchId(MainActivity.savelist.get(id).get("match_id"), "1");

				}
			}
			// Finishes without setResult, so callers see the change only through the shared lists,
			// the preference and Const.FlagClock.
			finish();
		}

			break;
		}

	}

	@Override
	protected void onDestroy() {
		// Releases the database opened in onCreate.
		if (saveBallDao != null) {
			saveBallDao.closeDB();
		}
		super.onDestroy();
	}
}
