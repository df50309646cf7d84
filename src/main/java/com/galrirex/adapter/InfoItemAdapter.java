/*
 * Renders each InfoGuessBean as a split bar with left and right labels, two percentages and a
 * title. The left score is parsed as an integer percentage and the right side gets the remainder
 * to 100. The left label's width is scaled from the screen width, which is read once when the
 * adapter is built. Rows whose left score is zero, cannot be parsed, or throw while binding are
 * hidden.
 */
package com.galrirex.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrirex.data.entity.InfoGuessBean;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.AppUtil;

import java.util.List;

public class InfoItemAdapter extends BaseAdapter {
	private List<InfoGuessBean> list;
	private LayoutInflater inflater;
	private int width = 0;
	public InfoItemAdapter(Context activity,List<InfoGuessBean> list){
		this.inflater = LayoutInflater.from(activity);
		this.list = list;
		// The context is cast to Activity, so passing any other kind of Context throws
		// ClassCastException.
		this.width = AppUtil.getWidth((Activity)activity);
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
		InfoGuessBean bean = list.get(position);
		
		View view = inflater.inflate(R.layout.share_guess_info_item_item, null);
		TextView leftTV = (TextView) view.findViewById(R.id.left_text);
		TextView rightTV = (TextView) view.findViewById(R.id.right_text);
		TextView leftScoreTV = (TextView) view.findViewById(R.id.left_score_text);
		TextView rightScoreTV = (TextView) view.findViewById(R.id.right_score_text);
		TextView score = (TextView) view.findViewById(R.id.score_text);
		
		int lastScore = 0;
		try {
			// parseInt runs first, so a null, empty or non-numeric score throws
			// NumberFormatException and falls into the catch below, which hides the row.
			lastScore = Integer.parseInt(bean.getLeftScore());
			if(lastScore!=0 && !TextUtils.isEmpty(bean.getLeftScore())){
				leftTV.setText(bean.getLeftText());
				rightTV.setText(bean.getRightText());
				leftScoreTV.setText(new StringBuilder(String.valueOf(lastScore)).append("%").toString());
				// A left score of "30" shows "30%" on the left and "70%" on the right.
				rightScoreTV.setText(new StringBuilder(String.valueOf(100-lastScore)).append("%").toString());
				score.setText(new StringBuilder("  ").append(bean.getTitle()).append("  ").toString());
				setLayoutWidth(lastScore,leftTV,rightTV);
			}else{
				// A zero score hides only the row's view; getCount still counts the entry, so it
				// keeps its position in the list.
				view.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			view.setVisibility(View.GONE);
			e.printStackTrace();
		}
		return view;
	}
	
	private void setLayoutWidth(int lastScore,View left,View right){
		// Integer division drops the remainder. With a width of 1080, mul is 10 and a score of 30
		// sets the left label to 300 px. Only the left label is resized; the right label keeps its
		// layout width.
		int mul = width/100;
		ViewGroup.LayoutParams lp = left.getLayoutParams();
		int width = lastScore*mul;
		lp.width = width;
		left.setLayoutParams(lp);
	}

}
