/*
 * Stand-in for the YouTube standalone player API. The player lives in the YouTube app, a host
 * that is not here: the intent only names the video, and a result intent carries the reason.
 */
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;

public class YouTubeStandalonePlayer {
	private static final String ACTION_PLAY = "com.google.android.youtube.player.PLAY";
	private static final String EXTRA_DEVELOPER_KEY = "developer_key";
	private static final String EXTRA_VIDEO_ID = "video_id";
	private static final String EXTRA_RESULT = "initialization_result";

	/**
	 * Ignores the activity and sets no target package, unlike the YouTube API, which targets the
	 * YouTube app.
	 */
	public static Intent createVideoIntent(Activity activity, String developerKey, String videoId) {
		return new Intent(ACTION_PLAY)
				.putExtra(EXTRA_DEVELOPER_KEY, developerKey)
				.putExtra(EXTRA_VIDEO_ID, videoId);
	}

	/** The reason that a result intent carries; UNKNOWN_ERROR when it carries none. */
	public static YouTubeInitializationResult getReturnedInitializationResult(Intent data) {
		String reason = data == null ? null : data.getStringExtra(EXTRA_RESULT);
		return reason == null ? YouTubeInitializationResult.UNKNOWN_ERROR
				: YouTubeInitializationResult.valueOf(reason);
	}
}
