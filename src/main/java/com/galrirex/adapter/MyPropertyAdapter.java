/*
 * Lists property history entries. Each PropertyBean gets a freshly inflated row showing its time
 * as "MM/dd HH:mm", its gold amount and its title. The list passed to the constructor is kept and
 * read directly, with no setter. After the caller changes that list it has to call
 * notifyDataSetChanged for the rows to update.
 */
package com.galrirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrirex.data.entity.MyPropertyBean.PropertyBean;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.AppUtil;

import java.util.ArrayList;

public class MyPropertyAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<PropertyBean> list;
	
	public MyPropertyAdapter(Context context,ArrayList<PropertyBean> list){
		this.inflater = LayoutInflater.from(context);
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
		PropertyBean bean = list.get(position);
		// A new row is inflated on every call and convertView is ignored, so no recycled state
		// leaks between rows.
		View view = inflater.inflate(R.layout.my_property_item, null);
		TextView timeText = (TextView) view.findViewById(R.id.time_text);
		TextView moneyText = (TextView) view.findViewById(R.id.money_text);
		TextView incidentText = (TextView) view.findViewById(R.id.incident_text);
		
		timeText.setText(AppUtil.mathTimeToFormat(bean.getAdd_time(), "MM/dd HH:mm"));
		moneyText.setText(bean.getGold());
		incidentText.setText(bean.getTitle());
		
		return view;
	}

}
