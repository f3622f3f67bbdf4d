package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the old WeChat SDK: the content of a shared message.
 */
public class WXMediaMessage {
	public WXWebpageObject mediaObject;
	public String title;
	public String description;
	public byte[] thumbData;

	public WXMediaMessage(WXWebpageObject mediaObject) {
		this.mediaObject = mediaObject;
	}
}
