/*
 * Receives WeChat SDK callbacks. onCreate and onNewIntent both pass the intent to the API, which
 * calls back onReq or onResp. A request just closes the screen, and a response becomes a toast
 * before closing.
 */
package zsz.com.comonlib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * The screen WeChat calls back after a share: it tells the result and closes. A subclass sets the
 * app id before onCreate.
 */
public class BaseWXEntryActivity extends Activity implements IWXAPIEventHandler {
	private String wx_APP_ID;
	private IWXAPI mWXApi;

	/**
	 * Must be called before onCreate runs, since the API is created there with this id.
	 */
	public void setWx_APP_ID(String wx_APP_ID) {
		this.wx_APP_ID = wx_APP_ID;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mWXApi = WXAPIFactory.createWXAPI(this, wx_APP_ID);
		mWXApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent current for later reads.
		setIntent(intent);
		mWXApi.handleIntent(intent, this);
	}

	public void onReq(BaseReq req) {
		finish();
	}

	public void onResp(BaseResp resp) {
		String result;
		// Maps the SDK result code to a message; any code other than success, user cancel and auth
		// denied shows the same not-finished text.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = "分享成功";
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = "分享已取消";
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = "分享被拒绝";
			break;
		default:
			result = "分享未完成";
			break;
		}
		Toast.makeText(this, result, Toast.LENGTH_LONG).show();
		finish();
	}
}
