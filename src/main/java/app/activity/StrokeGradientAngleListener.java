/*
 * Holds what the panel's hue popup needs and builds that popup, anchored on the given button, each
 * time the view is clicked.
 */
package app.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import lib.ui.widget.LGraphicColorView;

record StrokeGradientAngleListener(ShapeStylePanel panel, Context context, ShapeStyle style, LGraphicColorView colorView,
        ImageButton button) implements View.OnClickListener {
    public void onClick(View v) {
        panel.buildHuePopup(context, style, colorView, button, false);
    }
}
