/* Stand-in for the ads SDK's video ads: it shows nothing and logs each show. */
package com.inappertising.ads.video.ads;

import android.app.Activity;
import android.util.Log;

import com.inappertising.ads.SDKManager;
import com.inappertising.ads.core.model.AdParameters;

public class VideoAds {
	private static final VideoAds INSTANCE = new VideoAds();
	private AdParameters params;

	public static VideoAds get() {
		return INSTANCE;
	}

	public void onStart(AdParameters params, Activity activity) {
		this.params = params;
	}

	public void show() {
		Log.i(SDKManager.TAG, "video " + params);
	}

	public void onStop() {
		params = null;
	}
}
