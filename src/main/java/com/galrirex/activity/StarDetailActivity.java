/*
 * Shows a star user's profile header above an expandable list of that user's guesses. show()
 * passes the star id, guess count and summary as extras. onCreate reads them and then runs
 * initHeader, init and initData in that order, because init inflates the header with the inflater
 * that initHeader sets, and the network callback fills the views and the adapter that init
 * creates. initData requests the star's guesses only when a star id is present. A successful reply
 * fills the adapter, the header texts and the round avatar, and opens every group.
 */
package com.galrirex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.galrirex.adapter.StarGuessAdapter;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.AppUtil;
import com.galrirex.view.CommonTopView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tool.myview.FloatingGroupExpandableListView;
import com.tool.myview.WrapperExpandableListAdapter;
import com.tool.project.bean.GuessStartDetailBean;
import com.tool.project.bean.GuessStartListBean;
import com.tool.project.http.ProjectHttpRequestImpl;
import com.tool.project.http.ProjectHttpRequestInterface;

import java.util.HashMap;
import java.util.Map;

/**个人详情 */
public class StarDetailActivity extends Activity implements View.OnClickListener{
	
	private FloatingGroupExpandableListView lv_heard_listivew;
	private StarGuessAdapter adapter;
	private WrapperExpandableListAdapter wrapperAdapter;
	private View header_view;
	private LayoutInflater mLayoutInflater;
	private ImageView iv_is_star,iv_user_pic;
	private TextView tv_user_name,tv_user_mark,tv_guess_count;
	private TextView top_title_text;
	private Button btn_back;
	private TextView tv_right_Text;
	private CommonTopView topview;
	
	/**
	 * These are read from intent extras in onCreate; is_star comes from an extra that show() does
	 * not add, so it is set only when another sender supplies it.
	 */
	private String guess_count;
	private String user_mark;
	private String is_star;
	private String star_id;
	
	public static void  show(Activity mActivity,GuessStartListBean.StartBean bean){
		Intent mIntent = new Intent(mActivity, StarDetailActivity.class);
		mIntent.putExtra("star_id", bean.getStar_id());
		mIntent.putExtra("guess_count", bean.getCnt());
		mIntent.putExtra("star_summary", bean.getSummary());
		mActivity.startActivity(mIntent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_star_detail_layout);
		star_id = this.getIntent().getStringExtra("star_id");
		user_mark = getIntent().getStringExtra("star_summary");
		guess_count = getIntent().getStringExtra("guess_count");
		is_star = getIntent().getStringExtra("is_star");
		initHeader();
		init();
		initData();
	}
	
