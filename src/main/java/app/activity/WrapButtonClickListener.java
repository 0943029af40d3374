/*
 * Clicking the wrap button opens the panel's wrap dialog.
 */
package app.activity;

class WrapButtonClickListener extends PanelAction {

    WrapButtonClickListener(TextEditorPanel p) {
        super(i -> p.showWrapDialog());
    }
}
