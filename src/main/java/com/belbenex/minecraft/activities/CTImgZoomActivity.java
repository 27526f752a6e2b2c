/*
 * Shows one drawable image full screen inside a GestureImageView, picking the image by the
 * drawable name passed in the launching intent's "PATH_IMAGE" extra. The view is built in code and
 * added to the container of the plain layout, and a toast then shows a message while the image is
 * on screen.
 */
package com.belbenex.minecraft.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.polites.android.GestureImageView;
import com.belbenex.minecraft.R;
import com.belbenex.minecraft.utils.CrashReportHandler;

public class CTImgZoomActivity extends Activity {
   protected GestureImageView view;

   /** Called when the activity is first created. */
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      CrashReportHandler.attach(this);
      // Remove title bar
      requestWindowFeature(Window.FEATURE_NO_TITLE);
         
      setContentView(R.layout.empty);

      Bundle b = getIntent().getExtras();

      LinearLayout.LayoutParams lp =
         new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.FILL_PARENT,
            LinearLayout.LayoutParams.FILL_PARENT);

      view =  new GestureImageView(this);

      // drawable resource name of the image to show
      String path = b.getString("PATH_IMAGE");
      view.setLayoutParams(lp);
      // getIdentifier turns the resource name into a drawable id and returns 0 when no drawable
      // has that name.
      view.setImageResource(this.getResources().getIdentifier(path, "drawable", this.getPackageName()));                                  
      ViewGroup layout = (ViewGroup) findViewById(R.id.layout);
      layout.addView(view);
      Toast.makeText(getApplicationContext(), R.string.image_zoom_message, Toast.LENGTH_LONG).show();
   }

}
