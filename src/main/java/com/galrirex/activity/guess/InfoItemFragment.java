/*
 * Shows one guess question as a page: a page indicator, a title, content text, two option labels
 * and a list of result rows fetched from the server. setData fills the text views, takes the match
 * and question ids from the bean, reads the option labels, then starts getDataTask. The task posts
 * question_id and match_id with an MD5 sign to /app/guess/guess_result, and shows the dialog while
 * the request runs. A msg_code of "9004" sends the response to initData, which rebuilds dataList
 * and rebinds the list through setAdapter. Tapping the abort layout opens ChallengeMasterActivity
 * with the values read back from the text views.
 */
package com.galrirex.activity.guess;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrirex.adapter.InfoItemAdapter;
import com.galrirex.data.entity.InfoGuessBean;
import com.galrirex.http.BaseAsyncTask;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.AppUtil;
import com.tool.project.bean.ToGuessDataBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯竞猜条目页面
 * 
 */
public class InfoItemFragment extends Fragment implements View.OnClickListener {
	
	/** 指示条 */
	private TextView pageNumber;
	private TextView pageCount;
	/** 题目 */
	private TextView titleText;
	private TextView contentText;
	private TextView leftText;
	private TextView rightText;
	private RelativeLayout abortLayout;
	private ListView listview;
	private InfoItemAdapter adapter;
	/** 比赛ID */
	private String matchID = "1";
	/** 问题ID */
	private String questionID = "64";
	/** 总数据 */
	private List<InfoGuessBean> dataList = new ArrayList<InfoGuessBean>();
	/** 网络请求的dialog */
	private ProgressDialog dialog;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.share_guess_info_item, container, false);
		initview(view);
		return view;
	}
	
	/**
	 * 给数据进行赋值
	 * @param pageNumber
	 * @param pageCount
	 * @param title
	 * @param content
	 * @param bean
	 */
	public void setData(int pageNumber,int pageCount,String title,String content,ToGuessDataBean.QuestionBean bean){
		// setData may run before onCreateView has bound the views, so they are bound here from
		// getView(). This works only once the fragment's view exists.
		if(this.pageNumber == null){
			initview(getView());
		}
		this.pageNumber.setText(pageNumber + "");
		this.pageCount.setText(pageCount + "");
		this.titleText.setText(title);
		this.contentText.setText(content);
		this.matchID = bean.getMatch_id();
		this.questionID = bean.getId();
		// The options string is a JSON array of arrays. The first element of entry 0 labels the
		// left side and the first element of entry 1 labels the right side, so [["A",…],["B",…]]
		// gives left "A" and right "B". Later entries are ignored, and on a parse error the labels
		// keep their old text.
		getValue(bean.getQuestion_option());
		new getDataTask().execute(new String[] { "" });
	}
	
	/**
	 * 获取左边和右边的文字
	 * @param str
	 */
	private void getValue(String str){
		try {
			JSONArray options = new JSONArray(str);
			for(int i = 0 ; i < options.length(); i++){
				JSONArray option = (JSONArray) options.get(i);
				if(i == 0){
					leftText.setText((String)option.get(0));
				}
				if(i == 1){
					rightText.setText((String)option.get(0));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * 设置适配器
	 */
	public void setAdapter(){
		// Each call builds a new adapter over the same dataList instance that initData fills.
		adapter = new InfoItemAdapter(getActivity(), dataList);
		listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
	
	private void  initData(String info){
		// Clearing first makes each response replace the earlier rows. If parsing fails partway,
		// the rows added so far stay and setAdapter still runs.
		dataList.clear();
		try {
			JSONObject jsonObj = new JSONObject(info);
			JSONObject obj = jsonObj.getJSONObject("data");
			JSONArray array = obj.getJSONArray("data");
			for(int i =0 ; i < array.length(); i++){
				// Each row is positional: index 0 is the title, 1 and 2 are the left and right
				// scores, and 3 and 4 are the left and right texts.
				JSONArray row = array.getJSONArray(i);
				InfoGuessBean infoBean = new InfoGuessBean();
				infoBean.setTitle(row.get(0).toString());
				infoBean.setLeftScore(row.get(1).toString());
				infoBean.setRightScore(row.get(2).toString());
				infoBean.setLeftText(row.get(3).toString());
				infoBean.setRightText(row.get(4).toString());
				dataList.add(infoBean);
			}
		} catch (Exception e) {
		}
		setAdapter();
	}
	
	private void initview(View view){
		dialog = new ProgressDialog(getActivity());
		pageNumber = (TextView) view.findViewById(R.id.page_number);
		pageCount = (TextView) view.findViewById(R.id.page_count);
		titleText = (TextView) view.findViewById(R.id.title_text);
		contentText = (TextView) view.findViewById(R.id.content_text);
		leftText = (TextView) view.findViewById(R.id.left_text);
		rightText= (TextView) view.findViewById(R.id.right_text);
		listview = (ListView) view.findViewById(R.id.listview);
		listview.setDividerHeight(0);
		abortLayout = (RelativeLayout) view.findViewById(R.id.abort_layout);
		abortLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The page number and page count are parsed back from the text views that setData wrote,
		// so those views must hold integer text when the tap happens.
		ChallengeMasterActivity.show(getActivity(), Integer.parseInt(pageNumber.getText().toString()),
				Integer.parseInt(pageCount.getText().toString()), titleText.getText().toString(),
				contentText.getText().toString(), questionID);
	}
	
	
	private class getDataTask extends BaseAsyncTask {

		@Override
		protected void onPreExecute() {
			// The dialog is created in initview and is dismissed in httpResult after the response
			// is handled.
			dialog.setMessage("Loading...");
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected Map<String, Map<String, String>> setParams(
				String... args) {
			JSONObject jsonObject = null;
			Map<String, String> headparams = new HashMap<String, String>();
			Map<String, Map<String, String>> parentParams = new HashMap<String, Map<String, String>>();
			try {
				jsonObject = new JSONObject();
				jsonObject.put("question_id", questionID);
				jsonObject.put("match_id", matchID);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The sign is the MD5 of the JSON body placed between the same key string on both
			// sides, so any change to the body's fields changes the sign.
			String json = jsonObject.toString();
			headparams.put("data", json);
			headparams.put(
					"sign",
					AppUtil.StringToMD5("SIGN_KEY_PLACEHOLDER" + json
							+ "SIGN_KEY_PLACEHOLDER"));
			// The only map key is the request path, and its value holds the data and sign form
			// fields.
			parentParams.put("/app/guess/guess_result", headparams);
			return parentParams;
		}

		@Override
		protected void httpResult(String resultString) {
			try {
				JSONObject backObject = new JSONObject(resultString);
				String code = backObject.getString("msg_code");
				// Only this code leads to parsing. Any other code, or a response that cannot be
				// parsed, shows an error toast instead, and the dialog is dismissed in every case.
				if (code.equals("9004")) {
					initData(resultString);
				} else {
					AppUtil.ShowMsg(getActivity(), "数据出错!");
				}
			} catch (Exception e) {
				AppUtil.ShowMsg(getActivity(), "数据出错!");
			}
			dialog.dismiss();
			super.httpResult(resultString);
		}
	}

}
