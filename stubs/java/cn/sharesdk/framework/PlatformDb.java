// Stand-in for ShareSDK 2.x's cn.sharesdk.framework.PlatformDb: the signed-in account of one platform.
package cn.sharesdk.framework;

public class PlatformDb {

	private String userId;
	private String token;
	private String userName;
	private String userGender;
	private String userIcon;

	synchronized void fill(String userId, String token, String userName, String userGender, String userIcon) {
		this.userId = userId;
		this.token = token;
		this.userName = userName;
		this.userGender = userGender;
		this.userIcon = userIcon;
	}

	synchronized void clear() {
		fill(null, null, null, null, null);
	}

	public synchronized String getUserId() {
		return userId;
	}

	public synchronized String getToken() {
		return token;
	}

	public synchronized String getUserName() {
		return userName;
	}

	public synchronized String getUserGender() {
		return userGender;
	}

	public synchronized String getUserIcon() {
		return userIcon;
	}
}
