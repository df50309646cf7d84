/*
 * Builds each row of a list of saved football matches from a shared list of string maps, one map
 * per match, with keys such as "timestamp", "home_team_id", "setflag" and "match_id". getView
 * reuses row views through a Holder and shows a date header only where the timestamp changes from
 * the row above. It maps the two team ids to names and logos, and shows the score or the kick-off
 * time. It toggles a per-row action bar whose open state is kept in the map itself under
 * "setflag". The action buttons start the delete, reminder, share and team screens, passing the
 * match id or the row position.
 */
package com.galrirex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrirex.activity.BallTimeClockActivity;
import com.galrirex.activity.DeleteBallMessageActivity;
import com.galrirex.activity.ShowActivity;
import com.galrirex.activity.TeamListActivity;
import com.galrirex.config.AppConFig;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.AppUtil;
import com.tool.project.bean.ShareDataBean;

import java.util.List;
import java.util.Map;

/**
 * 已收藏球队界面适配器
 * 
 */
public class SaveBallTeamAdapter extends BaseAdapter {

	/**
	 * Also used as the source of Resources and to start activities. The reminder and share buttons
	 * cast it to Activity, so it must be an Activity.
	 */
	private Context context;
	/**
	 * Holds the caller's list reference, not a copy, and click handlers write "setflag" back into
	 * its maps, so the caller sees those changes.
	 */
	public List<Map<String, String>> savelist;
	/**
	 * Set at the end of each getView to the timestamp of the row built most recently.
	 */
	public String data = "";

	/*
	 * 声明控件，用于加载布局使用
	 */
	private static class Holder {

		/**
		 * Caches every view looked up in a row so a recycled row skips findViewById; it is stored
		 * as the row's tag.
		 */
		private RelativeLayout relative_top;
		private TextView tv_date_time;
		private TextView tv_date_race;
		private LinearLayout linout_center;
		private ImageView img_new;
		private ImageView check_img;
		private ImageView img_clock;
		private TextView tv_race_time;
		private TextView tv_race_top;
		private TextView tv_A1;
		private TextView tv_name;
		private TextView tv_A2;
		private TextView tv_name_other;
		private LinearLayout re_de_sh_cl_d;// 删除、分享、提醒所在布局
		private Button btn_delete;
		private Button btn_clock;
		private Button btn_show;
		private RelativeLayout LinearLayout_left;
		private RelativeLayout LinearLayout_right;

	}

	/*
	 * 构造方法，传入上下文对象以及要显示已收藏球队的集合对象
	 */
	public SaveBallTeamAdapter(Context context, List<Map<String, String>> list) {

		// Every map in the list must contain each key that getView reads with equals or parseInt
		// ("tagsarray", "home_team_id", "away_team_id", "timestamp", "round", "settime", "gate_1",
		// "setflag"), or binding throws.
		this.context = context;
		this.savelist = list;
	}

	/*
	 * 国家队名数组,下标为球队编号减一
	 */
	private String[] countryName = { "阿尔及利亚", "阿根廷", "澳大利亚", "比利时", "波黑",
			"巴西", "喀麦隆", "智利", "哥伦比亚", "哥斯达黎加", "科特迪瓦", "克罗地亚",
			"厄瓜多尔", "英格兰", "法国", "德国", "加纳", "希腊", "洪都拉斯", "伊朗", "意大利",
			"日本", "韩国", "墨西哥", "荷兰", "尼日利亚", "葡萄牙", "俄罗斯", "西班牙",
			"瑞士", "乌拉圭", "美国" };

	/*
	 * 球队队标资源数组,下标为球队编号,0为默认图
	 */
	private int[] logos = { R.drawable.guoqi22x, R.drawable.teamlogo1,
			R.drawable.teamlogo2, R.drawable.teamlogo3, R.drawable.teamlogo4,
			R.drawable.teamlogo5, R.drawable.teamlogo6, R.drawable.teamlogo7,
			R.drawable.teamlogo8, R.drawable.teamlogo9, R.drawable.teamlogo10,
			R.drawable.teamlogo11, R.drawable.teamlogo12, R.drawable.teamlogo13,
			R.drawable.teamlogo14, R.drawable.teamlogo15, R.drawable.teamlogo16,
			R.drawable.teamlogo17, R.drawable.teamlogo18, R.drawable.teamlogo19,
			R.drawable.teamlogo20, R.drawable.teamlogo21, R.drawable.teamlogo22,
			R.drawable.teamlogo23, R.drawable.teamlogo24, R.drawable.teamlogo25,
			R.drawable.teamlogo26, R.drawable.teamlogo27, R.drawable.teamlogo28,
			R.drawable.teamlogo29, R.drawable.teamlogo30, R.drawable.teamlogo31,
			R.drawable.teamlogo32 };

	@Override
	public int getCount() {

		return savelist.size();
	}

