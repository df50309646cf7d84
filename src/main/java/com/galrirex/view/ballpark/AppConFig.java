/*
 * Static settings shared across the app: the server base address and a query endpoint built from
 * it, sample share text, an image and a link, a fixed key string, and three tables of team data.
 * The two logo arrays and the name array each hold 32 entries, so one index from 0 to 31 reaches
 * all three.
 */
package com.galrirex.view.ballpark;

import com.galrirex.tiantiancaiqiu.R;

public class AppConFig {
    public static final String app_url = ("http://m.ballsite.example/");
    /**
     * Built by concatenation when the class loads; app_url already ends in a slash, so the path is
     * appended with no separator.
     */
    public static final String match_query = app_url + "app/WorldCup/findMatch";
    /**
     * Unlike the final constants, this field and the two below are not final and can be reassigned
     * at runtime.
     */
    public static String TEST_IMAGE = "file:///android_asset/icon.png";
    public static String text = "示例应用示例应用示例应用示例应用示例应用示例应用示例应用示例应用示例应用示例应用";
    public static String link = "http://www.ballsite.example/";
    public static final String PersonMessage = "personmessage";
    public static final String salt_code = "SALT_PLACEHOLDER";
    /**
     * Index i holds teamlogo(i+1), for example index 0 holds teamlogo1 and index 31 holds
     * teamlogo32.
     */
    public static int[] team_logos = {
        R.drawable.teamlogo1, R.drawable.teamlogo2, R.drawable.teamlogo3, R.drawable.teamlogo4, R.drawable.teamlogo5,
        R.drawable.teamlogo6, R.drawable.teamlogo7, R.drawable.teamlogo8, R.drawable.teamlogo9, R.drawable.teamlogo10,
        R.drawable.teamlogo11, R.drawable.teamlogo12, R.drawable.teamlogo13, R.drawable.teamlogo14, R.drawable.teamlogo15,
        R.drawable.teamlogo16, R.drawable.teamlogo17, R.drawable.teamlogo18, R.drawable.teamlogo19, R.drawable.teamlogo20,
        R.drawable.teamlogo21, R.drawable.teamlogo22, R.drawable.teamlogo23, R.drawable.teamlogo24, R.drawable.teamlogo25,
        R.drawable.teamlogo26, R.drawable.teamlogo27, R.drawable.teamlogo28, R.drawable.teamlogo29, R.drawable.teamlogo30,
        R.drawable.teamlogo31, R.drawable.teamlogo32
    };

    /**
     * Same numbering as team_logos but uses the team_logo drawables: index 4 holds team_logo5.
     */
    public static int[] team_big_logos = {
            R.drawable.team_logo1, R.drawable.team_logo2, R.drawable.team_logo3, R.drawable.team_logo4, R.drawable.team_logo5,
            R.drawable.team_logo6, R.drawable.team_logo7, R.drawable.team_logo8, R.drawable.team_logo9, R.drawable.team_logo10,
            R.drawable.team_logo11, R.drawable.team_logo12, R.drawable.team_logo13, R.drawable.team_logo14, R.drawable.team_logo15,
            R.drawable.team_logo16, R.drawable.team_logo17, R.drawable.team_logo18, R.drawable.team_logo19, R.drawable.team_logo20,
            R.drawable.team_logo21, R.drawable.team_logo22, R.drawable.team_logo23, R.drawable.team_logo24, R.drawable.team_logo25,
            R.drawable.team_logo26, R.drawable.team_logo27, R.drawable.team_logo28, R.drawable.team_logo29, R.drawable.team_logo30,
            R.drawable.team_logo31, R.drawable.team_logo32
    };

    /**
     * Country names sorted by their English names, from Algeria to the United States.
     */
    public static String[] countryName = {
        "阿尔及利亚","阿根廷","澳大利亚","比利时","波黑","巴西","喀麦隆","智利","哥伦比亚","哥斯达黎加","科特迪瓦","克罗地亚",
        "厄瓜多尔","英格兰","法国","德国","加纳","希腊","洪都拉斯","伊朗","意大利","日本","韩国","墨西哥","荷兰",
        "尼日利亚","葡萄牙","俄罗斯","西班牙","瑞士","乌拉圭","美国"
    };

}
