/*
 * Shows a list of FactorBean items. Each row has an "n/total" title, the bean's name and a check
 * box. The check state for each position is kept in mapCheck: setList, setCheckState and
 * setDuicaicheck rewrite that map and refresh the list, and getView only reads it.
 */
package com.galrirex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galrirex.activity.guess.ShareDialogActivity;
import com.galrirex.tiantiancaiqiu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class DuicaiAdater extends BaseAdapter {

    private Context context;

    private List<ShareDialogActivity.FactorBean> list = new ArrayList<ShareDialogActivity.FactorBean>();

    /**
     * Check state keyed by row position. getView unboxes the value, so every shown position needs
     * an entry; each setter writes positions 0 to size minus 1. Entries past the end of a shorter
     * new list stay in the map but are not read.
     */
    private Map<Integer, Boolean> mapCheck = new HashMap<Integer, Boolean>();

    public DuicaiAdater(Context context) {
        this.context = context;
    }

    /**
     * A new list starts with only its first item checked.
     */
    public void setList(List<ShareDialogActivity.FactorBean> list) {
        this.list = list;
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                mapCheck.put(i, true);
            } else {
                mapCheck.put(i, false);
            }
        }
        notifyDataSetChanged();
    }

    public void setCheckState(boolean flag) {
        for (int i = 0; i < list.size(); i++) {
            mapCheck.put(i, flag);
        }
        notifyDataSetChanged();
    }

    /**
     * Single choice: checks the given position and clears all others. A position outside the list
     * leaves every box unchecked.
     */
    public void setDuicaicheck(int position) {
        for (int i = 0; i < list.size(); i++) {
            if (position == i) {
                mapCheck.put(i, true);
            } else {
                mapCheck.put(i, false);
            }
        }
        notifyDataSetChanged();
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
        LayoutInflater inflater = LayoutInflater.from(context);
        // Rows are reused when one is offered, but the child views are looked up again on every
        // call.
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.duicai_dialog_list_item, null, false);
        }
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) view.findViewById(R.id.textView1);
        CheckBox check = (CheckBox) view.findViewById(R.id.check_ringtone);
        View divider =  view.findViewById(R.id.divider);
        // The divider is hidden on the last row only. It is set visible on other rows because a
        // recycled row may have hidden it.
        if(position == list.size()-1){
        	divider.setVisibility(View.GONE);
        }else{
        	divider.setVisibility(View.VISIBLE);
        }
        ShareDialogActivity.FactorBean bean = list.get(position);
        // The title counts from 1, so the second of five rows shows 2/5.
        tv_title.setText((position + 1) + "" + "/" + getCount());
        tv_content.setText(bean.getName());
        check.setChecked(mapCheck.get(position));
        return view;
    }
}
