/*
 * Shows a share panel with buttons for WeChat friends, WeChat Moments, Sina Weibo, Tencent Weibo,
 * QZone and QQ, and publishes the chosen content through ShareSDK. The integer extra "temp" picks
 * the content. With 1, 2 or 3 the content is built from fixed strings plus the match id, team
 * extras or user id. With 999, which is what show() sends, the content comes from a ShareDataBean.
 * onCreate must run ShareSDK.initSDK before any button can ask for a platform. Platforms that have
 * this activity as their listener report back through onComplete, onError or onCancel, which turn
 * the result into a Message that handleMessage shows as a toast.
 */
package com.galrirex.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.galrirex.config.AppConFig;
import com.galrirex.tiantiancaiqiu.R;
import com.galrirex.tools.AppUtil;
import com.galrirex.tools.shareprefrence.PersonSharePreference;
import com.tool.project.bean.ShareDataBean;

import java.util.HashMap;
import java.util.List;

/**
 * Acts as the click listener for every share button, as the ShareSDK result listener, and as the
 * Handler.Callback that receives those results as messages.
 */
public class ShowActivity extends Activity implements View.OnClickListener, Handler.Callback, PlatformActionListener{
	private Context context;
    private Button  btn_wechat_friend,btn_wechat_circle_friend;
    private Button btn_sina_weibo,btn_tengxun_weibo,btn_qq_kongjian,btn_qq_mes;
    private Button btn_share__cancel;
    private PackageManager pm;
    /**
     * Chooses the content for each button. 1, 2 and 3 select preset texts, 999 selects the
     * bean-based path, and 0 is the default when the extra is missing.
     */
    private int temp=0;
	/**
	 * Filled from PersonSharePreference in onCreate and appended to the favourites link when temp
	 * is 3.
	 */
	private String user_id="";
    /**
     * Read from the "match_id" extra and appended to the match link when temp is 2; it stays null
     * if the extra is absent.
     */
    private String match_id;
    /**
     * This default instance is replaced in onCreate by the "share_data_bean" extra, which may be
     * null.
     */
    private ShareDataBean shareDataBean = new ShareDataBean();
    /**
     * Keeps the last platform used by a temp-999, QZone or QQ share so that its listener stays
     * attached.
     */
    private Platform platForm;

    /**
     * Built once in onCreate from the bean and reused by both WeChat buttons on the 999 path; it
     * stays null when no bean was passed.
     */
    private Platform.ShareParams shareParams;

    /**
     * Starts this screen with temp fixed at 999, so every button takes its content from the given
     * bean.
     */
    public static void show(Activity context, ShareDataBean shareDataBean){
           Intent intent = new Intent(context,ShowActivity.class);
            intent.putExtra("share_data_bean", shareDataBean);
            intent.putExtra("temp", 999);
            context.startActivity(intent);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // Must come before init() and before any click, because each button path calls
        // ShareSDK.getPlatform or OnekeyShare.
        ShareSDK.initSDK(this);

		setContentView(R.layout.my_match_share_popupwindow);
		context = this;
		pm = getPackageManager();
		user_id=PersonSharePreference.getUserId(this);
		// init() needs the layout set just above, because it finds the buttons by id in that view
		// tree.
		init();
		temp = getIntent().getIntExtra("temp", 0);
        match_id = getIntent().getStringExtra("match_id");

        shareDataBean = (ShareDataBean) getIntent().getSerializableExtra("share_data_bean");
        if(shareDataBean!=null){
            initShareParams(shareDataBean);
        }
	  }

