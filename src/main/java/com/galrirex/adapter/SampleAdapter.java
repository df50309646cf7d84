/*
 * Feeds a two-level expandable list in which each group is one match bean and each child is one of
 * that match's questions. Group rows show the date, a competition label, team logos and names, and
 * a time and score pair picked by the status string. Child rows share one layout with two
 * sections: the banner section is shown only for the first question and the compact text section
 * for the rest. Every count and lookup reads the one list that setList installs. Images load
 * through the shared ImageLoader with one options set and a listener that records each loaded URI
 * once.
 */
package com.galrirex.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrirex.activity.ShareGuessActivity;
import com.galrirex.config.AppConFig;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.AppUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tool.project.application.MyProjectApp;
import com.tool.project.bean.ToGuessDataBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class SampleAdapter extends BaseExpandableListAdapter {

	private final Context mContext;
	/**
	 * Holds the drawable most recently created for a first-question row and is overwritten on
	 * every such bind.
	 */
	private AnimationDrawable animationDrawable;

	private final LayoutInflater mLayoutInflater;

	private List<ToGuessDataBean> guessBeans;
	/**
	 * Caches in memory and on disk and honours EXIF orientation; every image load in this adapter
	 * uses this one set.
	 */
	DisplayImageOptions options;
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	public SampleAdapter(Context context) {
		mContext = context;
		mLayoutInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Starts empty so group counts are 0 until setList is called.
		guessBeans = new ArrayList<ToGuessDataBean>();
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true).build();

	}

	/**
	 * Stores the caller's list object itself rather than a copy, then notifies so the list view
	 * asks again for counts and rows.
	 */
	public void setList(List<ToGuessDataBean> guessBeans) {

		this.guessBeans = guessBeans;
		notifyDataSetChanged();

	}

	@Override
	public int getGroupCount() {

		return guessBeans.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return guessBeans.get(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are just positions, which matches hasStableIds returning false.
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		HeaderViewHolder holder;

		// Inflates and looks up the views only when nothing was recycled; the holder rides in the
		// view's tag so recycled rows skip findViewById.
		if (convertView == null) {

			holder = new HeaderViewHolder();

			convertView = mLayoutInflater.inflate(
					R.layout.guess_heard_layout, parent, false);
			// 时间
			holder.tv_match_date = (TextView) convertView
					.findViewById(R.id.tv_team_start_date);
			// 赛事
			holder.tv_match_group = (TextView) convertView
					.findViewById(R.id.tv_team_group);
			// home和away球队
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
			// 时间
			holder.tv_match_time = (TextView) convertView
					.findViewById(R.id.tv_team_start_time);
			// 比分
			holder.tv_match_score = (TextView) convertView
					.findViewById(R.id.tv_team_score);

			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}
		ToGuessDataBean bean = guessBeans.get(groupPosition);

		// 时间
		String timestamps = bean.getMatch_time();
		String time_week = AppUtil.mathTimeToWeekdays(timestamps)
				+ " " + AppUtil.getWeekStr(timestamps);
		holder.tv_match_date.setText(time_week);

		// 赛事
		String group_name = null;
		// The type string is also the index into match_type; for example type "0" and round "5"
		// give match_type[0] followed by "(第5轮)", while any other type uses only its label.
		if ("0".equals(bean.getType())) {
			group_name = AppConFig.match_type[Integer
					.parseInt(bean.getType())]
					+ "(第"
					+ bean.getRound()
					+ "轮)";
		} else {
			group_name = AppConFig.match_type[Integer
					.parseInt(bean.getType())];
		}
		holder.tv_match_group.setText(group_name);

		// Team ids are 1-based, so id 1 picks team_logos[0].
		int home_id = Integer.parseInt(bean.getHome_team_id());

		holder.iv_match_home
				.setImageResource(AppConFig.team_logos[home_id - 1]);
		int away_id = Integer.parseInt(bean.getAway_team_id());
		holder.iv_match_away
				.setImageResource(AppConFig.team_logos[away_id - 1]);

		holder.tv_group_home.setText("[" + bean.getTeam_home() + "]");
		holder.tv_group_away.setText("[" + bean.getTeam_away() + "]");

		holder.tv_group_home_name.setText(bean.getHome_team_name());
		holder.tv_group_away_name.setText(bean.getAway_team_name());

		// Status "3" shows go_time with the score, "2" shows 已结束 with the score, and any other
		// non-empty value shows the kick-off time with "VS"; on a null or empty status both views
		// keep whatever text they last held.
		String status = bean.getStatus();
		if (!TextUtils.isEmpty(status)) {

			if (status.equals("3")) {

				holder.tv_match_time.setText(bean.getGo_time());
				holder.tv_match_score.setText(bean.getScore());

			} else if (status.equals("2")) {
				holder.tv_match_time.setText("已结束");
				holder.tv_match_score.setText(bean.getScore());
			} else {
				// 时间
				holder.tv_match_time.setText(AppUtil.mathTimes(timestamps));
				holder.tv_match_score.setText("VS");

			}

		}

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Each group has as many children as its bean has questions.
		return guessBeans.get(groupPosition).getQuestions().size();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return guessBeans.get(groupPosition).getQuestions().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mLayoutInflater.inflate(
					R.layout.guess_index_item_layout, parent, false);
			// 猜题很多的头部图片
			holder.iv_match_top_pic = (ImageView) convertView
					.findViewById(R.id.iv_top_pic);
			holder.tv_question_top = (TextView) convertView
					.findViewById(R.id.tv_question_top);
			holder.rl_list_math = (RelativeLayout) convertView
					.findViewById(R.id.rl_list_math);
			holder.rl_textview_math = (RelativeLayout) convertView
					.findViewById(R.id.rl_textview_math);
			holder.tv_guess_content = (TextView) convertView
					.findViewById(R.id.tv_guess_content);
			holder.iv_anmiation = (ImageView) convertView
					.findViewById(R.id.iv_anmiation);
			holder.tv_text_index = (TextView) convertView
					.findViewById(R.id.tv_text_index);
			holder.tv_text_index_conent = (TextView) convertView
					.findViewById(R.id.tv_text_index_conent);
			holder.iv_question_item = (ImageView) convertView
					.findViewById(R.id.iv_question_item);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final ToGuessDataBean.QuestionBean quesBean = guessBeans.get(groupPosition)
				.getQuestions().get(childPosition);

		final String imgBgPath = quesBean.getImages();

		// Both sections are toggled on every bind because a recycled view may come from a row of
		// the other kind.
		if (childPosition == 0) {
			holder.rl_textview_math.setVisibility(View.GONE);
			holder.rl_list_math.setVisibility(View.VISIBLE);

			ImageLoader.getInstance().displayImage(imgBgPath,
					holder.iv_match_top_pic, options, animateFirstListener);
			// 1/5
			String indexText = (1) + "/"
					+ (getChildrenCount(groupPosition));
			String depict = quesBean.getDepict();
			// The first row's counter is always 1 over the question count, for example "1/5".
			holder.tv_text_index.setText(indexText);
			holder.tv_question_top.setText(depict);

			// A fresh animation is loaded and started on each bind of a first row, and only the
			// latest one stays in the field.
			animationDrawable = (AnimationDrawable) mContext.getResources()
					.getDrawable(R.anim.guess_jiantou);
			holder.iv_anmiation.setImageDrawable(animationDrawable);
			animationDrawable.start();

		} else {

			holder.rl_textview_math.setVisibility(View.VISIBLE);
			holder.rl_list_math.setVisibility(View.GONE);

			// 1/5
			String indexText = (childPosition + 1) + "/"
					+ (getChildrenCount(groupPosition));

			// Later questions have their text trimmed, unlike the first row.
			String depict = quesBean.getDepict().trim();

			holder.tv_text_index_conent.setText(indexText);
			holder.tv_guess_content.setText(depict);

			String smallImage = quesBean.getSmallimages();

			// With a small image the text sits 10 dp from the left edge, and without one it sits
			// 40 dp; at density 2.0 that is 20 px versus 80 px. The margin is reset on every bind
			// because recycled rows carry the other value.
			if (!TextUtils.isEmpty(smallImage)) {
				holder.iv_question_item.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(smallImage,
						holder.iv_question_item, options, animateFirstListener);

				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.tv_guess_content
						.getLayoutParams();
						params.leftMargin = (int) (10*MyProjectApp.getInstance()
						.getDisplayDensity());
				holder.tv_guess_content.setLayoutParams(params);

			} else {

				holder.iv_question_item.setVisibility(View.GONE);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.tv_guess_content
						.getLayoutParams();
				
				Log.i("info","----像素密度="+MyProjectApp.getInstance().getDisplayDensity()+
				"===="+depict);
				
				params.leftMargin = (int) (40* MyProjectApp.getInstance()
						.getDisplayDensity());
				holder.tv_guess_content.setLayoutParams(params);
			}

		}

		// A new listener is attached on each bind so the captured positions match the row being
		// shown. The context must be an Activity for the cast to succeed. ShareGuessActivity.show
		// receives the match, the 1-based question number and the question count.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				ShareGuessActivity.show((Activity) mContext,
						guessBeans.get(groupPosition), childPosition + 1,
						getChildrenCount(groupPosition));
			}
		});

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// False because ids are positions and change when the list changes.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Caches the views of the group layout so each bind only sets their contents.
	 */
	class HeaderViewHolder {

		// 时间
		TextView tv_match_date;
		// 赛事
		TextView tv_match_group;
		// home和away球队
		ImageView iv_match_home;
		ImageView iv_match_away;
		TextView tv_group_home_name;
		TextView tv_group_away_name;
		TextView tv_group_home;
		TextView tv_group_away;
		// 时间
		TextView tv_match_time;
		// 比分
		TextView tv_match_score;

	}

	/**
	 * Caches the views of both child sections, since the same layout serves first and later
	 * questions.
	 */
	class ViewHolder {
		// 猜题很多的头部图片
		ImageView iv_match_top_pic;
		ImageView iv_anmiation;
		ImageView iv_question_item;
		TextView tv_question_top;
		TextView tv_text_index;
		TextView tv_text_index_conent;
		TextView tv_guess_content;
		RelativeLayout rl_list_math;
		RelativeLayout rl_textview_math;
	}

	/**
	 * Keeps one static, synchronized list of URIs that is shared by every adapter, so the check
	 * and the add below are the only bookkeeping done per loaded image.
	 */
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			// Failed or empty loads pass a null bitmap and are not recorded.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// The contains check keeps each URI in the list only once, and nothing shown ever
				// removes one.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					displayedImages.add(imageUri);
				}
			}

		}
	}

}
