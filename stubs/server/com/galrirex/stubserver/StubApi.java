// Stand-in for the game servers' API: one method per path the app requests, answering the shape
// its parsers read from the sample data (stubdata.json) and the state kept in memory (users,
// favourites, feedback, likes, bets, challenges, speculations). Success is msg_code "9004"; wrong
// input answers one of these codes with a msg: 0026 missing or wrong field, 0027 missing open_id,
// 0028 unknown user, 0029 unknown team, match, question or bet, 0030 open_id known with another
// device key, 0031 already done (challenge repeated, account already registered).
// Kick-off and record times are stored as hours from local midnight of the day the server starts;
// a match in play has instead its minute, and kicked off that many minutes before the data loads.
package com.galrirex.stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class StubApi {

	private static final String OK = "9004";
	private static final String BAD_INPUT = "0026";
	private static final String NO_OPEN_ID = "0027";
	private static final String NO_USER = "0028";
	private static final String NO_ITEM = "0029";
	private static final String OTHER_KEY = "0030";
	private static final String DONE_BEFORE = "0031";

	private static final int PAGE_SIZE = 5;
	private static final String STATIC = "http://static.matchfan.example/";
	private static final String SHARE_GUESS = "http://app.matchfan.example/app/guess/shareResult/id/";

	private final ObjectMapper mapper = new ObjectMapper();
	private final String dataFile;
	private final long base;

	private JsonNode root;
	private final Map<Integer, JsonNode> teams = new LinkedHashMap<Integer, JsonNode>();
	private final List<Match> matches = new ArrayList<Match>();
	private final Map<String, JsonNode> questions = new LinkedHashMap<String, JsonNode>();
	private final Map<String, String> parent = new HashMap<String, String>();

	private final List<User> users = new ArrayList<User>();
	private final Map<String, List<String>> favorites = new HashMap<String, List<String>>();
	private final List<Map<String, String>> feedback = new ArrayList<Map<String, String>>();
	private final Map<Integer, Integer> teamLikes = new HashMap<Integer, Integer>();
	private final Map<String, Integer> pairLikes = new HashMap<String, Integer>();
	private final List<Map<String, String>> bets = new ArrayList<Map<String, String>>();
	private final List<Map<String, String>> challenges = new ArrayList<Map<String, String>>();
	private final List<Map<String, String>> choices = new ArrayList<Map<String, String>>();
	private final List<Map<String, String>> speculations = new ArrayList<Map<String, String>>();
	private final List<ObjectNode> records = new ArrayList<ObjectNode>();
	private int nextUser;
	private int nextId;
	private int girlTurn;

	StubApi(String dataFile) throws IOException {
		this.dataFile = dataFile;
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		base = c.getTimeInMillis() / 1000;
		load();
	}

	synchronized void reset() {
		try {
			load();
		} catch (IOException e) {
			throw new IllegalStateException("cannot read " + dataFile, e);
		}
	}

	private void load() throws IOException {
		root = mapper.readTree(new File(dataFile));
		teams.clear();
		for (JsonNode t : root.get("teams")) {
			teams.put(t.get("id").asInt(), t);
		}
		matches.clear();
		for (JsonNode m : root.get("matches")) {
			long kickoff = m.has("minute") ? System.currentTimeMillis() / 1000 - m.get("minute").asLong() * 60
					: at(m.get("hours").asLong());
			matches.add(new Match(m, kickoff));
		}
		Collections.sort(matches, new Comparator<Match>() {
			@Override
			public int compare(Match a, Match b) {
				return a.time < b.time ? -1 : a.time > b.time ? 1 : a.id - b.id;
			}
		});
		questions.clear();
		for (JsonNode q : root.get("questions")) {
			questions.put(q.get("id").asText(), q);
		}
		parent.clear();
		for (Map.Entry<String, JsonNode> e : root.get("bracket").properties()) {
			for (JsonNode child : e.getValue()) {
				parent.put(child.asText(), e.getKey());
			}
		}
		users.clear();
		nextUser = 1;
		for (JsonNode u : root.get("users")) {
			User user = new User();
			user.id = u.get("user_id").asText();
			user.authType = u.get("auth_type").asText();
			user.openId = u.get("open_id").asText();
			user.key = u.get("key").asText();
			user.nick = u.get("nick_name").asText();
			user.gold = u.get("gold").asInt();
			user.password = u.path("password").asText("");
			user.img = "";
			users.add(user);
			nextUser = Math.max(nextUser, Integer.parseInt(user.id) + 1);
		}
		favorites.clear();
		feedback.clear();
		teamLikes.clear();
		pairLikes.clear();
		bets.clear();
		challenges.clear();
		choices.clear();
		speculations.clear();
		records.clear();
		for (JsonNode r : root.get("guess_records")) {
			ObjectNode rec = r.deepCopy();
			rec.put("time", at(r.get("hours").asLong()));
			rec.put("user", "");
			records.add(rec);
		}
		nextId = 5001;
		girlTurn = 0;
	}

	/** The JSON text answering this path, or null when the path is not one of the API's. */
	synchronized String call(String path, String rawData) throws IOException {
		JsonNode data;
		if (rawData == null || rawData.trim().isEmpty()) {
			data = mapper.createObjectNode();
		} else {
			try {
				data = mapper.readTree(rawData);
			} catch (IOException e) {
				return mapper.writeValueAsString(fail(BAD_INPUT, "data不是有效的JSON"));
			}
			if (data == null || !data.isObject()) {
				return mapper.writeValueAsString(fail(BAD_INPUT, "data不是JSON对象"));
			}
		}
		ObjectNode answer = answer(path, data);
		return answer == null ? null : mapper.writeValueAsString(answer);
	}

	private ObjectNode answer(String path, JsonNode data) {
		if (path.equals("app/worldcup/findmatch")) {
			return findMatch();
		} else if (path.equals("app/user/savefavorites")) {
			return saveFavorites(data);
		} else if (path.equals("app/user/getuesrdetail")) {
			return userDetail(data);
		} else if (path.equals("app/user/oauthlogin")) {
			return oauthLogin(data);
		} else if (path.equals("app/user/reg")) {
			return reg(data);
		} else if (path.equals("app/user/login")) {
			return login(data);
		} else if (path.equals("app/worldcup/feedback")) {
			return feedback(data);
		} else if (path.equals("app/worldcup/getspeculation")) {
			return getSpeculation(data);
		} else if (path.equals("app/worldcup/setspeculation")) {
			return setSpeculation(data);
		} else if (path.equals("app/guess/getguessbyqid")) {
			return guessPairs(data);
		} else if (path.equals("app/guess/support")) {
			return supportPair(data);
		} else if (path.equals("app/guess/guess_result")) {
			return guessStats(data);
		} else if (path.equals("app/guess/my_betnew")) {
			ObjectNode r = ok();
			r.set("data", root.get("stakes").deepCopy());
			return r;
		} else if (path.equals("app/guess/bet_save")) {
			return betSave(data);
		} else if (path.equals("app/guess/girl_guess")) {
			return girlGuess(data);
		} else if (path.equals("app/worldcupapi/guess_invite_girl")) {
			return challenge(data);
		} else if (path.equals("app/coins/mycoins")) {
			return myCoins(data);
		} else if (path.equals("app/worldcupapi/result")) {
			return myGuesses(data);
		} else if (path.equals("app/worldcupapi/spoil")) {
			return mySpoils(data);
		} else if (path.equals("app/worldcupapi/compare_result")) {
			return guessDetail(data);
		} else if (path.equals("app/guess/count")) {
			return matchScore(data);
		} else if (path.equals("app/worldcup/getteamranks")) {
			return teamRanks(data);
		} else if (path.equals("app/guess/getstarlist")) {
			return starList(data);
		} else if (path.equals("app/guess/starguess")) {
			return starGuess(data);
		} else if (path.equals("app/guess/marquee")) {
			ObjectNode r = ok();
			r.set("data", root.get("marquee").deepCopy());
			return r;
		} else if (path.equals("app/guess/addchoose")) {
			return addChoose(data);
		} else if (path.equals("app/worldcup/getteampage")) {
			return teamPage(data);
		} else if (path.equals("app/worldcup/support")) {
			return likeTeam(data);
		} else if (path.equals("app/worldcup/getgameresult")) {
			return fateTest(data);
		} else if (path.equals("app/guess/index_new")) {
			return guessIndex();
		} else if (path.equals("app/user/app_run")) {
			ObjectNode r = ok();
			r.set("data", root.get("ad").deepCopy());
			return r;
		} else if (path.equals("app/ver/index")) {
			ObjectNode r = ok();
			r.set("data", root.get("version").deepCopy());
			return r;
		} else if (path.equals("app/worldcup/getteamcompetitorodds")) {
			return championOdds();
		}
		return null;
	}

	// ---- schedule and user -------------------------------------------------------------------

	private ObjectNode findMatch() {
		ObjectNode r = ok();
		ArrayNode rows = r.putArray("data");
		for (Match m : matches) {
			ArrayNode row = rows.addArray();
			row.add(m.id).add(m.home).add(m.away).add(m.court).add(m.group).add(weekday(m.time)).add(m.time);
			ArrayNode tags = row.addArray();
			for (String t : m.tags) {
				tags.add(t);
			}
			row.add(m.score).add(pot(m.home)).add(pot(m.away)).add(m.round);
		}
		r.set("tags", root.get("tags").deepCopy());
		return r;
	}

	private ObjectNode saveFavorites(JsonNode data) {
		User u = user(data, "user_id");
		if (u == null) {
			return noUser();
		}
		List<String> ids = new ArrayList<String>();
		for (String id : text(data, "match_ids").split(",")) {
			id = id.trim();
			if (id.isEmpty()) {
				continue;
			}
			if (match(id) == null) {
				return fail(NO_ITEM, "比赛不存在: " + id);
			}
			ids.add(id);
		}
		favorites.put(u.id, ids);
		return ok();
	}

	private ObjectNode userDetail(JsonNode data) {
		User u = user(data, "user_id");
		if (u == null) {
			return noUser();
		}
		ObjectNode r = ok();
		ObjectNode d = r.putObject("data");
		d.put("user_id", u.id);
		d.put("nick_name", u.nick);
		d.put("gold", String.valueOf(u.gold));
		r.put("custom_title", root.get("custom").get("title").asText());
		r.put("custom_url", root.get("custom").get("url").asText());
		return r;
	}

	private ObjectNode oauthLogin(JsonNode data) {
		String type = text(data, "auth_type");
		if (!type.equals("qq_num") && !type.equals("wb") && !type.equals("mobile")) {
			return fail(BAD_INPUT, "auth_type无效");
		}
		String openId = text(data, "open_id").trim();
		if (openId.isEmpty()) {
			return fail(NO_OPEN_ID, "open_id无效");
		}
		String key = text(data, "key").trim();
		if (key.isEmpty()) {
			return fail(BAD_INPUT, "缺少key");
		}
		String nick = text(data, "nick_name").trim();
		String img = text(data, "headimgurl").trim();
		User u = findUser(type, openId);
		if (u == null) {
			u = new User();
			u.id = String.valueOf(nextUser++);
			u.authType = type;
			u.openId = openId;
			u.key = key;
			u.nick = nick.isEmpty() ? openId : nick;
			u.gold = root.get("new_user_gold").asInt();
			u.password = "";
			u.img = img;
			users.add(u);
		} else if (!u.key.equals(key)) {
			return fail(OTHER_KEY, "该账号已在其他设备上登录，请输入原设备的key找回账号");
		} else {
			if (!nick.isEmpty()) {
				u.nick = nick;
			}
			if (!img.isEmpty()) {
				u.img = img;
			}
		}
		ObjectNode r = ok("登录成功");
		ObjectNode d = r.putObject("data");
		d.put("user_id", u.id);
		d.put("nick_name", u.nick);
		return r;
	}

	private ObjectNode reg(JsonNode data) {
		if (data.has("email_mobile") || data.has("passwd")) {
			String account = text(data, "email_mobile").trim();
			String password = text(data, "passwd");
			if (account.isEmpty() || password.isEmpty()) {
				return fail(BAD_INPUT, "请输入账号和密码");
			}
			if (findUser("reg", account) != null) {
				return fail(DONE_BEFORE, "该账号已注册");
			}
			User u = new User();
			u.id = String.valueOf(nextUser++);
			u.authType = "reg";
			u.openId = account;
			u.key = "";
			u.nick = account;
			u.gold = root.get("new_user_gold").asInt();
			u.password = password;
			u.img = "";
			users.add(u);
			return ok("注册成功");
		}
		if (!data.has("new_password")) {
			return fail(BAD_INPUT, "缺少参数");
		}
		User u = user(data, "user_id");
		if (u == null) {
			return noUser();
		}
		String newPassword = text(data, "new_password");
		if (newPassword.isEmpty()) {
			return fail(BAD_INPUT, "请输入新密码");
		}
		if (!text(data, "old_password").equals(u.password)) {
			return fail(BAD_INPUT, "原密码错误");
		}
		u.password = newPassword;
		return ok("密码修改成功");
	}

	private ObjectNode login(JsonNode data) {
		String account = text(data, "email_mobile").trim();
		if (account.isEmpty() || text(data, "passwd").isEmpty()) {
			return fail(BAD_INPUT, "请输入账号和密码");
		}
		User u = findUser("reg", account);
		if (u == null) {
			return noUser();
		}
		if (!u.password.equals(text(data, "passwd"))) {
			return fail(BAD_INPUT, "密码错误");
		}
		ObjectNode r = ok("登录成功");
		ObjectNode d = r.putObject("data");
		d.put("user_id", u.id);
		d.put("nick_name", u.nick);
		return r;
	}

	private ObjectNode feedback(JsonNode data) {
		String content = text(data, "content");
		if (content.trim().isEmpty()) {
			return fail(BAD_INPUT, "反馈内容不能为空");
		}
		Map<String, String> f = new LinkedHashMap<String, String>();
		f.put("user_id", text(data, "user_id"));
		f.put("content", content);
		feedback.add(f);
		return ok("感谢您的反馈");
	}

	private ObjectNode myCoins(JsonNode data) {
		User u = user(data, "user_id");
		if (u == null) {
			return noUser();
		}
		JsonNode coins = root.get("coins");
		ObjectNode r = ok();
		r.put("all", String.valueOf(u.gold));
		r.put("in", coins.get("in").asText());
		r.put("out", coins.get("out").asText());
		ArrayNode list = r.putArray("data");
		List<JsonNode> all = list(coins.get("list"));
		for (JsonNode c : page(all, page(data))) {
			ObjectNode o = list.addObject();
			o.put("add_time", String.valueOf(at(c.get("hours").asLong())));
			o.put("gold", c.get("gold").asText());
			o.put("title", c.get("title").asText());
		}
		return r;
	}

	// ---- teams --------------------------------------------------------------------------------

	private ObjectNode teamPage(JsonNode data) {
		JsonNode t = team(text(data, "id"));
		if (t == null) {
			return noItem("球队");
		}
		int id = t.get("id").asInt();
		String dir = STATIC + "worldcup/team/" + id + "/";
		ObjectNode r = ok();
		ArrayNode d = r.putArray("data");
		d.add(String.valueOf(id));
		d.add(dir + "bg.jpg");
		d.add(dir + "song.mp3");
		d.add(teamLikes(id));
		ArrayNode pages = d.addArray();
		int n = 1;
		for (JsonNode p : root.get("team_page")) {
			ArrayNode page = pages.addArray();
			page.add(String.valueOf(n)).add(p.get("tpl").asText()).add(p.get("alpha").asText()).add("").add("");
			page.add(dir + "page" + n + ".jpg");
			page.add(p.get("title").asText().replace("{team}", t.get("name").asText()));
			page.add(p.get("text").asText().replace("{team}", t.get("name").asText()));
			page.add(dir + "share" + n + ".jpg");
			n++;
		}
		d.add(dir + "home.jpg");
		return r;
	}

	private ObjectNode teamRanks(JsonNode data) {
		JsonNode t = team(text(data, "team_id"));
		if (t == null) {
			return noItem("球队");
		}
		double p = t.get("p").asDouble();
		int oddsRank = 1;
		for (JsonNode other : teams.values()) {
			if (other.get("p").asDouble() > p) {
				oddsRank++;
			}
		}
		ObjectNode r = ok();
		ObjectNode d = r.putObject("data");
		d.put("competitor_odds", t.get("p").asText());
		d.put("odds_rank", String.valueOf(oddsRank));
		d.put("win_odds", new DecimalFormat("#0.0").format(1 / p));
		d.put("fifa_rank", t.get("rank").asText());
		return r;
	}

	private ObjectNode likeTeam(JsonNode data) {
		JsonNode t = team(text(data, "team_id"));
		if (t == null) {
			return noItem("球队");
		}
		int id = t.get("id").asInt();
		Integer added = teamLikes.get(id);
		teamLikes.put(id, added == null ? 1 : added + 1);
		ObjectNode r = ok();
		ObjectNode d = r.putObject("data");
		d.put("cnt", String.valueOf(teamLikes(id)));
		d.put("user_support", "1");
		return r;
	}

	private ObjectNode fateTest(JsonNode data) {
		String nick = text(data, "nickname").trim();
		if (nick.isEmpty()) {
			return fail(BAD_INPUT, "请输入姓名");
		}
		JsonNode t = team(text(data, "team_id"));
		if (t == null) {
			return noItem("球队");
		}
		int id = t.get("id").asInt();
		int score = 60 + Math.abs((nick + id).hashCode() % 40);
		ObjectNode r = ok();
		ObjectNode d = r.putObject("data");
		d.put("team_id", String.valueOf(id));
		d.put("show_word", root.get("yuanfen").asText().replace("{nickname}", nick)
				.replace("{team}", t.get("name").asText()).replace("{score}", String.valueOf(score)));
		d.put("player_pic", STATIC + "worldcup/player/" + id + ("0".equals(text(data, "sex")) ? "_f" : "_m") + ".jpg");
		return r;
	}

	private ObjectNode championOdds() {
		ObjectNode r = ok();
		ArrayNode d = r.putArray("data");
		for (JsonNode t : teams.values()) {
			d.addArray().add(t.get("id").asInt()).add(t.get("p").asText());
		}
		return r;
	}

	private ObjectNode getSpeculation(JsonNode data) {
		JsonNode t = team(text(data, "team_id"));
		if (t == null) {
			return noItem("球队");
		}
		int id = t.get("id").asInt();
		String name = t.get("name").asText();
		String group = groupOf(id);
		String slot = group + "1";
		List<String> path = new ArrayList<String>();
		for (String node = parent.get(slot); node != null; node = parent.get(node)) {
			path.add(node);
		}
		JsonNode spec = root.get("speculation");
		List<Integer> rivals = new ArrayList<Integer>();
		List<String> rivalKeys = new ArrayList<String>();
		for (JsonNode other : root.get("groups").get(group)) {
			if (other.asInt() != id) {
				rivals.add(other.asInt());
				rivalKeys.add(null);
			}
		}
		String below = slot;
		for (String node : path) {
			String other = null;
			for (JsonNode child : root.get("bracket").get(node)) {
				if (!child.asText().equals(below)) {
					other = child.asText();
				}
			}
			rivals.add(representative(other, id));
			rivalKeys.add(other);
			below = node;
		}

		ObjectNode r = ok();
		ArrayNode d = r.putArray("data");
		DecimalFormat percent = new DecimalFormat("#0.#");
		for (int stage = 0; stage < 4; stage++) {
			int knockouts = 4 - stage;
			int rows = 3 + knockouts;
			ArrayNode entry = d.addArray();
			ArrayNode matchRows = mapper.createArrayNode();
			Set<String> places = new LinkedHashSet<String>();
			for (int i = 0; i < rows; i++) {
				String place = String.valueOf((id + i) % 11 + 1);
				places.add(place);
				matchRows.addArray().add(place).add(name).add(teams.get(rivals.get(i)).get("name").asText())
						.add(String.valueOf(at(spec.get("hours").get(i).asLong())))
						.add(spec.get("results").get(i).asText()).add(spec.get("types").get(i).asText());
			}
			ArrayNode summary = entry.addArray();
			summary.add(spec.get("city").asText().replace("{n}", String.valueOf(places.size())));
			summary.add(spec.get("rival").asText().replace("{n}", String.valueOf(rows)));
			summary.add(spec.get("journey").asText().replace("{km}", String.valueOf(850 * rows)));
			summary.add(spec.get("achievement").get(3 - stage).asText());
			summary.add(stage == 0 ? spec.get("final").asText().replace("{team}", name) : "");
			entry.add(matchRows);
			entry.add(String.valueOf(rows));
			double chance = Math.min(0.95, t.get("p").asDouble() * (1 << stage));
			entry.add(percent.format(chance * 100) + "%");
			ObjectNode points = entry.addObject();
			points.put(slot, id);
			for (int k = 0; k < knockouts; k++) {
				points.put(path.get(k), id);
				points.put(rivalKeys.get(3 + k), rivals.get(3 + k));
			}
			entry.addArray().add(slot).add(path.get(knockouts - 1));
		}
		return r;
	}

	private ObjectNode setSpeculation(JsonNode data) {
		User u = user(data, "user_id");
		if (u == null) {
			return noUser();
		}
		JsonNode info = data.get("info");
		if (info == null || info.isNull() || info.size() == 0 && info.asText("").isEmpty()) {
			return fail(BAD_INPUT, "缺少info");
		}
		Map<String, String> s = new LinkedHashMap<String, String>();
		s.put("id", String.valueOf(nextId++));
		s.put("user_id", u.id);
		s.put("info", info.isTextual() ? info.asText() : info.toString());
		speculations.add(s);
		ObjectNode r = ok();
		r.putObject("data").put("id", s.get("id"));
		return r;
	}

	// ---- guessing ----------------------------------------------------------------------------

	private ObjectNode guessIndex() {
		ObjectNode r = ok();
		ArrayNode d = r.putArray("data");
		for (Match m : matches) {
			ArrayNode qs = null;
			for (JsonNode q : questions.values()) {
				if (q.get("match_id").asInt() == m.id) {
					if (qs == null) {
						ObjectNode item = matchItem(m);
						d.add(item);
						qs = item.putArray("questions");
					}
					ObjectNode o = qs.addObject();
					o.put("id", q.get("id").asText());
					o.put("match_id", String.valueOf(m.id));
					o.put("question", q.get("question").asText());
					o.put("depict", q.get("depict").asText());
					o.put("images", STATIC + "worldcup/guess/q" + q.get("id").asText() + ".jpg");
					o.put("smallimages", STATIC + "worldcup/guess/q" + q.get("id").asText() + "_s.jpg");
					o.put("question_option", q.get("options").toString());
					o.put("gold", q.get("gold").asInt());
					o.set("support", q.get("support").deepCopy());
				}
			}
		}
		return r;
	}

	private ObjectNode guessPairs(JsonNode data) {
		JsonNode q = questions.get(text(data, "question_id"));
		if (q == null) {
			return noItem("问题");
		}
		ObjectNode r = ok();
		ArrayNode d = r.putArray("data");
		for (JsonNode p : page(list(q.get("pairs")), page(data))) {
			ObjectNode o = d.addObject();
			String yes = p.get("yes_id").asText();
			Integer likes = pairLikes.get(yes);
			o.put("support", String.valueOf(p.get("support").asInt() + (likes == null ? 0 : likes)));
			o.put("bet", p.get("bet").asText());
			o.put("yes_id", yes);
			o.set("invite", fan(p.get("invite")));
			o.set("invite_accept", fan(p.get("accept")));
		}
		return r;
	}

	private ObjectNode supportPair(JsonNode data) {
		String yes = text(data, "yes_id");
		JsonNode pair = null;
		for (JsonNode q : questions.values()) {
			for (JsonNode p : q.get("pairs")) {
				if (p.get("yes_id").asText().equals(yes)) {
					pair = p;
				}
			}
		}
		if (pair == null) {
			return noItem("对猜");
		}
		Integer likes = pairLikes.get(yes);
		likes = likes == null ? 1 : likes + 1;
		pairLikes.put(yes, likes);
		ObjectNode r = ok();
		r.putObject("data").put("support", String.valueOf(pair.get("support").asInt() + likes));
		return r;
	}

	private ObjectNode guessStats(JsonNode data) {
		JsonNode q = questions.get(text(data, "question_id"));
		if (q == null) {
			return noItem("问题");
		}
		ObjectNode r = ok();
		r.putObject("data").set("data", q.get("stats").deepCopy());
		return r;
	}

	private ObjectNode betSave(JsonNode data) {
		User u = user(data, "invite_name_id");
		if (u == null) {
			return noUser();
		}
		JsonNode q = questions.get(text(data, "question_id"));
		if (q == null) {
			return noItem("问题");
		}
		String answer = text(data, "invite_answer_id");
		if (!answer.equals("1") && !answer.equals("2")) {
			return fail(BAD_INPUT, "请选择答案");
		}
		String stake = text(data, "bet_custom").trim();
		if (stake.isEmpty()) {
			for (JsonNode s : root.get("stakes")) {
				if (s.get("id").asText().equals(text(data, "bet_type"))) {
					stake = s.get("name").asText();
				}
			}
		}
		if (stake.isEmpty()) {
			return fail(BAD_INPUT, "请选择赌约");
		}
		String id = String.valueOf(nextId++);
		Map<String, String> b = new LinkedHashMap<String, String>();
		b.put("id", id);
		b.put("question_id", q.get("id").asText());
		b.put("invite_name_id", u.id);
		b.put("bet_type", text(data, "bet_type"));
		b.put("invite_answer_id", answer);
		b.put("bet_custom", text(data, "bet_custom"));
		bets.add(b);
		double odds = Double.parseDouble(q.get("options").get(Integer.parseInt(answer) - 1).get(1).asText());
		addRecord(u, id, "from", q.get("id").asText(), "", answer, stake,
				String.valueOf((int) (q.get("gold").asInt() / 2 * odds)));
		ObjectNode r = ok("发起成功");
		r.put("share_url", SHARE_GUESS + id);
		r.putObject("data").put("id", id);
		return r;
	}

	private ObjectNode girlGuess(JsonNode data) {
		if (questions.get(text(data, "question_id")) == null) {
			return noItem("问题");
		}
		JsonNode girls = root.get("girls");
		JsonNode g = girls.get(girlTurn++ % girls.size());
		ObjectNode r = ok();
		ObjectNode d = r.putObject("data");
		d.put("bet_id", g.get("bet_id").asText());
		d.put("girl_id", g.get("girl_id").asText());
		d.put("girl_img", STATIC + "worldcup/girl/" + g.get("girl_id").asText() + ".jpg");
		d.put("gold", g.get("gold").asText());
		d.put("header_img", avatar(g.get("girl_id").asText()));
		d.put("nick_name", g.get("nick_name").asText());
		d.put("answer", g.get("answer").asText());
		d.put("why", g.get("why").asText());
		return r;
	}

	private ObjectNode challenge(JsonNode data) {
		User u = user(data, "accept_id");
		if (u == null) {
			return noUser();
		}
		String betId = text(data, "bet_id");
		String question = null;
		String owner = null;
		String ownerAnswer = null;
		String stake = null;
		for (JsonNode g : root.get("girls")) {
			if (g.get("bet_id").asText().equals(betId)) {
				question = g.get("question").asText();
				owner = g.get("girl_id").asText();
				ownerAnswer = g.get("answer").asText();
				stake = g.get("custom").asText();
			}
		}
		for (JsonNode s : root.get("stars")) {
			for (JsonNode b : s.get("bets")) {
				if (b.get("id").asText().equals(betId)) {
					question = b.get("qid").asText();
					owner = s.get("star_id").asText();
					ownerAnswer = b.get("answer").asText();
					stake = b.get("custom").asText();
				}
			}
		}
		if (question == null) {
			return noItem("对猜");
		}
		for (Map<String, String> c : challenges) {
			if (c.get("accept_id").equals(u.id) && c.get("bet_id").equals(betId)) {
				return fail(DONE_BEFORE, "您已经挑战过这个对猜了");
			}
		}
		Map<String, String> c = new LinkedHashMap<String, String>();
		c.put("question_id", text(data, "question_id"));
		c.put("accept_id", u.id);
		c.put("invite_id", text(data, "invite_id"));
		c.put("bet_id", betId);
		c.put("invite_answer_id", text(data, "invite_answer_id"));
		challenges.add(c);
		String id = String.valueOf(nextId++);
		addRecord(u, id, "to", question, owner, "1".equals(ownerAnswer) ? "2" : "1", stake, "100");
		ObjectNode r = ok("挑战成功，等待比赛结果");
		r.put("share_url", SHARE_GUESS + id);
		return r;
	}

	private ObjectNode myGuesses(JsonNode data) {
		User u = user(data, "user_id");
		if (u == null) {
			return noUser();
		}
		String dir = text(data, "dir");
		if (!dir.equals("from") && !dir.equals("to")) {
			return fail(BAD_INPUT, "dir无效");
		}
		List<ObjectNode> all = records(u, dir);
		int won = 0;
		int lost = 0;
		for (ObjectNode rec : all) {
			String result = result(rec);
			if (result.equals("赢")) {
				won++;
			} else if (result.equals("输")) {
				lost++;
			}
		}
		ObjectNode r = ok();
		r.put("count", String.valueOf(all.size()));
		r.put("vicNumber", String.valueOf(won));
		r.put("failNumber", String.valueOf(lost));
		ArrayNode d = r.putArray("data");
		for (ObjectNode rec : page(all, page(data))) {
			boolean mine = !rec.get("dir").asText().equals("to");
			ObjectNode o = d.addObject();
			o.put("question_id", rec.get("id").asText());
			o.put("qResult", result(rec));
			o.put("invite_name", mine ? u.nick : nick(rec.get("other").asText()));
			o.put("accept_name", mine ? nick(rec.get("other").asText()) : u.nick);
			o.put("addtime", rec.get("time").asText());
			o.put("question", questions.get(rec.get("question").asText()).get("question").asText());
		}
		return r;
	}

	private ObjectNode mySpoils(JsonNode data) {
		User u = user(data, "user_id");
		if (u == null) {
			return noUser();
		}
		ObjectNode r = ok();
		ArrayNode d = r.putArray("data");
		for (ObjectNode rec : page(records(u, "spoil"), page(data))) {
			String other = rec.get("other").asText();
			ObjectNode o = d.addObject();
			o.put("id", rec.get("id").asText());
			o.put("nick_name", nick(other));
			o.put("close_time", rec.get("time").asText());
			o.put("profile_image_url", avatar(other));
			o.put("role", role(other));
		}
		return r;
	}

	private ObjectNode guessDetail(JsonNode data) {
		User u = user(data, "user_id");
		if (u == null) {
			return noUser();
		}
		ObjectNode rec = null;
		for (ObjectNode candidate : records(u, null)) {
			if (candidate.get("id").asText().equals(text(data, "id"))) {
				rec = candidate;
			}
		}
		if (rec == null) {
			return noItem("对猜");
		}
		JsonNode q = questions.get(rec.get("question").asText());
		Match m = match(q.get("match_id").asText());
		boolean mine = !rec.get("dir").asText().equals("to");
		String other = rec.get("other").asText();
		String myAnswer = rec.get("answer").asText();
		String otherAnswer = "1".equals(myAnswer) ? "2" : "1";
		String inviteAnswer = mine ? myAnswer : otherAnswer;
		String correct = q.path("result").asText("");
		String myImg = u.img.isEmpty() ? STATIC + "avatar/u" + u.id + ".jpg" : u.img;

		ObjectNode r = ok();
		ObjectNode d = r.putObject("data");
		d.put("id", rec.get("id").asText());
		d.put("title", q.get("question").asText());
		d.put("match_id", String.valueOf(m.id));
		d.put("time", rec.get("time").asText());
		d.put("depict", q.get("depict").asText());
		d.put("invite_name", mine ? u.nick : nick(other));
		d.put("gold", rec.get("gold").asText());
		d.put("option", q.get("options").toString());
		d.put("is_win", correct.isEmpty() ? "" : correct.equals(inviteAnswer) ? "1" : "2");
		d.put("status", correct.isEmpty() ? "0" : "1");
		ObjectNode se = d.putObject("se_option");
		se.put("is_invite", mine ? "1" : "0");
		se.put("invite", label(q, inviteAnswer));
		se.put("accept", label(q, "1".equals(inviteAnswer) ? "2" : "1"));
		d.put("answer", label(q, myAnswer));
		d.put("addition", rec.get("bet").asText());
		ObjectNode mo = d.putObject("match");
		mo.put("type", String.valueOf(m.type));
		mo.put("home_team_name", teamName(m.home));
		mo.put("home_team_id", String.valueOf(m.home));
		mo.put("away_team_name", teamName(m.away));
		mo.put("away_team_id", String.valueOf(m.away));
		mo.put("match_time", String.valueOf(m.time));
		mo.put("group_name", m.group);
		mo.put("round", String.valueOf(m.round));
		mo.put("home_team_pot", pot(m.home));
		mo.put("away_team_pot", pot(m.away));
		mo.put("match_unix_time", String.valueOf(m.time));
		d.put("win_answer", correct.isEmpty() ? "" : label(q, correct));
		d.put("nick_name", mine ? nick(other) : u.nick);
		d.put("profile_image_url", mine ? avatar(other) : myImg);
		d.put("invite_nick_name", mine ? u.nick : nick(other));
		d.put("invite_profile_image_url", mine ? myImg : avatar(other));
		return r;
	}

	private ObjectNode matchScore(JsonNode data) {
		Match m = match(text(data, "match_id"));
		if (m == null) {
			return noItem("比赛");
		}
		ObjectNode r = ok();
		if (!m.minute.isEmpty()) {
			String[] goals = m.score.split(":");
			r.put("status", "Playing");
			r.put("score_a", goals[0]);
			r.put("score_b", goals[1]);
			r.put("minute", m.minute);
		} else if (m.score.isEmpty()) {
			r.put("status", "Fixture");
			r.put("score_a", "0");
			r.put("score_b", "0");
			r.put("minute", "0");
		} else {
			String[] goals = m.score.split(":");
			r.put("status", "Played");
			r.put("score_a", goals[0]);
			r.put("score_b", goals[1]);
			r.put("minute", "90");
		}
		r.put("minute_extra", "-1");
		return r;
	}

	private ObjectNode starList(JsonNode data) {
		ObjectNode r = ok();
		ArrayNode d = r.putArray("data");
		for (JsonNode s : page(list(root.get("stars")), page(data))) {
			ObjectNode o = d.addObject();
			o.put("star_id", s.get("star_id").asText());
			o.put("role", s.get("role").asText());
			o.put("cnt", String.valueOf(s.get("bets").size()));
			o.put("summary", s.get("summary").asText());
			o.put("nick_name", s.get("nick_name").asText());
			o.put("avater", avatar(s.get("star_id").asText()));
		}
		return r;
	}

	private ObjectNode starGuess(JsonNode data) {
		String starId = text(data, "star_id");
		JsonNode star = null;
		for (JsonNode s : root.get("stars")) {
			if (s.get("star_id").asText().equals(starId)) {
				star = s;
			}
		}
		if (star == null) {
			return noItem("球星");
		}
		ObjectNode r = ok();
		ObjectNode user = r.putObject("user");
		user.put("avater", avatar(starId));
		user.put("nick_name", star.get("nick_name").asText());
		ArrayNode d = r.putArray("data");
		Map<Integer, ArrayNode> byMatch = new HashMap<Integer, ArrayNode>();
		for (Match m : matches) {
			for (JsonNode b : star.get("bets")) {
				JsonNode q = questions.get(b.get("qid").asText());
				if (q.get("match_id").asInt() != m.id) {
					continue;
				}
				ArrayNode qs = byMatch.get(m.id);
				if (qs == null) {
					ObjectNode item = matchItem(m);
					d.add(item);
					qs = item.putArray("questions");
					byMatch.put(m.id, qs);
				}
				ObjectNode o = qs.addObject();
				o.put("qid", q.get("id").asText());
				o.put("question", q.get("question").asText());
				o.put("depict", q.get("depict").asText());
				o.put("gold", q.get("gold").asText());
				ObjectNode bl = o.putObject("betlist");
				bl.put("id", b.get("id").asText());
				bl.put("custom", b.get("custom").asText());
				bl.put("why", b.get("why").asText());
				bl.put("options", q.get("options").toString());
				bl.put("invite_answer_id", b.get("answer").asText());
				bl.put("invite_name_id", starId);
				bl.put("answer1", b.get("answer1").asText());
				bl.put("answer2", b.get("answer2").asText());
			}
		}
		return r;
	}

	private ObjectNode addChoose(JsonNode data) {
		String betId = text(data, "bet_id");
		boolean known = false;
		for (JsonNode s : root.get("stars")) {
			for (JsonNode b : s.get("bets")) {
				known |= b.get("id").asText().equals(betId);
			}
		}
		if (!known) {
			return noItem("对猜");
		}
		User u = user(data, "user_id");
		if (u == null) {
			return noUser();
		}
		Map<String, String> c = new LinkedHashMap<String, String>();
		c.put("bet_id", betId);
		c.put("answer_id", text(data, "answer_id"));
		c.put("user_id", u.id);
		choices.add(c);
		ObjectNode r = ok();
		r.putObject("data").put("share_url", SHARE_GUESS + betId);
		return r;
	}

	// ---- accessors for tests ------------------------------------------------------------------

	synchronized List<String> favorites(String userId) {
		List<String> ids = favorites.get(userId);
		return ids == null ? new ArrayList<String>() : new ArrayList<String>(ids);
	}

	synchronized List<Map<String, String>> feedback() {
		return copy(feedback);
	}

	synchronized List<Map<String, String>> bets() {
		return copy(bets);
	}

	synchronized List<Map<String, String>> challenges() {
		return copy(challenges);
	}

	synchronized List<Map<String, String>> speculations() {
		return copy(speculations);
	}

	synchronized int teamLikes(int teamId) {
		JsonNode t = teams.get(teamId);
		Integer added = teamLikes.get(teamId);
		return (t == null ? 0 : t.get("likes").asInt()) + (added == null ? 0 : added);
	}

	synchronized Map<String, String> user(String authType, String openId) {
		User u = findUser(authType, openId);
		if (u == null) {
			return null;
		}
		Map<String, String> m = new LinkedHashMap<String, String>();
		m.put("user_id", u.id);
		m.put("nick_name", u.nick);
		m.put("key", u.key);
		m.put("gold", String.valueOf(u.gold));
		return m;
	}

	synchronized long kickoff(int matchId) {
		Match m = match(String.valueOf(matchId));
		return m == null ? 0 : m.time;
	}

	// ---- helpers ------------------------------------------------------------------------------

	private ObjectNode ok() {
		return ok("操作成功");
	}

	private ObjectNode ok(String msg) {
		ObjectNode r = mapper.createObjectNode();
		r.put("server_time", String.valueOf(System.currentTimeMillis() / 1000));
		r.put("msg_code", OK);
		r.put("msg", msg);
		return r;
	}

	private ObjectNode fail(String code, String msg) {
		ObjectNode r = mapper.createObjectNode();
		r.put("server_time", String.valueOf(System.currentTimeMillis() / 1000));
		r.put("msg_code", code);
		r.put("msg", msg);
		return r;
	}

	private ObjectNode noUser() {
		return fail(NO_USER, "用户不存在");
	}

	private ObjectNode noItem(String what) {
		return fail(NO_ITEM, what + "不存在");
	}

	private long at(long hours) {
		return base + hours * 3600;
	}

	private static String text(JsonNode data, String key) {
		JsonNode v = data.get(key);
		return v == null || v.isNull() ? "" : v.isValueNode() ? v.asText() : v.toString();
	}

	private static int page(JsonNode data) {
		try {
			return Math.max(1, Integer.parseInt(text(data, "page").trim()));
		} catch (NumberFormatException e) {
			return 1;
		}
	}

	private static <T> List<T> page(List<T> all, int page) {
		int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
		return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
	}

	private static List<JsonNode> list(JsonNode array) {
		List<JsonNode> l = new ArrayList<JsonNode>();
		for (JsonNode n : array) {
			l.add(n);
		}
		return l;
	}

	private static List<Map<String, String>> copy(List<Map<String, String>> list) {
		List<Map<String, String>> c = new ArrayList<Map<String, String>>();
		for (Map<String, String> m : list) {
			c.add(new LinkedHashMap<String, String>(m));
		}
		return c;
	}

	private User user(JsonNode data, String key) {
		String id = text(data, key).trim();
		for (User u : users) {
			if (u.id.equals(id)) {
				return u;
			}
		}
		return null;
	}

	private User findUser(String authType, String openId) {
		for (User u : users) {
			if (u.authType.equals(authType) && u.openId.equals(openId)) {
				return u;
			}
		}
		return null;
	}

	private JsonNode team(String id) {
		try {
			return teams.get(Integer.parseInt(id.trim()));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private String teamName(int id) {
		JsonNode t = teams.get(id);
		return t == null ? "" : t.get("name").asText();
	}

	private String pot(int teamId) {
		JsonNode t = teams.get(teamId);
		return t == null ? "" : t.get("rank").asText();
	}

	private Match match(String id) {
		for (Match m : matches) {
			if (String.valueOf(m.id).equals(id.trim())) {
				return m;
			}
		}
		return null;
	}

	private static int weekday(long seconds) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(seconds * 1000);
		return c.get(Calendar.DAY_OF_WEEK) - 1;
	}

	private String groupOf(int teamId) {
		for (Map.Entry<String, JsonNode> e : root.get("groups").properties()) {
			for (JsonNode t : e.getValue()) {
				if (t.asInt() == teamId) {
					return e.getKey();
				}
			}
		}
		return "A";
	}

	/** The team expected at a bracket key: a group place, or the winner of a match's first side. */
	private int representative(String key, int self) {
		JsonNode children = root.get("bracket").get(key);
		if (children != null) {
			return representative(children.get(0).asText(), self);
		}
		List<Integer> group = new ArrayList<Integer>();
		for (JsonNode t : root.get("groups").get(key.substring(0, 1))) {
			if (t.asInt() != self) {
				group.add(t.asInt());
			}
		}
		return group.get(key.endsWith("1") ? 0 : 1);
	}

	private ObjectNode matchItem(Match m) {
		ObjectNode o = mapper.createObjectNode();
		o.put("match_time", String.valueOf(m.time));
		o.put("type", String.valueOf(m.type));
		o.put("round", String.valueOf(m.round));
		o.put("home_team_id", String.valueOf(m.home));
		o.put("away_team_id", String.valueOf(m.away));
		o.put("team_home", pot(m.home));
		o.put("team_away", pot(m.away));
		o.put("home_team_name", teamName(m.home));
		o.put("away_team_name", teamName(m.away));
		o.put("status", !m.minute.isEmpty() ? "3" : m.score.isEmpty() ? "1" : "2");
		o.put("go_time", m.minute.isEmpty() ? "" : m.minute + "'");
		o.put("score", m.score);
		return o;
	}

	private ObjectNode fan(JsonNode who) {
		String id = who.get(0).asText();
		boolean girl = "1".equals(root.get("people").path(id).path("girl").asText());
		ObjectNode o = mapper.createObjectNode();
		o.put("id", id);
		o.put("nick_name", nick(id));
		o.put("img_girl", girl ? STATIC + "worldcup/girl/" + id + ".jpg" : "");
		o.put("isgirl", girl ? "1" : "0");
		o.put("profile_image_url", avatar(id));
		o.put("why_invite", who.get(1).asText());
		return o;
	}

	private String nick(String personId) {
		if (personId.isEmpty()) {
			return "等待应战";
		}
		JsonNode p = root.get("people").get(personId);
		if (p != null) {
			return p.get("nick_name").asText();
		}
		for (JsonNode s : root.get("stars")) {
			if (s.get("star_id").asText().equals(personId)) {
				return s.get("nick_name").asText();
			}
		}
		for (JsonNode g : root.get("girls")) {
			if (g.get("girl_id").asText().equals(personId)) {
				return g.get("nick_name").asText();
			}
		}
		return "球迷" + personId;
	}

	private String role(String personId) {
		for (JsonNode s : root.get("stars")) {
			if (s.get("star_id").asText().equals(personId)) {
				return s.get("role").asText();
			}
		}
		return "1";
	}

	private static String avatar(String personId) {
		return STATIC + "avatar/" + personId + ".jpg";
	}

	private static String label(JsonNode question, String answer) {
		return question.get("options").get("2".equals(answer) ? 1 : 0).get(0).asText();
	}

	private void addRecord(User u, String id, String dir, String question, String other, String answer,
			String stake, String gold) {
		ObjectNode rec = mapper.createObjectNode();
		rec.put("id", id);
		rec.put("dir", dir);
		rec.put("question", question);
		rec.put("other", other);
		rec.put("answer", answer);
		rec.put("bet", stake);
		rec.put("gold", gold);
		rec.put("time", System.currentTimeMillis() / 1000);
		rec.put("user", u.id);
		records.add(0, rec);
	}

	/** The user's guesses in one direction (all of them when dir is null), newest first. */
	private List<ObjectNode> records(User u, String dir) {
		List<ObjectNode> l = new ArrayList<ObjectNode>();
		for (ObjectNode rec : records) {
			String owner = rec.get("user").asText();
			if ((owner.isEmpty() || owner.equals(u.id)) && (dir == null || rec.get("dir").asText().equals(dir))) {
				l.add(rec);
			}
		}
		Collections.sort(l, new Comparator<ObjectNode>() {
			@Override
			public int compare(ObjectNode a, ObjectNode b) {
				long ta = a.get("time").asLong();
				long tb = b.get("time").asLong();
				return ta > tb ? -1 : ta < tb ? 1 : 0;
			}
		});
		return l;
	}

	private String result(JsonNode rec) {
		String correct = questions.get(rec.get("question").asText()).path("result").asText("");
		if (correct.isEmpty()) {
			return "进行中";
		}
		return correct.equals(rec.get("answer").asText()) ? "赢" : "输";
	}

	private static final class User {
		String id;
		String authType;
		String openId;
		String key;
		String nick;
		String password;
		String img;
		int gold;
	}

	private static final class Match {
		final int id;
		final int home;
		final int away;
		final int court;
		final String group;
		final int round;
		final int type;
		final long time;
		final List<String> tags = new ArrayList<String>();
		final String score;
		final String minute;

		Match(JsonNode m, long time) {
			id = m.get("id").asInt();
			home = m.get("home").asInt();
			away = m.get("away").asInt();
			court = m.get("court").asInt();
			group = m.get("group").asText();
			round = m.get("round").asInt();
			type = m.get("type").asInt();
			this.time = time;
			for (JsonNode t : m.get("tags")) {
				tags.add(t.asText());
			}
			score = m.get("score").asText();
			minute = m.path("minute").asText("");
		}
	}
}
