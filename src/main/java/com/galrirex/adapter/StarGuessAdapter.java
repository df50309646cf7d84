/*
 * Feeds an expandable list where each group row is a match header (date, competition, team logos,
 * status and score) and each child row is one star's bet question on that match, with support and
 * oppose buttons. setList swaps in the data plus the name and avatar that every child row shares.
 * Tapping support posts the choice at once. Tapping oppose asks for confirmation, ensures login
 * and runs challengeTask. Both replies read a share bean field that the tap handler set just
 * before, and on success open ShowActivity with it.
 */
package com.galrirex.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.galrirex.activity.LoginActivity;
import com.galrirex.activity.LoginActivity.LoginCallback;
import com.galrirex.activity.ShowActivity;
import com.galrirex.config.AppConFig;
import com.galrirex.http.BaseAsyncTask;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.AppUtil;
import com.galrirex.tools.shareprefrence.PersonSharePreference;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tool.project.bean.GuessStartDetailBean;
import com.tool.project.bean.GuessStartDetailBean.StarGuessQuestionListBean;
import com.tool.project.bean.GuessStartDetailBean.StarGuessQuestionListBean.StarQuestBean;
import com.tool.project.bean.ShareDataBean;
import com.tool.project.bean.StarFdBean;
import com.tool.project.bean.StarZcFdBean;
import com.tool.project.http.ProjectHttpRequestImpl;
import com.tool.project.http.ProjectHttpRequestInterface;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/****
 * 
 * 球星竞猜的适配器
 *
 */
public class StarGuessAdapter extends BaseExpandableListAdapter {

	/**
	 * Group rows; each element's getQuestions() supplies that group's child rows, so group and
	 * child positions index straight into this list.
	 */
	private List<StarGuessQuestionListBean> starGuessQuestionListBeans;
	private final LayoutInflater mLayoutInflater;
	private final Context mContext;
	/**
	 * One progress dialog shared by every challengeTask: shown before the request and dismissed
	 * once the result is handled.
	 */
	private ProgressDialog dialog;
	/**
	 * Avatar URL from setList, loaded into every child row alike.
	 */
	private String image_url;
	private String userName;

	/**
	 * The context must be an Activity, because the click paths cast it to open LoginActivity and
	 * to start ShowActivity with a transition.
	 */
	public StarGuessAdapter(Context context) {
		this.mContext = context;
		mLayoutInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.starGuessQuestionListBeans = new ArrayList<GuessStartDetailBean.StarGuessQuestionListBean>();
		dialog = new ProgressDialog(mContext);
		// These placeholders keep both share fields non-null until a first tap assigns a row's
		// beans to them.
		shareDataBean = new ShareDataBean();
		shareDataBean2 = new ShareDataBean();

	}
	
	   /**
	    * The list is kept by reference rather than copied, and notifyDataSetChanged makes the view
	    * rebuild its rows with the new data, name and avatar.
	    */
	   public void setList(List<StarGuessQuestionListBean> guessBeans,String image_url,String userName) {
		    this.starGuessQuestionListBeans = guessBeans;
		    this.image_url = image_url;
		    this.userName = userName;
		    notifyDataSetChanged();
		}
	
