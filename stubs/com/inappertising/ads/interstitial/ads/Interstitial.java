/* Stand-in for the ads SDK's interstitial: it shows nothing and logs each show. */
package com.inappertising.ads.interstitial.ads;

import android.app.Activity;
import android.util.Log;

import com.inappertising.ads.SDKManager;
import com.inappertising.ads.core.model.AdParameters;

public class Interstitial {
	private final AdParameters params;

	/**
	 * The activity is ignored; only the parameters are kept.
	 */
	public Interstitial(Activity activity, AdParameters params) {
		this.params = params;
	}

	public void showAd() {
		Log.i(SDKManager.TAG, "interstitial showAd " + params);
	}

	public void showIfHome() {
		Log.i(SDKManager.TAG, "interstitial showIfHome " + params);
	}

	public void destroy() {
	}
}
