/*
 * Adapter for a list of match maps that inflates the row layout and caches its child views in a
 * Holder. getView creates the Holder only for a fresh row and stores it with setTag. For a
 * recycled row it reads the Holder back. It then returns the row without writing any values into
 * it.
 */
package com.galrirex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrirex.tiantiancaiqiu.R;

import java.util.List;
import java.util.Map;

public class GetUpBallAdapter extends BaseAdapter {

    /**
     * Public, so callers can read or replace the backing list directly. getCount and getItem read
     * it on each call.
     */
    public List<Map<String, String>> list;

    private Context context;

    public GetUpBallAdapter(Context context, List<Map<String, String>> list) {
        super();
        this.context = context;
        this.list = list;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        Holder holder = null;
        // convertView is null only when the list has no row to recycle. That is the only time the
        // layout is inflated and the findViewById lookups run.
        if (convertView == null) {
            view = View.inflate(context, R.layout.main_getup_ball_item_listview, null);
            holder = new Holder();
            holder.rela_top_listview = (RelativeLayout) view.findViewById(R.id.rela_top_listview);
            holder.tv_date_time = (TextView) view.findViewById(R.id.tv_date_time);
            holder.tv_date_race = (TextView) view.findViewById(R.id.tv_date_race);

            holder.rela_item_listview = (RelativeLayout) view.findViewById(R.id.rela_item_listview);
            holder.img_new = (ImageView) view.findViewById(R.id.img_new);
            holder.check_box = (CheckBox) view.findViewById(R.id.check_box);
            // 比赛时间
            holder.tv_race_time = (TextView) view.findViewById(R.id.tv_race_time);
            // 小组的排名
            holder.tv_A1 = (TextView) view.findViewById(R.id.tv_A1);
            // 球队名称
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            // 小组排名2
            holder.tv_A2 = (TextView) view.findViewById(R.id.tv_A2);
            // 球队名称
            holder.tv_name_other = (TextView) view.findViewById(R.id.tv_name_other);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (Holder) view.getTag();
        }

        return view;
    }

    /**
     * Holds references to one row's child views so later binds skip the lookups.
     */
    private static class Holder {
        private CheckBox check_box;

        private TextView tv_date_time;

        private TextView tv_date_race;

        private RelativeLayout rela_item_listview;

        private ImageView img_new;

        private TextView tv_A1;

        private TextView tv_name;

        private TextView tv_A2;

        private TextView tv_name_other;

        private TextView tv_race_time;

        private RelativeLayout rela_top_listview;
    }
}
