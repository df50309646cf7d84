// Stand-in for ShareSDK 2.x's cn.sharesdk.onekeyshare.OnekeyShare: show() shows no sheet; it hands the
// content to the customize callback and reports success to the callback on the main thread.
package cn.sharesdk.onekeyshare;

import java.util.HashMap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {

	private String title;
	private String titleUrl;
	private String text;
	private String imagePath;
	private String imageUrl;
	private String url;
	private String site;
	private String siteUrl;
	private String platform;
	private PlatformActionListener callback;
	private ShareContentCustomizeCallback customizeCallback;

	public void setNotification(int icon, String title) {
	}

	public void setAddress(String address) {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setComment(String comment) {
	}

	public void setSite(String site) {
		this.site = site;
	}

	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}

	public void setVenueName(String venueName) {
	}

	public void setVenueDescription(String venueDescription) {
	}

	public void setViewToShare(View view) {
	}

	public void setSilent(boolean silent) {
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
		this.customizeCallback = callback;
	}

	/**
	 * No share sheet appears and nothing is sent. The customize callback runs only when a known
	 * platform name was set. The listener always gets onComplete, unlike OnekeyShare, which shows
	 * a platform list and can report onError or onCancel.
	 */
	public void show(Context context) {
		final Platform plat = platform == null ? null : ShareSDK.getPlatform(context, platform);
		if (plat != null && customizeCallback != null) {
			Platform.ShareParams sp = new Platform.ShareParams();
			sp.setTitle(title);
			sp.setTitleUrl(titleUrl);
			sp.setText(text);
			sp.setImagePath(imagePath);
			sp.setImageUrl(imageUrl);
			sp.setUrl(url);
			sp.setSite(site);
			sp.setSiteUrl(siteUrl);
			customizeCallback.onShare(plat, sp);
		}
		final PlatformActionListener l = callback;
		if (l == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				l.onComplete(plat, Platform.ACTION_SHARE, new HashMap<String, Object>());
			}
		});
	}
}
