/*
 * A WarpClearClickListener built with its flag true for the text panel.
 */
package app.activity;

class PerspectiveClearClickListener extends WarpClearClickListener {

    PerspectiveClearClickListener(TextEditorPanel p) {
        super(p, true);
    }
}
