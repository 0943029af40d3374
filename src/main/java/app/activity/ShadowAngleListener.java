/*
 * A StyleValueListener bound to the style's ShadowAngle key.
 */
package app.activity;

class ShadowAngleListener extends StyleValueListener {
    ShadowAngleListener(ShapeStylePanel panel, ShapeStyle style) {
        super(style, "ShadowAngle");
    }
}
