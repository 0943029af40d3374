/*
 * A slider listener that writes its value to the style's "StrokeThickness" key.
 */
package app.activity;

class StrokeThicknessListener extends StyleValueListener {
    StrokeThicknessListener(ShapeStylePanel panel, ShapeStyle style) {
        super(style, "StrokeThickness");
    }
}
