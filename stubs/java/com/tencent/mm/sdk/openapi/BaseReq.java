package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the old WeChat SDK: a request to WeChat.
 */
public class BaseReq {
	public String transaction;
}
