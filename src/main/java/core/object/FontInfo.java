/*
 * Pairs a family name with the Typeface made from it once at construction; getName and
 * getDisplayName return the same string.
 */
package core.object;

import android.graphics.Typeface;

/** A font of the machine by family name; a name it lacks keeps the name with the default typeface. */
public class FontInfo {

    private final String name;
    private final Typeface typeface;

    private FontInfo(String name) {
        this.name = name;
        typeface = Typeface.create(name, Typeface.NORMAL);
    }

    public static FontInfo fromName(String name) {
        // A null name becomes sans-serif, so getName never returns null.
        return new FontInfo(name == null ? "sans-serif" : name);
    }

    public String getName() { return name; }
    public String getDisplayName() { return name; }
    public Typeface getTypeface() { return typeface; }
}
