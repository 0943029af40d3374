/*
 * Stores the chosen pattern under the style's "StrokePattern" key, then redraws the button's
 * pattern preview in the given colours so the button shows the current pattern.
 */
package app.activity;

import android.content.res.ColorStateList;
import android.widget.ImageButton;

import lib.ui.widget.AnchoredPopup;

record StrokePatternListener(ShapeStylePanel panel, ShapeStyle style, ImageButton button, ColorStateList colors)
        implements AnchoredPopup.OnChoiceListener {
    public void onChoice(int pattern) {
        style.set("StrokePattern", pattern);
        PatternPreviewHelper.updateButton(button, pattern, colors);
    }
}
