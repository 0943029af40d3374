/*
 * Applies an empty value under "Warp", or under "Perspective" when perspective is true; the
 * one-argument form clears the warp.
 */
package app.activity;

/** Turns the warp (or the perspective) off. */
class WarpClearClickListener extends PanelAction {

    WarpClearClickListener(TextEditorPanel p) {
        this(p, false);
    }

    WarpClearClickListener(TextEditorPanel p, boolean perspective) {
        super(i -> apply(p, perspective ? "Perspective" : "Warp", ""));
    }
}
