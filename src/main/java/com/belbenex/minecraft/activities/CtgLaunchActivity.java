package com.belbenex.minecraft.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.belbenex.minecraft.R;
import com.belbenex.minecraft.utils.CrashReportHandler;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The first activity which shows splash screen of app.
 */
public class CtgLaunchActivity extends Activity {
	/** Splash screen display timeout */
	private static final int SPLASH_TIMEOUT = 3000;
	private SharedPreferences settings;
	/** Splash timer, cancelled when the screen is destroyed */
	private Timer timer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// try to catch force close
		CrashReportHandler.attach(CtgLaunchActivity.this);

		// Remove title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE); 

		setContentView(R.layout.start_activity);
		settings = getSharedPreferences("PREFERENCE", MODE_PRIVATE);

		doFirstRun();
		
		ImageView splash_image = (ImageView) findViewById(R.id.splash);       
		
		// The splash appears only if a drawable named "splash" exists. Otherwise the main activity
		// starts at once, with no delay.
		if(getResources().getIdentifier("splash", "drawable", getPackageName()) != 0) {
			splash_image.setImageResource(getResources().getIdentifier("splash", "drawable", getPackageName()));

			// This task runs on the Timer's own thread, not on the UI thread.
			TimerTask task = new TimerTask() {
				@Override
				public void run() {
					Intent mainIntent = new Intent(CtgLaunchActivity.this, CtgMainActivity.class);
					nextActivity(mainIntent);                
				}
			};

			// Keep the splash screen visible for SPLASH_TIMEOUT ms before moving on.
			timer = new Timer();
			timer.schedule(task, SPLASH_TIMEOUT);
		} else {
			Intent intent = new Intent(this, CtgMainActivity.class);
			nextActivity(intent);
		}

	}

	@Override
	protected void onDestroy() {
		// Leaving during the splash must not start the main screen later.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	/**
	 * Next activity
	 * 
	 * @param intent object for the activity
	 */
	private void nextActivity(Intent intent) {
		// Finishing first takes the splash off the back stack, so Back from the main screen does
		// not return here.
		finish();
		startActivity(intent);
	}

	/**
	 * Clears the first-run flag in preferences
	 */
	private void doFirstRun() {
		SharedPreferences settings = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
		// A missing key counts as a first run. Once it is committed as false, it stays false.
		boolean isFirstRun = settings.getBoolean("isFirstRun", true);

		if (isFirstRun) {

			// Code to execute when the application is first run

			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean("isFirstRun", false);
			editor.commit();			
		}
	}

}
