/* Stand-in for GestureImageView, which no registry serves: an ImageView that zooms on a pinch. */
package com.polites.android;

import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class GestureImageView extends ImageView {
	private static final float MIN_SCALE = 1f;
	private static final float MAX_SCALE = 5f;
	private final Matrix matrix = new Matrix();
	private final ScaleGestureDetector detector;
	private float scale = 1f;

	public GestureImageView(Context context) {
		super(context);
		detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector d) {
				if (getScaleType() != ScaleType.MATRIX) {
					// start from the fitted image
					matrix.set(getImageMatrix());
					setScaleType(ScaleType.MATRIX);
				}
				float factor = Math.max(MIN_SCALE / scale, Math.min(d.getScaleFactor(), MAX_SCALE / scale));
				scale *= factor;
				matrix.postScale(factor, factor, d.getFocusX(), d.getFocusY());
				setImageMatrix(matrix);
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches reach only the pinch detector, so dragging does not pan the image as the
		// library's view does.
		return detector.onTouchEvent(event);
	}
}
