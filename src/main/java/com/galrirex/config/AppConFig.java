/*
 * Holds the app's static configuration: server and share URLs, share texts, and 32-entry tables of
 * team names, background images, logos, flags and slogans that callers index by team number minus
 * one. Two helpers map a team id to share text and fall back to the first team for 0 or for ids
 * above 32. getLineMap builds a new nested map on each call; it gives, for each group-finish slot,
 * the chain of match codes that slot passes through to reach any later knockout match. Most fields
 * are public and non-final, so any caller can reassign them at runtime.
 */
package com.galrirex.config;

import com.galrirex.tiantiancaiqiu.R;

import java.util.HashMap;
import java.util.Map;

public class AppConFig {

	/**
	 * Base address of the app server. match_query is formed by appending a path to it, so changing
	 * this moves that endpoint as well.
	 */
	public static final String app_url = "http://app.matchfan.example/";

	/**
	 * Host for static pages and images. The share URLs below spell out this same host in full
	 * rather than building on this constant.
	 */
	public static final String html5_url ="http://static.matchfan.example/";
	
	public static final String PersonMessage="personmessage";

	//查询比赛列表
	public static final String match_query = app_url+"app/WorldCup/findMatch";

	//本地图片
	public static String TEST_IMAGE = "file:///android_asset/icon.png";

	public static final String salt_code = "YOUR_SALT_CODE";

	//分享指定文字
	public static String text = "天天猜球，玩个不停-赶紧猛戳这里：";

	public static String text_his = "回忆我的世界杯初恋那些年模糊我的视线的镜头";

	/**
	 * Holds the same address as Const.ON_THE_FIRST_LOVE. The two are separate fields, so changing
	 * one leaves the other as it is.
	 */
	public static String text_link = "http://static.matchfan.example/wx050602/hhb.html";

	public static String link = "http://www.matchfan.example/";

	/**
	 * Ends with "user_id=", so a caller appends the id directly; for user 42 the link ends in
	 * "user_id=42".
	 */
	public static String linkshow = "http://app.matchfan.example/app/worldCup/shardFavorites?user_id=";

	/**
	 * Four share images. The field suffixes run from 1 to 4, but the file names end in s1, s2, s4
	 * and s8, so choose an image by its file name, not by the field number.
	 */
	public static String pic_s1 = "http://static.matchfan.example/m2/worldcup/images/shareSpeculation/s1.jpg";

	public static String  pic_s2 = "http://static.matchfan.example/m2/worldcup/images/shareSpeculation/s2.jpg";

	public static String pic_s3 = "http://static.matchfan.example/m2/worldcup/images/shareSpeculation/s4.jpg";

	public static String pic_s4 = "http://static.matchfan.example/m2/worldcup/images/shareSpeculation/s8.jpg";

	public static String pic_chulian = "http://static.matchfan.example/wx052104/images/memory.jpg";

	// --------分享我的世界杯带上这句话-----------
	public static String share_text_md = "我在#天天猜球#尽享#世界杯#乐趣！";
	// --------分享我的世界杯图片------------
	public static String share_my_starge_pic = "http://static.matchfan.example/worldcup/images/sharelogo.jpg";
	/**
	 * Second variant of the share logo; it differs from the one above only in the file name.
	 */
	public static String share_my_starge_pic1 = "http://static.matchfan.example/worldcup/images/sharelogo1.jpg";
	// --------分享我的竞猜带上这个url-----------
	public static String share_guess_url = "http://app.matchfan.example/app/guess/shareResult/id/";
	// --------分享天天猜球带上这个logo-----------
	public static String share_app_icon = "http://static.matchfan.example/images/tiantiancaiqiu.png";
	// --------分享竞猜带上这个logo-----------
	public static String share_guessLogo = "http://sapp.matchfan.example/worldcup/images/guessLogo.jpg";
	// --------分享天天猜球主页时带上这个url-----------
	public static String  share_app_download = "http://m.matchfan.example/home/index/redirectWx/";

