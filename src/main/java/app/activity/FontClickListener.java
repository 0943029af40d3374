/*
 * A button action that opens the font selector's list.
 */
package app.activity;

class FontClickListener extends PanelAction {

    FontClickListener(TextEditorPanel p, FontSelector selector) {
        super(i -> selector.show());
    }
}
