/*
 * Binds the style's ShadowDistance key to a StyleValueListener.
 */
package app.activity;

class ShadowDistanceListener extends StyleValueListener {
    ShadowDistanceListener(ShapeStylePanel panel, ShapeStyle style) {
        super(style, "ShadowDistance");
    }
}
