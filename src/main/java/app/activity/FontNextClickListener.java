/*
 * A button action that moves to the next font, wrapping.
 */
package app.activity;

class FontNextClickListener extends PanelAction {

    FontNextClickListener(TextEditorPanel p, FontSelector selector) {
        super(i -> selector.step(1));
    }
}
