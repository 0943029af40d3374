/*
 * Holds a shape's style as integers in a string map plus fill and stroke GradientColors, and draws
 * a preview of it. setStyle layers the previous style, the settings, a replacement colour and the
 * opacity into initial; restore rebuilds the live values from initial and is run again to undo
 * edits. Setters store and invalidate, so onDraw repaints from the current values, and toMap
 * returns them with the shape key, colours and angles. setStyle must run before drawing or get,
 * since initial and values start empty.
 */
package app.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

import core.object.GradientColor;
import graphic.shape.ShapeLibrary;
import graphic.shape.ShapeSettings;
import graphic.shape.StyleMap;
import res.ResHelper;

/** Shape style preview: draws the shape with its style; reads and writes the style as a StyleMap. */
class ShapeStyle extends View {

    enum Transform {
        NONE, FLIP_H, FLIP_V;

        /**
         * Indexed by ordinal, so the shape_transforms array must follow the order NONE, FLIP_H,
         * FLIP_V.
         */
        CharSequence getLabel(Context context) {
            return context.getResources().getStringArray(com.michaelzhao.beephotoeditor.R.array.shape_transforms)[ordinal()];
        }
    }

    // FillStyle and StrokeStyle: 0 linear, 1 radial; patterns index PatternPreviewHelper.DASHES
    static final String[] KEYS = {"Opacity", "Fill", "FillStyle", "StrokeStyle", "LinePattern", "StrokePattern",
        "Transform", "StrokeThickness", "ShadowDistance", "ShadowAngle", "ShadowBlur", "ShadowColor"};
    /**
     * One default per KEYS entry; ShadowColor's 0x80000000 is the int -2147483648, kept as that
     * decimal string.
     */
    static final int[] DEFAULTS = {255, 1, 0, 0, 0, 0, 0, 4, 0, 45, 0, 0x80000000};

    /**
     * Every KEYS value as a decimal string; get parses them back.
     */
    final StyleMap values = new StyleMap();
    final GradientColor fill = new GradientColor(), stroke = new GradientColor();
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    ShapeSettings settings;
    /**
     * Width over height of the preview shape, always above zero.
     */
    float proportion = 1;
    String shapeKey;
    /**
     * Merged starting style that restore reads; null until setStyle.
     */
    StyleMap initial;
    // the key of the fill colour
    String category;

    ShapeStyle(Context context) {
        super(context);
    }

    /**
     * Eight upper-case hex digits: 0xFF2196F3 gives FF2196F3.
     */
    static void storeValue(String category, StyleMap map, int color) {
        map.put(category, String.format("%08X", color));
    }

    void setSettings(ShapeSettings settings) {
        this.settings = settings;
    }

    void setProportion(float proportion) {
        // Zero or a negative value would break the division in onDraw, so it becomes 1.
        this.proportion = proportion > 0 ? proportion : 1;
    }

    /** The previous style (or defaults), the settings over it, the replacement colour and alpha over both. */
    void setStyle(String category, StyleMap previous, int alpha, String replacementColorDescr) {
        // Later putAll calls win, so the settings override the previous style.
        initial = new StyleMap();
        if (previous != null) {
            initial.putAll(previous);
        }
        if (settings != null) {
            initial.putAll(settings);
        }
        if (replacementColorDescr != null) {
            initial.put(category, replacementColorDescr);
        }
        // Opacity is always set, replacing any from the previous style or the settings.
        initial.put("Opacity", "" + alpha);
        restore(category);
    }

    void restore(String category) {
        this.category = category;
        // With no ShapeKey stored, the preview draws a rectangle.
        shapeKey = initial.getOrDefault("ShapeKey", "rectangle");
        // The fill comes from the category key, so the caller chooses which key holds it.
        fill.deserialize(initial.get(category), null, null, 0xFF2196F3, 0xFF2196F3);
        stroke.deserialize(initial.get("StrokeColor"), null, null, 0xFF000000, 0xFF000000);
        fill.setGradientAngle(number("FillAngle", 180));
        stroke.setGradientAngle(number("StrokeAngle", 180));
        // Every key is reset, which undoes all edits made since setStyle.
        for (int i = 0; i < KEYS.length; i++) {
            set(KEYS[i], number(KEYS[i], DEFAULTS[i]));
        }
    }

