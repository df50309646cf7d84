/*
 * Builds a one-key share request and shows it through OnekeyShare. The caller's text and view are
 * used as given, while the title, notification and site are filled from app string resources. Each
 * call makes a fresh OnekeyShare, so no settings carry over between shares.
 */
package com.galrirex.share;

import android.content.Context;
import android.view.View;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.galrirex.config.AppConFig;
import com.galrirex.tiantiancaiqiu.R;

/**
 * 分享工具SDK
 * 
 */
public class ShareSdkTools {

	/**
	 * Used both to read string resources and as the host passed to show().
	 */
	private Context context;

	public ShareSdkTools(Context context) {
		this.context = context;

	}

	/**
	 * 分享
	 * 
	 * @param platform
	 *            指定分享平台，和slient一起使用可以直接分享到指定的平台
	 * @param silent
	 *            是否直接分享
	 * @param text
	 *            分享的文本内容
	 * @param link
	 *            未使用
	 * @param view
	 *            需要分享的布局
	 */
	public void showOnekeyshare(String platform, boolean silent, String text,
			String link, View view) {
		final OnekeyShare oks = new OnekeyShare();
		// 分享时Notification的图标和文字
		oks.setNotification(R.drawable.icon_t,
				context.getResources().getString(R.string.app_name));
		// address是接收短信的地址
		oks.setAddress("12345678901");
		// title标题
		oks.setTitle(context.getResources().getString(R.string.app_name));
		// text是分享文本
		oks.setText(text);
		// imagePath是图片的本地路径
		oks.setImagePath(AppConFig.TEST_IMAGE);
		oks.setUrl("http://www.share-demo.example");
		// comment是我对这条分享的评论
		oks.setComment(context.getString(R.string.diss));
		// site是分享此内容的网站名称
		oks.setSite(context.getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("http://www.share-demo.example");
		// venueName是分享位置名称
		oks.setVenueName("2131099709");
		// venueDescription是分享位置描述
		oks.setVenueDescription("2131099709");

		// 分享指定的布局截图
		oks.setViewToShare(view);
		// 是否直接分享（true则直接分享）
		oks.setSilent(silent);

		// 指定分享平台，和slient一起使用可以直接分享到指定的平台
		if (platform != null) {
			// When platform is null no platform is set, and the remaining settings still apply.
			oks.setPlatform(platform);
		}
		// 自定义的弹出分享菜单回调
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo());

		// Called last, after every field above is set on oks.
		oks.show(context);
	}


}
