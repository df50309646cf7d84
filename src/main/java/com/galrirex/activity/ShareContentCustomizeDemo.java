/*
 * Makes the share package's content callback available under the activity package without adding
 * any behaviour.
 */
package com.galrirex.activity;

public class ShareContentCustomizeDemo extends
		com.galrirex.share.ShareContentCustomizeDemo {
}
