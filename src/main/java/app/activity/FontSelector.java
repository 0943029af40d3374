/*
 * Both show and step list the host's font names sorted, then apply the chosen name together with
 * its source from the map.
 */
package app.activity;

import java.util.Arrays;
import java.util.TreeMap;

import core.object.FontInfo;

/** Chooses the panel's font among the host's fonts (name to source), in name order. */
class FontSelector {

    private final TextEditorPanel p;

    FontSelector(TextEditorPanel p) {
        this.p = p;
    }

    void show() {
        EditDialog.choose(p.context, names(), p.textItem.getFont().getName(), this::select);
    }

    /** Moves by steps from the current font, round the list. */
    void step(int by) {
        String[] n = names();
        // floorMod wraps both ways: with 3 fonts at index 0, a step of -1 gives 2, the last. An
        // unknown current font counts as -1, so a step of 1 selects the first.
        select(n[Math.floorMod(Arrays.asList(n).indexOf(p.textItem.getFont().getName()) + by, n.length)]);
    }

    private String[] names() {
        // Rebuilt on every call, so changes to fontNames show at once.
        return new TreeMap<>(p.fontNames).keySet().toArray(new String[0]);
    }

    private void select(String name) {
        p.applyFont(FontInfo.fromName(name), p.fontNames.get(name));
    }
}
