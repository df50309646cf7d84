package com.galrirex.share;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

/**
 * Shares the same content on every platform: the params are left as they are.
 */
public class ShareContentCustomizeDemo implements ShareContentCustomizeCallback {

	/**
	 * Called for each chosen platform just before sharing, with params it may change.
	 */
	@Override
	public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
	}
}