	@Override
	public Object getItem(int position) {

		return savelist.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The id is just the position, so it changes when items before it are removed.
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Final so the click listeners created below can capture this row's map and holder.
		final Map<String, String> flagMap = savelist.get(position);
		final Holder holder;
		if (convertView == null) {

			// Inflated without a parent; the view is created only when the list has no recycled
			// row to hand over.
			convertView = View.inflate(context, R.layout.main_save_item, null);
			holder = new Holder();

			holder.relative_top = (RelativeLayout) convertView
					.findViewById(R.id.relative_top);
			holder.tv_date_time = (TextView) convertView
					.findViewById(R.id.tv_date_time);
			holder.tv_date_race = (TextView) convertView
					.findViewById(R.id.tv_date_race);
			holder.linout_center = (LinearLayout) convertView
					.findViewById(R.id.linearLayoutcenter);
			holder.img_new = (ImageView) convertView
					.findViewById(R.id.img_new);
			holder.check_img = (ImageView) convertView
					.findViewById(R.id.check_img);
			holder.img_clock = (ImageView) convertView
					.findViewById(R.id.img_colock);
			holder.tv_race_time = (TextView) convertView
					.findViewById(R.id.tv_race_time);
			holder.tv_race_top = (TextView) convertView
					.findViewById(R.id.tv_race_top);
			holder.tv_A1 = (TextView) convertView.findViewById(R.id.tv_A1);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_A2 = (TextView) convertView.findViewById(R.id.tv_A2);
			holder.tv_name_other = (TextView) convertView
					.findViewById(R.id.tv_name_other);
			holder.re_de_sh_cl_d = (LinearLayout) convertView
					.findViewById(R.id.re_de_sh_cl_d);
			holder.btn_delete = (Button) convertView
					.findViewById(R.id.tv_deletal);
			holder.btn_clock = (Button) convertView
					.findViewById(R.id.tv_clock);
			holder.btn_show = (Button) convertView.findViewById(R.id.tv_show);
			holder.LinearLayout_left = (RelativeLayout) convertView
					.findViewById(R.id.LinearLayout_left);
			holder.LinearLayout_right = (RelativeLayout) convertView
					.findViewById(R.id.LinearLayout_right);

			convertView.setTag(holder);

		} else {

			holder = (Holder) convertView.getTag();
		}

		// Only the exact string "1" shows the new badge; any other value hides it but keeps its
		// space (INVISIBLE).
		if (flagMap.get("tagsarray").equals("1")) {

			holder.img_new.setVisibility(View.VISIBLE);
		} else {

			holder.img_new.setVisibility(View.INVISIBLE);
		}

		// Team ids must be integers from 0 to 32. 0 means the opponent is not yet known. Any other
		// value indexes countryName at id-1, so id 1 gives countryName[0], and logos at id, so id 1
		// gives logos[1].
		final int id_home = Integer.parseInt(flagMap.get("home_team_id"));

		final int id_away = Integer.parseInt(flagMap.get("away_team_id"));

		/*
		 * 补充时间栏位,判断相邻两个位置的时间戳是否有变化,若有变化,则位于当前位置顶端的时间栏显示出来
		 */
		if (position == 0) {

			holder.tv_date_time.setText(flagMap.get("timestamp") + " "
					+ flagMap.get("week"));
			holder.tv_date_race.setVisibility(View.INVISIBLE);
			holder.relative_top.setVisibility(View.VISIBLE);

		} else if (!flagMap.get("timestamp").equals(
				savelist.get(position - 1).get("timestamp"))) {

			holder.tv_date_time.setText(flagMap.get("timestamp") + " "
					+ flagMap.get("week"));
			holder.tv_date_race.setVisibility(View.INVISIBLE);
			holder.relative_top.setVisibility(View.VISIBLE);

		} else {

			holder.relative_top.setVisibility(View.GONE);
		}

		// The background is reset on each bind so that a recycled row shows the same colour.
		holder.linout_center.setBackgroundColor(context.getResources().getColor(
				R.color.Gainsboro_color));

		holder.tv_A1.setText("[" + flagMap.get("home_pot") + "]");
		holder.tv_A2.setText("[" + flagMap.get("away_pot") + "]");

		/*
		 * 判断主客队编号是否非零,若为真则按照如下方式加载数据到组件中.
		 */
		if (id_home == 0 || id_away == 0) {

			holder.tv_race_top.setText(flagMap.get("group"));
			holder.tv_name.setText("--");
			holder.tv_name_other.setText("--");

		} else {

			if (flagMap.get("round").equals("0")) {

				holder.tv_race_top.setText(flagMap.get("group"));

			} else {

				holder.tv_race_top.setText("小组赛(第" + flagMap.get("round") + "轮) ");
			}

			holder.tv_name.setText(countryName[id_home - 1]);
			holder.tv_name_other.setText(countryName[id_away - 1]);
		}

		/*
		 * 主球队名称上方显示队标
		 */
		Drawable drawable1 = context.getResources().getDrawable(logos[id_home]);
		/* 这一步必须要做,否则不会显示 */
		drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),
				drawable1.getMinimumHeight());
		holder.tv_name.setCompoundDrawables(null, drawable1, null, null);

		/*
		 * 对手球队名称上方显示队标
		 */
		Drawable drawable = context.getResources().getDrawable(logos[id_away]);
		/* 这一步必须要做,否则不会显示 */
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		holder.tv_name_other.setCompoundDrawables(null, drawable, null, null);

		// A non-empty "score" replaces the kick-off "time"; null or "" both count as empty here.
		if (!TextUtils.isEmpty(flagMap.get("score"))) {

			holder.tv_race_time.setText(flagMap.get("score"));

		} else {

			holder.tv_race_time.setText(flagMap.get("time"));
		}
		holder.check_img.setBackgroundResource(R.drawable.setup_12x);

		/*
		 * 判断是否设置过提醒,若无提醒显示一空白区域
		 */
		if (flagMap.get("settime").equals("") || flagMap.get("gate_1").equals("0")) {

			holder.img_clock.setVisibility(View.INVISIBLE);

		} else {

			holder.img_clock.setVisibility(View.VISIBLE);
		}

		// The expanded state comes from the map, not the view, so a row keeps its open or closed
		// bar after scrolling and recycling.
		if (flagMap.get("setflag").equals("1")) {

			holder.check_img.setBackgroundResource(R.drawable.setup_22x);
			holder.re_de_sh_cl_d.setVisibility(View.VISIBLE);
		} else {

			holder.check_img.setBackgroundResource(R.drawable.setup_12x);
			holder.re_de_sh_cl_d.setVisibility(View.GONE);
		}

		// Each tap flips "setflag" between "0" and "1" in the shared map and updates the icon and
		// bar at once, without notifyDataSetChanged.
		holder.linout_center.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				/*
				 * 切换选中状态,同时展开或收起删除、分享、提醒所在布局
				 */
				if (flagMap.get("setflag").equals("1")) {

					flagMap.put("setflag", "0");
					holder.check_img.setBackgroundResource(R.drawable.setup_12x);
					holder.re_de_sh_cl_d.setVisibility(View.GONE);

				} else {

					flagMap.put("setflag", "1");
					holder.check_img.setBackgroundResource(R.drawable.setup_22x);
					holder.re_de_sh_cl_d.setVisibility(View.VISIBLE);
				}
			}
		});

		/*
		 * 查看删除收藏信息
		 */
		holder.btn_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The position is sent as a string and "flag" is fixed at "0"; the delete screen
				// gets the match id to identify the record.
				Intent intent = new Intent();
				intent.putExtra("match_id", flagMap.get("match_id"));
				intent.putExtra("position", "" + position);
				intent.putExtra("flag", "0");
				intent.setClass(context, DeleteBallMessageActivity.class);
				context.startActivity(intent);
			}
		});

		/*
		 * 查看设置提醒
		 */
		holder.btn_clock.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The row position, as a string, tells the reminder screen which list entry it
				// belongs to.
				BallTimeClockActivity.show((Activity) context, false, "" + position);
			}

		});

		/*
		 * 查看分享界面
		 */
		holder.btn_show.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Sharing needs both team names, so a match with either id 0 only shows a toast.
				// Otherwise the title joins the two names with "VS", and the link carries
				// "match_id".
				ShareDataBean dataBean = null;
				if (id_home == 0 || id_away == 0) {

					AppUtil.ShowMsg(context, "此场比赛尚未开始，暂时无法分享");
				} else {

					dataBean = new ShareDataBean();
					dataBean.setShare_title("好鸡冻！ 期待 "
							+ countryName[id_home - 1] + "VS"
							+ countryName[id_away - 1] + "这场好久了，");
					dataBean.setShare_text("希望不要让我失望！");
					dataBean.setShare_image_url(AppConFig.share_my_starge_pic1);
					dataBean.setShare_sina_imag(AppConFig.share_my_starge_pic1);
					dataBean.setShare_http_url("http://app.worldcup-share.example/app/worldCup/shareMatch?matchId="
							+ flagMap.get("match_id"));
					ShowActivity.show((Activity) context, dataBean);
				}
			}
		});

		// 左按键监听
		holder.LinearLayout_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Tapping the home side opens the team list only for a known team, and passes the
				// id as an int extra.
				if (id_home != 0) {

					Intent intent = new Intent(context, TeamListActivity.class);
					intent.putExtra("team_id", id_home);
					context.startActivity(intent);
				}
			}
		});

		// 右按键监听
		holder.LinearLayout_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Same rule for the away side: id 0 does nothing.
				if (id_away != 0) {

					Intent intent = new Intent(context, TeamListActivity.class);
					intent.putExtra("team_id", id_away);
					context.startActivity(intent);
				}
			}
		});

		data = flagMap.get("timestamp");

		return convertView;
	}

}
