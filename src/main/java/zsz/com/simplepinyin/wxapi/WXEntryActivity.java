/*
 * Supplies the WeChat app id to the shared base entry activity.
 */
package zsz.com.simplepinyin.wxapi;

import android.os.Bundle;

import zsz.com.comonlib.BaseWXEntryActivity;

public class WXEntryActivity extends BaseWXEntryActivity{

    /**
     * The id is set before super.onCreate, so it is already in place when the base onCreate runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // AppId
        setWx_APP_ID("YOUR_WX_APP_ID");
        super.onCreate(savedInstanceState);
    }
}
