// Stand-in for ShareSDK 2.x's cn.sharesdk.framework.Platform: sharing always succeeds, and signing in
// gives a fixed stand-in identity for the platform, or an error when the device has no network. The
// listener is called on the main thread.
package cn.sharesdk.framework;

import java.util.HashMap;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public abstract class Platform {

	public static final int SHARE_WEBPAGE = 4;
	public static final int ACTION_USER_INFOR = 8;
	public static final int ACTION_SHARE = 9;

	private static final HashMap<String, PlatformDb> dbs = new HashMap<String, PlatformDb>();

	private PlatformActionListener listener;
	private final Context context;

	public Platform(Context context) {
		this.context = context;
	}

	public abstract String getName();

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public PlatformDb getDb() {
		synchronized (dbs) {
			PlatformDb db = dbs.get(getName());
			if (db == null) {
				db = new PlatformDb();
				dbs.put(getName(), db);
			}
			return db;
		}
	}

	public boolean isValid() {
		return getDb().getToken() != null;
	}

	public void removeAccount() {
		getDb().clear();
	}

	public void SSOSetting(boolean disableSSO) {
	}

	public void showUser(String account) {
		ConnectivityManager cm = context == null ? null
				: (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
		if (cm != null && (network == null || !network.isConnected())) {
			final PlatformActionListener l = listener;
			if (l != null) {
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						l.onError(Platform.this, ACTION_USER_INFOR, new IllegalStateException("no network"));
					}
				});
			}
			return;
		}
		// The identity is fixed and built from the platform name, with no sign-in through the
		// platform, unlike ShareSDK, which authorizes the account and fetches its profile.
		String key = getName().toLowerCase();
		PlatformDb db = getDb();
		db.fill(key + "_openid_0001", key + "_token_0001", getName() + " user", "m",
				"http://static.guessball.example/avatar/" + key + ".png");
		HashMap<String, Object> res = new HashMap<String, Object>();
		res.put("id", db.getUserId());
		res.put("nickname", db.getUserName());
		res.put("gender", db.getUserGender());
		res.put("icon", db.getUserIcon());
		complete(ACTION_USER_INFOR, res);
	}

	/**
	 * Nothing is sent and the params are ignored, so the listener always gets onComplete. ShareSDK
	 * can report onError or onCancel instead.
	 */
	public void share(ShareParams params) {
		complete(ACTION_SHARE, new HashMap<String, Object>());
	}

	private void complete(final int action, final HashMap<String, Object> res) {
		final PlatformActionListener l = listener;
		if (l == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				l.onComplete(Platform.this, action, res);
			}
		});
	}

	public static class ShareParams {
		private int shareType;
		private String title;
		private String titleUrl;
		private String text;
		private Bitmap imageData;
		private String imagePath;
		private String imageUrl;
		private String url;
		private String site;
		private String siteUrl;

		public void setShareType(int shareType) {
			this.shareType = shareType;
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

		public void setImageData(Bitmap imageData) {
			this.imageData = imageData;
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

		public void setSite(String site) {
			this.site = site;
		}

		public void setSiteUrl(String siteUrl) {
			this.siteUrl = siteUrl;
		}
	}
}
