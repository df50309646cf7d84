/*
 * Builds one list row per GuessBean showing a team logo, a team name and a count of paths, with an
 * optional delete link. When isShow is set, tapping a row's delete text sends that row's position
 * as the message code to the supplied Handler, leaving the Handler's owner to act on it.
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

import com.galrirex.data.entity.GuessBean;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.STORE;

import java.util.ArrayList;

public class GuessListAdapter extends BaseAdapter {

	private ArrayList<GuessBean> list;
	private LayoutInflater inflater;
	/**
	 * Fixed at construction and applied to every row alike: either all rows show the delete text
	 * or none do.
	 */
	private boolean isShow = false;
	private Handler handler;
	public GuessListAdapter(Context activity,ArrayList<GuessBean> list,boolean isShow,Handler handler){
		this.inflater = LayoutInflater.from(activity);
		this.isShow = isShow;
		this.handler = handler;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		GuessBean bean = list.get(position);
		// A new row is inflated on every call and convertView is ignored, so no view state carries
		// over between positions.
		View view = inflater.inflate(R.layout.guess_list_item, null);
		ImageView teamLogo = (ImageView) view.findViewById(R.id.team_logo);
		TextView teamName = (TextView) view.findViewById(R.id.team_name);
		TextView teamNumber = (TextView) view.findViewById(R.id.team_number);
		TextView delText = (TextView) view.findViewById(R.id.delete_text);
		if(isShow){
			delText.setVisibility(View.VISIBLE);
			delText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The position captured when the row was bound becomes the message's what
					// value, e.g. tapping the third row sends 2.
					handler.sendEmptyMessage(position);
				}
			});
		}else{
			delText.setVisibility(View.GONE);
		}
		// teamid is treated as 1-based: teamid 1 reads index 0 of both STORE arrays, and a teamid
		// of 0 or past the array length throws ArrayIndexOutOfBoundsException.
		teamLogo.setImageResource(STORE.TEAMSLOGO[bean.getTeamid()-1]);
		teamName.setText(STORE.TEAMSNAME[bean.getTeamid()-1]);
		// For a linenumber of 3 the text reads "3条路径".
		teamNumber.setText(new StringBuilder(String.valueOf(bean.getLinenumber())).append("条路径").toString());
		return view;
	}

}
