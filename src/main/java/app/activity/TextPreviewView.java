/*
 * Keeps a set of text style values, where each setter stores one and requests a redraw, and onDraw
 * paints them all. onDraw first measures the lines at size 100, then scales the size so the text
 * block fits in 80% of the view. It then paints inside one alpha layer, in order: background box,
 * shadow, outline, fill and inner shadow. style resets the one shared Paint for each of these
 * passes, and draw places every line using the layout that onDraw leaves in the private fields.
 */
package app.activity;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;

import java.util.Map;

import core.object.FontInfo;
import core.object.GradientColor;

/**
 * Draws a text in the style it is given, fitted to the view. Outline, blur and shadow distance are
 * in percent of the text size, letter spacing in hundredths of an em.
 */
class TextPreviewView extends View {

    /**
     * Never empty: an empty text still splits into one empty line, so n in onDraw is at least 1.
     */
    String[] lines = {""};
    Typeface typeface = Typeface.DEFAULT;
    final GradientColor textColor = new GradientColor(), outlineColor = new GradientColor(), backgroundColor = new GradientColor();
    /**
     * alpha 0 to 255 fades the whole drawing; lineHeight is in percent of the text size (100 is
     * single spacing); align 0 left, 1 centre, 2 right; verticalAlign 0 top, 1 middle, 2 bottom, 3
     * spread over the height.
     */
    int alpha = 255, outlineSize, letterSpacing, lineHeight = 100, align, verticalAlign = 1, textBlur,
            outlineBlur, backgroundBlur, shadowDistance, shadowAngle, shadowBlur, shadowColor, innerShadowDistance,
            innerShadowAngle, innerShadowBlur, innerShadowColor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    /**
     * Layout written by onDraw and read by draw: text size in px, top-left corner of the text
     * block, widest line width, and the distance between line tops.
     */
    private float size, x0, y0, width, step;

    TextPreviewView(Context context) {
        super(context);
        // Outline starts opaque black and the background starts at colour 0, which is fully
        // transparent, so a new preview shows no box.
        outlineColor.setColor(0xFF000000);
        backgroundColor.setColor(0);
    }

