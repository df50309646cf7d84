// Stand-in for ShareSDK 2.x's cn.sharesdk.framework.ShareSDK: hands out one platform object per name.
package cn.sharesdk.framework;

import java.util.HashMap;

import android.content.Context;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

	private static final HashMap<String, Platform> platforms = new HashMap<String, Platform>();

	/**
	 * Does nothing here. ShareSDK reads its app keys and platform settings during this call.
	 */
	public static void initSDK(Context context) {
	}

	public static void stopSDK(Context context) {
	}

	public static synchronized Platform getPlatform(Context context, String name) {
		Platform platform = platforms.get(name);
		if (platform == null) {
			if (Wechat.NAME.equals(name)) {
				platform = new Wechat(context);
			} else if (WechatMoments.NAME.equals(name)) {
				platform = new WechatMoments(context);
			} else if (SinaWeibo.NAME.equals(name)) {
				platform = new SinaWeibo(context);
			} else if (TencentWeibo.NAME.equals(name)) {
				platform = new TencentWeibo(context);
			} else if (QZone.NAME.equals(name)) {
				platform = new QZone(context);
			} else if (QQ.NAME.equals(name)) {
				platform = new QQ(context);
			} else {
				return null;
			}
			platforms.put(name, platform);
		}
		return platform;
	}
}