    int number(String key, int def) {
        try {
            // A missing key gives parseInt(null), which also throws NumberFormatException, so
            // absent and malformed values both fall back to def.
            return Integer.parseInt(initial.get(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    StyleMap toMap() {
        StyleMap map = new StyleMap();
        map.putAll(values);
        map.put("ShapeKey", shapeKey);
        // Written back under the same category key that restore read.
        map.put(category, fill.serialize());
        map.put("StrokeColor", stroke.serialize());
        map.put("FillAngle", "" + fill.getGradientAngle());
        map.put("StrokeAngle", "" + stroke.getGradientAngle());
        return map;
    }

    void set(String key, int value) {
        values.put(key, "" + value);
        invalidate();
    }

    int get(String key) {
        // Throws for a key that was never set, so restore must have run.
        return Integer.parseInt(values.get(key));
    }

    void setShapeKey(String key) {
        shapeKey = key;
        invalidate();
    }

    String getShapeKey() { return shapeKey; }
    GradientColor getFillColor() { return fill; }
    GradientColor getStrokeColor() { return stroke; }
    // a line has a line pattern instead of a fill and a stroke pattern
    boolean hasLinePattern() { return "line".equals(shapeKey); }
    boolean isFillEnabled() { return get("Fill") != 0; }
    Transform getTransform() { return Transform.values()[get("Transform")]; }
    int getOpacity() { return get("Opacity"); }
    int getLinePattern() { return get("LinePattern"); }
    int getStrokePattern() { return get("StrokePattern"); }
    int getStrokeThickness() { return get("StrokeThickness"); }
    int getShadowDistance() { return get("ShadowDistance"); }
    int getShadowAngle() { return get("ShadowAngle"); }
    int getShadowBlur() { return get("ShadowBlur"); }
    int getShadowColor() { return get("ShadowColor"); }

    protected void onMeasure(int widthSpec, int heightSpec) {
        // Prefers an 80 dp square, fitted to the parent's specs.
        int size = ResHelper.dpToPx(getContext(), 80);
        setMeasuredDimension(resolveSize(size, widthSpec), resolveSize(size, heightSpec));
    }

    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), pad = ResHelper.dpToPx(getContext(), 12);
        // Fits the shape into the padded box at the given proportion: 200 by 200 pixels with 36
        // padding gives 128 by 64 at proportion 2, and 64 by 128 at 0.5.
        float sw = Math.min(w - 2 * pad, (h - 2 * pad) * proportion), sh = sw / proportion;
        RectF r = new RectF((w - sw) / 2, (h - sh) / 2, (w + sw) / 2, (h + sh) / 2);
        Path path = ShapeLibrary.getPath(shapeKey, r);
        Matrix m = new Matrix();
        Transform t = getTransform();
        // Scaling by -1 around the centre mirrors the shape without moving it.
        m.setScale(t == Transform.FLIP_H ? -1 : 1, t == Transform.FLIP_V ? -1 : 1, r.centerX(), r.centerY());
        path.transform(m);
        // One layer fades fill, stroke and shadow together by the opacity, 0 to 255; the restore
        // at the end pops it.
        canvas.saveLayerAlpha(null, getOpacity());
        int d = getShadowDistance(), blur = getShadowBlur();
        double a = Math.toRadians(getShadowAngle());
        // A radius of 0 clears the shadow when distance and blur are both 0; else it is blur plus
        // 1. Angle 45 at distance 10 offsets about 7.07 right and 7.07 down.
        paint.setShadowLayer(d + blur > 0 ? blur + 1 : 0, (float) (d * Math.cos(a)), (float) (d * Math.sin(a)), getShadowColor());
        boolean line = hasLinePattern();
        if (!line && isFillEnabled()) {
            // Cleared so a dash left from an earlier stroke does not cut the fill.
            paint.setPathEffect(null);
            draw(canvas, path, r, Paint.Style.FILL, fill, get("FillStyle"));
        }
        // A line is drawn at least 1 wide; other shapes with thickness 0 skip the stroke.
        int width = Math.max(getStrokeThickness(), line ? 1 : 0);
        if (width > 0) {
            paint.setStrokeWidth(width);
            // Dashes scale with width: pattern 1 at width 4 gives 16 on, 8 off.
            paint.setPathEffect(PatternPreviewHelper.getEffect(line ? getLinePattern() : getStrokePattern(), width));
            draw(canvas, path, r, Paint.Style.STROKE, stroke, get("StrokeStyle"));
        }
        canvas.restore();
    }

    void draw(Canvas canvas, Path path, RectF r, Paint.Style s, GradientColor color, int style) {
        paint.setStyle(s);
        color.applyTo(paint, r);
        // Style 1 swaps the gradient for a radial one from the centre outward, which ignores the
        // angle.
        if (style == 1 && color.isGradient()) {
            // The +1 keeps the radius positive, as RadialGradient requires, even for a zero-width
            // box.
            paint.setShader(new RadialGradient(r.centerX(), r.centerY(), r.width() / 2 + 1,
                    color.getColor(), color.getBottomColor(), Shader.TileMode.CLAMP));
        }
        canvas.drawPath(path, paint);
    }
}
