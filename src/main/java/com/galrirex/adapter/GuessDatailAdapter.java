/*
 * Lists guess records. Each row shows its 1-based place, the team name joined with the guess type
 * label, a time and the team logo. When isShow is true, each row also shows a delete text; tapping
 * it sends the row index to the handler. getType turns the numeric type into its label.
 */
package com.galrirex.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrirex.data.entity.GuessData;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.STORE;

import java.util.ArrayList;

public class GuessDatailAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private boolean isShow = false;

    private Handler handler;

    private ArrayList<GuessData> list;

    public GuessDatailAdapter(Context context, ArrayList<GuessData> list, boolean isShow, Handler handler) {
        inflater = LayoutInflater.from(context);
        this.handler = handler;
        this.isShow = isShow;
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
    public View getView(final int index, View v, ViewGroup arg2) {
        GuessData bean = list.get(index);
        // A new row is inflated on every call and the offered view v is not used. Each row
        // therefore starts with no earlier listener or visibility state.
        View view = inflater.inflate(R.layout.guess_detail_item, null);
        TextView position = (TextView) view.findViewById(R.id.position_text);
        TextView name = (TextView) view.findViewById(R.id.team_name);
        TextView time = (TextView) view.findViewById(R.id.team_time);
        ImageView logo = (ImageView) view.findViewById(R.id.team_logo);
        TextView delete = (TextView) view.findViewById(R.id.delete_text);
        if (isShow) {
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // sendEmptyMessage queues a Message whose what is the row index, so the
                    // handler runs after this click returns.
                    handler.sendEmptyMessage(index);
                }
            });
        } else {
            delete.setVisibility(View.GONE);
        }

        position.setText(index + 1 + "");
        // Team ids are 1-based: id 1 reads TEAMSNAME[0] and TEAMSLOGO[0]. parseInt needs both the
        // id and the type to hold digits.
        name.setText(STORE.TEAMSNAME[Integer.parseInt(bean.getTeamid()) - 1] + "队的世界杯冠军狂想--" + getType(Integer.parseInt(bean.getType())));
        time.setText(bean.getTime());
        logo.setImageResource(STORE.TEAMSLOGO[Integer.parseInt(bean.getTeamid()) - 1]);

        return view;
    }

    /**
     * Types 1, 2 and 3 map to their own labels. Any other value, including 0 or a negative number,
     * falls back to 八强.
     */
    private String getType(int type) {
        if (type == 1) {
            return "冠军";
        } else if (type == 2) {
            return "决赛";
        } else if (type == 3) {
            return "四强";
        } else {
            return "八强";
        }
    }

}
