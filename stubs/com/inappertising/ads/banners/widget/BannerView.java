/* Stand-in for the ads SDK's banner: an empty view that logs each ad it is asked to load. */
package com.inappertising.ads.banners.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.inappertising.ads.SDKManager;
import com.inappertising.ads.core.model.AdParameters;

public class BannerView extends View {
	public BannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdParameters params) {
		Log.i(SDKManager.TAG, "banner " + params);
	}

	/**
	 * Empty: nothing is released.
	 */
	public void destroy() {
	}
}
