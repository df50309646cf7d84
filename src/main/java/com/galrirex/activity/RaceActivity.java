/*
 * Lets the user tick which upcoming matches to lock, working directly on the entry maps shared
 * through MainActivity.gameList. onCreate keeps only entries whose colock is not 1 and whose score
 * is empty, storing the same map objects rather than copies. A row's checkbox toggles colock
 * between 1 and 0 in that map. OK adds the ticked maps to MainActivity.gameSaveList and returns
 * result 1002. Cancel and the back key set colock back to 0 on every listed entry, which undoes
 * only ticks made on this screen, because already locked entries were never listed.
 */
package com.galrirex.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galrirex.tiantiancaiqiu.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RaceActivity extends Activity implements View.OnClickListener {
	private Button btn_ok, btn_cancel;
	private ListView racelistview;
	private RaceAdapter adapter;
	/**
	 * Holds the same maps as MainActivity.gameList, so a change made here is seen there too.
	 */
	private List<Map<String, String>> list;
	/**
	 * Indexed by team id minus one: valid ids 1 to 32 map to entries 0 to 31, and id 0 is shown as
	 * -- without looking here.
	 */
	private static String[] countryName = new String[] { "阿尔及利亚", "阿根廷",
			"澳大利亚", "比利时", "波黑", "巴西", "喀麦隆", "智利", "哥伦比亚", "哥斯达黎加", "科特迪瓦",
			"克罗地亚", "厄瓜多尔", "英格兰", "法国", "德国", "加纳", "希腊", "洪都拉斯", "伊朗", "意大利", "日本",
			"韩国", "墨西哥", "荷兰", "尼日利亚", "葡萄牙", "俄罗斯", "西班牙", "瑞士", "乌拉圭", "美国", };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jing_cai_bi_sai);
		list = new ArrayList<Map<String, String>>();
		for (int i = 0; i < MainActivity.gameList.size(); i++) {
			Map<String, String> map = MainActivity.gameList.get(i);
			// Skips matches already locked and matches that already have a score;
			// TextUtils.isEmpty treats both null and the empty string as no score.
			if (!map.get("colock").equals("1")
					&& TextUtils.isEmpty(map.get("score"))) {

				list.add(map);
			}
		}

		findView();
		adapter = new RaceAdapter(this);
		racelistview.setAdapter(adapter);

	}

	private void findView() {
		btn_cancel = (Button) findViewById(R.id.btn_cancal_j);
		btn_ok = (Button) findViewById(R.id.btn_ok_j);
		racelistview = (ListView) findViewById(R.id.racelist);
		btn_cancel.setOnClickListener(this);
		btn_ok.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancal_j:
			// Untick every listed entry so that a cancelled session leaves the shared maps as they
			// were found.
			for (int i = 0; i < list.size(); i++) {
				list.get(i).put("colock", "0");
			}
			finish();
			break;
		case R.id.btn_ok_j:
			// Only maps still ticked when OK is pressed are added to the saved list.
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).get("colock").equals("1")) {

					MainActivity.gameSaveList.add(list.get(i));
				}

			}
			setResult(1002);
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	public void onBackPressed() {
		// The back key takes back what was ticked, as cancel does.
		onClick(btn_cancel);
	}

	/**
	 * Caches a row's views on its tag so that a recycled row skips the findViewById lookups.
	 */
	private static class Holder {

		private TextView home_id;
		private TextView away_id;
		private TextView round;
		private TextView racetime;
		private TextView checkbox;

	}

	public class RaceAdapter extends BaseAdapter {
		private Context context;

		public RaceAdapter(Context context) {
			this.context = context;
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
			final Map<String, String> map = list.get(position);
			Holder holder;
			if (convertView == null) {
				convertView = View.inflate(context,
						R.layout.jing_cai_bi_sai_item, null);
				holder = new Holder();
				holder.home_id = (TextView) convertView
						.findViewById(R.id.tv_home);
				holder.away_id = (TextView) convertView
						.findViewById(R.id.tv_away);
				holder.round = (TextView) convertView
						.findViewById(R.id.tv_wheel);

				holder.racetime = (TextView) convertView
						.findViewById(R.id.tv_time_j);
				holder.checkbox = (TextView) convertView
						.findViewById(R.id.check_box_j);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			int id_home = Integer.parseInt(map.get("home_team_id"));
			int id_away = Integer.parseInt(map.get("away_team_id"));
			if (map.get("colock").equals("1")) {
				holder.checkbox.setBackgroundResource(R.drawable.clockicon_22);

			} else {
				holder.checkbox
						.setBackgroundResource(R.drawable.main_check_clock);
			}

			// A row with an unknown team, or round 0, shows the group text; otherwise round 2, for
			// example, shows 小组赛(第2轮).
			if (id_home == 0 || id_away == 0) {
				holder.round.setText(map.get("group"));
			} else {
				if (map.get("round").equals("0")) {
					holder.round.setText(map.get("group"));
				} else {
					holder.round.setText("小组赛(第" + map.get("round") + "轮)");
				}
			}
			if (id_home == 0 || id_away == 0) {
				holder.home_id.setText("--  ");
				holder.away_id.setText("  --");

			} else {
				holder.home_id.setText(countryName[id_home - 1]);
				holder.away_id.setText(countryName[id_away - 1]);
			}

			holder.racetime.setText(map.get("timestampyyhhmm"));

			// Set again on every bind so that a recycled row acts on the map of its current
			// position; the click updates the map and the icon at once without refreshing the
			// whole list.
			holder.checkbox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					if (map.get("colock").equals("1")) {
						holder.checkbox
								.setBackgroundResource(R.drawable.main_check_clock);
						map.put("colock", "0");
					} else {
						map.put("colock", "1");
						holder.checkbox
								.setBackgroundResource(R.drawable.clockicon_22);
					}
				}
			});

			return convertView;
		}

	}

}
