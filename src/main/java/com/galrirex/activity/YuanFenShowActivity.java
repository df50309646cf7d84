/*
 * Shows a result for the name, sex and team id passed in the Intent. It sets a team background,
 * posts those three values as signed JSON, and on a matching response shows the returned player
 * picture and text and prepares share content. Five buttons share that result through ShareSDK to
 * WeChat friends, WeChat moments, QZone, Sina Weibo and Tencent Weibo, and each does nothing until
 * yfbean holds the response data. Share outcomes come back through the PlatformActionListener
 * methods, which forward a result code through UIHandler to handleMessage for a toast.
 */
package com.galrirex.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.galrirex.config.AppConFig;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.AppUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tool.project.bean.YuanfenBean;
import com.tool.project.bean.YuanfenTeamBean;
import com.tool.project.http.ProjectHttpRequestImpl;
import com.tool.project.http.ProjectHttpRequestInterface;

import java.util.HashMap;
import java.util.Map;

public class YuanFenShowActivity extends Activity implements OnClickListener,
		Handler.Callback, PlatformActionListener {
	private ImageView iv_bg;//整体背景
	private ImageView iv_show;//出来的照片
	private TextView tv_mes;
	private Button btn_share_1;
	private Button btn_share_2;
	private Button btn_share_3;
	private Button btn_share_4;
	private Button btn_share_5;
	private Button btn_test;//返回试试
	
	private Platform platForm;// 平台对象
	private ShareParams shareParams;//平台共享对象
	/**
	 * Stays null until a successful response with data arrives, and every share button checks it
	 * before acting.
	 */
	private YuanfenBean yfbean;
	String user_name;
	String user_sex;
	/**
	 * Read from the Intent with a default of 1 and treated as 1-based, so team_id 3 selects
	 * team_bgs[2]; QZone and both Weibo shares also build their links from it.
	 */
	int team_id;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yuanfen_layout);

		init();
		initData();
	}

	private void init() {
		iv_bg = (ImageView) this.findViewById(R.id.iv_yuanfen_show);//整个页面的背景
		iv_show = (ImageView) this.findViewById(R.id.iv_football_test);
		tv_mes = (TextView) this.findViewById(R.id.tv_yuanfen_mes);
		btn_share_1 = (Button) this.findViewById(R.id.btn_share_1);
		btn_share_2 = (Button) this.findViewById(R.id.btn_share_2);
		btn_share_3 = (Button) this.findViewById(R.id.btn_share_3);
		btn_share_4 = (Button) this.findViewById(R.id.btn_share_4);
		btn_share_5 = (Button) this.findViewById(R.id.btn_share_5);

		btn_share_1.setOnClickListener(this);
		btn_share_2.setOnClickListener(this);
		btn_share_3.setOnClickListener(this);
		btn_share_4.setOnClickListener(this);
		btn_share_5.setOnClickListener(this);
		btn_test=(Button)this.findViewById(R.id.btn_test);
		btn_test.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				YuanFenShowActivity.this.finish();
			}
		});
		
		//初始化
		ShareSDK.initSDK(this);
	}
    /**
     * 数据初始化
     */
	private void initData() {
		Intent mIntent = getIntent();
		user_name = mIntent.getStringExtra("user_name");
		user_sex=mIntent.getStringExtra("user_sex");
		team_id = mIntent.getIntExtra("team_id", 1);
        //背景图片展示
		iv_bg.setBackgroundResource(AppConFig.team_bgs[team_id-1]);
	    yuanfenCeshi(user_name,user_sex,team_id); 
	}
   /**
    * 初始化shareParams值
    */
	private void initShareParams(final YuanfenBean yfbean){
		// Only the two WeChat buttons use shareParams; QZone and both Weibo buttons build their
		// own content from the Intent's team_id.
		shareParams =new ShareParams();
		shareParams.setShareType(Platform.SHARE_WEBPAGE);
		
		// The response's team id is used here, not the Intent's, and any value outside 1..32
		// becomes 0; for example "33" gives 0 and "5" stays 5, and both the text and the link use
		// the result.
		int index=Integer.parseInt(yfbean.getTeam_id());
		if(index<=0||index>32){
			index=0;
		}
		shareParams.setTitle(yfbean.getShow_word());
		shareParams.setText(AppConFig.getteam_share_yuanfen_text(index));
		shareParams.setImageUrl(yfbean.getPlayer_pic());
		shareParams.setUrl("http://app.sample-host.example/app/WorldCup/team/id/"+index);
	};
    private void yuanfenCeshi(String name,String sex,int team_id){
    	ProjectHttpRequestInterface request = new ProjectHttpRequestImpl(this,false);
		// true 加载提示框，false 不加载提示框
		RequestParams params = new RequestParams();
		Map<String, Object> map=new HashMap<String, Object>();
		map.put("sex", sex);
		map.put("nickname", name);
		map.put("team_id", team_id);
		// The sign is the MD5 of the exact data string wrapped in the same constant on both sides,
		// so data and sign are sent as one matching pair.
		String data=AppUtil.MapToJsonStr(map);
		String sign=AppUtil.StringToMD5("SIGN_SALT"+data+"SIGN_SALT");
		Log.i("info", "----data="+data+"----sign="+sign);
		params.put("data", data);
		params.put("sign", sign);
		request.requestZanWithDoneHandler("http://app.sample-host.example/app/WorldCup/getGameResult", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String content) {
						super.onSuccess(content);
						Log.i("info", "===yuanfen="+content);
						ObjectMapper mapper = new ObjectMapper();
						try {
							YuanfenTeamBean bean = mapper.readValue(content, YuanfenTeamBean.class);
							// The result is shown only for this msg_code with non-null data;
							// otherwise the server's msg appears as a toast, and a parse error is
							// only printed.
							if(bean.getMsg_code().equals("9004")){
								yfbean=bean.getData();
								if(yfbean!=null){
									String url=yfbean.getPlayer_pic();
									// The picture loads asynchronously and is set only when
									// loading completes, while the text and share params below are
									// set right away.
									ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener(){
										@Override
										public void onLoadingComplete(String imageUri, View view,
												Bitmap loadedImage) {
											iv_show.setImageBitmap(loadedImage);
										}
									});
									tv_mes.setText(yfbean.getShow_word());
									//初始化分享信息
									initShareParams(yfbean);
								}else{
									Toast.makeText(YuanFenShowActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
								}
							}else{
								Toast.makeText(YuanFenShowActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
    }
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_share_1:// 微信好友
			// No result yet means nothing to share, so the click is ignored without any message.
			if(yfbean==null) break;// 结果未到，无可分享
			platForm=ShareSDK.getPlatform(YuanFenShowActivity.this,Wechat.NAME);
			platForm.setPlatformActionListener(this);
			platForm.share(shareParams);
			break;
		case R.id.btn_share_2:// 微信朋友圈
			if(yfbean==null) break;// 结果未到，无可分享
			platForm=ShareSDK.getPlatform(YuanFenShowActivity.this,WechatMoments.NAME);
			platForm.setPlatformActionListener(this);
			platForm.share(shareParams);
			break;
		case R.id.btn_share_3:// qq空间
			//qq,微博单独处理
			if(yfbean!=null){
				// QZone gets a separate ShareParams with a title link, site name and site link,
				// all pointing at the team page for the Intent's team_id.
				ShareParams sp = new ShareParams();
				sp.setTitle(yfbean.getShow_word());
				sp.setTitleUrl("http://app.sample-host.example/app/WorldCup/team/id/"+team_id); // 标题的超链接
				sp.setText(AppConFig.getteam_share_yuanfen_text(team_id));
				sp.setUrl("http://app.sample-host.example/app/WorldCup/team/id/"+team_id);
				sp.setImageUrl(yfbean.getPlayer_pic());
				sp.setSite("天天猜球");
				sp.setSiteUrl("http://app.sample-host.example/app/WorldCup/team/id/"+team_id);
				
				platForm = ShareSDK.getPlatform(this,QZone.NAME);
				platForm.setPlatformActionListener(this);
				platForm.share(sp);
			}
			break;
		case R.id.btn_share_4:// 新浪微博
			//qq,微博单独处理
			if(yfbean!=null){
				String shareText=yfbean.getShow_word()+AppConFig.getteam_share_yuanfen_text(team_id)+AppConFig.share_text_md+"http://app.sample-host.example/app/WorldCup/team/id/"+team_id;
				// If the full text is longer than 140 characters it is cut back to show_word plus
				// the link; for example, 30 characters of show_word plus a 120-character team text
				// goes over 140 and falls back.
				if(shareText.length()>140){
					shareText=yfbean.getShow_word()+"http://app.sample-host.example/app/WorldCup/team/id/"+team_id;
				}
				OnekeyShare oks = new OnekeyShare();
				oks.setText(shareText);
				oks.setImageUrl(yfbean.getPlayer_pic());
				// With silent off, OnekeyShare shows its editing screen before posting rather than
				// posting straight away.
				oks.setSilent(false);//是否快捷分享
				oks.setPlatform(SinaWeibo.NAME);
				oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo());
				oks.show(this);
			}
			break;
		case R.id.btn_share_5:// 腾讯微博
			//qq,微博单独处理
			if(yfbean!=null){
				String shareText=yfbean.getShow_word()+AppConFig.getteam_share_yuanfen_text(team_id)+AppConFig.share_text_md+"http://app.sample-host.example/app/WorldCup/team/id/"+team_id;
				if(shareText.length()>140){
					shareText=yfbean.getShow_word()+"http://app.sample-host.example/app/WorldCup/team/id/"+team_id;
				}
				OnekeyShare oks = new OnekeyShare();
				oks.setText(shareText);
				oks.setImageUrl(yfbean.getPlayer_pic());
				oks.setSilent(false);//是否快捷分享
				oks.setPlatform(TencentWeibo.NAME);
				oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo());
				oks.show(this);
			}
			break;
		}
	}

	@Override
	public void onCancel(Platform platform, int action) {
		// The result code goes in arg1 (1 complete, 2 error, 3 cancel), with the action in arg2
		// and the platform in obj; handleMessage switches on arg1 alone.
		Message msg = new Message();
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = platform;
		// The result is routed through UIHandler to handleMessage on this activity, so the toast
		// is shown there rather than inside the listener callback.
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		Message msg = new Message();
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		throwable.printStackTrace();
		Message msg = new Message();
		msg.arg1 = 2;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Only arg1 picks the toast, and any code other than 1, 2 or 3 shows nothing; returning
		// false marks the message as not consumed.
		Platform obj = (Platform) msg.obj;
		switch (msg.arg1) {
		case 1: {
			// 成功
			Toast.makeText(this, "分享成功!", Toast.LENGTH_SHORT).show();
		}
			break;
		case 2: {
			// 失败
			Toast.makeText(this, "分享失败!", Toast.LENGTH_SHORT).show();

		}
			break;
		case 3: {
			// 取消
			Toast.makeText(this, "取消分享!", Toast.LENGTH_SHORT).show();

		}
			break;
		}
		return false;
	}
}
