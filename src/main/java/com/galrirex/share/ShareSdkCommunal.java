package com.galrirex.share;

/***
 * shareSDK 工具
 */
public class ShareSdkCommunal {

}
