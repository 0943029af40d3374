/*
 * A WarpClickListener built with its flag true for the text panel.
 */
package app.activity;

class PerspectiveClickListener extends WarpClickListener {

    PerspectiveClickListener(TextEditorPanel p) {
        super(p, true);
    }
}
