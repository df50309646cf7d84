/*
 * Shows one guessing question for a match, pages through other users' guesses on that question,
 * and lets the user pick one of two options before opening a share dialog. setData must run before
 * the view is created, because onCreateView fills the header from data and childBean and then
 * starts the first page request and a live-score request. Each page response goes through
 * initData, which appends to dataList, advances pageNO and sets hasNextLoading; the scroll
 * listener loads the next page only when that flag is set. The adapter reports support taps
 * through handler, which updates the row and posts getSupportTask. onClick records the chosen
 * option, which the abort layout passes to ShareDialogActivity.
 */
package com.galrirex.activity.guess;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.galrirex.adapter.EachItemAdapter;
import com.galrirex.config.AppConFig;
import com.galrirex.data.entity.AllGuessBean;
import com.galrirex.http.BaseAsyncTask;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.AppUtil;
import com.galrirex.tools.Verification;
import com.galrirex.view.ScheduleScrollView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tool.project.bean.MatchScoreBean;
import com.tool.project.bean.ToGuessDataBean;
import com.tool.project.http.ProjectHttpRequestImpl;
import com.tool.project.http.ProjectHttpRequestInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint warning silenced here concerns the anonymous Handler subclass held in the handler
 * field.
 */
@SuppressLint("HandlerLeak")
public class EachItemFragment extends Fragment implements View.OnClickListener {

	private Context context;
	private ProgressDialog dialog;
	private TextView dateText;
	private TextView timeText;
	private TextView roundText;
	private TextView matchResult;
	private TextView teamName1;
	private TextView teamName2;
	private TextView teamName1Round;
	private TextView teamName2Round;
	private TextView pageNumber;
	private TextView pageCount;
	private TextView titleText;
	private TextView contentText;
	private TextView coinLeft;
	private TextView coinRight;
	private TextView leftBtnTeamName;
	private TextView rightBtnTeamName;
	private TextView fansLeftTeamName;
	private TextView fansLeftScoreTeam;
	private TextView fansRightTeamName;
	private TextView fansRightScoreTeam;
	private TextView explainText;
	private ProgressBar progressBar;

	private RelativeLayout leftBtnLayout;
	private RelativeLayout rightBtnLayout;
	private ImageView leftBtnImg;
	private ImageView rightBtnImg;

	private RelativeLayout abortLayout;

	/**
	 * data holds the whole match with all its questions; childBean is the one question this
	 * fragment shows, chosen in setData.
	 */
	private ToGuessDataBean data;
	private ToGuessDataBean.QuestionBean childBean;

	/**
	 * Both are shown as text in pageNumber and pageCount; currPage is 1-based and is also turned
	 * back into a question index in onClick.
	 */
	private String currPage = "1";
	private String pageSize = "1";

	/**
	 * answerID is "1" for the left option and "2" for the right one; the defaults match the left
	 * option, and mathCoin sets answer to the left label.
	 */
	private String answer = "";
	private String answerID = "1";

	/**
	 * Coins won for each option as integer strings, computed in mathCoin; coin holds whichever one
	 * is currently selected.
	 */
	private String leftCoinStr;
	private String rightCoinStr;
	private String coin;

