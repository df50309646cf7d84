/*
 * Drives a ViewPager of team pages: a header page, one page per content entry, and a footer page.
 * dataRefresh wraps the caller's page list with an empty list at each end, so position 0 is always
 * the header and the last position is always the footer. The header shows the team's flag, name,
 * odds and like count, and its like button posts a signed request through zan(). The footer
 * collects a name and sex and opens YuanFenShowActivity. Content pages read their template, mask
 * flag and image URL from fixed indexes of their inner list. Because getItemPosition returns
 * POSITION_NONE, each notifyDataSetChanged rebuilds every page from the current fields.
 */
package com.galrirex.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.galrirex.config.AppConFig;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.AppUtil;
import com.galrirex.tools.shareprefrence.PersonSharePreference;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tool.project.application.MyProjectApp;
import com.tool.project.bean.MyTeamOddsBean;
import com.tool.project.bean.YuanfenBean;
import com.tool.project.bean.YuanfenTeamBean;
import com.tool.project.bean.ZanDataBean;
import com.tool.project.bean.ZanTeamBean;
import com.tool.project.http.ProjectHttpRequestImpl;
import com.tool.project.http.ProjectHttpRequestInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * Every page view is inflated fresh in instantiateItem and never reused, so all per-page state
 * comes from the fields below at the moment a page is built.
 */
public class TeamListViewAdapter extends PagerAdapter {

	private LayoutInflater inflater;
	private List<List<Object>> list;
	private Context context;
	private String bg_path = "";
	private String top_b_bg = "";
	private MyProjectApp myApp;
	/**
	 * Points into the most recently built header, so a zan() response updates whichever header
	 * currently exists.
	 */
	private ImageView iv_zan;
	private TextView tv_team_count_zan;
	/**
	 * Mirrors the stored like flag for team_id, and blocks repeat requests once it is true.
	 */
	boolean isZan;
	private View headerView;
	private View footView;
	/**
	 * Shown in the header; zan() overwrites it on success, so a rebuilt header keeps the server's
	 * latest count.
	 */
	private String zanCount;
	private MyTeamOddsBean oddsBean;
	Timer timer = new Timer();
	private String home_bg;

	public TeamListViewAdapter(Context _context) {
		inflater = LayoutInflater.from(_context);
		this.context = _context;
		list = new ArrayList<List<Object>>();
		myApp = MyProjectApp.getInstance();
	}

	/**
	 * Mutates the caller's list rather than copying it. With three content entries the pager gets
	 * five pages and content sits at positions 1 to 3. Passing the same list again adds another
	 * empty pair.
	 */
	public void dataRefresh(List<List<Object>> list, String _bg_path,
			String _top_b_bg,int _team_id, String zan_count,String home_bg) {
		List<Object> headerObj = new ArrayList<Object>();
		List<Object> footObj = new ArrayList<Object>();
		list.add(0, headerObj);
		// Appends at the end; list.size() is read after the header insert, so the footer always
		// lands last.
		list.add(list.size(), footObj);
		this.list = list;
		bg_path = _bg_path;
		this.top_b_bg = _top_b_bg;
		this.team_id = _team_id;
		this.zanCount = zan_count;
		this.home_bg = home_bg;
		notifyDataSetChanged();
	}
	/**
	 * Triggers a rebuild so the header picks up the odds; until this is called the odds labels
	 * keep their layout defaults.
	 */
	public void setTopViewOdds(MyTeamOddsBean oddsBean){
		this.oddsBean = oddsBean;
		notifyDataSetChanged();
	}
	/**
	 * Returns null for the header and footer. For a content page it returns [title, content,
	 * picture path, template] taken from indexes 6, 7, 8 and 1 of that page's data.
	 */
	public List<String> startAnimation(int position) {
		List<Object> pageData = list.get(position);
		List<String> shareFields = null;
		if (position != 0 && position != list.size() - 1) {
			String tpl = ((String) pageData.get(1)).trim();
			shareFields = new ArrayList<String>();
			String tg_title = (String) pageData.get(6);
			String tg_content = (String) pageData.get(7);
			String tg_pic_path = (String) pageData.get(8);
			shareFields.add(tg_title);
			shareFields.add(tg_content);
			shareFields.add(tg_pic_path);
			shareFields.add(tpl);
		}
		return shareFields;
	}
	/**
	 * Header and footer positions return the empty lists inserted by dataRefresh.
	 */
	public List<Object> getListObject(int position){
		return list.get(position);
	}

