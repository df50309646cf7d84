/*
 * Shows the outcome of one head-to-head guess: the match, both players, their choices, the stake
 * and the correct answer, and builds share data from it. onCreate reads a guess id and a viewer
 * type from the Intent, binds the header and views, then sends a signed request for the guess. Its
 * callback starts a second signed request for the match score and then fills the views. The score
 * result arrives later and may replace the start-time text. The top-right button only opens the
 * share screen after the guess data has loaded.
 */
package com.galrirex.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.galrirex.config.AppConFig;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.AppUtil;
import com.galrirex.tools.shareprefrence.PersonSharePreference;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tool.project.bean.MatchScoreBean;
import com.tool.project.bean.MyGuessDetailBean;
import com.tool.project.bean.ShareDataBean;
import com.tool.project.http.ProjectHttpRequestImpl;
import com.tool.project.http.ProjectHttpRequestInterface;

import java.util.HashMap;
import java.util.Map;

public class MyGuessDetailActivity extends Activity {

	private Button btn_back;
	private TextView top_title_text;

	/**
	 * Taken from the "question_id" extra and sent as "id" in the detail request; it is null when
	 * the extra is absent.
	 */
	private String question_id;
	/**
	 * Rebuilt each time guess data is bound and read by the top-right click listener; it stays
	 * null until the first response.
	 */
	private ShareDataBean shareDataBean;
	private TextView tv_right_Text;
	/**
	 * Viewer type from the Intent, -1 when absent. A value of 3 forces the "追讨" label. Values 1, 2
	 * and 3 choose the finished-guess share title; any other value leaves that title empty.
	 */
	private int my_guess_type;

	private TextView tv_team_start_date;
	private TextView tv_team_home_name;
	private TextView tv_team_home;
	private TextView tv_team_start_time;
	/**
	 * Written only by the score callback, as a score such as "2 : 1" or as "VS".
	 */
	private TextView tv_team_score;
	private TextView tv_team_group;
	private TextView tv_team_away_name;
	private TextView tv_team_away;
	private ImageView iv_pic_left;
	private ImageView iv_pic_right;
	private ImageView iv_lose_left;
	private ImageView iv_lose_right;
	private ImageView iv_win_left;
	private ImageView iv_win_right;
	private ImageView iv_win_left_bj;
	private ImageView iv_win_right_bj;
	private TextView tv_nick_name_left;
	private TextView tv_nick_name_right;
	private TextView tv_guess_result_state;
	private TextView tv_guess_gold;
	private TextView tv_guess_select;
	private TextView tv_guess_det_ques_title;
	private TextView tv_guess_det_ques_content;
	private TextView tv_user_faqi;
	private TextView tv_faqi_date;
	private TextView tv_user_left_select;
	private TextView tv_user_right_select;

