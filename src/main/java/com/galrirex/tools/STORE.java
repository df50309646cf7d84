/*
 * Static tables of raw sound ids, team names and team logo drawable ids. TEAMSNAME and TEAMSLOGO
 * each hold 32 entries, so the same index 0 to 31 is valid in both. SOUNDS holds 14 ids grouped by
 * their name prefix.
 */
package com.galrirex.tools;

import com.galrirex.tiantiancaiqiu.R;

public class STORE {
	/**
	 * Public and not final, so any code can swap the array or change its entries.
	 */
	public static int[] SOUNDS= new int[]{
		R.raw.sound1_1,R.raw.sound1_2,
		R.raw.sound2_1,R.raw.sound2_2,
		R.raw.sound3_1,R.raw.sound3_2,R.raw.sound3_3,R.raw.sound3_4,
		R.raw.sound4_1,R.raw.sound4_2,
		R.raw.sound5_1,R.raw.sound5_2,R.raw.sound5_3,R.raw.sound5_4
		
	};
	public static String[] TEAMSNAME = new String[]{
		"阿尔及利亚","阿根廷","澳大利亚","比利时","波黑","巴西","喀麦隆","智利",
		"哥伦比亚","哥斯达黎加","科特迪瓦","克罗地亚","厄瓜多尔","英格兰","法国","德国",
		"加纳","希腊","洪都拉斯","伊朗",  "意大利","日本","韩国","墨西哥","荷兰","尼日利亚",
		"葡萄牙","俄罗斯","西班牙", "瑞士", "乌拉圭", "美国"
	};
	/**
	 * Entry i is team_logo(i+1), so index 0 is team_logo1 and index 31 is team_logo32.
	 */
	public static int[] TEAMSLOGO =new int[] {R.drawable.team_logo1,R.drawable.team_logo2,
		R.drawable.team_logo3,R.drawable.team_logo4,R.drawable.team_logo5,R.drawable.team_logo6,
		R.drawable.team_logo7,R.drawable.team_logo8,R.drawable.team_logo9,R.drawable.team_logo10,
		R.drawable.team_logo11,R.drawable.team_logo12,R.drawable.team_logo13,R.drawable.team_logo14,
		R.drawable.team_logo15,R.drawable.team_logo16,R.drawable.team_logo17,R.drawable.team_logo18,
		R.drawable.team_logo19,R.drawable.team_logo20,R.drawable.team_logo21,R.drawable.team_logo22,
		R.drawable.team_logo23,R.drawable.team_logo24,R.drawable.team_logo25,R.drawable.team_logo26,
		R.drawable.team_logo27,R.drawable.team_logo28,R.drawable.team_logo29,R.drawable.team_logo30,
		R.drawable.team_logo31,R.drawable.team_logo32 };

}