	private void initHeader(){
		mLayoutInflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		btn_back = (Button) findViewById(R.id.go_back);
		btn_back.setText("后退");
		tv_right_Text = (TextView) findViewById(R.id.top_right_Text);
		tv_right_Text.setVisibility(View.GONE);
		top_title_text = (TextView) findViewById(R.id.top_title_text);
		top_title_text.setText("挑战明星");
		topview = (CommonTopView) findViewById(R.id.topview);
		topview.getRightText().setText("我的");
		topview.setRightTextVisibility(true);
		topview.getRightText().setOnClickListener(this);
		
		btn_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				StarDetailActivity.this.finish();
			}
		});
	}
	
	private void init(){
		lv_heard_listivew = (FloatingGroupExpandableListView) findViewById(R.id.lv_heard_listivew);
		// The header is inflated with no parent and added before setAdapter, so it scrolls as the
		// first row of the list.
		header_view  = mLayoutInflater.inflate(R.layout.activity_star_detail_heard_layout, null);
		lv_heard_listivew.addHeaderView(header_view);
		iv_is_star = (ImageView) header_view.findViewById(R.id.iv_is_star);
		iv_user_pic = (ImageView) header_view.findViewById(R.id.iv_user_pic);
		tv_user_name = (TextView) header_view.findViewById(R.id.tv_user_name);
		tv_user_mark = (TextView) header_view.findViewById(R.id.tv_user_mark);
		tv_guess_count = (TextView) header_view.findViewById(R.id.tv_guess_count);
		
		adapter = new StarGuessAdapter(this);
		// The list uses the wrapper, so group counts are read from wrapperAdapter rather than from
		// the inner adapter.
		wrapperAdapter = new WrapperExpandableListAdapter(adapter);
		lv_heard_listivew.setAdapter(wrapperAdapter);
		
		// The star badge shows only for the string "5"; null or any other value hides it.
		if ("5".equals(is_star)) {
			iv_is_star.setVisibility(View.VISIBLE);
		}else {
			iv_is_star.setVisibility(View.GONE);
		}
		lv_heard_listivew.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				// Returning true consumes the group click, so tapping a group never collapses or
				// expands it; groups are opened in code after the data arrives.
				return true;
			}
		});
	}
	
	private void initData() {
		// Without a star id no request is sent and the list stays empty.
		if (!TextUtils.isEmpty(star_id)) {
			initIndexNew();
		}
	}
	
	private void initIndexNew() {
		ProjectHttpRequestInterface request = new ProjectHttpRequestImpl(
				StarDetailActivity.this, true);
		RequestParams params = new RequestParams();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("star_id",star_id);
		// The sign is the MD5 of a fixed prefix, the JSON data and a fixed suffix, and it is sent
		// beside the data itself; changing the map changes the data string and so the sign.
		String data = AppUtil.MapToJsonStr(map);
		String str2 = "SIGN_SALT_PLACEHOLDER";
		String str3 = "SIGN_SALT_PLACEHOLDER";
		String signText = str2 + data + str3;
		String sign = AppUtil.StringToMD5(signText);
		params.put("data", data);
		params.put("sign", sign);
		request.requestStarGuessWithDoneHandler("", params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(String content) {
						ObjectMapper mapper = new ObjectMapper();
						try {
							GuessStartDetailBean guessBean = mapper.readValue(content, GuessStartDetailBean.class);
							if (guessBean != null) {
								// Only the code "9004" fills the page; any other code shows the
								// server's message in a toast and leaves the page as it was.
								if ("9004".equals(guessBean.getMsg_code())) {
									String imgBgPath = guessBean.getUser().getAvater();
									// The adapter receives the guess list together with the user's
									// avatar path and nickname.
									adapter.setList(guessBean.getData(), imgBgPath,guessBean.getUser().getNick_name());
									// The avatar loads asynchronously and is set, cut round, only
									// when loading completes, which can be after the texts below
									// are set.
									ImageLoader.getInstance().loadImage(imgBgPath, new SimpleImageLoadingListener() {
										@Override
										public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
										
											iv_user_pic.setImageBitmap(AppUtil.toRoundBitmap(loadedImage));
										}
									});
									tv_user_name.setText(guessBean.getUser().getNick_name());
									// An empty summary falls back to a fixed placeholder text.
									if (TextUtils.isEmpty(user_mark)) {
										user_mark = "暂无简介";
									}
									tv_user_mark.setText(user_mark);
									tv_guess_count.setText(guess_count + "个对猜进行中");
									// Every group is expanded after the data is set, and the click
									// handler above keeps them open.
									for (int i = 0; i < wrapperAdapter.getGroupCount(); i++) {
										lv_heard_listivew.expandGroup(i);
									}
								} else {
									Toast.makeText(StarDetailActivity.this, guessBean.getMsg(), Toast.LENGTH_SHORT).show();
								}
							}
						} catch (Exception e) {
							// Parse failures are only printed, and the page keeps its empty state.
							e.printStackTrace();
						}						
					}
				});
	}

	@Override
	public void onClick(View v) {
		if (v == topview.getRightText()) {
			startActivity(new Intent(StarDetailActivity.this, MyGuessActivity.class));
		}
	}

}
