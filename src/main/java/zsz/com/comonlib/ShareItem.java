/*
 * Bundle of what a share needs: the page URL, title and text, a bitmap for the thumbnail, the
 * WeChat API that sends the request, and the context the choice dialog is built on.
 * ShareMenuActivity reads every field, so each must be set before a share starts.
 */
package zsz.com.comonlib;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.sdk.openapi.IWXAPI;

/**
 * What the share dialog sends: a web page with its title, text and picture, and the WeChat API
 * to send it with.
 */
public class ShareItem {
	private String webpageUrl;
	private String title;
	private String content;
	/**
	 * The API the share request is sent through.
	 */
	private IWXAPI wxApi;
	/**
	 * The choice dialog is built on this, so it needs to be an Activity context.
	 */
	private Context curContext;
	/**
	 * Scaled to 100x100 and PNG-encoded for the thumbnail, so it must not be null.
	 */
	private Bitmap shareBitmap;

	public String getWebpageUrl() {
		return webpageUrl;
	}

	public void setWebpageUrl(String webpageUrl) {
		this.webpageUrl = webpageUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public IWXAPI getWxApi() {
		return wxApi;
	}

	public void setWxApi(IWXAPI wxApi) {
		this.wxApi = wxApi;
	}

	public Context getCurContext() {
		return curContext;
	}

	public void setCurContext(Context curContext) {
		this.curContext = curContext;
	}

	public Bitmap getShareBitmap() {
		return shareBitmap;
	}

	public void setShareBitmap(Bitmap shareBitmap) {
		this.shareBitmap = shareBitmap;
	}
}
