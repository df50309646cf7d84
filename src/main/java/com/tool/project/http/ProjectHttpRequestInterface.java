/*
 * Collects the server addresses and a signing constant for a guessing app's HTTP layer, and
 * declares one asynchronous request method per server action. Every method takes the target URL, a
 * set of RequestParams and an AsyncHttpResponseHandler, so the caller chooses which constant to
 * pass and receives the reply through the handler rather than a return value. The constants are
 * compile-time values, so classes that read them keep the old text until they are recompiled.
 */
package com.tool.project.http;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * Fields of an interface are implicitly public, static and final, so any implementing class can
 * use these names without qualifying them.
 */
public interface ProjectHttpRequestInterface {
/*
 * It contains the Http-related information, like salt code and URLs.
 */
    public static final String salt_code = "YOUR_SALT_CODE";//设置签名密匙
    public static final String my_guess_count = "http://app.guesscup.example/app/Guess/count";//就此次比赛我押中了多少
    public static final String my_guess_result = "http://app.guesscup.example/app/WorldCupApi/result";//更新押注结果
    public static final String my_guess_compare_result = "http://app.guesscup.example/app/WorldCupApi/compare_result";//我押过的比分+占的比例
    public static final String my_guess_spoil = "http://app.guesscup.example/app/WorldCupApi/spoil";//即将产生的加官
    /**
     * Ends with a slash, so it reads as a prefix, with a team-specific segment to be appended
     * after the slash.
     */
    public static final String the_team_share_pic = "http://static.guesscup.example/images/info/worldcup/country/";//获取某个球队的分享图片
    /**
     * Has the same prefix form as the share picture path, but it is on the app host rather than
     * the static host and ends at the id segment, so a team id completes it.
     */
    public static final String the_team_share_link = "http://app.guesscup.example/app/WorldCup/team/id/";//获取某个球队的分享链接
    
    //竞猜
    public static final String to_guess_index_new = "http://app.guesscup.example/app/guess/index_new";
    public static final String to_guess_all_guess = "http://app.guesscup.example/app/WorldCup/all_guess";
    public static final String to_guess_marquee = "http://app.guesscup.example/app/guess/marquee";
  
    public static final String Get_Guess_ByQid = "http://app.guesscup.example/app/guess/GetGuessByQid";
  
    public static final String Star_Guess = "http://app.guesscup.example/app/guess/StarGuess";
  
    public static final String Get_star_zhici = "http://app.guesscup.example/app/guess/addchoose";
  
    /**
     * Holds the same address as to_guess_marquee, but the two are separate constants, so editing
     * one leaves the other unchanged.
     */
    public static final String Get_Check_Marquee = "http://app.guesscup.example/app/guess/marquee";
  
    public static final String get_Star_List = "http://app.guesscup.example/app/guess/getStarList";
  
    public static final String team_zan = "http://app.guesscup.example/app/WorldCup/support";
  
    public static final String user_team_test = "http://app.guesscup.example/app/WorldCup/getGameResult";
  
    public static final String football_team = "http://app.guesscup.example/app/WorldCup/getTeamPage";
  
    public static final String get_team_ranks = "http://app.guesscup.example/app/WorldCup/getTeamRanks";
  
    public static final String update_index = "http://app.guesscup.example/app/ver/index";
	
	/**
	 * The final on url only stops an implementation from reassigning the parameter, and because
	 * the reply arrives through callback, the method returns nothing.
	 */
	public void requestGuessMarqueeWithDoneHandler(final String url, RequestParams params,
			AsyncHttpResponseHandler callback);

	public void requestToGuessWithDoneHandler(final String url, RequestParams params,
			AsyncHttpResponseHandler callback);

	public void requestToGuessIndexWithDoneHandler(final String url, RequestParams params,
			AsyncHttpResponseHandler callback);

	public void requestStarGuessWithDoneHandler(final String url, RequestParams params,
			AsyncHttpResponseHandler callback);

	public void requestStarAddChooseWithDoneHandler(final String url, RequestParams params,
			AsyncHttpResponseHandler callback);

	public void requestGetStarListWithDoneHandler(final String url, RequestParams params,
			AsyncHttpResponseHandler callback);

	public void requestZanWithDoneHandler(final String url, RequestParams params,
			AsyncHttpResponseHandler callback);

	public void requestYuanFenTestWithDoneHandler(final String url, RequestParams params,
			AsyncHttpResponseHandler callback);

	public void requestGetTeamRanksWithDoneHandler(final String url, RequestParams params,
			AsyncHttpResponseHandler callback);

	public void requestFootBallTeamWithDoneHandler(final String url, RequestParams params,
			AsyncHttpResponseHandler callback);

	public void requestUpdateVerWithDoneHandler(final String url, RequestParams params,
			AsyncHttpResponseHandler callback);

	/**
	 * Like every method here, the signature names no address, so this request reaches
	 * my_guess_count only if the caller passes that constant as url.
	 */
	public void requestGuessCountWithDoneHandler(final String url, RequestParams params,
			AsyncHttpResponseHandler callback);

	public void requestGuessResultWithDoneHandler(final String url, RequestParams params,
			AsyncHttpResponseHandler callback);

	public void requestGuessSpoilWithDoneHandler(final String url, RequestParams params,
			AsyncHttpResponseHandler callback);

	public void requestGuessCompareWithDoneHandler(final String url, RequestParams params,
			AsyncHttpResponseHandler callback);
}
