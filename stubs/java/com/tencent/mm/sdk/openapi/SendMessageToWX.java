package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the old WeChat SDK: a message sent to a chat (session) or to the moments (timeline).
 */
public class SendMessageToWX {
	public static class Req extends BaseReq {
		public static final int WXSceneSession = 0;
		public static final int WXSceneTimeline = 1;

		public WXMediaMessage message;
		public int scene;

		@Override
		public String toString() {
			return "scene=" + scene + " url=" + message.mediaObject.webpageUrl + " title="
					+ message.title + " description=" + message.description;
		}
	}
}
