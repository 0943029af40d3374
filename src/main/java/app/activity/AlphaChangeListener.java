/*
 * A slider callback that stores each value as the style's Opacity and shows it on the button, for
 * example label "L" and 128 give "L - 128".
 */
package app.activity;

import android.widget.Button;

import lib.ui.widget.LSlider;

record AlphaChangeListener(ShapeStylePanel panel, ShapeStyle style, Button button, String label)
        implements LSlider.OnSliderChangeListener {
    public void onSliderChanged(LSlider slider, int value, boolean fromUser) {
        style.set("Opacity", value);
        button.setText(label + " - " + value);
    }
}
