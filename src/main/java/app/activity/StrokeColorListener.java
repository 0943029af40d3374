/*
 * Opens the shared colour picker for a shape's stroke, starting from the style's current stroke
 * colour.
 */
package app.activity;

import lib.ui.widget.LGraphicColorView;

record StrokeColorListener(ShapeStylePanel panel, ShapeStyle style) implements LGraphicColorView.OnEventListener {
    public void onColorClick(LGraphicColorView view) {
        FillColorListener.showPicker(panel, style, style.getStrokeColor(), view);
    }
}
