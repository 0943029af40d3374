/*
 * Binds the style's ShadowBlur key to a StyleValueListener.
 */
package app.activity;

class ShadowBlurListener extends StyleValueListener {
    ShadowBlurListener(ShapeStylePanel panel, ShapeStyle style) {
        super(style, "ShadowBlur");
    }
}
