/*
 * Fills a grid with one text cell per entry of country and colours each cell green or gray from
 * raceArray. With flag false, raceArray[position] chooses the colour. With flag true the index
 * shifts by one, and the last cell follows an extra rule.
 */
package com.galrirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrirex.tiantiancaiqiu.R;

public class GridViewAdapter extends BaseAdapter {

    private Context context;

    private String[] country;

    /**
     * Marks per cell: a value of 1 paints the cell green, and anything else paints it gray.
     */
    private int[] raceArray;

    private boolean flag = false;

    public GridViewAdapter(String[] country, Context context, int[] raceArray, boolean flag) {
        super();
        this.country = country;
        this.context = context;
        this.raceArray = raceArray;
        this.flag = flag;

    }

    @Override
    public int getCount() {
        return country.length;
    }

    @Override
    public Object getItem(int position) {
        return country[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.main_getup_ball_txt, null);
        }
        // With flag true, raceArray needs at least country.length plus one entries. A grid of more
        // than 12 cells greens any marked cell. A grid of 12 or fewer greens a marked cell only if
        // it is not the last: with 8 cells, position 7 stays gray even when raceArray[8] is 1.
        if (!flag) {
            if (raceArray[position] == 1) {
                view.setBackgroundColor(context.getResources().getColor(R.color.Green));
            } else {
                view.setBackgroundColor(context.getResources().getColor(R.color.grayf7));
            }
        } else {
            // raceArray 的下标比 country 多偏移一位
            if (raceArray[position + 1] == 1 && country.length > 12) {
                view.setBackgroundColor(context.getResources().getColor(R.color.Green));
            } else if (raceArray[position + 1] == 1 && position < country.length - 1) {
                view.setBackgroundColor(context.getResources().getColor(R.color.Green));
            } else {
                view.setBackgroundColor(context.getResources().getColor(R.color.grayf7));
            }
        }
        TextView tv_txt = (TextView) view.findViewById(R.id.textView1);
        tv_txt.setText(country[position]);

        return view;
    }
}