	@Override
	public int getGroupCount() {
		return starGuessQuestionListBeans.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return starGuessQuestionListBeans.get(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions, which is why hasStableIds reports false.
		return groupPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		HeaderViewHolder holder;

		// View holder pattern: the lookups happen once per inflated header, and recycled views get
		// their holder back from the tag.
		if (convertView == null) {
			holder = new HeaderViewHolder();
			convertView = mLayoutInflater.inflate(
					R.layout.guess_star_heard_layout, parent, false);

			holder.tv_match_date = (TextView) convertView
					.findViewById(R.id.tv_team_start_date);
			holder.tv_match_group = (TextView) convertView
					.findViewById(R.id.tv_team_group);
			holder.iv_match_home = (ImageView) convertView
					.findViewById(R.id.iv_team_logo_home);
			holder.iv_match_away = (ImageView) convertView
					.findViewById(R.id.iv_team_logo_away);
			holder.tv_group_home = (TextView) convertView
					.findViewById(R.id.tv_team_home);
			holder.tv_group_away = (TextView) convertView
					.findViewById(R.id.tv_team_away);
			holder.tv_group_home_name = (TextView) convertView
					.findViewById(R.id.tv_team_home_name);
			holder.tv_group_away_name = (TextView) convertView
					.findViewById(R.id.tv_team_away_name);
			holder.tv_match_time = (TextView) convertView
					.findViewById(R.id.tv_team_start_time);
			holder.tv_match_score = (TextView) convertView
					.findViewById(R.id.tv_team_score);
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}

		StarGuessQuestionListBean bean = starGuessQuestionListBeans.get(groupPosition);

		// 时间戳
		String longTime = bean.getMatch_time();
		// 获取时间
		String str = AppUtil.mathTimeToWeekdays(longTime) + " "
				+ AppUtil.getWeekStr(longTime);

		holder.tv_match_date.setText(str);

		String group_name;
		// Type is both a flag and an index into AppConFig.match_type: type "0" gets the round
		// appended, so round 3 shows the name plus "(第3轮)"; any other type shows the bare name. A
		// non-numeric type makes parseInt throw.
		if ("0".equals(bean.getType())) {
			group_name = AppConFig.match_type[Integer.parseInt(bean.getType())]
					+ "(" + "第" + bean.getRound() + "轮" + ")";
		} else {
			group_name = AppConFig.match_type[Integer.parseInt(bean.getType())];
		}
		holder.tv_match_group.setText(group_name);

		// Team ids start at 1 while the logo array starts at 0, so id 1 maps to team_logos[0].
		int home_id = Integer.parseInt(bean.getHome_team_id());
		holder.iv_match_home.setImageResource(AppConFig.team_logos[home_id - 1]);
		int away_id = Integer.parseInt(bean.getAway_team_id());
		holder.iv_match_away.setImageResource(AppConFig.team_logos[away_id - 1]);

		holder.tv_group_home.setText("[" + bean.getTeam_home() + "]");
		holder.tv_group_away.setText("[" + bean.getTeam_away() + "]");

		holder.tv_group_home_name.setText(bean.getHome_team_name());
		holder.tv_group_away_name.setText(bean.getAway_team_name());

		holder.tv_match_time.setText(AppUtil.mathTimes(longTime));
		// With an empty status only the kickoff time set just above is shown and the score view is
		// not touched.
		String status = bean.getStatus();
		if (!TextUtils.isEmpty(status)) {
			// 3表示比赛中，2表示结束，其他表示未开始
			if (status.equals("3")) {
				// Status "3": the time slot shows the game-time text from the bean instead of the
				// kickoff time.
				holder.tv_match_time.setText(bean.getGo_time());
				holder.tv_match_score.setText(bean.getScore());
			} else if (status.equals("2")) {
				holder.tv_match_time.setText("已结束");
				holder.tv_match_score.setText(bean.getScore());
			} else {
				// Any other status repeats the kickoff time and shows "VS" in place of a score.
				holder.tv_match_time.setText(AppUtil.mathTimes(longTime));
				holder.tv_match_score.setText("VS");
			}
		}
		return convertView;
	}

	/**
	 * Holds the header's views so getGroupView skips findViewById on recycled views.
	 */
	class HeaderViewHolder {
		TextView tv_match_date;
		TextView tv_match_group;
		ImageView iv_match_home;
		ImageView iv_match_away;
		TextView tv_group_home;
		TextView tv_group_away;
		TextView tv_group_home_name;
		TextView tv_group_away_name;
		TextView tv_match_time;
		TextView tv_match_score;
	}

	/*********************** 以上是Header**************************/
	
	/*********************** 以下是Child **************************/
	
	@Override
	public int getChildrenCount(int groupPosition) {
		// Child count is the size of the group's question list; getChildView also calls this to
		// build its "n/total" label.
		return starGuessQuestionListBeans.get(groupPosition).getQuestions().size();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return starGuessQuestionListBeans.get(groupPosition).getQuestions().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Same holder reuse as the header; the texts below are rewritten on each call because a
		// recycled row may carry another question's values.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mLayoutInflater.inflate(
					R.layout.guess_star_item_layout, parent, false);
			holder.iv_user_question_pic = (ImageView) convertView.findViewById(R.id.iv_user_question_pic);
			holder.tv_question_top = (TextView) convertView.findViewById(R.id.tv_question_top);
			holder.tv_guess_content = (TextView) convertView.findViewById(R.id.tv_guess_content);
			holder.tv_text_index = (TextView) convertView.findViewById(R.id.tv_text_index);
			holder.tv_home_team = (TextView) convertView.findViewById(R.id.tv_home_team);
			holder.tv_away_team = (TextView) convertView.findViewById(R.id.tv_away_team);
			holder.tv_user_name = (TextView) convertView.findViewById(R.id.tv_user_name);
			holder.tv_user_aswer_count = (TextView) convertView.findViewById(R.id.tv_user_aswer_count);
			holder.tv_btn_zhici = (TextView) convertView.findViewById(R.id.tv_btn_zhici);
			holder.tv_zhici_lv = (TextView) convertView.findViewById(R.id.tv_zhici_lv);
			holder.tv_btn_fandui = (TextView) convertView.findViewById(R.id.tv_btn_fandui);
			holder.tv_fandui_lv = (TextView) convertView.findViewById(R.id.tv_fandui_lv);
			holder.tv_user_caiyue = (TextView) convertView.findViewById(R.id.tv_user_caiyue);
			holder.tv_user_liyou = (TextView) convertView.findViewById(R.id.tv_user_liyou);
			holder.tv_user_gold = (TextView) convertView.findViewById(R.id.tv_user_gold);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
	// Final so the click listeners below capture this row's question.
	final	StarQuestBean quesBean = starGuessQuestionListBeans.get(groupPosition).getQuestions().get(childPosition);
		
	final ImageView iv =  holder.iv_user_question_pic;
		// Every child row loads the same image_url; the listener rounds the result with
		// AppUtil.toRoundBitmap and draws it into the avatar view captured in iv.
		ImageLoader.getInstance().loadImage(image_url, new SimpleImageLoadingListener(){
			 @Override
			public void onLoadingComplete(String imageUri, View view,
					 Bitmap loadedImage) {
		 iv.setImageBitmap(AppUtil
									.toRoundBitmap(loadedImage));
		 }
		
		});
		
		// One-based position over the total, so the second of five questions reads "2/5".
		String indexText = (childPosition+1)+"/"+((getChildrenCount(groupPosition)))+"";
		String depict = quesBean.getDepict();
		holder.tv_text_index.setText(indexText);
		holder.tv_question_top.setText(quesBean.getQuestion());
		holder.tv_guess_content.setText(depict);
		holder.tv_user_caiyue.setText(quesBean.getBetlist().getCustom());
		holder.tv_user_liyou.setText(quesBean.getBetlist().getWhy());
		holder.tv_user_gold.setText(quesBean.getGold());
		
		// options holds JSON for a two-row string array, and the first cell of each row labels an
		// answer: [["Yes","1"],["No","2"]] gives "Yes" and "No". If parsing fails, the labels are
		// left unchanged and the error only goes to the stack trace.
		String options = quesBean.getBetlist().getOptions();
		ObjectMapper mapper = new ObjectMapper();
		String[][] map = new String[2][2];
		try {
			map = mapper.readValue(options,String[][].class);
			holder.tv_home_team.setText(map[0][0]);
			holder.tv_away_team.setText(map[1][0]);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// An inviter answer id of "1" gives the first answer green text and the check icon and
		// greys the second; any other value, null included, does the reverse.
		if ("1".equals(quesBean.getBetlist().getInvite_answer_id())) {
			holder.tv_home_team.setTextColor(0xFF289901);
			Drawable selectRight = mContext.getResources().getDrawable(
					R.drawable.select_green_2x);
			// 这一步必须要做,否则不会显示.
			selectRight.setBounds(0, 0, selectRight.getMinimumWidth(),
					selectRight.getMinimumHeight());
			// setCompoundDrawables draws with the drawable's current bounds, which is why
			// setBounds to the minimum size has to come first.
			holder.tv_home_team.setCompoundDrawables(selectRight, null,null, null);
			
			holder.tv_away_team.setTextColor(0xFF666666);
			Drawable pointSelect = mContext.getResources().getDrawable(
					R.drawable.grey_point_2x);
			pointSelect.setBounds(0, 0, pointSelect.getMinimumWidth(),
					pointSelect.getMinimumHeight());
			holder.tv_away_team.setCompoundDrawables(pointSelect, null,
					null, null);
		
		} else {
			holder.tv_home_team.setTextColor(0xFF666666);
			Drawable pointSelect = mContext.getResources().getDrawable(
					R.drawable.grey_point_2x);
			pointSelect.setBounds(0, 0, pointSelect.getMinimumWidth(),
					pointSelect.getMinimumHeight());
			holder.tv_home_team.setCompoundDrawables(pointSelect, null,
					null, null);
			
			holder.tv_away_team.setTextColor(0xFF289901);
			Drawable selectRight = mContext.getResources().getDrawable(
					R.drawable.select_green_2x);
			// 这一步必须要做,否则不会显示.
			selectRight.setBounds(0, 0, selectRight.getMinimumWidth(),
					selectRight.getMinimumHeight());
			holder.tv_away_team.setCompoundDrawables(selectRight, null,
					null, null);
		}
		holder.tv_user_name.setText(userName);
		holder.tv_user_aswer_count.setText(quesBean.getBetlist().getWhy());
		// Both rates are raw server values with "%" appended, so "40" becomes "支持率40%".
		holder.tv_zhici_lv.setText("支持率"+quesBean.getBetlist().getAnswer1()+"%");
		holder.tv_fandui_lv.setText("支持率"+quesBean.getBetlist().getAnswer2()+"%");
		
		
		
		//支持的分享
		// This row's own share texts (locals hiding the fields); a tap hands them to the reply.
		final ShareDataBean shareDataBean = new ShareDataBean(), shareDataBean2 = new ShareDataBean();
		PersonSharePreference.getUserName(mContext);
		// Support share title: names the star and quotes the bet's custom text and the question.
		String shareStr = "我支持@"+userName+",这个我稳赢！谁来跟我赌“"
				+ quesBean.getBetlist().getCustom()
				+ "”你敢吗？猜球问题：‘" + quesBean.getQuestion() + "’";
		shareDataBean.setShare_title(shareStr);
		
		
		shareDataBean.setShare_text("");
		
		// Both share beans use the same logo and download link; the link is replaced by the
		// server's share_url when the reply carries one.
		shareDataBean.setShare_image_url(AppConFig.share_guessLogo);
		shareDataBean.setShare_http_url(AppConFig.share_app_download);
		shareDataBean.setShare_sina_imag(AppConFig.share_guessLogo);
		
		
		//反对的分享
		String shareStr2 = "@"+PersonSharePreference.getUserName(mContext)+" 与 @"+ userName+" 以\'"+quesBean.getBetlist().getCustom()+
				 "\'为约进行对猜有图有真相有公正，求转发求监督求围观！见者有份。";
		// Oppose share title joins the logged-in user's name from preferences and the star's name
		// around the bet's custom text.
		shareDataBean2.setShare_title(shareStr2);
		shareDataBean2.setShare_text("");
		
		shareDataBean2.setShare_image_url(AppConFig.share_guessLogo);
		shareDataBean2.setShare_http_url(AppConFig.share_app_download);
		shareDataBean2.setShare_sina_imag(AppConFig.share_guessLogo);
		
		
		//支持按钮点击事件
		holder.tv_btn_zhici.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The reply handler in clickZhici reads the shareDataBean field, so the field is
				// pointed at this row's bean before sending; a tap on another row before the reply
				// arrives replaces it.
				StarGuessAdapter.this.shareDataBean = shareDataBean;
				clickZhici(quesBean.getBetlist().getId(),
						quesBean.getBetlist().getInvite_answer_id());
			}
		});
		
		//反对按钮点击事件
		holder.tv_btn_fandui.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Same hand-off for the oppose path: challengeTask reads shareDataBean2 when its
				// result comes back.
				StarGuessAdapter.this.shareDataBean2 = shareDataBean2;
				ShowDialog(userName,quesBean);
			}
		});
		
		return convertView;
	}
	
	
	/**
	 * Confirmation step before a challenge; the message names the star and the 100-coin cost, and
	 * only the positive button goes on to clickFandui.
	 */
	private void ShowDialog(String userName,final StarQuestBean quesBean) {

		AlertDialog.Builder build = new AlertDialog.Builder(mContext);

		build.setTitle("提示");

		build.setMessage("对"+userName + "对猜一把花100金币");

		build.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				clickFandui(quesBean);
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		build.show();

	}
	
	/**
	 * Ensures login before againstStar: a logged-out user is sent to LoginActivity, and the
	 * challenge continues from its success callback.
	 */
	private void clickFandui(final StarQuestBean quesBean) {
		boolean flag = PersonSharePreference.getFlagLogIn(mContext);
		if (!flag) {
			LoginActivity.show((Activity)mContext,new LoginCallback() {
				
				@Override
				public void success() {
					againstStar(quesBean);
				}
			});
		} else {
			againstStar(quesBean);
		}
	}

	/**
	 * Sends the support choice: the bet id, answer id and current user id become a JSON string,
	 * which is signed with an MD5 of itself wrapped in a fixed prefix and suffix and posted as
	 * "data" and "sign".
	 */
	private void clickZhici(String bet_id, String answer_id) {
		ProjectHttpRequestInterface request = new ProjectHttpRequestImpl(
				mContext, true);
		RequestParams params = new RequestParams();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("bet_id", bet_id);
		map.put("answer_id", answer_id);

		map.put("user_id", PersonSharePreference.getUserId(mContext));
		String data = AppUtil.MapToJsonStr(map);
		String sign = AppUtil.StringToMD5("YOUR_SIGN_SALT" + data
				+ "YOUR_SIGN_SALT");
		params.put("data", data);
		params.put("sign", sign);
		request.requestStarAddChooseWithDoneHandler(null, params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(String content) {
						super.onSuccess(content);
						Log.i("info", "------maradona==" + content);
						ObjectMapper mapper = new ObjectMapper();
						try {
							StarZcFdBean bean = mapper.readValue(content,
									StarZcFdBean.class);
							if (bean != null) {
								// Only msg_code "9004" goes further; any other code ends silently,
								// and a parse error only prints a stack trace.
								if ("9004".equals(bean.getMsg_code())) {
									 MobclickAgent.onEvent(mContext,"支持");
									    if (!TextUtils.isEmpty(bean.getData().getShare_url())) {
											shareDataBean.setShare_http_url(bean.getData().getShare_url());
										}
									Intent intent = new Intent(mContext,
											ShowActivity.class);
									// ShowActivity receives the share bean and temp 999, and the
									// cast to Activity applies the bottom-in, top-out transition.
									intent.putExtra("share_data_bean",shareDataBean);
									intent.putExtra("temp", 999);
									mContext.startActivity(intent);
									((Activity) mContext).overridePendingTransition(
											R.anim.buttom_in, R.anim.top_out);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(Throwable error, String content) {
						super.onFailure(error, content);
						// A failed request only shows a toast; no share screen opens.
						Toast.makeText(mContext, "获取数据出错！", Toast.LENGTH_SHORT)
								.show();
					}
				});

	}

	
	class ViewHolder {
		ImageView iv_user_question_pic;
		ImageView iv_anmiation;
		TextView  tv_question_top;
		TextView  tv_guess_content;
		TextView  tv_text_index;
		TextView tv_home_team;
		TextView tv_away_team;
		TextView tv_user_name;
		TextView tv_user_aswer_count;
		TextView tv_btn_zhici;
		TextView tv_zhici_lv;
		TextView tv_btn_fandui;
		TextView tv_fandui_lv;
		TextView tv_user_caiyue;
		TextView tv_user_liyou;
		TextView tv_user_gold;

		
	}
	
	/**
	 * Runs the oppose challenge on BaseAsyncTask: setParams supplies the signed request, and
	 * httpResult handles the reply and then dismisses the shared progress dialog whatever the
	 * outcome.
	 */
	private class challengeTask extends BaseAsyncTask {

		private StarQuestBean quesBean;

		public challengeTask(StarQuestBean quesBean) {
			this.quesBean = quesBean;
		}

		@Override
		protected void onPreExecute() {
			dialog.setMessage("Loading...");
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected Map<String, Map<String, String>> setParams(String... arg0) {
			// The JSON carries the question id, the current user as accept_id, the inviter's id,
			// the bet id and the inviter's answer id.
			JSONObject object = null;
			Map<String, String> map = new HashMap<String, String>();
			Map<String, Map<String, String>> params = new HashMap<String, Map<String, String>>();
			try {
				object = new JSONObject();
			
				object.put("question_id", quesBean.getQid());
				object.put("accept_id", PersonSharePreference.getUserId(mContext));
				object.put("invite_id",quesBean.getBetlist().getInvite_name_id());
				object.put("bet_id", quesBean.getBetlist().getId());
				object.put("invite_answer_id", quesBean.getBetlist().getInvite_answer_id());
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String data = object.toString();
			map.put("data", data);
			// Signed the same way as the support request: MD5 over data wrapped in the same fixed
			// string on both sides.
			map.put("sign",
					AppUtil.StringToMD5(("YOUR_SIGN_SALT" + data + "YOUR_SIGN_SALT")));
			// The single entry is keyed by the API path, with data and sign as its parameters.
			params.put("/app/WorldCupApi/guess_invite_girl", map);
			return params;
		}

		@Override
		protected void httpResult(String resultString) {
			try {
				Log.i("info", "---反对反对-resultString="+resultString);
				ObjectMapper mapper = new ObjectMapper();
				StarFdBean bean = mapper.readValue(resultString,StarFdBean.class);
				
				if (bean != null) {
					// On msg_code "9004" the analytics event is logged, a non-empty server
					// share_url replaces the download link, and ShowActivity opens with
					// shareDataBean2; whatever the code, the server's msg is shown afterwards.
					if ("9004".equals(bean.getMsg_code())) {
						 MobclickAgent.onEvent(mContext,"挑战");
						    if (!TextUtils.isEmpty(bean.getShare_url())) {
								shareDataBean2.setShare_http_url(bean.getShare_url());
							}
						Intent intent = new Intent(mContext,
								ShowActivity.class);
						intent.putExtra("share_data_bean",shareDataBean2);
						intent.putExtra("temp", 999);
						mContext.startActivity(intent);
						((Activity) mContext).overridePendingTransition(
								R.anim.buttom_in, R.anim.top_out);
					}
				}
				AppUtil.ShowMsg(mContext, bean.getMsg());
			} catch (Exception e) {
				// A reply that can't be parsed shows a generic error message instead.
				AppUtil.ShowMsg(mContext, "数据出错!");
			}
			dialog.dismiss();
		}
	}

	/***
	 * 
	 * 反对球星
	 */
	private void againstStar(final StarQuestBean quesBean) {
		// Login is checked again even though clickFandui already did; when logged out a "请登录..."
		// message shows and the task starts only after a successful login.
		boolean loginFlag = PersonSharePreference.getFlagLogIn(mContext);
		if (!loginFlag) {
			AppUtil.ShowMsg(mContext, "请登录...");
			LoginActivity.show((Activity) mContext, new LoginCallback() {
				@Override
				public void success() {
					// setParams ignores this argument and builds everything from quesBean.
					new challengeTask(quesBean).execute("");
				}
			});
		} else {
			new challengeTask(quesBean).execute("");
		}
	}
	
	/**
	 * Share bean for the latest support tap, set by the click listener and read in clickZhici's
	 * reply handler.
	 */
	ShareDataBean shareDataBean;
	/**
	 * Share bean for the latest oppose tap, read by challengeTask.httpResult.
	 */
	ShareDataBean shareDataBean2;

}
