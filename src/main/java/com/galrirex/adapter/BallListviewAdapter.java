/*
 * Binds a list of match rows, each a map of strings, to list rows. Each row shows a date header,
 * two teams with names and logos, the group or round, the score or kick-off time, and a select
 * mark. getView reuses rows through a cached Holder, and it decides whether to show the header by
 * comparing each row's timestamp with the row above. Tapping a row's centre toggles its selection
 * in the shared map, repaints that row and reports the change to the caller's Handler. The left
 * and right panels start TeamListActivity with that side's team id. getBallList later collects the
 * selected maps in sorted order.
 */
package com.galrirex.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrirex.activity.TeamListActivity;
import com.galrirex.mycomparator.MyComparator;
import com.galrirex.tiantiancaiqiu.R;

import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class BallListviewAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Caches one row's child views so a recycled row is bound without repeated findViewById calls.
     * One Holder is attached to each inflated row through setTag.
     */
    private static class Holder {
        private ImageView check_img;

        private TextView tv_date_time;

        private TextView tv_date_race;

        private LinearLayout linout_center;

        private RelativeLayout linearLayout_left;

        private RelativeLayout linearLayout_right;

        private ImageView img_new;

        private TextView tv_A1;

        private TextView tv_name;

        private TextView tv_A2;

        private TextView tv_name_other;

        private TextView tv_race_time;

        private TextView tv_race_top;

        private RelativeLayout relative_top;

    }

    /**
     * Team names, indexed by team id minus one: id 1 reads countryName[0] and id 32 reads
     * countryName[31].
     */
    private String[] countryName = { "阿尔及利亚", "阿根廷", "澳大利亚", "比利时", "波黑", "巴西", "喀麦隆", "智利", "哥伦比亚",
            "哥斯达黎加", "科特迪瓦", "克罗地亚", "厄瓜多尔", "英格兰", "法国", "德国", "加纳", "希腊", "洪都拉斯", "伊朗", "意大利", "日本", "韩国",
            "墨西哥", "荷兰", "尼日利亚", "葡萄牙", "俄罗斯", "西班牙", "瑞士", "乌拉圭", "美国" };

    /**
     * Logos, indexed by the team id itself, so this array holds one more entry than countryName.
     * Entry 0 is what a side with id 0 shows, and id 5 reads teamlogo5.
     */
    private int[] logos = { R.drawable.guoqi22x, R.drawable.teamlogo1, R.drawable.teamlogo2, R.drawable.teamlogo3,
            R.drawable.teamlogo4, R.drawable.teamlogo5, R.drawable.teamlogo6, R.drawable.teamlogo7, R.drawable.teamlogo8,
            R.drawable.teamlogo9, R.drawable.teamlogo10, R.drawable.teamlogo11, R.drawable.teamlogo12,
            R.drawable.teamlogo13, R.drawable.teamlogo14, R.drawable.teamlogo15, R.drawable.teamlogo16,
            R.drawable.teamlogo17, R.drawable.teamlogo18, R.drawable.teamlogo19, R.drawable.teamlogo20,
            R.drawable.teamlogo21, R.drawable.teamlogo22, R.drawable.teamlogo23, R.drawable.teamlogo24,
            R.drawable.teamlogo25, R.drawable.teamlogo26, R.drawable.teamlogo27, R.drawable.teamlogo28,
            R.drawable.teamlogo29, R.drawable.teamlogo30, R.drawable.teamlogo31, R.drawable.teamlogo32 };

    /**
     * Rows as string maps. A tap writes the "colock" and "handcolock" keys back into these same
     * maps, so the caller's list sees the change.
     */
    private List<Map<String, String>> list;

    private Context context;

    /**
     * Receives one Message per tap on a row's centre. Its handleMessage is called directly, not
     * posted.
     */
    private Handler handler;

    public BallListviewAdapter(Context context, List<Map<String, String>> list, Handler handler) {
        this.context = context;
        this.list = list;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, since the maps carry no separate key here.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;

        Holder holder = null;
        final Map<String, String> map = list.get(position);
        // A null convertView means a fresh row: inflate it, look up each child once and store the
        // Holder as its tag. Otherwise the Holder is read back from the recycled row's tag.
        if (convertView == null) {
            view = View.inflate(context, R.layout.main_getup_item_bottom_d2, null);
            holder = new Holder();
            holder.relative_top = (RelativeLayout) view.findViewById(R.id.relative_top);
            holder.tv_date_time = (TextView) view.findViewById(R.id.tv_date_time);
            holder.tv_date_race = (TextView) view.findViewById(R.id.tv_date_race);

            holder.linout_center = (LinearLayout) view.findViewById(R.id.linearLayoutcenter);
            holder.img_new = (ImageView) view.findViewById(R.id.img_new);
            holder.check_img = (ImageView) view.findViewById(R.id.check_img);
            // 比赛时间
            holder.tv_race_time = (TextView) view.findViewById(R.id.tv_race_time);
            holder.tv_race_top = (TextView) view.findViewById(R.id.tv_race_top);
            // 小组的排名
            holder.tv_A1 = (TextView) view.findViewById(R.id.tv_A1);
            // 球队名称
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            // 小组排名2
            holder.tv_A2 = (TextView) view.findViewById(R.id.tv_A2);
            // 球队名称其他
            holder.tv_name_other = (TextView) view.findViewById(R.id.tv_name_other);
            holder.linearLayout_left = (RelativeLayout) view.findViewById(R.id.LinearLayout_left);
            holder.linearLayout_right = (RelativeLayout) view.findViewById(R.id.LinearLayout_right);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (Holder) view.getTag();
        }
        // Only the exact string "1" shows the new marker. INVISIBLE keeps the marker's space in
        // the layout. Every key read with equals here and below must be present in the map, since
        // a missing key returns null.
        if (map.get("tagsarray").equals("1")) {
            holder.img_new.setVisibility(View.VISIBLE);
        } else {
            holder.img_new.setVisibility(View.INVISIBLE);
        }
        // An id of 0 means the team is not yet known. The name then shows as "--", but the logo
        // still loads from logos[0].
        final int id_home = Integer.parseInt(map.get("home_team_id"));
        final int id_away = Integer.parseInt(map.get("away_team_id"));
        // The date header shows on the first row and on any row whose timestamp differs from the
        // row above. For example, timestamps A, A, B give headers on rows 0 and 2 only. Both
        // branches set visibility because a recycled row may carry the opposite state.
        if (position == 0) {
            holder.tv_date_time.setText(map.get("timestamp") + " " + map.get("week"));
            holder.tv_date_race.setVisibility(View.INVISIBLE);
            holder.relative_top.setVisibility(View.VISIBLE);
        } else {// 与上一个比较
            if (!map.get("timestamp").equals(list.get(position - 1).get("timestamp"))) {// 需要显示的时候
                holder.tv_date_time.setText(map.get("timestamp") + " " + map.get("week"));
                holder.tv_date_race.setVisibility(View.INVISIBLE);
                holder.relative_top.setVisibility(View.VISIBLE);
            } else {
                holder.relative_top.setVisibility(View.GONE);
            }
        }
        // 排名
        holder.tv_A1.setText("[" + map.get("home_pot") + "]");
        // 排名
        holder.tv_A2.setText("[" + map.get("away_pot") + "]");
        // If either id is 0, the fixture counts as unscheduled: both names become "--" and the top
        // line shows the group text. Otherwise a round of "0" also shows the group, and a round of
        // 3 gives 小组赛(第3轮).
        if ((id_home == 0) || (id_away == 0)) {
            // 没有赛程
            holder.tv_race_top.setText(map.get("group"));
            holder.tv_name.setText("--");
            holder.tv_name_other.setText("--");
        } else {
            if (map.get("round").equals("0")) {
                holder.tv_race_top.setText(map.get("group"));
            } else {
                holder.tv_race_top.setText("小组赛(第" + map.get("round") + "轮) ");
            }
            holder.tv_name.setText(countryName[id_home - 1]);
            holder.tv_name_other.setText(countryName[id_away - 1]);
        }

        // 第一个队
        Drawable drawable1 = context.getResources().getDrawable(logos[id_home]);
        // A compound drawable is drawn only once it has bounds. Using its minimum size draws the
        // logo at its own size, above the name text.
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        holder.tv_name.setCompoundDrawables(null, drawable1, null, null);

        // 第二个队
        Drawable drawable = context.getResources().getDrawable(logos[id_away]);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.tv_name_other.setCompoundDrawables(null, drawable, null, null);
        // The score replaces the kick-off time only when it is non-empty and not "0". A null,
        // empty or "0" score shows the time instead.
        if (!TextUtils.isEmpty(map.get("score")) && !map.get("score").equals("0")) {
            // 比赛比分
            holder.tv_race_time.setText(map.get("score"));

        } else {
            // 比赛时间
            holder.tv_race_time.setText(map.get("time"));
        }
        // 红色是没有选中的 ，绿色是选中的
        if (map.get("colock").equals("1")) {// 绿色，;选中状态
            holder.check_img.setBackgroundResource(R.drawable.add_time_icon2_2x);

            holder.tv_A1.setTextColor(context.getResources().getColor(R.color.Green));
            holder.tv_A2.setTextColor(context.getResources().getColor(R.color.Green));
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.Green));
            holder.tv_name_other.setTextColor(context.getResources().getColor(R.color.Green));
            holder.tv_race_time.setTextColor(context.getResources().getColor(R.color.Green));

        } else {// 红色，没有选中
            holder.check_img.setBackgroundResource(R.drawable.add_time_icon1_2x);
            holder.tv_A1.setTextColor(context.getResources().getColor(R.color.Dark));
            holder.tv_A2.setTextColor(context.getResources().getColor(R.color.Dark));
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.Dark));
            holder.tv_name_other.setTextColor(context.getResources().getColor(R.color.Dark));
            holder.tv_race_time.setTextColor(context.getResources().getColor(R.color.Dark));
        }
        // The listeners capture this row's Holder, map and position. Because getView sets new
        // listeners on every bind, taps on a recycled row act on the row it now shows.
        final Holder holder1 = holder;
        // A tap flips "colock" and "handcolock" together in the shared map and repaints this row
        // at once, without notifyDataSetChanged. The Message carries the position in what and the
        // new state in arg1: 1 after selecting, 0 after clearing.
        holder.linout_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = position;

                if (map.get("colock").equals("1")) {// 绿色，选中状态
                    msg.arg1 = 0;
                    map.put("colock", "0");
                    map.put("handcolock", "0");

                    holder1.check_img.setBackgroundResource(R.drawable.add_time_icon1_2x);
                    holder1.tv_A1.setTextColor(context.getResources().getColor(R.color.Dark));
                    holder1.tv_A2.setTextColor(context.getResources().getColor(R.color.Dark));
                    holder1.tv_name.setTextColor(context.getResources().getColor(R.color.Dark));
                    holder1.tv_name_other.setTextColor(context.getResources().getColor(R.color.Dark));
                    holder1.tv_race_time.setTextColor(context.getResources().getColor(R.color.Dark));

                } else {// 红色，没有选中,绿色
                    msg.arg1 = 1;
                    map.put("colock", "1");
                    map.put("handcolock", "1");

                    holder1.check_img.setBackgroundResource(R.drawable.add_time_icon2_2x);
                    holder1.tv_A1.setTextColor(context.getResources().getColor(R.color.Green));
                    holder1.tv_A2.setTextColor(context.getResources().getColor(R.color.Green));
                    holder1.tv_name.setTextColor(context.getResources().getColor(R.color.Green));
                    holder1.tv_name_other.setTextColor(context.getResources().getColor(R.color.Green));
                    holder1.tv_race_time.setTextColor(context.getResources().getColor(R.color.Green));
                }
                // handleMessage runs synchronously inside the click, so the handler sees the map
                // already updated.
                handler.handleMessage(msg);
            }

        });
        // Tapping either side starts TeamListActivity with that team's id as the "team_id" extra.
        // An id of 0 does nothing.
        holder.linearLayout_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (id_home != 0) {
                    Intent intent = new Intent(context, TeamListActivity.class);
                    intent.putExtra("team_id", id_home);
                    context.startActivity(intent);
                }
            }
        });
        holder.linearLayout_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (id_away != 0) {
                    Intent intent = new Intent(context, TeamListActivity.class);
                    intent.putExtra("team_id", id_away);
                    context.startActivity(intent);
                }
            }
        });
        return view;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Returns the maps of the selected rows, ordered by kick-off time and then match id.
     */
    public TreeSet<Map<String, String>> getBallList() {
        // Only maps whose "colock" is "1" are kept. A TreeSet drops any element its comparator
        // ranks equal to one already present, so two rows that MyComparator ranks equal yield a
        // single entry.
        TreeSet<Map<String, String>> treeset = new TreeSet<Map<String, String>>(new MyComparator<Map<String, String>>());
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).get("colock").equals("1")) {
                treeset.add(list.get(i));
            }
        }
        return treeset;
    }
}
