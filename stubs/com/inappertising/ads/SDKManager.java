/*
 * Stand-in for the ads SDK (com.inappertising.ads), which can't be had here. The ad service
 * shows nothing: each call that would show or send something writes one log line under TAG.
 */
package com.inappertising.ads;

import android.content.Context;

public class SDKManager {
	/** Log tag of every ads stand-in */
	public static final String TAG = "AdsStandIn";

	/**
	 * Empty body; nothing is initialized here.
	 */
	public static void init(Context context) {
	}

	public static void onStart(Context context) {
	}

	public static void onStop(Context context) {
	}
}