	/**
	 * Maps a 1-based team id to index id-1 of countryName, and only 0 and ids above 32 are
	 * remapped to index 0. For example, id 6 gives index 5, "巴西", and id 40 gives index 0,
	 * "阿尔及利亚".
	 */
	public static String getteam_share_text(int id){
		if(id==0||id>32){
			id=0;
		}else {
			id=id-1;
		}
		return "我的" + countryName[id] + "队，轰轰烈烈爱的最疯狂！";
	}
	/**
	 * Uses the same id-to-index rule as getteam_share_text. It reads from a local array that is
	 * rebuilt on every call, and its 32 sentences follow countryName's order, so id 2 gives index
	 * 1, the Argentina sentence.
	 */
	public static String  getteam_share_yuanfen_text(int id){
		String[] team_ff = {"我刚刚测试了下与阿尔及利亚队的缘分！", "我刚刚测试了下与阿根廷队的缘分！", "我刚刚测试了下与澳大利亚队的缘分！", "我刚刚测试了下与比利时队的缘分！", "我刚刚测试了下与波黑队的缘分！",
				"我刚刚测试了下与巴西队的缘分！", "我刚刚测试了下与喀麦隆队的缘分！", "我刚刚测试了下与智利队的缘分！", "我刚刚测试了下与哥伦比亚队的缘分！", "我刚刚测试了下与哥斯达黎加队的缘分！",
				"我刚刚测试了下与科特迪瓦队的缘分！", "我刚刚测试了下与克罗地亚队的缘分！", "我刚刚测试了下与厄瓜多尔队的缘分！", "我刚刚测试了下与英格兰队的缘分！", "我刚刚测试了下与法国队的缘分！",
				"我刚刚测试了下与德国队的缘分！", "我刚刚测试了下与加纳队的缘分！", "我刚刚测试了下与希腊队的缘分！", "我刚刚测试了下与洪都拉斯队的缘分！", "我刚刚测试了下与伊朗队的缘分！",
				"我刚刚测试了下与意大利队的缘分！", "我刚刚测试了下与日本队的缘分！", "我刚刚测试了下与韩国队的缘分！", "我刚刚测试了下与墨西哥队的缘分！", "我刚刚测试了下与荷兰队的缘分！",
				"我刚刚测试了下与尼日利亚队的缘分！", "我刚刚测试了下与葡萄牙队的缘分！", "我刚刚测试了下与俄罗斯队的缘分！", "我刚刚测试了下与西班牙队的缘分！", "我刚刚测试了下与瑞士队的缘分！",
				"我刚刚测试了下与乌拉圭队的缘分！", "我刚刚测试了下与美国队的缘分！"};
		if (id==0||id>32){
			id=0;
		}else{
			id=id-1;
		}
		return team_ff[id];
	}

	/**
	 * Lists 32 team names in a fixed order, where index i is team id i+1. Both share-text helpers
	 * above depend on this order.
	 */
	public static String[] countryName = {"阿尔及利亚", "阿根廷", "澳大利亚", "比利时", "波黑", "巴西", "喀麦隆", "智利", "哥伦比亚",
			"哥斯达黎加", "科特迪瓦", "克罗地亚", "厄瓜多尔", "英格兰", "法国", "德国", "加纳", "希腊", "洪都拉斯", "伊朗", "意大利",
			"日本", "韩国", "墨西哥", "荷兰", "尼日利亚", "葡萄牙", "俄罗斯", "西班牙", "瑞士", "乌拉圭", "美国"};

	/**
	 * One background drawable per team, 32 in all. Entry i holds team_bgpic_(i+1), so team id n
	 * reads index n-1.
	 */
	public static int[] team_bgs={
		R.drawable.team_bgpic_1,
		R.drawable.team_bgpic_2,
		R.drawable.team_bgpic_3,
		R.drawable.team_bgpic_4,
		R.drawable.team_bgpic_5,
		R.drawable.team_bgpic_6,
		R.drawable.team_bgpic_7,
		R.drawable.team_bgpic_8,
		R.drawable.team_bgpic_9,
		R.drawable.team_bgpic_10,
		R.drawable.team_bgpic_11,
		R.drawable.team_bgpic_12,
		R.drawable.team_bgpic_13,
		R.drawable.team_bgpic_14,
		R.drawable.team_bgpic_15,
		R.drawable.team_bgpic_16,
		R.drawable.team_bgpic_17,
		R.drawable.team_bgpic_18,
		R.drawable.team_bgpic_19,
		R.drawable.team_bgpic_20,
		R.drawable.team_bgpic_21,
		R.drawable.team_bgpic_22,
		R.drawable.team_bgpic_23,
		R.drawable.team_bgpic_24,
		R.drawable.team_bgpic_25,
		R.drawable.team_bgpic_26,
		R.drawable.team_bgpic_27,
		R.drawable.team_bgpic_28,
		R.drawable.team_bgpic_29,
		R.drawable.team_bgpic_30,
		R.drawable.team_bgpic_31,
		R.drawable.team_bgpic_32,
	};

