package com.baidu.mobads;

import org.json.JSONObject;

/**
 * Stand-in for Baidu's ad SDK listener: the callbacks an ad view reports.
 */
public interface AdViewListener {
	void onAdSwitch();

	void onAdShow(JSONObject info);

	void onAdReady(AdView adView);

	void onAdFailed(String reason);

	void onAdClick(JSONObject info);
}