    /**
     * A limit of -1 keeps trailing empty lines, so "a\n" gives two lines and the layout leaves
     * room for the second.
     */
    void setText(String text, Map<String, String> fontNames) { lines = text.split("\n", -1); invalidate(); }
    void setFont(FontInfo font) { typeface = font.getTypeface(); invalidate(); }
    void setTextColors(GradientColor c) { textColor.set(c); invalidate(); }
    void setOutlineColors(GradientColor c) { outlineColor.set(c); invalidate(); }
    void setBackgroundColors(GradientColor c) { backgroundColor.set(c); invalidate(); }
    void setTextAlpha(int v) { alpha = v; invalidate(); }
    void setOutlineSize(int v) { outlineSize = v; invalidate(); }
    void setTextLetterSpacing(int v) { letterSpacing = v; invalidate(); }
    void setTextLineHeight(int v) { lineHeight = v; invalidate(); }
    void setTextAlign(int v) { align = v; invalidate(); }
    void setTextVerticalAlign(int v) { verticalAlign = v; invalidate(); }
    void setTextBlur(int v) { textBlur = v; invalidate(); }
    void setOutlineBlur(int v) { outlineBlur = v; invalidate(); }
    void setBackgroundBlur(int v) { backgroundBlur = v; invalidate(); }
    void setShadowDistance(int v) { shadowDistance = v; invalidate(); }
    void setShadowAngle(int v) { shadowAngle = v; invalidate(); }
    void setShadowBlur(int v) { shadowBlur = v; invalidate(); }
    void setShadowColor(int v) { shadowColor = v; invalidate(); }
    void setInnerShadowDistance(int v) { innerShadowDistance = v; invalidate(); }
    void setInnerShadowAngle(int v) { innerShadowAngle = v; invalidate(); }
    void setInnerShadowBlur(int v) { innerShadowBlur = v; invalidate(); }
    void setInnerShadowColor(int v) { innerShadowColor = v; invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight(), n = lines.length;
        paint.setTypeface(typeface);
        paint.setLetterSpacing(letterSpacing / 100f);
        // Measuring at size 100 puts widths in hundredths of the text size, so they scale linearly
        // to the final size.
        paint.setTextSize(100);
        // widest starts at 1 so all-empty lines never divide by zero, and the line height is
        // clamped to at least 1 percent.
        float widest = 1, lh = Math.max(lineHeight, 1) / 100f;
        for (String l : lines) widest = Math.max(widest, paint.measureText(l));
        // The largest size at which the widest line takes 80% of the width and all n lines take
        // 80% of the height; e.g. w=500, widest=250, h=400, n=2, lh=1 gives min(40000/250, 320/2)
        // = 160.
        size = Math.min(w * 80 / widest, h * 0.8f / (n * lh));
        paint.setTextSize(size);
        // Rescales the width measured at 100 to the new size: 250 * 160 / 100 = 400 px.
        width = widest * size / 100;
        step = size * lh;
        // Centres the block horizontally; align then places each line within it.
        x0 = (w - width) / 2;
        // Mode 0 puts the top at 10%, mode 2 puts the bottom at 90%, and anything else centres;
        // e.g. h=400, step=160, n=2 gives y0 = (400 - 320) / 2 = 40.
        y0 = verticalAlign == 0 ? h * 0.1f : verticalAlign == 2 ? h * 0.9f - step * n : (h - step * n) / 2;
        if (verticalAlign == 3 && n > 1) {
            // justified: the lines spread over the height
            step = (h * 0.8f - size) / (n - 1);
            y0 = h * 0.1f;
        }
        // Spans from the first line's top to size below the last line's top; it is the background
        // rect and the bounds handed to every gradient.
        box.set(x0, y0, x0 + width, y0 + step * (n - 1) + size);
        // All passes go into one offscreen layer, so alpha fades the combined result once instead
        // of each overlapping pass; the last restore in onDraw closes it.
        canvas.saveLayerAlpha(null, alpha);
        backgroundColor.applyTo(style(Paint.Style.FILL, backgroundBlur), box);
        canvas.drawRect(box, paint);
        // The shadow uses one plain colour, because style has just cleared any shader; a blur
        // alone draws it even at distance 0, and it comes first so outline and fill cover it.
        if (shadowDistance > 0 || shadowBlur > 0) {
            style(Paint.Style.FILL, shadowBlur).setColor(shadowColor);
            draw(canvas, shadowDistance, shadowAngle);
        }
        if (outlineSize > 0) {
            outlineColor.applyTo(style(Paint.Style.STROKE, outlineBlur), box);
            // The stroke width is a percent of the text size: 5 at size 160 gives 8 px.
            paint.setStrokeWidth(outlineSize * size / 100);
            draw(canvas, 0, 0);
        }
        // The fill is drawn after the outline, so it covers the half of the stroke that lies
        // inside the glyphs.
        textColor.applyTo(style(Paint.Style.FILL, textBlur), box);
        draw(canvas, 0, 0);
        if (innerShadowDistance > 0 || innerShadowBlur > 0) {
            // the glyphs in the shadow colour, then the fill shifted over them: the uncovered edge stays
            canvas.saveLayer(null, null);
            style(Paint.Style.FILL, 0).setColor(innerShadowColor);
            draw(canvas, 0, 0);
            textColor.applyTo(style(Paint.Style.FILL, innerShadowBlur), box);
            // SRC_ATOP keeps the shifted fill only where the shadow-coloured glyphs are, so it
            // never spills past their edges.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
            draw(canvas, innerShadowDistance, innerShadowAngle);
            // The paint is shared, so the mode must be cleared or the next drawing would inherit
            // it.
            paint.setXfermode(null);
            // Composites the inner-shadow layer onto the alpha layer.
            canvas.restore();
        }
        canvas.restore();
    }

    /**
     * Resets the shared paint for one pass: it clears the shader left by the previous gradient,
     * sets fill or stroke, and sets a blur of blur percent of the text size (or no blur when blur
     * is 0 or less). Callers then set a colour or a gradient on the returned paint.
     */
    private Paint style(Paint.Style style, int blur) {
        paint.setShader(null);
        paint.setStyle(style);
        // e.g. blur 2 at size 160 gives a 3.2 px radius; tiny results are raised to 0.5 px because
        // BlurMaskFilter needs a positive radius.
        paint.setMaskFilter(blur > 0 ? new BlurMaskFilter(Math.max(blur * size / 100, 0.5f), BlurMaskFilter.Blur.NORMAL) : null);
        return paint;
    }

    /** Draws the lines moved by distance along angle (degrees). */
    private void draw(Canvas canvas, int distance, int angle) {
        // distance is a percent of the text size, so 10 at size 160 moves 16 px; angle 0 points
        // right and 90 points down, since y grows downward.
        double a = Math.toRadians(angle), d = distance * size / 100;
        for (int i = 0; i < lines.length; i++) {
            // Measured with the current paint, so letter spacing and size are included.
            float lw = paint.measureText(lines[i]);
            float x = x0 + (align == 1 ? (width - lw) / 2 : align == 2 ? width - lw : 0);
            // The baseline sits 0.8 of the size below each line's top, which matches the box that
            // starts at y0.
            canvas.drawText(lines[i], x + (float) (d * Math.cos(a)), y0 + step * i + size * 0.8f + (float) (d * Math.sin(a)), paint);
        }
    }
}
