/*
 * Turns server JSON into string maps. ballJson reads each row array under "data" into one map per
 * match, derives date, time and tag entries, and adds fixed alarm defaults. getMatchArray turns
 * every top-level key of an object into an id/value TagsBean. Both print and swallow parse errors,
 * so callers get whatever was built before the failure.
 */
package com.galrirex.json;

import com.galrirex.data.entity.TagsBean;
import com.galrirex.tools.DataTools;
import com.galrirex.tools.Verification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BallJson {
	/**
	 * A null input, or one shorter than five characters, gives null rather than an empty list; a
	 * JSONException partway through returns the matches added so far. Row positions are fixed: 0-3
	 * ids, 4 group, 5 date number, 6 timestamp, 7 tags, 8-10 score and pots, 11 round.
	 */
	public static List<Map<String, String>> ballJson(String result) {
		List<Map<String, String>> gameList = new ArrayList<Map<String, String>>();
		if (result != null && result.length() >= 5) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONArray row = jsonArray.getJSONArray(i);
					Map<String, String> map = new HashMap<String, String>();
					map.put("match_id", row.getInt(0) + "");
					map.put("home_team_id", row.getInt(1) + "");
					map.put("away_team_id", row.getInt(2) + "");
					map.put("court_id", row.getInt(3) + "");
					map.put("group", row.getString(4));
					map.put("week", DataTools.DateToWeek(row.getInt(5)));
					map.put("weekto", row.getInt(5) + "");
					map.put("timestampyyhhmm",
							Verification.TimeStamp2Date_yy_hh(row.getLong(6) + ""));
					// timestamplong keeps the raw value; MessageService parses a key of this name
					// back with Long.parseLong to time its reminder.
					map.put("timestamplong", row.getLong(6) + "");
					map.put("timestamp",
							Verification.TimeStamp2Date_yy(row.getLong(6) + ""));
					map.put("time",
							Verification.TimeStamp2Date_hh(row.getLong(6) + ""));
					map.put("timeto",
							DataTools.TimeToInt(Verification
									.TimeStamp2Date_hh(row.getLong(6) + "")) + "");
					map.put("score", row.getString(8));
					map.put("home_pot", row.getString(9));
					map.put("away_pot", row.getString(10));
					map.put("round", row.getInt(11) + "");
					// The alarm fields start at fixed values: gate_1 "1" leaves the reminder on,
					// and settime "10" is the lead time in minutes that MessageService reads.
					map.put("colock", "0");
					map.put("handcolock", "0");
					map.put("gate_1", "1");
					map.put("settime", "10");
					map.put("setflag", "0");

					if (row.getJSONArray(7) != null) {
						int h = row.getJSONArray(7).length();
						int tagsarray[] = new int[h];
						// 每个标签以自身值为键存入map
						for (int r = 0; r < h; r++) {
							// Tags arrive as strings, and a non-numeric one makes Integer.parseInt
							// throw NumberFormatException, which the JSONException catch does not
							// handle. A tag such as 7 is stored as "7" -> "7", so membership is a
							// key lookup.
							int tag = Integer.parseInt(row.getJSONArray(7)
									.getString(r));
							tagsarray[r] = tag;
							map.put(tag + "", tag + "");
						}
						// tagsarray is a flag, "1" only when the match has at least one tag.
						if (h == 0) {
							map.put("tagsarray", "0");
						} else {
							map.put("tagsarray", "1");
						}
					} else {
						map.put("tagsarray", "0");
					}
					gameList.add(map);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			gameList = null;
		}
		return gameList;
	}

	// 服务器获取到的数据为一段json数据，客户端根据获取到的json数据创建一个ArrayList<TagsBean>类型的集合
	public static ArrayList<TagsBean> getMatchArray(String jsonStr) {
		ArrayList<TagsBean> list = new ArrayList<TagsBean>();
		try {
			JSONObject obj = new JSONObject(jsonStr); // 创建JSONObject对象，传入服务端的json字段

			Iterator<String> it = obj.keys(); // 获取到JSON对象中的所有关键字
			while (it.hasNext()) {
				TagsBean bean = new TagsBean();
				String key = it.next().toString(); // 获取关键字key
				bean.setId(key);
				bean.setValue(obj.getString(key));
				list.add(bean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
}
