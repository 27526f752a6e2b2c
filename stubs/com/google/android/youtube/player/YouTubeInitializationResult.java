/* Stand-in for the YouTube player's initialization results: the few reasons the app meets. */
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
	SERVICE_MISSING, NETWORK_ERROR, UNKNOWN_ERROR;

	/** The user can mend a missing YouTube app by installing it. */
	public boolean isUserRecoverableError() {
		return this == SERVICE_MISSING;
	}

	/**
	 * Ignores requestCode; the YouTube API's dialog offers to get YouTube.
	 */
	public Dialog getErrorDialog(Activity activity, int requestCode) {
		return new AlertDialog.Builder(activity)
				.setMessage("The YouTube app is needed to play this video (" + name() + ")")
				.create();
	}
}
