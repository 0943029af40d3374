/*
 * Any state change in the wrap dialog makes the panel recompute its layout height.
 */
package app.activity;

class WrapDialogStateListener extends PanelAction {

    WrapDialogStateListener(TextEditorPanel p) {
        super(i -> p.updateLayoutHeight());
    }
}
