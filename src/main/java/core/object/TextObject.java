/*
 * Mutable model of one text box that edit screens change through getters and setters. Plain fields
 * hold sizes, angles, blur and shadow amounts. The three GradientColor fields, two TextOption
 * fields and two TextTransform fields are final and returned by reference, so callers edit them in
 * place. setText is the only method with logic: it rewraps the given text before storing it. An
 * extras map carries any other keyed values.
 */
package core.object;

import java.util.HashMap;
import java.util.Map;

/** A text box: text, font, size, angle, colours, spacing and effects (edited in place). */
public class TextObject {

    private String text = "";
    private FontInfo font = FontInfo.fromName(null);
    private String fontSource = "";
    private float textSize = 48, angle;
    /**
     * Defaults worth knowing: lineHeight 100, outlineSize 16, verticalAlign 1,
     * backgroundRoundCorners 15 and opaque black shadow colours; every other int starts at 0.
     */
    private int alpha = 255, outlineSize = 16, letterSpacing, lineHeight = 100, paddingX, paddingY, align, verticalAlign = 1,
            orientation, textBlur, outlineBlur, backgroundBlur, shadowDistance, shadowAngle, shadowBlur,
            shadowColor = 0xFF000000, innerShadowDistance, innerShadowAngle, innerShadowBlur,
            innerShadowColor = 0xFF000000, backgroundRound, backgroundRoundCorners = 15;
    private boolean keepAspectRatio;
    private final GradientColor textColor = new GradientColor(), outlineColor = new GradientColor(),
            backgroundColor = new GradientColor();
    /**
     * Each TextOption starts with the empty name, its off state, so no blend mode or initial
     * position is chosen until one is set.
     */
    private final TextOption blendMode = new TextOption("Multiply", "Screen", "Overlay", "Darken", "Lighten", "Add");
    private final TextOption initialPosition = new TextOption("Top", "Center", "Bottom");
    /**
     * Warp has one amount and perspective two; both start at 0, which TextTransform treats as off.
     */
    private final TextTransform warp = new TextTransform(1), perspective = new TextTransform(2);
    private final HashMap<String, Object> extras = new HashMap<>();

    /**
     * The text colour keeps GradientColor's opaque white default, while the outline becomes opaque
     * black and the background fully transparent white.
     */
    public TextObject() {
        outlineColor.setColor(0xFF000000);
        backgroundColor.setColor(0x00FFFFFF);
    }

    /**
     * Any key maps to any object; an unknown key returns null, and putting a key again replaces
     * its value.
     */
    public Object getExtra(String key) { return extras.get(key); }
    public void setExtra(String key, Object value) { extras.put(key, value); }

    public String getText() { return text; }

    /** Wraps each line at wrapLength characters (none below 1); a longer word is broken only if breakWord. */
    public void setText(String text, Map<String, String> fontNames, int wrapLength, boolean breakWord) {
        if (wrapLength < 1) {
            this.text = text;
            return;
        }
        StringBuilder b = new StringBuilder();
        // The -1 limit keeps trailing empty strings, so blank lines and trailing spaces survive
        // the rewrap.
        String[] lines = text.split("\n", -1);
        for (int n = 0; n < lines.length; n++) {
            if (n > 0) b.append('\n');
            int col = 0;
            for (String w : lines[n].split(" ", -1)) {
                // A word that would push the line past wrapLength starts a new line instead of
                // taking a space. For example, with wrapLength 10, "hello big world" becomes
                // "hello big" and then "world", since 9 + 1 + 5 = 15.
                if (col > 0 && col + 1 + w.length() > wrapLength) {
                    b.append('\n');
                    col = 0;
                } else if (col > 0) {
                    b.append(' ');
                    col++;
                }
                // Only a word that starts a line can enter this loop, because a word placed after
                // a space already fits. The loop cuts exactly at the limit: with wrapLength 4,
                // "abcdefghij" gives "abcd", "efgh", then "ij". Without breakWord, a long word
                // stays whole and runs past the limit.
                while (breakWord && w.length() > wrapLength - col) {
                    b.append(w, 0, wrapLength - col).append('\n');
                    w = w.substring(wrapLength - col);
                    col = 0;
                }
                b.append(w);
                // col counts the characters on the current line; after a split it equals the
                // length of the last piece.
                col += w.length();
            }
        }
        this.text = b.toString();
    }

