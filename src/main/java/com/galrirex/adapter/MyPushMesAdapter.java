/*
 * Shows PushMesBean entries, each as one my_push_mes_item row with its content and add time.
 * setList can replace the list at any time and refreshes the view. The constructor goes through
 * setList as well, so the list field is never null.
 */
package com.galrirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrirex.tiantiancaiqiu.R;
import com.tool.project.bean.PushMesBean;

import java.util.ArrayList;
import java.util.List;

public class MyPushMesAdapter extends BaseAdapter {

	private List<PushMesBean> list;
	private LayoutInflater inflater;

	public MyPushMesAdapter(Context context, List<PushMesBean> list) {
		this.inflater = LayoutInflater.from(context);
		setList(list);
	}

	/**
	 * A null list is replaced by an empty one, so getCount returns 0 instead of throwing; a
	 * non-null list is kept by reference, not copied.
	 */
	public void setList(List<PushMesBean> list) {
		if (list != null) {
			this.list = list;
		} else {
			this.list = new ArrayList<PushMesBean>();
		}
		// When called from the constructor, no observer is registered yet, so nothing is notified.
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
		ViewHolder holder;
		// Inflation happens only when no view is recycled; on reuse, the ViewHolder tag avoids
		// repeating the findViewById lookups.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.my_push_mes_item, null);
			holder.tv_mes_content = (TextView) convertView.findViewById(R.id.tv_mes_content);
			holder.tv_mes_time = (TextView) convertView.findViewById(R.id.tv_mes_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		PushMesBean bean = list.get(position);
		holder.tv_mes_content.setText(bean.getContent());
		holder.tv_mes_time.setText(bean.getAddtime());
		return convertView;
	}

	class ViewHolder {
		TextView tv_mes_content, tv_mes_time;
	}
}
