package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the old WeChat SDK: a web page to share.
 */
public class WXWebpageObject {
	public String webpageUrl;
}
