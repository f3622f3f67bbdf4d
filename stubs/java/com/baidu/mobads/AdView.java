package com.baidu.mobads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Baidu's ad SDK view: it serves no ad, so its listener is never told of one and the
 * ad container stays hidden.
 */
public class AdView extends View {
	public AdView(Context context, String adPlaceId) {
		super(context);
	}

	public void setListener(AdViewListener listener) {
	}
}
