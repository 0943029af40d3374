/*
 * Every slider change, whether made by the user or set from code, is written straight into the
 * style under one fixed key; subclasses only pick the key.
 */
package app.activity;

import lib.ui.widget.LSlider;

/** Slider that sets one value of the shape style. */
class StyleValueListener implements LSlider.OnSliderChangeListener {
    final ShapeStyle style;
    final String key;

    StyleValueListener(ShapeStyle style, String key) {
        this.style = style;
        this.key = key;
    }

    public void onSliderChanged(LSlider slider, int value, boolean fromUser) {
        style.set(key, value);
    }
}
