/*
 * Shows a dialog-style screen where the user picks or types a counter-guess to a question and then
 * shares it. onCreate reads the question, answer, coin and share text from the extras that show
 * packs, builds the option list and text box, and starts getDataTask; its result fills the list
 * and selects the first option. Picking an item sets answer_value and answer_id, typing sets
 * answer_value, and initShareData rebuilds the share title, text and ShareDataBean from them. save
 * checks the input and the login before saveBevTask posts the bet; on success it stores the
 * returned share URL and opens ShowActivity with the bean.
 */
package com.galrirex.activity.guess;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;

import com.galrirex.activity.LoginActivity;
import com.galrirex.activity.ShowActivity;
import com.galrirex.adapter.DuicaiAdater;
import com.galrirex.http.BaseAsyncTask;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.AppUtil;
import com.galrirex.tools.shareprefrence.PersonSharePreference;
import com.tool.project.bean.ShareDataBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for clicks on the close area, and as the ShareSDK platform listener turns share results
 * into messages handled by handleMessage.
 */
public class ShareDialogActivity extends Activity implements View.OnClickListener,
		Handler.Callback, PlatformActionListener {

	/** 签名用的密钥 */
	private static final String SIGN_KEY = "YOUR_SIGN_KEY";

	/**
	 * questionID, answer and answerID come only from the extras; getDataTask sends all three, and
	 * saveBevTask sends questionID and answerID.
	 */
	private String questionID;
	private String answer;
	private String answerID;// 竞猜项目
	/**
	 * Keeps "0" only when there are no extras at all; otherwise it takes the extra's value, which
	 * is null if that key was absent.
	 */
	private String coin = "0";

	private DuicaiAdater duicaiAdapter;
	private ListView ll_my_caiyue;
	private ArrayList<FactorBean> dataList = new ArrayList<FactorBean>();
	/**
	 * Sent as bet_type; replaced by the first loaded option's id and then by any clicked option,
	 * but typing does not change it.
	 */
	private String answer_id = "1";
	/**
	 * The guess text used in the share title; save refuses to proceed while it is empty.
	 */
	private String answer_value = "";
	private ProgressDialog dialog;
	/** 约赛title */
	private String showTitle;
	/** 约赛内容 */
	private String showText;
	/** 分享链接url */
	private String showURL = "";
	/** 分享的其他信息 */
	private String shareText;
	/** 分享的logo */
	private String imgUrl = "http://images.example/worldcup/images/guessLogo.jpg";

	/**
	 * Lets typing call initShareData only on the first non-empty edit; later edits update
	 * answer_value without rebuilding the share data.
	 */
	private boolean hasEdit = false;

	private TextView benefitText;

	private EditText appointEdit;
	private TextView tv_share_friend;
	private LinearLayout closeLayout;
	private ShareDataBean shareDataBean;

	/**
	 * The bundle keys here must match the ones onCreate reads back.
	 */
	public static void show(Activity activity, String question_id, String answer,
			String answer_id, String coin, String homeTeam, String awayTeam,
			String text) {

		Intent intent = new Intent(activity, ShareDialogActivity.class);

		Bundle bundle = new Bundle();
		bundle.putString("question_id", question_id);
		bundle.putString("answer", answer);
		bundle.putString("answer_id", answer_id);
		bundle.putString("coin", coin);
		bundle.putString("hometeam", homeTeam);
		bundle.putString("awayteam", awayTeam);
		bundle.putString("sharetext", text);

		intent.putExtras(bundle);

		activity.startActivity(intent);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.share_dialog_caiyue_layout);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			questionID = extras.getString("question_id");
			answer = extras.getString("answer");
			answerID = extras.getString("answer_id");
			coin = extras.getString("coin");
			shareText = extras.getString("sharetext");
		}
		// Views and the adapter must exist before getDataTask's result reaches initData, which
		// fills the adapter.
		initview();

		// Created before any initShareData call, since initShareParams writes into it.
		shareDataBean = new ShareDataBean();

		new getDataTask().execute("");
	}

	/** 正在程序内修改输入框内容，避免重复处理 */
	boolean is_setting_text = false;

	private void initShareData() {
		// With coin "50" the label reads 猜赢得50个金币; a null coin shows as "null".
		benefitText.setText("猜赢得" + coin + "个金币");

		showTitle = String
				.format(getString(R.string.share_dialog_title), answer_value);

		showText = String.format(getString(R.string.share_dialog_content),
				shareText);
		initShareParams();
	}

	private void initview() {
		dialog = new ProgressDialog(this);
		closeLayout = (LinearLayout) this.findViewById(R.id.close_layout);
		closeLayout.setOnClickListener(this);
		appointEdit = (EditText) this.findViewById(R.id.appoint_edit);
		benefitText = (TextView) this.findViewById(R.id.benefit_text);

		tv_share_friend = (TextView) this.findViewById(R.id.tv_share_friend);

		// 对猜选项列表
		ll_my_caiyue = (ListView) findViewById(R.id.ll_my_caiyue);

		duicaiAdapter = new DuicaiAdater(this);

		ll_my_caiyue.setAdapter(duicaiAdapter);

		// Clearing the box first means the watcher's reset of the check state runs before the new
		// row is marked, so the click's selection survives.
		ll_my_caiyue.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				appointEdit.setText("");
				duicaiAdapter = (DuicaiAdater) parent.getAdapter();
				duicaiAdapter.setDuicaicheck(position);

				answer_value = ((FactorBean) duicaiAdapter.getItem(position)).getName();
				answer_id = ((FactorBean) duicaiAdapter.getItem(position)).getId();

				Log.i("info", "----answer_value=" + answer_value);

				initShareData();

			}
		});
		View.OnClickListener click = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				save();
			}
		};

		tv_share_friend.setOnClickListener(click);

		appointEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (is_setting_text) {
					return;
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				// Runs on every change, including nested ones from setText below, so any typing
				// drops the list selection.
				duicaiAdapter.setCheckState(false);
				duicaiAdapter.notifyDataSetChanged();

				if (is_setting_text) {
					return;
				}

				try {
					// setText inside afterTextChanged fires this watcher again; the flag makes
					// that nested call return right after the reset above.
					is_setting_text = true;

					String content = s.toString();
					if (!TextUtils.isEmpty(content)) {
						int length = AppUtil.calculateLength(content);
						// At a calculated length of 10 or less the text is written back unchanged
						// with the cursor at the end; longer text is replaced by
						// AppUtil.judgeChina's result for limit 20.
						if (length <= 10) {
							appointEdit.setText(content);
							appointEdit.setSelection(content.length());

						} else {
							String result = AppUtil.judgeChina(content, 20);
							appointEdit.setText(result);
							appointEdit.setSelection(result.length());
						}
					}
					is_setting_text = false;

					answer_value = appointEdit.getText().toString();
					System.out.println("-----> answer_value:" + answer_value);

					// s is the box's editable, so it already holds any shortened text.
					if (s.length() > 0 && !hasEdit) {
						hasEdit = true;
						initShareData();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

		ShareSDK.initSDK(this);

	}

	/**
	 * Each array item becomes a FactorBean with type, id and name, appended to dataList.
	 */
	private void initData(String str) {
		JSONArray items;
		try {
			items = new JSONArray(str);

			for (int i = 0; i < items.length(); i++) {
				FactorBean bean = new FactorBean();
				JSONObject item = (JSONObject) items.get(i);
				bean.setType(item.getString("type"));
				bean.setId(item.getString("id"));
				bean.setName(item.getString("name"));

				dataList.add(bean);
			}

			duicaiAdapter.setList(dataList);
			// An empty array makes get(0) throw; the catch only prints it, so no option is
			// preselected and the share data stays unset.
			answer_id = dataList.get(0).getId();
			answer_value = dataList.get(0).getName();
			initShareData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {

		if (v == closeLayout) {

			ShareDialogActivity.this.finish();
		}
	}

	private void save() {

		// Reached with an empty answer_value only before any option is chosen or text is typed, or
		// after the box is cleared.
		if (TextUtils.isEmpty(answer_value)) {
			AppUtil.ShowMsg(this, "请输入或者选择猜约内容!");
			return;
		} else if (!PersonSharePreference.getFlagLogIn(this)) {
			AppUtil.ShowMsg(this, "请登录...");
			// After a successful login the bet is posted from the callback, so the user need not
			// tap share again.
			LoginActivity.show(this, new LoginActivity.LoginCallback() {

				@Override
				public void success() {
					new saveBevTask().execute("");
				}
			});
			return;
		} else {
			new saveBevTask().execute("");
		}

	}

	/**
	 * 初始化分享参数
	 */
	private void initShareParams() {
		Log.i("info", "----" + showTitle + ";;" + showText + ";;" + showURL
				+ ";;" + imgUrl);
		shareDataBean.setShare_title(showTitle);
		shareDataBean.setShare_text(showText);
		shareDataBean.setShare_http_url(showURL);
		shareDataBean.setShare_image_url(imgUrl);
		shareDataBean.setShare_sina_imag(imgUrl);
	}

	/**
	 * Loads the options for questionID; setParams returns one entry mapping the endpoint path to
	 * its data and sign fields.
	 */
	private class getDataTask extends BaseAsyncTask {

		/**
		 * 设置业务参数
		 */
		@Override
		protected Map<String, Map<String, String>> setParams(String... params) {
			JSONObject objItem = null;
			Map<String, String> parm = new HashMap<String, String>();

			Map<String, Map<String, String>> parms = new HashMap<String, Map<String, String>>();
			try {

				objItem = new JSONObject();
				objItem.put("question_id", questionID);
				objItem.put("answer", answer);
				objItem.put("answer_id", answerID);

			} catch (JSONException e) {
				e.printStackTrace();
			}
			String data = objItem.toString();
			parm.put("data", data);
			// The sign is the MD5 of the JSON data wrapped by SIGN_KEY on both sides, matching
			// saveBevTask.
			parm.put("sign", AppUtil.StringToMD5(SIGN_KEY + data + SIGN_KEY));
			String url = "/app/guess/my_betNew";
			parms.put(url, parm);
			return parms;
		}

		@Override
		protected void onPreExecute() {
			dialog.setMessage("Loading...");
			dialog.show();
			super.onPreExecute();
		}

		/**
		 * 处理返回结果
		 */
		@Override
		protected void httpResult(String str) {

			JSONObject json;
			try {
				json = new JSONObject(str);
				Log.i("info", "----resultString=" + str);
				String code = json.getString("msg_code");
				// Only this code counts as success; any other code or a parse failure shows the
				// same error toast.
				if (code.equals("9004")) {
					initData(json.getString("data"));
				} else {
					AppUtil.ShowMsg(ShareDialogActivity.this, "数据出错!");
				}
			} catch (Exception e) {
				AppUtil.ShowMsg(ShareDialogActivity.this, "数据出错!");
			}
			// Runs after either branch, so the progress dialog closes on failure too.
			dialog.dismiss();
		}
	}

	/**
	 * Posts the chosen bet; the parameters are read when setParams runs, so they reflect the state
	 * at the moment save triggers it.
	 */
	private class saveBevTask extends BaseAsyncTask {

		/**
		 * 设置业务参数
		 */
		@Override
		protected Map<String, Map<String, String>> setParams(String... params) {
			JSONObject objItem = null;
			Map<String, String> parm = new HashMap<String, String>();

			Map<String, Map<String, String>> parms = new HashMap<String, Map<String, String>>();
			try {

				objItem = new JSONObject();
				Log.i("info", "--------输入框里面值="+appointEdit.getText().toString());
				objItem.put("question_id", questionID);
				objItem.put("invite_name_id",
						PersonSharePreference.getUserId(ShareDialogActivity.this));
				objItem.put("bet_type", answer_id);
				// bet_type carries the chosen option id, while invite_answer_id carries the answer
				// id received in the extras.
				objItem.put("invite_answer_id", answerID);
				// Sends the raw box text, which may be empty when a list option was chosen.
				objItem.put("bet_custom", appointEdit.getText().toString());

			} catch (JSONException e) {
				e.printStackTrace();
			}
			String data = objItem.toString();

			parm.put("data", data);
			parm.put("sign", AppUtil.StringToMD5(SIGN_KEY + data
					+ SIGN_KEY));
			String url = "/app/guess/bet_save";
			parms.put(url, parm);
			return parms;
		}

		@Override
		protected void onPreExecute() {
			dialog.setMessage("Loading...");
			dialog.show();
			super.onPreExecute();
		}

		/**
		 * 处理返回结果
		 */
		@Override
		protected void httpResult(String str) {

			JSONObject json;
			try {
				json = new JSONObject(str);
				System.out.println("sharedialog_:" + str);
				String code = json.getString("msg_code");
				if (code.equals("9004")) {
					MobclickAgent.onEvent(ShareDialogActivity.this, "发起对猜");

					// showURL is set before initShareData so the bean passed to ShowActivity has
					// the link and the current answer_value in its title.
					showURL = json.getString("share_url");

					initShareData();
					ShowActivity.show(ShareDialogActivity.this, shareDataBean);
				} else {
					AppUtil.ShowMsg(ShareDialogActivity.this, "网络错误");
				}
			} catch (Exception e) {
				AppUtil.ShowMsg(ShareDialogActivity.this, "数据出错!");
			}
			dialog.dismiss();
		}
	}

	/**
	 * A down-press outside the window is consumed here and not passed to the base handler.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN
				&& isOutOfBounds(this, event)) {
			return true;
		}
		return super.onTouchEvent(event);
	}

	private boolean isOutOfBounds(Activity context, MotionEvent event) {
		final int x = (int) event.getX();
		final int y = (int) event.getY();
		final int slop = ViewConfiguration.get(context)
				.getScaledWindowTouchSlop();
		final View decorView = context.getWindow().getDecorView();
		// With a decor width of 600 and a slop of 16, x = -20 or x = 620 counts as outside, while
		// x = 610 is still inside.
		return x < -slop || y < -slop || x > (decorView.getWidth() + slop)
				|| y > (decorView.getHeight() + slop);
	}

	@Override
	public void onCancel(Platform platform, int action) {
		// arg1 codes the outcome (1 complete, 2 error, 3 cancel); UIHandler relays the message to
		// handleMessage with this as its callback.
		Message msg = new Message();
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {
		Message msg = new Message();
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		t.printStackTrace();
		Message msg = new Message();
		msg.arg1 = 2;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Any other arg1 value shows nothing.
		switch (msg.arg1) {
		case 1: {
			Toast.makeText(this, "分享成功!", Toast.LENGTH_SHORT).show();
		}
			break;
		case 2: {
			Toast.makeText(this, "分享失败!", Toast.LENGTH_SHORT).show();
		}
			break;
		case 3: {
			Toast.makeText(this, "取消分享!", Toast.LENGTH_SHORT).show();
		}
			break;
		}
		return false;
	}

	/**
	 * Holds one option parsed from getDataTask's data array; the list shows its name and its id
	 * becomes answer_id when chosen.
	 */
	public class FactorBean {

		private String type;
		private String id;
		private String name;

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

	}

}
