/*
 * Shows the user's guess records, each with the two player names, a formatted time, the question
 * and its result. setList replaces the shown entries. setScreenByType filters a full list by its
 * result text: flag 2 keeps "赢" entries, flag 3 keeps "输" entries, and any other flag keeps them
 * all. Both methods copy entries into the adapter's own list and then trigger a redraw.
 */
package com.galrirex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.AppUtil;
import com.tool.project.bean.MyGuessListBean;
import com.tool.project.bean.MyGuessListBean.MyGuessBean;

import java.util.ArrayList;
import java.util.List;

public class MyGuessAdapter extends BaseAdapter {
	private List<MyGuessBean> list;
	private List<MyGuessBean> screenList;
	private LayoutInflater inflater;

	public MyGuessAdapter(Context activity) {
		inflater = LayoutInflater.from(activity);
		// The field has no initializer, so list is always null here and always receives a fresh
		// list.
		if(list==null) {
			list = new ArrayList<MyGuessListBean.MyGuessBean>();
		}
	}

	public void setList(ArrayList<MyGuessBean> list, int flag) {
		// Entries are copied into the adapter's own list, so later changes to the caller's list do
		// not reach the rows. A null list resets the rows to an empty list.
		if (list != null) {
			this.list.clear();
			this.list.addAll(list);
		} else {
			this.list = new ArrayList<MyGuessBean>();
		}
		notifyDataSetChanged();
	}

	public void setScreenByType(ArrayList<MyGuessBean> list_all,int flag){
		// A null or empty list_all leaves the current rows unchanged rather than clearing them.
		// screenList keeps a reference to the full list it was given.
		if(list_all!=null){
			screenList = list_all;
			if (screenList.size() > 0) {
				if (flag == 2) {//赢
					list.clear();
					for (int i = 0; i < screenList.size(); i++) {
						// The result is trimmed and then compared exactly, so " 赢 " matches. A
						// null result throws NullPointerException.
						if (screenList.get(i).getqResult().trim().equals("赢")) {
							list.add(screenList.get(i));
						}
					}
				} else if (flag == 3) {//输
					list.clear();
					for (int i = 0; i < screenList.size(); i++) {
						if (screenList.get(i).getqResult().trim().equals("输")) {
							list.add(screenList.get(i));
						}
					}
				} else {//全部
					list.clear();
					list.addAll(screenList);
				}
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
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.my_guess_item_for_me, null);
			holder.tv_pk_name = (TextView) convertView
					.findViewById(R.id.tv_user_pk_name);
			holder.tv_pk_time = (TextView) convertView
					.findViewById(R.id.tv_pk_time);
			holder.tv_pk_content = (TextView) convertView
					.findViewById(R.id.tv_pk_content);
			holder.tv_pk_result = (TextView) convertView
					.findViewById(R.id.tv_pk_result);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MyGuessBean bean = list.get(position);
		if (bean != null) {
			// String concatenation prints a null name as the text "null".
			String user_name = bean.getInvite_name() + " vs "
					+ bean.getAccept_name();
			if (!TextUtils.isEmpty(user_name)) {
				holder.tv_pk_name.setText(user_name);
			}
			// The add time is shown as year, month and day, then hour and minute.
			holder.tv_pk_time.setText(AppUtil.mathTimeToFormat(
					bean.getAddtime(), "yyyy年MM月dd日  HH:mm"));
			holder.tv_pk_content.setText(bean.getQuestion());
			holder.tv_pk_result.setText(bean.getqResult());
		}

		return convertView;
	}

	class ViewHolder {
		TextView tv_pk_name, tv_pk_time, tv_pk_content, tv_pk_result;

	}

}