    /**
     * Only one image source is kept, chosen in this order: a drawable id above 0, then a non-empty
     * file path, then a non-empty image URL. For example, id 0, an empty path and a set URL give
     * setImageUrl. If none are set, no image is attached.
     */
    private void initShareParams(ShareDataBean shareDataBean){
        shareParams = new Platform.ShareParams();
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        shareParams.setTitle(shareDataBean.getShare_title());
        shareParams.setText(shareDataBean.getShare_text());
        if(shareDataBean.getShare_image_id()>0){
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), shareDataBean.getShare_image_id());
            shareParams.setImageData(bitmap);
        }else if(!TextUtils.isEmpty(shareDataBean.getShare_image_path())){
                shareParams.setImagePath(shareDataBean.getShare_image_path());
        }else if(!TextUtils.isEmpty(shareDataBean.getShare_image_url())){
                 shareParams.setImageUrl(shareDataBean.getShare_image_url());
        }
        shareParams.setUrl(shareDataBean.getShare_http_url());
    }

    /**
     * Binds the cancel button and all six share buttons to onClick. Every id looked up here must
     * exist in the share layout, or the setOnClickListener calls below throw.
     */
    private void init() {
    	btn_share__cancel = (Button) findViewById(R.id.btn_share__cancel);

        btn_wechat_friend = (Button) findViewById(R.id.btn_wechat_friend);
        btn_wechat_circle_friend = (Button) findViewById(R.id.btn_wechat_circle_friend);
        btn_sina_weibo = (Button) findViewById(R.id.btn_sina_weibo);
        btn_tengxun_weibo = (Button) findViewById(R.id.btn_tengxun_weibo);
        btn_qq_kongjian = (Button) findViewById(R.id.btn_qq_kongjian);
        btn_qq_mes = (Button) findViewById(R.id.btn_qq_mes);


		btn_share__cancel.setOnClickListener(this);

        btn_wechat_friend.setOnClickListener(this);
        btn_wechat_circle_friend.setOnClickListener(this);
        btn_sina_weibo.setOnClickListener(this);
        btn_tengxun_weibo.setOnClickListener(this);
        btn_qq_kongjian.setOnClickListener(this);
        btn_qq_mes.setOnClickListener(this);

    }

    /**
     * Builds fixed WeChat webpage parameters: title and text from string resources, a fixed link,
     * and the launcher icon as image data. The second setShareType call is the value that stays.
     */
    private Platform.ShareParams getShareParams() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(context.getString(R.string.wechat_demo_title));
        sp.setText(context.getString(R.string.share_content));
        //微信分享的时候需要用设置此值，其他的情况没有
        sp.setShareType(1);
        //微信分享类型
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setUrl("http://t.cn/zT7cZAo");

        Bitmap imageData = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
        sp.setImageData(imageData);
        return sp;
    }

	@Override
	public void onClick(View v) {
		// Each share button first picks content by temp and then hands it to a ShareSDK platform
		// or to OnekeyShare. A temp value outside 1, 2, 3 and 999 leaves most buttons doing
		// nothing.
		switch (v.getId()) {

        case R.id.btn_wechat_friend:{
            //---------------发送到微信好友----
            Intent intent = new Intent();
            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
            intent.setComponent(comp);
            intent.setAction("android.intent.action.SEND");
            intent.putExtra(Intent.EXTRA_TEXT, "乐享社区");
            // Asks the package manager whether WeChat's share activity can be resolved. An empty
            // list is treated as WeChat missing or too old, and the user gets a message instead of
            // a share.
            List<ResolveInfo> resInfo = pm.queryIntentActivities(intent, 0);
            if(resInfo.size()>0){
                // On the preset path, a temp of 0 still reaches platform.share with only the share
                // type set, because none of the three branches below match.
                if (temp!=999) {
                    Platform platform=ShareSDK.getPlatform(context, Wechat.NAME);

                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    if (temp == 1) {
                        sp.setTitle("我在#天天猜球#回忆#世界杯#初恋");
                        sp.setText("那些年模糊我视线的镜头http://static.guessball.example/wx052104/hhb.html?from=singlemessage&isappinstalled=0");
                        sp.setUrl("http://static.guessball.example/wx052104/hhb.html?from=singlemessage&isappinstalled=0");
                        sp.setImageUrl(AppConFig.pic_chulian);


                    }else if (temp==2) {
                        sp.setTitle("好鸡冻！期待");
                        sp.setText(getIntent().getStringExtra("home_id") + " VS " + getIntent().getStringExtra("away_id") + "这场好久了，希望不要让我失望！ ");
                        sp.setUrl("http://app.guessball.example/app/worldCup/shareMatch?matchId=" + match_id);
                        sp.setImageUrl(AppConFig.share_my_starge_pic1);

                    }else if (temp==3) {
                        sp.setTitle("世界杯接下来就看这几场了，有木有陪我一起看的呀？ ");
                        sp.setText("伙伴们，快来陪我看世界杯， ");
                        sp.setUrl("http://app.guessball.example/app/worldCup/shardFavorites?user_id="+user_id);
                        sp.setImageUrl(AppConFig.share_my_starge_pic);
                    }
                    // No listener is set on this Wechat platform, so a preset share shows no
                    // success or failure toast.
                    platform.share(sp);
                }else if (temp==999){
                    platForm=ShareSDK.getPlatform(this, Wechat.NAME);
                    platForm.setPlatformActionListener(this);
                    platForm.share(shareParams);
                }
            }else {
                AppUtil.ShowMsg(context,"目前您的微信版本过低或未安装微信，需要安装微信后才能使用！");
            }
        }
            break;
        case R.id.btn_wechat_circle_friend:{
            //---------------发送到微信朋友圈----
            Intent intent = new Intent();
            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
            intent.setComponent(comp);
            intent.setAction("android.intent.action.ACTION_SEND_MULTIPLE");
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("android.resource://" + getResources().getResourcePackageName(R.drawable.icon)));
            intent.putExtra(Intent.EXTRA_TEXT, "乐享社区");
            // Same installation check as the friends button, but against WeChat's timeline share
            // activity.
            List<ResolveInfo> resInfo = pm.queryIntentActivities(intent, 0);
            if (resInfo.size()>0) {
                if (temp!=999) {

                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    if (temp == 1) {
                        sp.setTitle("我在#天天猜球#回忆#世界杯#初恋");
                        sp.setText("那些年模糊我视线的镜头http://static.guessball.example/wx052104/hhb.html?from=singlemessage&isappinstalled=0");
                        sp.setUrl("http://static.guessball.example/wx052104/hhb.html?from=singlemessage&isappinstalled=0");
                        sp.setImageUrl(AppConFig.pic_chulian);
                    }else if (temp==2) {
                        sp.setTitle("好鸡冻！期待");
                        sp.setText(getIntent().getStringExtra("home_id") + " VS " + getIntent().getStringExtra("away_id") + "这场好久了，希望不要让我失望！ ");
                        sp.setUrl("http://app.guessball.example/app/worldCup/shareMatch?matchId=" + match_id);
                        sp.setImageUrl(AppConFig.share_my_starge_pic1);

                    }else if (temp==3) {
                        sp.setTitle("世界杯接下来就看这几场了，有木有陪我一起看的呀？ ");
                        sp.setText("伙伴们，快来陪我看世界杯， ");

                        sp.setUrl("http://app.guessball.example/app/worldCup/shardFavorites?user_id="+user_id);
                        sp.setImageUrl(AppConFig.share_my_starge_pic);
                    }

                    Platform   plat_weixin;
                    // Gets the platform by its literal name rather than WechatMoments.NAME and,
                    // unlike the friends button, sets a listener, so preset Moments shares do
                    // toast their result.
                    plat_weixin = ShareSDK.getPlatform(context, "WechatMoments");
                    plat_weixin.setPlatformActionListener(this);
                    plat_weixin.share(sp);

                }else if (temp==999){
                    platForm=ShareSDK.getPlatform(this, WechatMoments.NAME);
                    platForm.setPlatformActionListener(this);
                    platForm.share(shareParams);

                }
            }else {
                AppUtil.ShowMsg(context,"目前您的微信版本过低或未安装微信，需要安装微信后才能使用！");
            }

        }
            break;
        // The Weibo buttons pass the link inside the text as well as in the link argument. For
        // temp 2 and 3, AppConFig.share_text_md is placed between the message and the link.
        case R.id.btn_sina_weibo:
            if (temp==1) {
                showShare(false, SinaWeibo.NAME,"", "我在#天天猜球#回忆#世界杯#初恋 那些年模糊我视线的镜头","http://static.guessball.example/wx052104/hhb.html?from=singlemessage&isappinstalled=0", AppConFig.pic_chulian);
            }else if (temp==2) {
                showShare(false, SinaWeibo.NAME,"", "好鸡冻！期待" + getIntent().getStringExtra("home_id") + " VS " + getIntent().getStringExtra("away_id") + "这场好久了，希望不要让我失望！ " + AppConFig.share_text_md + "http://app.guessball.example/app/worldCup/shareMatch?matchId=" + match_id, "http://app.guessball.example/app/worldCup/shareMatch?matchId=" + match_id, AppConFig.share_my_starge_pic1);
            }else if (temp==3) {
                showShare(false, SinaWeibo.NAME, "", "世界杯接下来就看这几场了，有木有陪我一起看的呀？伙伴们，快来陪我看世界杯，" + AppConFig.share_text_md + "http://app.guessball.example/app/worldCup/shardFavorites?user_id="+user_id, "http://app.guessball.example/app/worldCup/shardFavorites?user_id="+user_id, AppConFig.share_my_starge_pic);

            }else if (temp==999) {
                // Joins title, text, the share_text_md marker and the link into one string, which
                // is then limited to 140 characters below.
                String  share_text = shareDataBean.getShare_title()+shareDataBean.getShare_text()
                        + AppConFig.share_text_md + shareDataBean.getShare_http_url();
                Log.i("info","---content="+share_text);
                // 超过140字时去掉正文，只保留标题和链接
                if(share_text.length()>140){
                    Log.i("info","--------多余140 了啊-----");
                    share_text = shareDataBean.getShare_title()+ AppConFig.share_text_md + shareDataBean.getShare_http_url();
                }

                OnekeyShare oks = new OnekeyShare();
                oks.setText(share_text);
                // The image is taken from the bean's Sina image field rather than from
                // shareParams, so the image precedence used for WeChat does not apply here.
                oks.setImageUrl(shareDataBean.getShare_sina_imag());
                oks.setSilent(false);
                oks.setPlatform(SinaWeibo.NAME);
                oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo());
                // Registers this activity as the result callback, so the outcome of the
                // editor-based share is reported as a toast.
                oks.setCallback(this);
                // 启动分享GUI
                oks.show(this);
            }

            break;
        case R.id.btn_tengxun_weibo:
            if (temp==1) {
                showShare(false, TencentWeibo.NAME, "", "我在#天天猜球#回忆#世界杯#初恋 那些年模糊我视线的镜头http://static.guessball.example/wx052104/hhb.html?from=singlemessage&isappinstalled=0", "http://static.guessball.example/wx052104/hhb.html?from=singlemessage&isappinstalled=0", AppConFig.pic_chulian);
            }else if (temp==2) {
                showShare(false, TencentWeibo.NAME, "", "好鸡冻！期待" + getIntent().getStringExtra("home_id") + " VS " + getIntent().getStringExtra("away_id") + "这场好久了，希望不要让我失望！ " + AppConFig.share_text_md + "http://app.guessball.example/app/worldCup/shareMatch?matchId=" + match_id, "http://app.guessball.example/app/worldCup/shareMatch?matchId=" + match_id, AppConFig.share_my_starge_pic1);
            }else if (temp==3) {
                showShare(false, TencentWeibo.NAME, "", "世界杯接下来就看这几场了，有木有陪我一起看的呀？伙伴们，快来陪我看世界杯， " + AppConFig.share_text_md + "http://app.guessball.example/app/worldCup/shardFavorites?user_id="+user_id, "http://app.guessball.example/app/worldCup/shardFavorites?user_id="+user_id, AppConFig.share_my_starge_pic);

            }else if (temp==999) {
                // Builds the Tencent Weibo text with the same 140-character fallback as the Sina
                // Weibo branch.
                String  share_text = shareDataBean.getShare_title()+shareDataBean.getShare_text()
                                         + AppConFig.share_text_md + shareDataBean.getShare_http_url();
                if(share_text.length()>140){
                    share_text = shareDataBean.getShare_title()+ AppConFig.share_text_md + shareDataBean.getShare_http_url();
                }

                OnekeyShare oks = new OnekeyShare();
                oks.setText(share_text);
                oks.setImageUrl(shareDataBean.getShare_sina_imag());
                oks.setSilent(false);
                oks.setPlatform(TencentWeibo.NAME);
                oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo());
                oks.setCallback(this);
                // 启动分享GUI
                oks.show(this);
            }
            break;
        case R.id.btn_share__cancel:
            // Closes the panel and plays the exit animation pair that overridePendingTransition
            // supplies for the close.
            finish();
            overridePendingTransition(R.anim.buttom_out, R.anim.top_in);
            break;
        case R.id.btn_qq_kongjian:
            //--------QQ空间----
            if (temp==1) {
                // The QZone preset calls pass a separate title and text, with no link inside the
                // text, because showShare also sets the link as the title link and page URL.
                showShare(false, QZone.NAME, "我在#天天猜球#回忆世界杯初恋", "那些年模糊我视线的镜头", "http://static.guessball.example/wx052104/hhb.html",  AppConFig.pic_chulian);
            }else if (temp==2) {
                showShare(false, QZone.NAME, "好鸡冻！期待", getIntent().getStringExtra("home_id") + " VS " + getIntent().getStringExtra("away_id")+ "这场好久了，希望不要让我失望！ ", "http://app.guessball.example/app/worldCup/shareMatch?matchId=" + match_id, AppConFig.share_my_starge_pic1);
            }else if (temp==3) {
                showShare(false, QZone.NAME, "世界杯接下来就看这几场了，有木有陪我一起看的呀？", "伙伴们，快来陪我看世界杯，", "http://app.guessball.example/app/worldCup/shardFavorites?user_id="+user_id, AppConFig.share_my_starge_pic);
            }else if (temp==999) {
                // Shares straight through the QZone platform without the OnekeyShare editor. The
                // bean link is used for the title link, the page URL and the site URL.
                String  title = shareDataBean.getShare_title();
                String  text = shareDataBean.getShare_text() + AppConFig.share_text_md;
                String  link = shareDataBean.getShare_http_url();
                String  urlpath = shareDataBean.getShare_sina_imag();
                Platform.ShareParams  params = new Platform.ShareParams();
                params.setTitle(title);
                params.setTitleUrl(link); // 标题的超链接
                params.setText(text);
                params.setUrl(link);
                params.setImageUrl(urlpath);
                params.setSite("天天猜球");
                params.setSiteUrl(link);

                platForm=ShareSDK.getPlatform(this, QZone.NAME);
                platForm.setPlatformActionListener(this);

                platForm.share(params);
            }

            break;
        // Only the bean-based path is handled here, so for temp 1, 2 or 3 this button does
        // nothing.
        case R.id.btn_qq_mes:
            //-------------QQ 消息----------------------

            if (temp==999) {
                String  title = shareDataBean.getShare_title();
                String  text = shareDataBean.getShare_text() + AppConFig.share_text_md;
                String  link = shareDataBean.getShare_http_url();
                String  urlpath = shareDataBean.getShare_sina_imag();
                Log.i("info","----text="+text);
            Platform.ShareParams  params = new Platform.ShareParams();
                params.setTitle(title);
                params.setTitleUrl(link); // 标题的超链接
                params.setText(text);
                params.setUrl(link);
                params.setImageUrl(urlpath);
                params.setSite("天天猜球");
                params.setSiteUrl(link);

                // Uses the same parameters as the QZone branch; only the target platform differs.
                platForm=ShareSDK.getPlatform(this,QQ.NAME);
                platForm.setPlatformActionListener(this);

                platForm.share(params);
            }
            break;

        default:
            break;
      }

	}

	/**
	 * Each result callback packs a code into arg1 (1 complete, 2 error, 3 cancel), the action into
	 * arg2 and the platform into obj. It then passes the message through UIHandler to
	 * handleMessage, where the toast is shown.
	 */
	@Override
	public void onCancel(Platform plat, int action) {
		  Message msg = new Message();
	        msg.arg1 = 3;
	        msg.arg2 = action;
	        msg.obj = plat;
	        UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onComplete(Platform plat, int action,
			HashMap<String, Object> result) {
		  Message msg = new Message();
	        msg.arg1 = 1;
	        msg.arg2 = action;
	        msg.obj = plat;
	        UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onError(Platform plat, int action, Throwable t) {
		// Prints the stack trace so the failure reason is logged, because the toast only says that
		// the share failed.
		t.printStackTrace();
		  Message msg = new Message();
	        msg.arg1 = 2;
	        msg.arg2 = action;
	        msg.obj = plat;
	        UIHandler.sendMessage(msg, this);
	}

    @Override
    public boolean handleMessage(Message msg) {
        String text;
        Platform obj = (Platform)msg.obj;
        switch (msg.arg1) {
        case 1:
            text = "分享成功!";
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            break;

        case 2:
            text = "分享失败";
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            break;

        case 3:
            text = "取消分享";
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            break;
        }

        return false;
    }


   /**
    * 分享的
    * */

    private void showShare(boolean silent, String platform, String title, String  text, String link, String imageUrl) {

        // Shows OnekeyShare with the notification icon and the app name. The link is used as the
        // title link, page URL and site URL. With a null platform, setPlatform is skipped. No
        // result callback is set here, so these shares produce no toast from this activity.
        final OnekeyShare oks = new OnekeyShare();
        oks.setNotification(R.drawable.icon, getResources().getString(R.string.app_name));
        oks.setTitle(title);
        oks.setTitleUrl(link);
        oks.setText(text);
        oks.setImageUrl(imageUrl);
        oks.setUrl(link);
        oks.setSite("乐享天天猜球");
        oks.setSiteUrl(link);
        oks.setSilent(silent);
        if (platform != null) {
            oks.setPlatform(platform);
        }

        oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo());

        // 启动分享GUI
        oks.show(context);
    }

    /**
     * Works like showShare but sets no title link, and takes the image URL as urlpath.
     */
    private void showShareAll(boolean silent, String platform, String title, String text, String link, String urlpath) {
        final OnekeyShare oks = new OnekeyShare();
        oks.setNotification(R.drawable.icon, getResources().getString(R.string.app_name));
        oks.setTitle(title);
        oks.setText(text);
        oks.setImageUrl(urlpath);
        oks.setUrl(link);

        oks.setSite("乐享天天猜球");
        oks.setSiteUrl(link);
        oks.setSilent(silent);
        if (platform != null) {
            oks.setPlatform(platform);
        }
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo());

        // 启动分享GUI
        oks.show(context);
    }


}
