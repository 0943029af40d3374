/*
 * A click moves the distance and blur sliders to 0; no other slider is touched.
 */
package app.activity;

import android.view.View;

import lib.ui.widget.LSlider;

record ShadowClearListener(ShapeStylePanel panel, LSlider distance, LSlider blur) implements View.OnClickListener {
    public void onClick(View v) {
        distance.setProgress(0);
        blur.setProgress(0);
    }
}
