/*
 * Stand-in for the ads SDK's search-box drawer: an empty view laid over the screen that takes
 * no touches, and logs each load and toggle.
 */
package com.inappertising.ads.searchbox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.inappertising.ads.SDKManager;
import com.inappertising.ads.core.model.AdParameters;

public class AdDrawer extends View {
	public AdDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void load(AdParameters params) {
		Log.i(SDKManager.TAG, "search box " + params);
	}

	public void toggle() {
		Log.i(SDKManager.TAG, "search box toggle");
	}
}
