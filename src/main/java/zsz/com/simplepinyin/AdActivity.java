/*
 * Adds a banner ad view to the linearAd container, keeping the container hidden until an ad is
 * shown and hiding it again when loading fails. Subclasses must call AddAdView only after setting
 * a content view that holds linearAd.
 */
package zsz.com.simplepinyin;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;

import org.json.JSONObject;

public class AdActivity extends Activity {
	protected AdView mAdView;
    protected LinearLayout mLinearAd;
    
    protected void AddAdView(String strAdPlaceId) {
 	    mLinearAd = (LinearLayout) findViewById(R.id.linearAd);
	    mLinearAd.setVisibility(View.GONE);
	    mAdView = new AdView(this, strAdPlaceId);
		// Only the show and fail callbacks change visibility; switch, ready and click are just
		// logged.
		mAdView.setListener(new AdViewListener() {
			public void onAdSwitch() {
				Log.w("", "onAdSwitch");
			}

			public void onAdShow(JSONObject info) {
				Log.w("", "onAdShow " + info.toString());
				mLinearAd.setVisibility(View.VISIBLE);
			}

			public void onAdReady(AdView adView) {
				Log.w("", "onAdReady " + adView);
			}

			public void onAdFailed(String reason) {
				Log.w("", "onAdFailed " + reason);
				mLinearAd.setVisibility(View.GONE);
			}

			public void onAdClick(JSONObject info) {
				Log.w("", "onAdClick " + info.toString());
			}
		});
	    
	    // The ad sits at the bottom with wrap-content size and no margin.
	    FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
	    fl.bottomMargin = 0; 
	    fl.gravity = Gravity.BOTTOM; 
	    mLinearAd.addView(mAdView, fl);
    }
}
