/*
 * Holds a top and bottom ARGB colour, a gradient flag and an angle, edited in place by whoever
 * shares the object. The setters switch between solid and gradient mode, serialize and deserialize
 * convert the colours to and from hex text, and applyTo turns the state into Paint settings for a
 * rectangle.
 */
package core.object;

import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * A solid colour, or a gradient from a top to a bottom colour along an angle. The angle is stored
 * half a turn from the one shown, so the default 180 shows as 0 (top to bottom).
 */
public class GradientColor {

    private int topColor = 0xFFFFFFFF;
    private int bottomColor = 0xFFFFFFFF;
    private boolean gradient = false;
    private int gradientAngle = 180;

    public int getColor() {
        return topColor;
    }

    /**
     * Bottom is set too, so getBottomColor agrees with getColor while the colour is solid.
     */
    public void setColor(int color) {
        topColor = color;
        bottomColor = color;
        gradient = false;
    }

    public void setGradient(int top, int bottom) {
        topColor = top;
        bottomColor = bottom;
        gradient = true;
    }

    public boolean isGradient() {
        return gradient;
    }

    public int getBottomColor() {
        return bottomColor;
    }

    public int getGradientAngle() {
        return gradientAngle;
    }

    public void setGradientAngle(int angle) {
        gradientAngle = angle;
    }

    public void set(GradientColor other) {
        topColor = other.topColor;
        bottomColor = other.bottomColor;
        gradient = other.gradient;
        gradientAngle = other.gradientAngle;
    }

    /** "AARRGGBB" for a solid colour, "AARRGGBB,AARRGGBB" for a gradient; the angle is kept apart. */
    public String serialize() {
        // Eight uppercase hex digits, alpha first: opaque red gives FFFF0000.
        String s = String.format("%08X", topColor);
        return gradient ? s + String.format(",%08X", bottomColor) : s;
    }

    /**
     * Reads a serialized colour, or else the separate top and bottom colours, or else the
     * defaults (a gradient when they differ). The angle is left as it is.
     */
    public void deserialize(String color, String top, String bottom, int defaultTop, int defaultBottom) {
        if (color != null && !color.isEmpty()) {
            String[] parts = color.split(",");
            // A missing or unparsable part falls back to the matching default; for example
            // "zz,FF000000" gives a gradient from defaultTop to opaque black.
            int first = parse(parts[0], defaultTop);
            if (parts.length > 1) {
                setGradient(first, parse(parts[1], defaultBottom));
            } else {
                setColor(first);
            }
        } else if ((top != null && !top.isEmpty()) || (bottom != null && !bottom.isEmpty())) {
            setGradient(parse(top, defaultTop), parse(bottom, defaultBottom));
        } else if (defaultTop != defaultBottom) {
            setGradient(defaultTop, defaultBottom);
        } else {
            setColor(defaultTop);
        }
    }

    private static int parse(String s, int def) {
        try {
            // Parsing as a long accepts values above 7FFFFFFF, and the cast keeps the low 32 bits,
            // so FF000000 becomes opaque black; null or bad text gives the default.
            return (int) Long.parseLong(s.trim().replace("#", ""), 16);
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** Paints with this colour over the bounds: a plain colour, or a linear gradient at the angle. */
    public void applyTo(Paint paint, RectF bounds) {
        if (!gradient) {
            paint.setShader(null);
            paint.setColor(topColor);
            return;
        }
        // This undoes the stored half turn: at 180, a is 360 degrees, so dx is 0 and dy is half
        // the height, and the gradient runs from the top centre to the bottom centre.
        double a = Math.toRadians(gradientAngle + 180);
        float dx = (float) -Math.sin(a) * bounds.width() / 2;
        float dy = (float) Math.cos(a) * bounds.height() / 2;
        // An opaque paint colour keeps the paint's alpha at 255, so only the gradient colours' own
        // alpha applies.
        paint.setColor(0xFF000000);
        paint.setShader(new LinearGradient(bounds.centerX() - dx, bounds.centerY() - dy,
                bounds.centerX() + dx, bounds.centerY() + dy, topColor, bottomColor, Shader.TileMode.CLAMP));
    }
}
