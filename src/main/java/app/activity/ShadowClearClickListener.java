/*
 * A click resets the text panel's shadow through resetShadow.
 */
package app.activity;

class ShadowClearClickListener extends PanelAction {

    ShadowClearClickListener(TextEditorPanel p) {
        super(i -> p.resetShadow());
    }
}