	/**
	 * 32 logo drawables, with teamlogo(n) at index n-1.
	 */
	public static int[] team_logos={
		R.drawable.teamlogo1,
		R.drawable.teamlogo2,
		R.drawable.teamlogo3,
		R.drawable.teamlogo4,
		R.drawable.teamlogo5,
		R.drawable.teamlogo6,
		R.drawable.teamlogo7,
		R.drawable.teamlogo8,
		R.drawable.teamlogo9,
		R.drawable.teamlogo10,
		R.drawable.teamlogo11,
		R.drawable.teamlogo12,
		R.drawable.teamlogo13,
		R.drawable.teamlogo14,
		R.drawable.teamlogo15,
		R.drawable.teamlogo16,
		R.drawable.teamlogo17,
		R.drawable.teamlogo18,
		R.drawable.teamlogo19,
		R.drawable.teamlogo20,
		R.drawable.teamlogo21,
		R.drawable.teamlogo22,
		R.drawable.teamlogo23,
		R.drawable.teamlogo24,
		R.drawable.teamlogo25,
		R.drawable.teamlogo26,
		R.drawable.teamlogo27,
		R.drawable.teamlogo28,
		R.drawable.teamlogo29,
		R.drawable.teamlogo30,
		R.drawable.teamlogo31,
		R.drawable.teamlogo32,
	};

	/**
	 * 32 flag drawables, laid out like team_logos, with flag(n) at index n-1.
	 */
	public static int[] team_flags={
		R.drawable.flag1,
		R.drawable.flag2,
		R.drawable.flag3,
		R.drawable.flag4,
		R.drawable.flag5,
		R.drawable.flag6,
		R.drawable.flag7,
		R.drawable.flag8,
		R.drawable.flag9,
		R.drawable.flag10,
		R.drawable.flag11,
		R.drawable.flag12,
		R.drawable.flag13,
		R.drawable.flag14,
		R.drawable.flag15,
		R.drawable.flag16,
		R.drawable.flag17,
		R.drawable.flag18,
		R.drawable.flag19,
		R.drawable.flag20,
		R.drawable.flag21,
		R.drawable.flag22,
		R.drawable.flag23,
		R.drawable.flag24,
		R.drawable.flag25,
		R.drawable.flag26,
		R.drawable.flag27,
		R.drawable.flag28,
		R.drawable.flag29,
		R.drawable.flag30,
		R.drawable.flag31,
		R.drawable.flag32,
	};

	/**
	 * 32 slogans in countryName's team order; slogans that name their country line up with it, for
	 * example index 9 names 哥斯达黎加 and index 30 names 乌拉圭.
	 */
	public static String[] team_slogan={
		"沙漠勇士在巴西！",
		"不止是一支球队，我们是一个国家！",
		"袋鼠，让我们跳入史册！",
		"期待不可能！",
		"心中有龙，场上是龙！",
		"打起精神！第六次来了！",
		"雄狮就是雄狮！",
		"智！智！智！利！利！利！智利加油！",
		"这车上是一个国家，不止是一支球队！",
		"我的激情来自足球，我的力量来自人民，我的荣耀是哥斯达黎加！",
		"象群，向巴西进发！",
		"心中有火焰，全克罗地亚如一人！",
		"专注、激情、用心，为了厄瓜多尔！",
		"一支球队的梦想，数百万人的心动！",
		"‘不可能’不是一个法国词儿！",
		"一个国家，一支球队，一个梦想！",
		"黑星照亮巴西！",
		"英雄都像希腊人那样踢球！",
		"一个国家，一个民族，心中五颗星！",
		"波斯的荣耀！",
		"让我们把世界杯的梦想涂成蓝色！",
		"武士们，战斗时刻到了！",
		"享受吧，红魔！",
		"永远团结 永远的阿兹台克！",
		"真正的男人穿橙色！",
		"团结才能赢！",
		"过去已是历史，未来就是胜利！",
		"没人能拦住我们！",
		"内心深处，是冠军的激情！",
		"本车最后一站：2014年7月13日的马拉卡纳！",
		"三百万人的梦想，乌拉圭向前！",
		"团队携手，激情向前！",
	};
	/**
	 * Six stage labels, from the group stage at index 0 to the final at index 5.
	 */
	public static String[] match_type={
		"小组赛","1/8决赛","1/4决赛","半决赛","三四名决赛","决赛"
	};

