package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the old WeChat SDK: receives what WeChat calls back with.
 */
public interface IWXAPIEventHandler {
	void onReq(BaseReq req);

	void onResp(BaseResp resp);
}
