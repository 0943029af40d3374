/*
 * Sends a tap on any of the text panel's three colour views to one shared picker opener.
 */
package app.activity;

import lib.ui.widget.LGraphicColorView;

/** Opens the colour picker of the clicked colour view: text, outline or background. */
class TextColorEventListener implements LGraphicColorView.OnEventListener {

    private final TextEditorPanel p;

    TextColorEventListener(TextEditorPanel p) {
        this.p = p;
    }

    @Override
    public void onColorClick(LGraphicColorView view) {
        // The text view gives 0, the outline view 1, and any other view 2.
        TextEditorPanel.openColorPicker(p, view == p.textColorView ? 0 : view == p.outlineColorView ? 1 : 2, view);
    }
}