	// 小组出线位置 -> (晋级场次 -> 从出线位置到该场次的路线)
	public static Map<String, Map<String, String[]>> getLineMap(){
		// Builds the map afresh on each call, so a caller can change the result without affecting
		// later calls. The outer map holds 16 slot keys, each a group letter A to H followed by
		// finish 1 or 2.
		Map<String, Map<String, String[]>> map1 = new HashMap<String, Map<String, String[]>>();

		// Each inner array starts at the slot, lists the match codes in order and ends at the key
		// it is stored under, so the shorter arrays are prefixes of the W64 one. For example,
		// get("A1").get("W58") is {"A1", "W49", "W58"}, and asking for a match off this route,
		// such as W50, returns null.
		Map<String, String[]> map2 = new HashMap<String, String[]>();
		map2.put("W64", new String[]{"A1", "W49", "W58", "W61", "W64"});
		map2.put("W61", new String[]{"A1", "W49", "W58", "W61"});
		map2.put("W58", new String[]{"A1", "W49", "W58"});
		map2.put("W49", new String[]{"A1", "W49"});
		// B2 shares A1's route from W49 onward, since both slots feed the same first knockout
		// match; only the first element of each array differs.
		Map<String, String[]> map2_2 = new HashMap<String, String[]>();
		map2_2.put("W64", new String[]{"B2", "W49", "W58", "W61", "W64"});
		map2_2.put("W61", new String[]{"B2", "W49", "W58", "W61"});
		map2_2.put("W58", new String[]{"B2", "W49", "W58"});
		map2_2.put("W49", new String[]{"B2", "W49"});
		map1.put("A1", map2);
		map1.put("B2", map2_2);

		// C1 and D2 meet at W50 and then join the A1/B2 route at W58.
		Map<String, String[]> map3 = new HashMap<String, String[]>();
		map3.put("W64", new String[]{"C1", "W50", "W58", "W61", "W64"});
		map3.put("W61", new String[]{"C1", "W50", "W58", "W61"});
		map3.put("W58", new String[]{"C1", "W50", "W58"});
		map3.put("W50", new String[]{"C1", "W50"});
		Map<String, String[]> map3_2 = new HashMap<String, String[]>();
		map3_2.put("W64", new String[]{"D2", "W50", "W58", "W61", "W64"});
		map3_2.put("W61", new String[]{"D2", "W50", "W58", "W61"});
		map3_2.put("W58", new String[]{"D2", "W50", "W58"});
		map3_2.put("W50", new String[]{"D2", "W50"});
		map1.put("C1", map3);
		map1.put("D2", map3_2);

		Map<String, String[]> map4 = new HashMap<String, String[]>();
		map4.put("W64", new String[]{"E1", "W53", "W57", "W61", "W64"});
		map4.put("W61", new String[]{"E1", "W53", "W57", "W61"});
		map4.put("W57", new String[]{"E1", "W53", "W57"});
		map4.put("W53", new String[]{"E1", "W53"});
		Map<String, String[]> map4_2 = new HashMap<String, String[]>();
		map4_2.put("W64", new String[]{"F2", "W53", "W57", "W61", "W64"});
		map4_2.put("W61", new String[]{"F2", "W53", "W57", "W61"});
		map4_2.put("W57", new String[]{"F2", "W53", "W57"});
		map4_2.put("W53", new String[]{"F2", "W53"});
		map1.put("E1", map4);
		map1.put("F2", map4_2);

		// The E1/F2 and G1/H2 routes meet at W57 and then reach W61, so all eight slots built so
		// far pass through W61 before W64.
		Map<String, String[]> map5 = new HashMap<String, String[]>();
		map5.put("W64", new String[]{"G1", "W54", "W57", "W61", "W64"});
		map5.put("W61", new String[]{"G1", "W54", "W57", "W61"});
		map5.put("W57", new String[]{"G1", "W54", "W57"});
		map5.put("W54", new String[]{"G1", "W54"});
		Map<String, String[]> map5_2 = new HashMap<String, String[]>();
		map5_2.put("W64", new String[]{"H2", "W54", "W57", "W61", "W64"});
		map5_2.put("W61", new String[]{"H2", "W54", "W57", "W61"});
		map5_2.put("W57", new String[]{"H2", "W54", "W57"});
		map5_2.put("W54", new String[]{"H2", "W54"});
		map1.put("G1", map5);
		map1.put("H2", map5_2);

		// The remaining eight slots form the other half of the bracket, and each of their routes
		// runs through W62 instead of W61 before W64.
		Map<String, String[]> map6 = new HashMap<String, String[]>();
		map6.put("W64", new String[]{"B1", "W51", "W60", "W62", "W64"});
		map6.put("W62", new String[]{"B1", "W51", "W60", "W62"});
		map6.put("W60", new String[]{"B1", "W51", "W60"});
		map6.put("W51", new String[]{"B1", "W51"});
		Map<String, String[]> map6_2 = new HashMap<String, String[]>();
		map6_2.put("W64", new String[]{"A2", "W51", "W60", "W62", "W64"});
		map6_2.put("W62", new String[]{"A2", "W51", "W60", "W62"});
		map6_2.put("W60", new String[]{"A2", "W51", "W60"});
		map6_2.put("W51", new String[]{"A2", "W51"});
		map1.put("B1", map6);
		map1.put("A2", map6_2);

		Map<String, String[]> map7 = new HashMap<String, String[]>();
		map7.put("W64", new String[]{"D1", "W52", "W60", "W62", "W64"});
		map7.put("W62", new String[]{"D1", "W52", "W60", "W62"});
		map7.put("W60", new String[]{"D1", "W52", "W60"});
		map7.put("W52", new String[]{"D1", "W52"});
		Map<String, String[]> map7_2 = new HashMap<String, String[]>();
		map7_2.put("W64", new String[]{"C2", "W52", "W60", "W62", "W64"});
		map7_2.put("W62", new String[]{"C2", "W52", "W60", "W62"});
		map7_2.put("W60", new String[]{"C2", "W52", "W60"});
		map7_2.put("W52", new String[]{"C2", "W52"});
		map1.put("D1", map7);
		map1.put("C2", map7_2);

		// F1/E2 and H1/G2 meet at W59, just as B1/A2 and D1/C2 meet at W60, before both pairs
		// reach W62.
		Map<String, String[]> map8 = new HashMap<String, String[]>();
		map8.put("W64", new String[]{"F1", "W55", "W59", "W62", "W64"});
		map8.put("W62", new String[]{"F1", "W55", "W59", "W62"});
		map8.put("W59", new String[]{"F1", "W55", "W59"});
		map8.put("W55", new String[]{"F1", "W55"});
		Map<String, String[]> map8_2 = new HashMap<String, String[]>();
		map8_2.put("W64", new String[]{"E2", "W55", "W59", "W62", "W64"});
		map8_2.put("W62", new String[]{"E2", "W55", "W59", "W62"});
		map8_2.put("W59", new String[]{"E2", "W55", "W59"});
		map8_2.put("W55", new String[]{"E2", "W55"});
		map1.put("F1", map8);
		map1.put("E2", map8_2);

		Map<String, String[]> map9 = new HashMap<String, String[]>();
		map9.put("W64", new String[]{"H1", "W56", "W59", "W62", "W64"});
		map9.put("W62", new String[]{"H1", "W56", "W59", "W62"});
		map9.put("W59", new String[]{"H1", "W56", "W59"});
		map9.put("W56", new String[]{"H1", "W56"});
		Map<String, String[]> map9_2 = new HashMap<String, String[]>();
		map9_2.put("W64", new String[]{"G2", "W56", "W59", "W62", "W64"});
		map9_2.put("W62", new String[]{"G2", "W56", "W59", "W62"});
		map9_2.put("W59", new String[]{"G2", "W56", "W59"});
		map9_2.put("W56", new String[]{"G2", "W56"});
		map1.put("H1", map9);
		map1.put("G2", map9_2);

		return map1;
	}

}
