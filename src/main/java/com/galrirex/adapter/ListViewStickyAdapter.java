/*
 * Feeds a sticky-header list of ToGuessDataBean items in which every item forms its own section.
 * The header id, the section and the position all equal the row position. setList swaps in the
 * backing list and triggers a redraw. Each row shows the text of the item's first question, and
 * each header shows "--" followed by its position. Section indices and headers are computed only
 * in the constructor, while the list is still empty, and setList does not recompute them.
 */
package com.galrirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.galrirex.tiantiancaiqiu.R;
import com.tool.myview.StickyListHeadersAdapter;
import com.tool.project.bean.ToGuessDataBean;

import java.util.ArrayList;
import java.util.List;

public class ListViewStickyAdapter extends BaseAdapter implements
		StickyListHeadersAdapter, SectionIndexer {
	private final Context mContext;
	/**
	 * Built in the constructor from the empty list, so it holds the single entry {0}.
	 */
	private int[] sectionIndices;
	private String[] sectionHeaders;
	private List<ToGuessDataBean> guessBeans;
	private LayoutInflater mInflater;

	public ListViewStickyAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		guessBeans = new ArrayList<ToGuessDataBean>();
		// This order is required, because getSectionHeaders sizes its array from sectionIndices.
		sectionIndices = getSectionIndices();
		sectionHeaders = getSectionHeaders();
	}

	/**
	 * Produces 0 and then 1 up to size-1, one index per item and never fewer than one entry. Three
	 * items give {0,1,2}; an empty list gives {0}.
	 */
	private int[] getSectionIndices() {
		ArrayList<Integer> sectionIndices = new ArrayList<Integer>();
		sectionIndices.add(0);
		for (int i = 1; i < guessBeans.size(); i++) {
			sectionIndices.add(i);
		}
		int[] sections = new int[sectionIndices.size()];
		for (int i = 0; i < sectionIndices.size(); i++) {
			sections[i] = sectionIndices.get(i);
		}
		return sections;
	}

	private String[] getSectionHeaders() {
		// One slot per section index; the slots stay null.
		String[] sectionHeaders = new String[sectionIndices.length];
		for (int i = 0; i < sectionIndices.length; i++) {
		}
		return sectionHeaders;
	}

	public void setList(List<ToGuessDataBean> guessBeans) {
		// Stores the given list itself rather than a copy, so later changes to it show up on the
		// next redraw. A null list makes getCount throw.
		this.guessBeans = guessBeans;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return guessBeans.size();
	}

	@Override
	public Object getItem(int pos) {
		return guessBeans.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Finds the child views once per inflated row and keeps them as the view's tag, so
		// recycled rows skip the findViewById lookups.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.guess_index_item_layout, parent, false);
			holder.iv_match_top_pic = (ImageView) convertView
					.findViewById(R.id.iv_top_pic);
			holder.tv_question_top = (TextView) convertView
					.findViewById(R.id.tv_guess_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Assumes every bean's question collection has an element at index 0.
		holder.tv_question_top.setText(guessBeans.get(position)
				.getQuestions().get(0).getQuestion());

		return convertView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder holder;
		if (convertView == null) {
			holder = new HeaderViewHolder();
			convertView = mInflater.inflate(
					R.layout.guess_heard_layout, parent, false);
			holder.tv_match_date = (TextView) convertView
					.findViewById(R.id.tv_team_start_date);
			holder.tv_match_group = (TextView) convertView
					.findViewById(R.id.tv_team_group);
			holder.iv_match_home = (ImageView) convertView
					.findViewById(R.id.iv_team_logo_home);
			holder.iv_match_away = (ImageView) convertView
					.findViewById(R.id.iv_team_logo_away);
			holder.tv_group_home = (TextView) convertView
					.findViewById(R.id.tv_team_home);
			holder.tv_group_away = (TextView) convertView
					.findViewById(R.id.tv_team_away);
			holder.tv_group_home_name = (TextView) convertView
					.findViewById(R.id.tv_team_home_name);
			holder.tv_group_away_name = (TextView) convertView
					.findViewById(R.id.tv_team_away_name);
			holder.tv_match_time = (TextView) convertView
					.findViewById(R.id.tv_team_start_time);
			holder.tv_match_score = (TextView) convertView
					.findViewById(R.id.tv_team_score);

			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}
		// Row 2's header reads "--2"; the other header fields keep whatever the layout or a
		// recycled view already holds.
		holder.tv_match_date.setText("--"+position);

		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// Returning the position gives every row its own header id, so each item sits under a
		// header of its own.
		return position;
	}

	@Override
	public int getPositionForSection(int section) {
		return section;
	}

	@Override
	public int getSectionForPosition(int position) {
		return position;
	}

	class HeaderViewHolder {
		TextView tv_match_date, tv_match_group, tv_group_home,
				tv_group_away, tv_group_home_name, tv_group_away_name,
				tv_match_time, tv_match_score;
		ImageView iv_match_home, iv_match_away;
	}

	class ViewHolder {
		RelativeLayout rl_textview_math, rl_list_math;
		TextView tv_guess_content, tv_question_top;
		ImageView iv_match_top_pic;
	}


	@Override
	public Object[] getSections() {
		return null;
	}

	public void clear() {
		// Only triggers a redraw; guessBeans is left as it is.
		notifyDataSetChanged();
	}
}