	private ScheduleScrollView scrollview;
	private ListView listview;
	private EachItemAdapter adapter;
	/**
	 * Rows of every page loaded so far; it is only appended to, so later pages extend the list.
	 */
	private ArrayList<AllGuessBean> dataList = new ArrayList<AllGuessBean>();
	/**
	 * Next page to request; starts at 1 and rises by one after each fully parsed response.
	 */
	private int pageNO = 1;
	/**
	 * Gate for the scroll listener: true only after a page arrived that was at least as long as
	 * the first page.
	 */
	private boolean hasNextLoading = false;
	/**
	 * Length of the first page, used as the expected full page size when judging later pages.
	 */
	private int firstPageLoadingCount = 0;
	private Timer timer = new Timer();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.share_guess_each_item, container,
				false);
		context = this.getActivity();
		initview(view);
		// The header is filled only when setData ran before the view was created.
		if (data != null && childBean != null) {
			initViewValue();
		}
		new getQuessList(pageNO + "").execute("");
		// Starts the live-score request, whose callback overwrites the time and score texts set by
		// initViewValue.
		requestScore(childBean.getMatch_id());
		return view;
	}

	/**
	 * page is 1-based: page 1 selects questions[0]. It is also kept as currPage, which onClick turns
	 * back into an index by subtracting 1.
	 */
	public void setData(ToGuessDataBean data, int page, int count) {
		this.data = data;
		// page 1 maps to questions[0]; page 0 or a page beyond the list size throws
		// IndexOutOfBoundsException.
		childBean = data.getQuestions().get(page - 1);
		this.currPage = page + "";
		this.pageSize = count + "";
	}

	private void initViewValue() {
		// match_time is formatted by AppUtil helpers: the date line joins two of their outputs
		// with a space, and the time line uses a third.
		String longTime = data.getMatch_time();
		String dateStr = AppUtil.mathTimeToWeekdays(longTime) + " "
				+ AppUtil.getWeekStr(longTime);
		dateText.setText(dateStr);
		timeText.setText(AppUtil.mathTimes(longTime));
		
		teamName1.setText(data.getHome_team_name());
		teamName2.setText(data.getAway_team_name());
		fansLeftTeamName.setText(data.getHome_team_name());
		fansRightTeamName.setText(data.getAway_team_name());

		String roundStr = "";

		// The type string also indexes AppConFig.match_type, so it must parse as an int within
		// that array; only type "0" gets the round appended, e.g. round "5" adds "(第5轮)".
		if ("0".equals(data.getType())) {
			roundStr = AppConFig.match_type[Integer.parseInt(data.getType())]
					+ "(第" + data.getRound() + "轮)";
		} else {
			roundStr = AppConFig.match_type[Integer.parseInt(data.getType())];
		}

		roundText.setText(roundStr);
		pageNumber.setText(currPage);
		pageCount.setText(pageSize);

		// A null or empty score shows " VS " until requestScore replaces it.
		if (TextUtils.isEmpty(data.getScore())) {
			matchResult.setText(" VS ");
		} else {
			matchResult.setText(data.getScore());
		}

		teamName1Round.setText(" [" + data.getTeam_home() + "]");
		teamName2Round.setText("[" + data.getTeam_away() + "] ");

		titleText.setText(childBean.getQuestion());
		contentText.setText(childBean.getDepict());

		// The question's support list drives the percentage bar and the two fan percentages.
		setBottomData(childBean.getSupport());

		// Runs last because it overwrites the fan team names set above with the option labels.
		mathCoin();

	}

	private void mathCoin() {
		try {
			String leftRatio = "";
			String rightRatio = "";

			String leftStr = "";
			String rightStr = "";

			// question_option is a JSON array of [label, odds] pairs; only the first two pairs are
			// used, the first for the left button and the second for the right. Any parse failure
			// stops at the failing step and leaves the later fields unchanged.
			JSONArray arrays = new JSONArray(childBean.getQuestion_option());
			for (int i = 0; i < arrays.length(); i++) {
				JSONArray array = (JSONArray) arrays.get(i);
				if (i == 0) {
					leftStr = (String) array.get(0);
					leftRatio = (String) array.get(1);
				}

				if (i == 1) {
					rightStr = (String) array.get(0);
					rightRatio = (String) array.get(1);
				}

			}

			// Worked example: gold 100 with odds "1.5" gives (100 / 2) * 1.5 = 75.0, shown as
			// "75"; gold 101 gives the same, because integer division drops the remainder first.
			int currGold = childBean.getGold();

			// half the stake (integer division) times the option's odds
			Double leftCoin = (currGold / 2)
					* Double.parseDouble(leftRatio);

			Double rightCoin = (currGold / 2)
					* Double.parseDouble(rightRatio);

			this.leftCoinStr = leftCoin.intValue() + "";
			this.rightCoinStr = rightCoin.intValue() + "";
			// The defaults follow the left option, matching the initial answerID "1", so sharing
			// without a tap sends the left choice.
			this.coin = leftCoinStr;
			// Each line reads "pick <label> and you will win <n> coins" in Chinese.
			coinLeft.setText("选" + leftStr + "你将赢得" + leftCoinStr + "个金币");
			coinRight.setText("选" + rightStr + "你将赢得" + rightCoinStr + "个金币");

			leftBtnTeamName.setText(leftStr);
			rightBtnTeamName.setText(rightStr);

			fansLeftTeamName.setText(leftStr);
			fansRightTeamName.setText(rightStr);

			answer = leftStr;

		} catch (Exception e) {
		}

	}

	private void initview(View view) {
		if (this.getActivity() != null) {
			// The context fallback uses the value onCreateView set from getActivity.
			dialog = new ProgressDialog(this.getActivity());
		} else {
			dialog = new ProgressDialog(context);
		}

		progressBar = (ProgressBar) view.findViewById(R.id.progress);
		dateText = (TextView) view.findViewById(R.id.date_text);
		timeText = (TextView) view.findViewById(R.id.timer_text);
		roundText = (TextView) view.findViewById(R.id.round_text);
		teamName1 = (TextView) view.findViewById(R.id.team_name1);
		teamName1Round = (TextView) view.findViewById(R.id.team_name1_round);
		teamName2 = (TextView) view.findViewById(R.id.team_name2);
		teamName2Round = (TextView) view.findViewById(R.id.team_name2_round);
		matchResult = (TextView) view.findViewById(R.id.match_result);
		pageNumber = (TextView) view.findViewById(R.id.page_number_text);
		pageCount = (TextView) view.findViewById(R.id.page_count_text);
		titleText = (TextView) view.findViewById(R.id.title_text);
		contentText = (TextView) view.findViewById(R.id.content_text);
		coinLeft = (TextView) view.findViewById(R.id.coin_left_text);
		coinRight = (TextView) view.findViewById(R.id.coin_right_text);
		leftBtnLayout = (RelativeLayout) view.findViewById(R.id.left_btn_layout);
		rightBtnLayout = (RelativeLayout) view
				.findViewById(R.id.right_btn_layout);
		leftBtnImg = (ImageView) view.findViewById(R.id.left_btn_img);
		rightBtnImg = (ImageView) view.findViewById(R.id.right_btn_img);
		leftBtnTeamName = (TextView) view.findViewById(R.id.left_team_name);
		rightBtnTeamName = (TextView) view.findViewById(R.id.right_team_name);

		abortLayout = (RelativeLayout) view.findViewById(R.id.abort_layout);

		fansLeftTeamName = (TextView) view
				.findViewById(R.id.fans_left_team_name);
		fansLeftScoreTeam = (TextView) view
				.findViewById(R.id.fans_left_team_score);
		fansRightTeamName = (TextView) view
				.findViewById(R.id.fans_right_team_name);
		fansRightScoreTeam = (TextView) view
				.findViewById(R.id.fans_right_team_score);

		explainText = (TextView) view.findViewById(R.id.share_guess_explain_text);

		listview = (ListView) view.findViewById(R.id.each_listview);
		listview.setDividerHeight(0);
		scrollview = (ScheduleScrollView) view.findViewById(R.id.scrollview);
		// Clearing hasNextLoading before starting the request stops repeated bottom scroll events
		// from firing duplicate page requests; initData sets it again when the page arrives.
		scrollview.setOnScrollListener(new ScheduleScrollView.OnScrollLisener() {
			@Override
			public void onScroll(int l, int t, int oldl, int oldt, boolean isbottom) {
				if (isbottom && hasNextLoading) {
					hasNextLoading = false;
					new getQuessList(pageNO + "").execute("");
				}

			}
		});

		setClickListener();
	}

	private void setClickListener() {
		leftBtnLayout.setOnClickListener(this);
		rightBtnLayout.setOnClickListener(this);
		abortLayout.setOnClickListener(this);

	}

	/**
	 * Loads one page of guesses for the current question, showing the shared progress dialog while
	 * the request runs.
	 */
	private class getQuessList extends BaseAsyncTask {

		private String pageNO;

		public getQuessList(String pageno) {
			this.pageNO = pageno;
		}

		@Override
		protected void onPreExecute() {
			dialog.setMessage("Loading...");
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected Map<String, Map<String, String>> setParams(String... args) {
			// The request body maps the endpoint path to form fields: data is the JSON
			// {question_id, page}, and sign is the MD5 of data wrapped on both sides by the same
			// key string.
			JSONObject jsonObj = null;
			Map<String, String> map = new HashMap<String, String>();
			Map<String, Map<String, String>> childMap = new HashMap<String, Map<String, String>>();

			try {
				jsonObj = new JSONObject();
				jsonObj.put("question_id", childBean.getId());
				jsonObj.put("page", pageNO);

			} catch (JSONException e) {
				e.printStackTrace();
			}
			String data = jsonObj.toString();

			map.put("data", data);
			map.put("sign",
					AppUtil.StringToMD5("SIGN_SALT_PLACEHOLDER" + data + "SIGN_SALT_PLACEHOLDER"));
			childMap.put("/app/guess/GetGuessByQid", map);
			return childMap;
		}

		@Override
		protected void httpResult(String resultString) {
			JSONObject result;
			try {
				result = new JSONObject(resultString);
				// Only a msg_code of "9004" is parsed into rows; the dialog is dismissed on every
				// outcome, including parse errors.
				if (result.getString("msg_code").equals("9004")) {
					initData(resultString);
				}
				dialog.dismiss();
			} catch (Exception e) {
				dialog.dismiss();
				e.printStackTrace();
			}
		}
	}

	/**
	 * Reads the outer pageNO field, not the task's copy. Example: a first page of 10 sets
	 * firstPageLoadingCount to 10 and opens the gate; a later page of 10 keeps it open and a page
	 * of 4 closes it. If any item fails to parse, pageNO is not advanced but the rows already
	 * added stay, and setAdapter still runs.
	 */
	private void initData(String result) {
		try {
			JSONObject json = new JSONObject(result);
			JSONArray items = json.getJSONArray("data");
			if (pageNO == 1) {
				firstPageLoadingCount = items.length();
				hasNextLoading = true;
			} else {
				if (firstPageLoadingCount > items.length()) {
					hasNextLoading = false;
				} else {
					hasNextLoading = true;
				}
			}

			for (int i = 0; i < items.length(); i++) {
				AllGuessBean guessBean = new AllGuessBean();
				JSONObject item = new JSONObject(items.getString(i));

				guessBean.setSupport(item.getString("support"));
				guessBean.setBet(item.getString("bet"));
				guessBean.setYes_id(item.getString("yes_id"));

				// invite fills the left user of a row and invite_accept the right user; each
				// object must have all six fields.
				JSONObject oneUserJSON = (JSONObject) item.get("invite");
				guessBean.setLeftID(oneUserJSON.getString("id"));
				guessBean.setLeftName(oneUserJSON.getString("nick_name"));
				guessBean.setLeftImgGirlUrl(oneUserJSON.getString("img_girl"));
				guessBean.setLeftIsGirl(oneUserJSON.getString("isgirl"));
				guessBean.setLeftProUrl(oneUserJSON
						.getString("profile_image_url"));
				guessBean.setLeftInvite(oneUserJSON.getString("why_invite"));

				JSONObject twoUserJSON = (JSONObject) item
						.get("invite_accept");
				guessBean.setRightID(twoUserJSON.getString("id"));
				guessBean.setRightName(twoUserJSON.getString("nick_name"));
				guessBean
						.setRightImgGirlUrl(twoUserJSON.getString("img_girl"));
				guessBean.setRightIsGirl(twoUserJSON.getString("isgirl"));
				guessBean.setRightProUrl(twoUserJSON
						.getString("profile_image_url"));
				guessBean.setRightInvite(twoUserJSON.getString("why_invite"));

				dataList.add(guessBean);

			}
			pageNO += 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		setAdapter();
	}

	/**
	 * Builds a new adapter over the whole dataList on every page, then has Verification size the
	 * list after its rows.
	 */
	private void setAdapter() {
		adapter = new EachItemAdapter(getActivity(), dataList, handler);
		listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		Verification.setListViewHeightBasedOnChildren(listview);
	}

	/**
	 * msg.arg1 is the row position. The row is marked supported and its count string goes up by
	 * one ("3" becomes "4") before the server answers; the count is not reverted if the request
	 * fails. A bad position or a non-numeric count is ignored.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				int position = msg.arg1;
				AllGuessBean bean = dataList.get(position);
				bean.setSupport(true);
				bean.setSupport((Integer.parseInt(bean.getSupport()) + 1)
						+ "");
				adapter.notifyDataSetChanged();
				new getSupportTask(bean.getYes_id()).execute("");
			} catch (Exception e) {

			}
		}
	};

	/**
	 * Sends one support for a guess by its yes_id to "/app/guess/support", signed the same way as
	 * the page request; a "9004" reply is only logged.
	 */
	private class getSupportTask extends BaseAsyncTask {

		private String yes_id;

		public getSupportTask(String yes_id) {
			this.yes_id = yes_id;
		}

		@Override
		protected void onPreExecute() {
			dialog.setMessage("Loading...");
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected Map<String, Map<String, String>> setParams(String... args) {
			JSONObject jsonObj = null;
			Map<String, String> map = new HashMap<String, String>();
			Map<String, Map<String, String>> childMap = new HashMap<String, Map<String, String>>();

			try {
				jsonObj = new JSONObject();
				jsonObj.put("yes_id", yes_id);

			} catch (JSONException e) {
				e.printStackTrace();
			}
			String data = jsonObj.toString();

			map.put("data", data);
			map.put("sign",
					AppUtil.StringToMD5("SIGN_SALT_PLACEHOLDER" + data + "SIGN_SALT_PLACEHOLDER"));
			childMap.put("/app/guess/support", map);
			return childMap;
		}

		@Override
		protected void httpResult(String resultString) {
			JSONObject result;
			try {
				result = new JSONObject(resultString);
				if (result.getString("msg_code").equals("9004")) {
					System.out.println("praise:" + result.toString());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			dialog.dismiss();
		}
	}

	/**
	 * obj[0] must be a list of percent strings and obj[1] the explanation text. The first percent
	 * goes to the left side and the right side gets the rest, e.g. "62%" gives 62% and 38% and
	 * sets the bar to 62. Any cast or parse failure leaves the fields as they were.
	 */
	private void setBottomData(List<Object> obj) {

		try {
			ArrayList<String> percents = (ArrayList<String>) obj.get(0);
			explainText.setText((String) obj.get(1));
			int progressValue = parsePercent(percents.get(0));

			fansLeftScoreTeam.setText(progressValue + "%");
			fansRightScoreTeam.setText((100 - progressValue) + "%");
			progressBar.setProgress(progressValue);

		} catch (Exception e) {
		}
	}

	/**
	 * A value with no digits before the sign, or any other non-numeric value, throws
	 * NumberFormatException, which setBottomData catches.
	 */
	private int parsePercent(String value) {
		if (value.indexOf("%") != -1) {
			// When the value has a percent sign, the digits before it are parsed: "62%" gives 62,
			// "5%" gives 5 and "100%" gives 100.
			return Integer.parseInt(value.substring(0, value.indexOf("%")));
		} else {
			return Integer.parseInt(value);
		}

	}

	@Override
	public void onClick(View v) {

		// The question id comes from currPage minus one, the same index setData used for
		// childBean, and the current selection is sent with it.
		if (v == abortLayout) {
			ShareDialogActivity.show(this.getActivity(), data.getQuestions().get(Integer.parseInt(currPage)-1).getId(), answer, answerID, coin, data.getHome_team_name(), data.getAway_team_name(), childBean.getQuestion());

		} else if (v == leftBtnLayout) {
			// Selecting the left option swaps the hook image, backgrounds and text colours, and
			// shows only the left coin text.
			leftBtnImg.setImageResource(R.drawable.select_hook_2x);
			rightBtnImg.setImageResource(R.drawable.select_genera_2x);

			leftBtnLayout.setBackgroundResource(R.drawable.guess_green_white_bg);
			rightBtnLayout
					.setBackgroundResource(R.drawable.guess_white_green_bg);

			leftBtnTeamName.setTextColor(getResources()
					.getColor(R.color.white));
			rightBtnTeamName.setTextColor(getResources().getColor(
					R.color.Dark));

			coinLeft.setVisibility(View.VISIBLE);
			coinRight.setVisibility(View.INVISIBLE);

			abortLayout
					.setBackgroundResource(R.drawable.guess_green_grey_bg);

			// Records the left option as the answer to share, with its label and its coin amount.
			answerID = "1";
			answer = leftBtnTeamName.getText().toString();
			coin = leftCoinStr;

		} else if (v == rightBtnLayout) {
			// Mirror of the left branch: the right option gets the hook and highlight, and only
			// its coin text is shown.
			rightBtnImg.setImageResource(R.drawable.select_hook_2x);
			leftBtnImg.setImageResource(R.drawable.select_genera_2x);

			rightBtnLayout
					.setBackgroundResource(R.drawable.guess_green_white_bg);
			leftBtnLayout
					.setBackgroundResource(R.drawable.guess_white_green_bg);

			rightBtnTeamName.setTextColor(getResources().getColor(
					R.color.white));
			leftBtnTeamName.setTextColor(getResources()
					.getColor(R.color.Dark));

			coinLeft.setVisibility(View.INVISIBLE);
			coinRight.setVisibility(View.VISIBLE);

			abortLayout
					.setBackgroundResource(R.drawable.guess_green_grey_bg);

			// Records the right option as the answer to share, with its label and its coin amount.
			answerID = "2";
			answer = rightBtnTeamName.getText().toString();
			coin = rightCoinStr;

		}
	}

	/**
	 * Sends match_id as signed JSON data and parses the reply with Jackson into MatchScoreBean;
	 * only a "9004" reply with a known status changes the time text.
	 */
	private void requestScore(String match_id) {

		ProjectHttpRequestInterface httpInterface = new ProjectHttpRequestImpl(
				this.getActivity(), true);

		RequestParams params = new RequestParams();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("match_id", match_id);

		String data = AppUtil.MapToJsonStr(map);
		String key = "SIGN_SALT_PLACEHOLDER";
		String sign = AppUtil.StringToMD5(key + data + key);

		params.put("data", data);
		params.put("sign", sign);

		String url = "";
		httpInterface.requestGuessCountWithDoneHandler(url, params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String content) {
						ObjectMapper mapper = new ObjectMapper();
						try {

							System.out.println("--------content--------"
									+ content.toString());
							MatchScoreBean bean = mapper.readValue(content,
									MatchScoreBean.class);
							if ("9004".equals(bean.getMsg_code())) {

								// "Played" shows the match-over label and the final "a : b" score.
								// "Playing" shows the score and the minute, or the extra-time
								// value when minute_extra is not "-1". "Fixture", any other status
								// and a failed msg_code all show "VS".
								if ("Played".equals(bean.getStatus())) {
									setTextViewValue(timeText, "比赛结束");
									setTextViewValue(matchResult,bean.getScore_a() + " : "
											+ bean.getScore_b());
									// 结束直接显示比赛结束
								} else if ("Playing".equals(bean.getStatus())) {
									// 如果在进行中显示比分
									setTextViewValue(matchResult,bean.getScore_a() + " : "
											+ bean.getScore_b());

									if (bean.getMinute_extra().equals("-1")) {
										// 显示分钟
										setTextViewValue(timeText,bean.getMinute());
									} else {
										setTextViewValue(timeText,bean.getMinute_extra());
									}
								} else if ("Fixture".equals(bean.getStatus())) {

									// 未开始
									setTextViewValue(matchResult,"VS");
								} else {

									// 其他状态,显示VS
									setTextViewValue(matchResult,"VS");
								}

							} else {

								// 其他显示VS
								setTextViewValue(matchResult,"VS");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Posts the update through runOnUiThread so it applies on the UI thread whichever thread calls
	 * it; the fragment must still be attached, since getActivity is used directly.
	 */
	private void setTextViewValue(final TextView view, final String value) {

		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				view.setText(value);
			}
		});
	}
	
	/**
	 * Cancels the fragment's Timer when the fragment is destroyed.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(timer != null){
			timer.cancel();
		}
	}

}
