/*
 * Slider listener that sets the fill or stroke gradient angle half a turn from the value, then
 * redraws the colour view and preview.
 */
package app.activity;

import lib.ui.widget.LGraphicColorView;
import lib.ui.widget.LSlider;

record HueChangeListener(ShapeStylePanel panel, boolean fill, ShapeStyle style, LGraphicColorView colorView)
        implements LSlider.OnSliderChangeListener {
    public void onSliderChanged(LSlider slider, int value, boolean fromUser) {
        (fill ? style.getFillColor() : style.getStrokeColor()).setGradientAngle((value + 180) % 360);
        colorView.invalidate();
        style.invalidate();
    }
}