	@Override
	public Object instantiateItem(ViewGroup collection, int position) {
		View view = createContentView(position);
		collection.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@SuppressLint("NewApi")
	private View createContentView(final int position) {
		View view = null;
		if (position == 0) {
			// 头部
			headerView = inflater.inflate(R.layout.list_team_item_heard_layout, null);
			ImageView iv_team_pic = (ImageView) headerView.findViewById(R.id.iv_team_top_flag);
			TextView tv_team_name = (TextView) headerView.findViewById(R.id.tv_team_top_teamname);
			final ImageView iv_image = (ImageView) headerView.findViewById(R.id.iv_image);
			tv_team_count_zan = (TextView) headerView.findViewById(R.id.tv_team_top_count_zan);
			iv_zan = (ImageView) headerView.findViewById(R.id.iv_zan_team);
			// Clamps team_id into 1..32 because the AppConFig flag and name arrays are indexed by
			// team_id - 1. For example, 0 becomes 1 (index 0) and 40 becomes 32 (index 31). The
			// clamped value is written back to the field, so zan() and the footer intent use it
			// too.
			if(team_id<=0){
				team_id=1;
			}
			if(team_id>32){
				team_id=32;
			}
			
			// 获奖数据
			TextView tv_guanju_1 =(TextView) headerView.findViewById(R.id.tv_guanju_1);
			TextView tv_guanju_2 =(TextView) headerView.findViewById(R.id.tv_guanju_2);
			TextView tv_guanju_3 =(TextView) headerView.findViewById(R.id.tv_guanju_3);
			TextView tv_guanju_4 =(TextView) headerView.findViewById(R.id.tv_guanju_4);
			// Only the data object's fields are read; a bean whose getData() is null would throw
			// here.
			if(oddsBean!=null){
				tv_guanju_1.setText(oddsBean.getData().getWin_odds());
				tv_guanju_2.setText(oddsBean.getData().getCompetitor_odds());
				tv_guanju_3.setText(oddsBean.getData().getOdds_rank());
				tv_guanju_4.setText(oddsBean.getData().getFifa_rank());
			}
			iv_team_pic.setImageResource(AppConFig.team_flags[team_id-1]);
			tv_team_name.setText(AppConFig.countryName[team_id-1]);
			// Loads asynchronously; only completion is handled, so a failed load leaves the
			// background as the layout defines it.
			ImageLoader.getInstance().loadImage(home_bg, new SimpleImageLoadingListener(){
				@Override
				public void onLoadingComplete(String imageUri, View view,
						Bitmap loadedImage) {
					BitmapDrawable dw = new BitmapDrawable(loadedImage);
					iv_image.setBackgroundDrawable(dw);
				}
			});
			
			tv_team_count_zan.setText(zanCount);
			// The like flag is stored under "team_id_" plus the id, for example "team_id_5". zan()
			// writes the same key on success, so a team stays liked across rebuilds.
			isZan = myApp.getTeamZan("team_id_"+team_id);
			if(isZan){
				iv_zan.setImageResource(R.drawable.btn_zan_yz);
			}else{
				iv_zan.setImageResource(R.drawable.zan_btn_style);
			}
			iv_zan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// After a successful like, isZan is true and later taps do nothing.
					if(!isZan){
						//请求team_id点赞
						zan();
					}
				}
			});
			view = headerView;
		} else if (position == list.size() - 1) {
			// 底部
			footView = inflater.inflate(R.layout.list_team_item_foot_layout, null);
			ImageView iv_team_pic =(ImageView) footView.findViewById(R.id.iv_team_bottom_flag);
			TextView tv_team_name = (TextView) footView.findViewById(R.id.tv_team_bottom_name);
			final ImageView iv_image = (ImageView) footView.findViewById(R.id.iv_image);
			final EditText et_userName = (EditText) footView.findViewById(R.id.et_team_bottom_username);
			// Prefills the stored user name; the user can edit it before submitting.
			String user_name = PersonSharePreference.getUserName(context);
			et_userName.setText(user_name);
			final TextView tv_male = (TextView) footView.findViewById(R.id.tv_user_sex_male);
			final TextView tv_female = (TextView) footView.findViewById(R.id.tv_user_sex_female);
			Button btn_ceshi = (Button) footView.findViewById(R.id.btn_ceshi);
			if(team_id<=0){
				team_id=1;
			}
			if(team_id>32){
				team_id=32;
			}
			ImageLoader.getInstance().loadImage(home_bg, new SimpleImageLoadingListener(){
				@Override
				public void onLoadingComplete(String imageUri, View view,
						Bitmap loadedImage) {
					BitmapDrawable dw = new BitmapDrawable(loadedImage);
					iv_image.setBackgroundDrawable(dw);
				}
			});
			iv_team_pic.setImageResource(AppConFig.team_flags[team_id-1]);
			tv_team_name.setText(AppConFig.countryName[team_id-1]);
			
			// Tapping a sex label restyles both labels and records the choice: male is "1" and
			// female is "0". If neither is tapped, the default "1" is sent.
			tv_male.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					tv_male.setBackgroundResource(R.drawable.male_choose);
					tv_male.setTextColor(context.getResources().getColor(R.color.white));
					tv_female.setBackgroundResource(R.drawable.female_choose);
					tv_female.setTextColor(0xff458040);
					sex="1";
				}
			});
			tv_female.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					tv_female.setBackgroundResource(R.drawable.male_choose);
					tv_female.setTextColor(context.getResources().getColor(R.color.white));
					tv_male.setBackgroundResource(R.drawable.female_choose);
					tv_male.setTextColor(0xff458040);
					sex="0";
				}
			});
			btn_ceshi.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A name that is empty after trimming only shows a toast. Otherwise the name,
					// the sex code and the clamped team_id are passed as extras.
					String userName = et_userName.getText().toString().trim();
					if(TextUtils.isEmpty(userName)){
						Toast.makeText(context, "请输入姓名", Toast.LENGTH_SHORT).show();
					}else{
						Intent intent = new Intent(context,YuanFenShowActivity.class);
						intent.putExtra("user_name", userName);
						intent.putExtra("user_sex", sex);
						intent.putExtra("team_id", team_id);
						context.startActivity(intent);
					}
				}
			});
			view = footView;
		} else {
			// 内容
			view = inflater.inflate(R.layout.list_team_item_layout, null);
			// The shared holder field is replaced on every content page, so it refers only to the
			// last content page built.
			holder = new ViewHolder();
			holder.iv_pic_bg = (ImageView) view.findViewById(R.id.iv_image);
			holder.rl_alpha = (RelativeLayout) view.findViewById(R.id.rl_alpha);
			holder.rl_modle_1 = (RelativeLayout) view.findViewById(R.id.rl_modle_type1);
			holder.rl_modle_2 = (RelativeLayout) view.findViewById(R.id.rl_modle_type2);
			holder.rl_modle_3 = (RelativeLayout) view.findViewById(R.id.rl_modle_type3);

			holder.tv_item_title1 = (TextView) view.findViewById(R.id.tv_item_title1);
			holder.tv_item_title2 = (TextView) view.findViewById(R.id.tv_item_title2);
			holder.tv_item_title3 = (TextView) view.findViewById(R.id.tv_item_title3);

			holder.tv_item_content1 = (TextView) view.findViewById(R.id.tv_item_content1);
			holder.tv_item_content2 = (TextView) view.findViewById(R.id.tv_item_content2);
			holder.tv_item_content3 = (TextView) view.findViewById(R.id.tv_item_content3);
			// Content entries are positional: index 1 is the template name, 2 the mask flag and 5
			// the foreground image URL.
			List<Object> pageData = list.get(position);

			final ImageView iv = holder.iv_pic_bg;
			// Every content page loads the same bg_path as the background of iv, then sets the
			// page-specific image from index 5 as that view's bitmap.
			ImageLoader.getInstance().loadImage(bg_path, new SimpleImageLoadingListener(){
				@Override
				public void onLoadingComplete(String imageUri, View view,
						Bitmap loadedImage) {
					BitmapDrawable dw = new BitmapDrawable(loadedImage);
					iv.setBackgroundDrawable(dw);
				}
			});

			String img_src = (String) pageData.get(5);
			ImageLoader.getInstance().loadImage(img_src, new SimpleImageLoadingListener(){
				@Override
				public void onLoadingComplete(String imageUri, View view,
						Bitmap loadedImage) {
					iv.setImageBitmap(loadedImage);
				}
			});

			String tpl = ((String) pageData.get(1)).trim();
			String alpha = (String) pageData.get(2);
			// throws if the alpha value is not a number
			Float.valueOf(Float.parseFloat(alpha));
			// The mask is shown only when the flag string is exactly "1". Values such as "1.0" or
			// "0.5" parse as numbers but leave the mask off.
			boolean is_show_mask = false;
			if ("1".equals(alpha)) {
				is_show_mask = true;
			} else if ("0".equals(alpha)) {
				is_show_mask = false;
			}
			// tpl_1 selects mask1 and tpl_2 selects mask2; any other template falls back to mask3.
			// When the mask is off, no background is set.
			if (tpl.equals("tpl_1")) {
				if (is_show_mask) {
					holder.rl_alpha.setBackgroundResource(R.drawable.mask1);
				}
			} else if (tpl.equals("tpl_2")) {
				if (is_show_mask) {
					holder.rl_alpha.setBackgroundResource(R.drawable.mask2);
				}
			} else {
				if (is_show_mask) {
					holder.rl_alpha.setBackgroundResource(R.drawable.mask3);
				}
			}
		}
		return view;
	}

	class ViewHolder {
		ImageView iv_pic_bg;
		RelativeLayout rl_alpha;
		RelativeLayout rl_modle_1;
		RelativeLayout rl_modle_2;
		RelativeLayout rl_modle_3;
		TextView tv_item_title1;
		TextView tv_item_title2;
		TextView tv_item_title3;
		TextView tv_item_content1;
		TextView tv_item_content2;
		TextView tv_item_content3;
	}
	public ViewHolder holder;

	private String sex="1";

	private int team_id;

	
	
	/**
	 * Sends the like request asynchronously and returns "" at once, so the return value carries no
	 * result. The outcome is applied inside the response handler.
	 */
	private String zan() {
		ProjectHttpRequestInterface request = new ProjectHttpRequestImpl(context,false);
		RequestParams params = new RequestParams();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("team_id", team_id);
		// The payload is JSON holding only team_id. The sign is the MD5 of that JSON wrapped in
		// the same fixed string on both sides, so it must be computed from exactly the data string
		// that is sent.
		String data = AppUtil.MapToJsonStr(map);
		String sign = AppUtil.StringToMD5("SIGN_SALT_PLACEHOLDER" + data + "SIGN_SALT_PLACEHOLDER");
		params.put("data", data);
		params.put("sign", sign);
		request.requestZanWithDoneHandler("http://api.example/app/WorldCup/support", params, new AsyncHttpResponseHandler() {
			public void onSuccess(String content) {
				super.onSuccess(content);
				ObjectMapper mapper = new ObjectMapper();
				ZanTeamBean zanBean;
				try {
					// A parse failure is caught below and only printed, leaving the like state
					// unchanged.
					zanBean = mapper.readValue(content, ZanTeamBean.class);
					if (zanBean != null) {
						ZanDataBean bean = zanBean.getData();
						if (bean == null) {
						} else {
							// State changes only when the response has a non-null data object and
							// this exact message code; any other code leaves the button clickable.
							if ("9004".equals(zanBean.getMsg_code())) {
								myApp.setTeamZan("team_id_"+team_id);
								isZan = true;
								// The assignment also stores the new count in zanCount, so a later
								// rebuild of the header shows it.
								tv_team_count_zan.setText(zanCount = bean.getCnt());
								iv_zan.setImageResource(R.drawable.btn_zan_yz);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
		return "";
	}
	
	/**
	 * Posts a fixed sex of "1", the nickname "test" and the current team_id to a second endpoint,
	 * using the same data and sign scheme as zan().
	 */
	private void yuanfenCeshi(){
		ProjectHttpRequestInterface request = new ProjectHttpRequestImpl(context,false);
		RequestParams params = new RequestParams();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("sex", "1");
		map.put("nickname", "test");
		map.put("team_id", team_id);
		String data = AppUtil.MapToJsonStr(map);
		String sign = AppUtil.StringToMD5("SIGN_SALT_PLACEHOLDER" + data + "SIGN_SALT_PLACEHOLDER");
		params.put("data", data);
		params.put("sign", sign);
		request.requestZanWithDoneHandler("http://api.example/app/WorldCup/getGameResult", params, new AsyncHttpResponseHandler() {
			public void onSuccess(String content) {
				super.onSuccess(content);
				ObjectMapper mapper = new ObjectMapper();
				YuanfenTeamBean ybean;
				try {
					// A null parse result makes the next line throw; the catch block only prints
					// the error.
					ybean = mapper.readValue(content, YuanfenTeamBean.class);
					YuanfenBean yBean = ybean.getData();
					// Shows the server's message code and message in a toast; the parsed data
					// object is not used further.
					Toast.makeText(context, "code"+ybean.getMsg_code()+"=="+ybean.getMsg(), Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}
	
	@Override
	public int getItemPosition(Object object) {
		// Makes the ViewPager destroy and re-instantiate every page on notifyDataSetChanged. This
		// is how new odds, counts or page lists become visible, since pages are never updated in
		// place.
		return POSITION_NONE;
	}

}
