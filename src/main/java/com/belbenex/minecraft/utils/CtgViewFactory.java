/*
 * Turns one CtgContent into its row view by type: text, a tappable image that opens the zoom
 * screen, a button that starts the YouTube player for a result, or a play/pause sound button whose
 * player joins a list the caller owns so the caller can stop it.
 */
package com.belbenex.minecraft.utils;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbenex.minecraft.R;
import com.belbenex.minecraft.activities.CTImgZoomActivity;
import com.belbenex.minecraft.activities.CtgListActivity;
import com.belbenex.minecraft.models.CtgContent;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

import java.util.List;

/**
 * Builds the row view of each content type.
 */
public class CtgViewFactory {
	/** Types of content of an item */
	public enum ContentType {
		/**
		 * Names must match the type strings in content.json exactly, since CtgApplication parses
		 * them with valueOf.
		 */
		TEXT, IMAGE, VIDEO, SOUND
	}

	/**
	 * Builds the row view for one content
	 * 
	 * @param activity activity which shows the row
	 * @param content content of the row
	 * @param mediaPlayers list which keeps the players made, to stop them later
	 * @return the row view
	 */
	public View createView(final Activity activity, final CtgContent content,
			final List<MediaPlayer> mediaPlayers) {
		final String value = content.getValue();
		switch (content.getType()) {
			case IMAGE:
				ImageView image = new ImageView(activity);
				image.setAdjustViewBounds(true);
				// The drawable is found by name at run time, so value "wolf" gives
				// R.drawable.wolf.
				image.setImageResource(activity.getResources().getIdentifier(value, "drawable", activity.getPackageName()));
				image.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent(activity, CTImgZoomActivity.class);
						intent.putExtra("PATH_IMAGE", value);
						activity.startActivity(intent);
					}
				});
				return image;
			case VIDEO:
				Button video = new Button(activity);
				video.setText(R.string.watch_video);
				video.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// The request code lets CtgListActivity match this result when the player
						// returns.
						activity.startActivityForResult(YouTubeStandalonePlayer.createVideoIntent(activity,
								activity.getString(R.string.youtube_developer_key), value), CtgListActivity.REQ_START_STANDALONE_PLAYER);
					}
				});
				return video;
			case SOUND:
				Button sound = new Button(activity);
				sound.setText(R.string.play_sound);
				sound.setOnClickListener(new View.OnClickListener() {
					private MediaPlayer player;

					public void onClick(View v) {
						// The player is made on the first tap only and kept in the listener, so
						// later taps reuse it and it enters mediaPlayers once.
						if (player == null) {
							player = MediaPlayer.create(activity,
									activity.getResources().getIdentifier(value, "raw", activity.getPackageName()));
							mediaPlayers.add(player);
						}
						// A tap while playing pauses; the next tap resumes from the same position.
						if (player.isPlaying()) {
							player.pause();
						} else {
							player.start();
						}
					}
				});
				return sound;
			default:
				TextView text = new TextView(activity);
				text.setText(value);
				return text;
		}
	}
}
