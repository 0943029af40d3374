/*
 * Integer amounts held in a fixed-length array that callers edit in place.
 */
package core.object;

/** Warp or perspective amounts, edited in place; all 0 is off. Stored as "a,b", or "" when off. */
public class TextTransform {

    private final int[] values;

    public TextTransform(int count) {
        values = new int[count];
    }

    public int[] getValues() { return values; }

    public boolean isEnabled() {
        for (int v : values) if (v != 0) return true;
        return false;
    }

    public String serialize() {
        StringBuilder b = new StringBuilder();
        for (int v : values) b.append(b.length() > 0 ? "," : "").append(v);
        // The string is built first, then dropped when all values are 0: [0,0] gives "", and [3,0]
        // gives "3,0".
        return isEnabled() ? b.toString() : "";
    }

    public void deserialize(String s) {
        String[] p = s.split(",");
        // Missing or empty parts read as 0, so "" resets every value and "5" gives [5,0].
        for (int i = 0; i < values.length; i++) values[i] = i < p.length && !p[i].isEmpty() ? Integer.parseInt(p[i]) : 0;
    }
}
