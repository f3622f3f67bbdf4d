/*
 * Adds WeChat sharing to the menu screen. showShareDialog lets the user pick friends or moments.
 * sendWebpage then builds a web page message from mShareItem with a small PNG thumbnail and sends
 * it through the item's API.
 */
package zsz.com.comonlib;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.ByteArrayOutputStream;

import zsz.com.commonlib.MenuActivity;

/**
 * A menu that shares mShareItem, a web page, to WeChat friends or moments.
 */
public class ShareMenuActivity extends MenuActivity {
	/**
	 * Thumbnail edge in pixels; the bitmap is stretched to a square of this size whatever its
	 * ratio.
	 */
	private static final int THUMB_SIZE = 100;

	protected ImageButton btnShare;
	protected TextView tvShare;
	protected IWXAPI mWXApi;
	protected ShareItem mShareItem;

	protected void showShareDialog() {
		new AlertDialog.Builder(mShareItem.getCurContext()).setTitle("分享到")
				.setItems(new String[] { "微信好友", "微信朋友圈" }, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Item 0 is friends; any other choice goes to moments.
						sendWebpage(which == 0 ? SendMessageToWX.Req.WXSceneSession
								: SendMessageToWX.Req.WXSceneTimeline);
					}
				}).show();
	}

	private void sendWebpage(int scene) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = mShareItem.getWebpageUrl();
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = mShareItem.getTitle();
		msg.description = mShareItem.getContent();
		ByteArrayOutputStream thumb = new ByteArrayOutputStream();
		// PNG ignores the quality value, so the byte size depends only on the 100x100 image.
		Bitmap.createScaledBitmap(mShareItem.getShareBitmap(), THUMB_SIZE, THUMB_SIZE, true)
				.compress(Bitmap.CompressFormat.PNG, 100, thumb);
		msg.thumbData = thumb.toByteArray();

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// A time-based tag that tells requests apart: "webpage" followed by the current
		// milliseconds.
		req.transaction = "webpage" + System.currentTimeMillis();
		req.message = msg;
		req.scene = scene;
		mShareItem.getWxApi().sendReq(req);
	}
}