    /**
     * setFont replaces the FontInfo only; fontSource is kept separately and does not change with
     * it.
     */
    public FontInfo getFont() { return font; }
    public void setFont(FontInfo font) { this.font = font; }
    public String getFontSource() { return fontSource; }
    public void setFontSource(String source) { fontSource = source; }
    public float getTextSize() { return textSize; }
    public void setTextSize(float size) { textSize = size; }
    public float getAngle() { return angle; }
    public void setAngle(float angle) { this.angle = angle; }
    public int getAlpha() { return alpha; }
    public void setAlpha(int v) { alpha = v; }
    public int getOutlineSize() { return outlineSize; }
    public void setOutlineSize(int v) { outlineSize = v; }
    public int getLetterSpacing() { return letterSpacing; }
    public void setLetterSpacing(int v) { letterSpacing = v; }
    public int getLineHeight() { return lineHeight; }
    public void setLineHeight(int v) { lineHeight = v; }
    public int getPaddingX() { return paddingX; }
    public void setPaddingX(int v) { paddingX = v; }
    public int getPaddingY() { return paddingY; }
    public void setPaddingY(int v) { paddingY = v; }
    public int getAlign() { return align; }
    public void setAlign(int v) { align = v; }
    public int getVerticalAlign() { return verticalAlign; }
    public void setVerticalAlign(int v) { verticalAlign = v; }
    public int getOrientation() { return orientation; }
    public void setOrientation(int v) { orientation = v; }
    public boolean isKeepAspectRatio() { return keepAspectRatio; }
    public void setKeepAspectRatio(boolean keep) { keepAspectRatio = keep; }
    public int getTextBlur() { return textBlur; }
    public void setTextBlur(int v) { textBlur = v; }
    public int getOutlineBlur() { return outlineBlur; }
    public void setOutlineBlur(int v) { outlineBlur = v; }
    public int getBackgroundBlur() { return backgroundBlur; }
    public void setBackgroundBlur(int v) { backgroundBlur = v; }
    public int getShadowDistance() { return shadowDistance; }
    public void setShadowDistance(int v) { shadowDistance = v; }
    public int getShadowAngle() { return shadowAngle; }
    public void setShadowAngle(int v) { shadowAngle = v; }
    public int getShadowBlur() { return shadowBlur; }
    public void setShadowBlur(int v) { shadowBlur = v; }
    public int getShadowColor() { return shadowColor; }
    public void setShadowColor(int v) { shadowColor = v; }
    public int getInnerShadowDistance() { return innerShadowDistance; }
    public void setInnerShadowDistance(int v) { innerShadowDistance = v; }
    public int getInnerShadowAngle() { return innerShadowAngle; }
    public void setInnerShadowAngle(int v) { innerShadowAngle = v; }
    public int getInnerShadowBlur() { return innerShadowBlur; }
    public void setInnerShadowBlur(int v) { innerShadowBlur = v; }
    public int getInnerShadowColor() { return innerShadowColor; }
    public void setInnerShadowColor(int v) { innerShadowColor = v; }
    public int getBackgroundRound() { return backgroundRound; }
    public void setBackgroundRound(int v) { backgroundRound = v; }
    public int getBackgroundRoundCorners() { return backgroundRoundCorners; }
    public void setBackgroundRoundCorners(int v) { backgroundRoundCorners = v; }
    public GradientColor getTextColor() { return textColor; }
    public GradientColor getOutlineColor() { return outlineColor; }
    public GradientColor getBackgroundColor() { return backgroundColor; }
    public TextOption getBlendMode() { return blendMode; }
    public TextOption getInitialPosition() { return initialPosition; }
    public TextTransform getWarp() { return warp; }
    public TextTransform getPerspective() { return perspective; }
}
