/* Stand-in for the ads SDK's event tracker: it sends nothing and logs each event. */
package com.inappertising.ads.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.inappertising.ads.SDKManager;

import java.util.Map;

public class EventTracker {
	public enum Event {
		CONVERSION
	}

	private static final EventTracker INSTANCE = new EventTracker();

	public static EventTracker getInstance(Context context) {
		return INSTANCE;
	}

	/**
	 * Empty, as is activityStop; no session is tracked.
	 */
	public void activityStart(Activity activity) {
	}

	public void activityStop(Activity activity) {
	}

	public void sendEvent(String name, Map<String, String> params) {
		Log.i(SDKManager.TAG, "event " + name + " " + params);
	}

	public void sendEvent(Event event, Map<String, String> params) {
		sendEvent(event.name(), params);
	}
}
