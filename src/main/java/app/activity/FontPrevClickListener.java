/*
 * A button action that moves to the previous font, wrapping.
 */
package app.activity;

class FontPrevClickListener extends PanelAction {

    FontPrevClickListener(TextEditorPanel p, FontSelector selector) {
        super(i -> selector.step(-1));
    }
}