	private LinearLayout ll_win_answer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_guess_detail_layout);
		// my_guess_type must be read before initHeader, because initHeader picks the right-hand
		// label from it.
		question_id = getIntent().getStringExtra("question_id");
		my_guess_type = getIntent().getIntExtra("my_guess_type", -1);
		initHeader();

		// Views must be bound before initData, since both response callbacks write straight into
		// these fields.
		init();

		initData();
	}

	/**
	 * Fills every guess view from the response and prepares shareDataBean. The left side is always
	 * the inviter and the right side the responder, for names, avatars, choices and badges.
	 */
	private void initSetData(final MyGuessDetailBean.GuessDetailBean bean) {

		String str_date = "";
		String str_time = "";
		// match_time is tried first. A NumberFormatException switches to match_unix_time, and any
		// other exception blanks both texts. The fallback calls sit outside any try, so an
		// exception there reaches the catch in initData's callback and the later views stay
		// unfilled.
		try {
			str_date = AppUtil.mathTimeToWeekdays(bean.getMatch()
					.getMatch_time())
					+ " "
					+ AppUtil.getWeekStr(bean.getMatch().getMatch_time());
			str_time = AppUtil.mathTimes(bean.getMatch().getMatch_time());

		} catch (final NumberFormatException e) {
			Log.i("info", "----kaka=" + bean.getMatch().getMatch_unix_time());
			str_date = AppUtil.mathTimeToWeekdays(bean.getMatch()
					.getMatch_unix_time())
					+ " "
					+ AppUtil.getWeekStr(bean.getMatch().getMatch_unix_time());
			str_time = AppUtil.mathTimes(bean.getMatch().getMatch_unix_time());
			e.printStackTrace();
		} catch (final Exception e) {
			e.printStackTrace();
			str_date = "";
			str_time = "";
		}
		tv_team_start_date.setText(str_date);

		tv_team_home_name.setText(bean.getMatch().getHome_team_name());
		tv_team_home.setText("[" + bean.getMatch().getHome_team_pot() + "]");
		// The score callback may replace this text later. In the step below, type "0" appends the
		// round to the group name, so group "A" in round 2 shows "A(第2轮)"; any other type shows
		// the group name alone.
		tv_team_start_time.setText(str_time);
		//小组赛
		if (!bean.getMatch().getType().equals("0"))
			tv_team_group.setText(bean.getMatch().getGroup_name());
		else
			tv_team_group.setText(bean.getMatch().getGroup_name() + "(第"
					+ bean.getMatch().getRound() + "轮)");

			tv_team_away_name.setText(bean.getMatch().getAway_team_name());
			tv_team_away.setText("[" + bean.getMatch().getAway_team_pot() + "]");

			// Invite is the inviter's option and goes on the left; accept is the responder's
			// option and goes on the right.
			tv_user_left_select.setText("选择：" + bean.getSe_option().getInvite());
			tv_user_right_select.setText("选择："
					+ bean.getSe_option().getAccept());

			// Avatars load asynchronously and are rounded before display. Only a completed load
			// sets the bitmap, so a failed load leaves the view unchanged.
			ImageLoader.getInstance().loadImage(bean.getProfile_image_url(),
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap bitmap) {
							// 设置图片为圆角图片
							bitmap = AppUtil.toRoundBitmap(bitmap);
							iv_pic_right.setImageBitmap(bitmap);
						}
					});

			ImageLoader.getInstance().loadImage(
					bean.getInvite_profile_image_url(),
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap bitmap) {
							// 设置图片为圆角图片
							bitmap = AppUtil.toRoundBitmap(bitmap);
							iv_pic_left.setImageBitmap(bitmap);
						}
					});

			String is_win = bean.getWin_answer();

			// The answer row is shown only for a non-empty win answer, so it stays hidden until a
			// result exists.
			if (!TextUtils.isEmpty(is_win)) {
				ll_win_answer.setVisibility(View.VISIBLE);
				tv_guess_select.setText("正确答案:" + bean.getWin_answer());
			} else {
				ll_win_answer.setVisibility(View.GONE);
			}

			// These names are used only in the share titles. For a draw or an unpublished result
			// they are simply inviter and responder, in that order.
			String win_name = "";
			String lost_name = "";
			// In each winner branch, all six badge views are set explicitly, so the result does
			// not depend on their layout defaults.
			if ("1".equals(bean.getIs_win())) {
				// 邀请人赢
				iv_pic_right.setBackgroundColor(Color.WHITE);

				iv_win_left.setVisibility(View.VISIBLE);
				iv_win_left_bj.setVisibility(View.VISIBLE);

				iv_lose_right.setVisibility(View.VISIBLE);
				iv_win_right.setVisibility(View.GONE);
				iv_win_right_bj.setVisibility(View.GONE);
				iv_lose_left.setVisibility(View.GONE);

				win_name = bean.getInvite_nick_name();
				lost_name = bean.getNick_name();
			} else if ("2".equals(bean.getIs_win())) {
				// Mirror of the inviter-wins branch: the right side gets the win badge and win
				// background, the left side gets the lose badge.
				iv_pic_left.setBackgroundColor(Color.WHITE);
				// 回应人赢
				iv_win_right.setVisibility(View.VISIBLE);
				iv_win_right_bj.setVisibility(View.VISIBLE);

				iv_lose_left.setVisibility(View.VISIBLE);
				iv_win_left.setVisibility(View.GONE);
				iv_win_left_bj.setVisibility(View.GONE);
				iv_lose_right.setVisibility(View.GONE);

				win_name = bean.getNick_name();
				lost_name = bean.getInvite_nick_name();

			} else if ("0".equals(bean.getIs_win())) {
				// 平局
				win_name = bean.getInvite_nick_name();
				// A draw changes no badge or background, so the layout's own visibility stands.
				lost_name = bean.getNick_name();
			} else {
				// 未公布结果 显示整个对局
				win_name = bean.getInvite_nick_name();
				lost_name = bean.getNick_name();

				// Any other value means no result yet. Both avatars get a white background and the
				// badges keep their layout state.
				iv_pic_left.setBackgroundColor(Color.WHITE);
				iv_pic_right.setBackgroundColor(Color.WHITE);

			}

			tv_nick_name_left.setText(bean.getInvite_nick_name());
			tv_nick_name_right.setText(bean.getNick_name());
			// Status "1" shows the stake as won ("赢得"); every other status shows it as still
			// winnable ("可赢得").
			if ("1".equals(bean.getStatus()))
				tv_guess_result_state.setText("赢得 · " + bean.getAddition());
			else
				tv_guess_result_state.setText("可赢得 · " + bean.getAddition());

			tv_guess_gold.setText("+" + bean.getGold() + "个金币");
			tv_guess_det_ques_title.setText(bean.getTitle());
			tv_guess_det_ques_content.setText(bean.getDepict());
			tv_user_faqi.setText("发起人 : " + bean.getInvite_name());
			// Only the date part of the guess time is shown, in yyyy.MM.dd form.
			tv_faqi_date.setText(AppUtil.mathTimeToFormat(bean.getTime(),
					"yyyy.MM.dd"));

			shareDataBean = new ShareDataBean();
			String share_title = "";
			String share_content = "我在#天天猜球# 尽享巴西#世界杯#乐趣！ ";
			String share_image_url = "http://app.example//worldcup/images/guessLogo.jpg";
			// Status "0" builds one title naming both players, whatever the viewer type. This call
			// needs a non-null status, and so does the getIs_win call below.
			if (bean.getStatus().equals("0")) {// 进行中
				share_title = "@" + win_name + " 与 @" + lost_name + " 以 '"
						+ bean.getAddition()
						+ "'为约进行对猜，有图有真相有公正,求转发求监督求围观！见者有份。";
			} else {
				// Inviter won. Viewer types 1 and 3 get the victory text naming the inviter as
				// winner, while type 2 gets the fixed losing text.
				if (bean.getIs_win().equals("1")) {// 邀请人赢
					if (my_guess_type == 1) {
						share_title = "赢了赢了，@" + win_name + "在以"
								+ bean.getAddition() + " 为约的对猜游戏中战胜了 @"
								+ lost_name + "，有图有真相有公证，求转发求监督求围观！";
					}
					if (my_guess_type == 2) {
						share_title = "经过我多方打听，深入研究，仔细斟酌，反复推敲，还是输了，求再战！";
					}
					if (my_guess_type == 3) {
						share_title = "赢了赢了，@" + win_name + "在以"
								+ bean.getAddition() + " 为约的对猜游戏中战胜了 @"
								+ lost_name + "，有图有真相有公证，求转发求监督求围观！";
					}
				} else {

					// Covers "2", "0" and any other value. Type 1 gets the losing text; types 2
					// and 3 get the victory text. For a draw with type 2, win_name is the inviter,
					// so the title says the inviter won.
					if (my_guess_type == 1) {
						share_title = "经过我多方打听，深入研究，仔细斟酌，反复推敲，还是输了，求再战！";
					}
					if (my_guess_type == 2) {
						share_title = "赢了赢了，@" + win_name + "在以"
								+ bean.getAddition() + " 为约的对猜游戏中战胜了 @"
								+ lost_name + "，有图有真相有公证，求转发求监督求围观！";
					}
					if (my_guess_type == 3) {
						share_title = "赢了赢了，@" + win_name + "在以"
								+ bean.getAddition() + " 为约的对猜游戏中战胜了 @"
								+ lost_name + "，有图有真相有公证，求转发求监督求围观！";
					}
				}
			}

			// The same image URL fills both image fields. The link is share_guess_url followed by
			// the guess id.
			shareDataBean.setShare_title(share_title);
			shareDataBean.setShare_text(share_content);
			shareDataBean.setShare_image_url(share_image_url);
			shareDataBean.setShare_sina_imag(share_image_url);
			shareDataBean.setShare_http_url(AppConFig.share_guess_url
					+ bean.getId());

			// The listener is attached only here, so tapping before the guess loads does nothing.
			// Both the "追讨" and "分享" labels open the same ShowActivity.
			tv_right_Text.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent mIntent = new Intent(MyGuessDetailActivity.this,
							ShowActivity.class);
					// Passing a custom object through putExtra requires ShareDataBean to be
					// Serializable or Parcelable.
					mIntent.putExtra("share_data_bean", shareDataBean);
					mIntent.putExtra("temp", 999);
					startActivity(mIntent);
					overridePendingTransition(R.anim.buttom_in, R.anim.top_out);

				}
			});
	}

	/**
	 * Binds the title bar. The right label is "追讨" when my_guess_type is 3 or when the
	 * "win_loaser" extra equals "赢", and "分享" otherwise.
	 */
	private void initHeader() {

		btn_back = (Button) findViewById(R.id.go_back);
		btn_back.setText("后退");
		// 右侧追讨/分享按钮
		tv_right_Text = (TextView) findViewById(R.id.top_right_Text);
		String win_lose = getIntent().getStringExtra("win_loaser");
		if (my_guess_type == 3) {

			tv_right_Text.setText("追讨");
		} else if ("赢".equals(win_lose)) {
			tv_right_Text.setText("追讨");
		} else {
			tv_right_Text.setText("分享");
		}

		// The label is made visible here, but its click handler is set only after the guess data
		// arrives.
		tv_right_Text.setVisibility(View.VISIBLE);

		top_title_text = (TextView) findViewById(R.id.top_title_text);
		top_title_text.setText("对猜 - 结果");

		// Back only closes this screen and passes no result.
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

	}

	private void init() {

		tv_team_start_date = (TextView) findViewById(R.id.tv_team_start_date);
		tv_team_home_name = (TextView) findViewById(R.id.tv_team_home_name);
		tv_team_home = (TextView) findViewById(R.id.tv_team_home);
		tv_team_start_time = (TextView) findViewById(R.id.tv_team_start_time);
		tv_team_score = (TextView) findViewById(R.id.tv_team_score);
		tv_team_group = (TextView) findViewById(R.id.tv_team_group);
		tv_team_away_name = (TextView) findViewById(R.id.tv_team_away_name);
		tv_team_away = (TextView) findViewById(R.id.tv_team_away);
		iv_pic_left = (ImageView) findViewById(R.id.iv_user_pic_left);
		iv_pic_right = (ImageView) findViewById(R.id.iv_user_pic_right);
		iv_lose_left = (ImageView) findViewById(R.id.iv_lose_left);
		iv_lose_right = (ImageView) findViewById(R.id.iv_lose_right);
		iv_win_left = (ImageView) findViewById(R.id.iv_win_left);
		iv_win_right = (ImageView) findViewById(R.id.iv_win_right);
		iv_win_left_bj = (ImageView) findViewById(R.id.iv_win_left_bj);
		iv_win_right_bj = (ImageView) findViewById(R.id.iv_win_right_bj);
		tv_nick_name_left = (TextView) findViewById(R.id.tv_nick_name_left);
		tv_nick_name_right = (TextView) findViewById(R.id.tv_nick_name_right);
		tv_guess_result_state = (TextView) findViewById(R.id.tv_guess_result_state);
		tv_guess_gold = (TextView) findViewById(R.id.tv_guess_gold);
		tv_guess_select = (TextView) findViewById(R.id.tv_guess_select);
		tv_guess_det_ques_title = (TextView) findViewById(R.id.tv_guess_det_ques_title);
		tv_guess_det_ques_content = (TextView) findViewById(R.id.tv_guess_det_ques_content);
		tv_user_faqi = (TextView) findViewById(R.id.tv_user_faqi);
		tv_faqi_date = (TextView) findViewById(R.id.tv_faqi_date);
		tv_user_left_select = (TextView) findViewById(R.id.tv_user_left_select);
		tv_user_right_select = (TextView) findViewById(R.id.tv_user_right_select);
		ll_win_answer = (LinearLayout) findViewById(R.id.ll_win_answer);

	}

	/**
	 * Requests the guess detail for the stored user and question_id. On success it starts the
	 * score request and then binds the views.
	 */
	private void initData() {

		ProjectHttpRequestInterface request = new ProjectHttpRequestImpl(this,
				true);

		RequestParams params = new RequestParams();

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("user_id", PersonSharePreference.getUserId(this));
		map.put("id", question_id);

		// data is the JSON form of the map. sign is the MD5 of data wrapped on both sides by the
		// same salt literal, so any change to data changes sign. The score request uses the same
		// scheme.
		String data = AppUtil.MapToJsonStr(map);
		String sign = AppUtil.StringToMD5("YOUR_SIGN_SALT" + data + "YOUR_SIGN_SALT");

		params.put("data", data);
		params.put("sign", sign);

		request.requestGuessCompareWithDoneHandler("", params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(String content) {
						ObjectMapper mapper = new ObjectMapper();
						try {
							MyGuessDetailBean bean = mapper.readValue(content,
									MyGuessDetailBean.class);
							MyGuessDetailBean.GuessDetailBean guessBean = bean
									.getData();
							// The score request starts before initSetData runs. The score callback
							// is delivered later on this same looper, so it runs after initSetData
							// and its time text wins.
							requestScore(guessBean.getMatch_id());// 获取得分接口
							initSetData(guessBean);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Fetches the score for one match and shows either the score and a time label or "VS".
	 */
	private void requestScore(String match_id) {
		ProjectHttpRequestInterface request = new ProjectHttpRequestImpl(this,
				true);

		RequestParams params = new RequestParams();

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("match_id", match_id);

		String data = AppUtil.MapToJsonStr(map);
		String sign = AppUtil.StringToMD5("YOUR_SIGN_SALT" + data + "YOUR_SIGN_SALT");

		params.put("data", data);
		params.put("sign", sign);

		request.requestGuessCountWithDoneHandler("", params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(String content) {
						ObjectMapper mapper = new ObjectMapper();
						try {
							MatchScoreBean bean = mapper.readValue(content,
									MatchScoreBean.class);
							// Only msg_code "9004" applies the status; any other code shows "VS"
							// and leaves the time text alone.
							if ("9004".equals(bean.getMsg_code())) {

								// A finished match replaces the kick-off time with "比赛结束".
								if ("Played".equals(bean.getStatus())) {
									tv_team_start_time.setText("比赛结束");
									tv_team_score.setText(bean.getScore_a()
											+ " : " + bean.getScore_b());
								} else if ("Playing".equals(bean.getStatus())) {
									tv_team_score.setText(bean.getScore_a()
											+ " : " + bean.getScore_b());
									// A match in progress shows the minute when minute_extra is
									// "-1" and minute_extra otherwise. For example, minute "67"
									// with minute_extra "-1" shows "67".
									if (bean.getMinute_extra().equals("-1")) {
										tv_team_start_time.setText(bean
												.getMinute());
									} else {
										tv_team_start_time.setText(bean
												.getMinute_extra());
									}

								} else if ("Fixture".equals(bean.getStatus())) {
									// Fixture and any unknown status both show "VS" and keep the
									// time set by initSetData.
									tv_team_score.setText("VS");

								} else {
									tv_team_score.setText("VS");
								}
							} else {
								tv_team_score.setText("VS");
							}

						} catch (Exception e) {
							// Parse errors, and a null minute_extra during play, end up here. The
							// score view then keeps its layout text.
							e.printStackTrace();
						}
					}
				});

	}
}
