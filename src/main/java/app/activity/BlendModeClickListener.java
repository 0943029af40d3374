/*
 * Opens a single-choice dialog over the text's blend modes, or with position set its initial
 * positions, and applies the picked name.
 */
package app.activity;

import core.object.TextOption;

/** Chooses the blend mode (or the initial position) among its names. */
class BlendModeClickListener extends PanelAction {

    BlendModeClickListener(TextEditorPanel p) {
        // The one-argument form always edits the blend mode.
        this(p, false);
    }

    BlendModeClickListener(TextEditorPanel p, boolean position) {
        super(i -> {
            TextOption o = position ? p.textItem.getInitialPosition() : p.textItem.getBlendMode();
            // The current name is preselected, and the pick is applied under the key that matches
            // the list shown.
            EditDialog.choose(p.context, o.getNames(), o.getName(), n -> apply(p, position ? "InitialPosition" : "BlendMode", n));
        });
    }
}
