/* Stand-in for the ads SDK's overlay ad screen: it logs the ad and closes itself. */
package com.inappertising.ads.overlay.app;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.inappertising.ads.SDKManager;

public class OverlayActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(SDKManager.TAG, "overlay");
		finish();
	}
}
