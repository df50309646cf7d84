/*
 * Binds a list of TeamsBean entries to rows that show a team logo, a name and a percentage. Each
 * row finds its logo and name in the STORE arrays by the bean's 1-based team number, and getMath
 * reads the bean's text as a fraction and turns it into the percent figure.
 */
package com.galrirex.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrirex.data.entity.TeamsBean;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.STORE;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 世界杯队列表Adapter
 */
public class WorldCupListAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private ArrayList<TeamsBean> teams;
	private Context context;

	public WorldCupListAdapter(Context context, ArrayList<TeamsBean> teams) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.teams = teams;
	}

	@Override
	public int getCount() {
		return teams.size();
	}

	@Override
	public Object getItem(int index) {
		return teams.get(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a new row rather than reusing convertView.
		View v = inflater.inflate(R.layout.worldcup_list_item, null);
		TeamsBean bean = teams.get(position);

		ImageView country_icon = (ImageView) v.findViewById(R.id.country_icon);
		TextView team_name = (TextView) v.findViewById(R.id.team_name);
		TextView team_text = (TextView) v.findViewById(R.id.team_text);

		// Team numbers start at 1, so team 1 reads index 0 of TEAMSLOGO and TEAMSNAME.
		country_icon.setImageBitmap(BitmapFactory.decodeResource(context
				.getResources(),
				STORE.TEAMSLOGO[bean.getTeamNumber() - 1]));
		team_name.setText(STORE.TEAMSNAME[bean.getTeamNumber() - 1]);
		team_text.setText("概率" + getMath(bean.getTeamText()) + "%");

		return v;
	}

	/**
	 * Scales a fraction to a percent with at most two decimals: "0.1234" gives "12.34" and "0.5"
	 * gives "50". A string that fails to parse prints its stack trace and yields "0".
	 */
	public static String getMath(String str) {
		double d = 0;
		DecimalFormat p = new DecimalFormat("#0.##");
		try {
			d = Double.parseDouble(str)  * 100;
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return p.format(d);
	}
}
