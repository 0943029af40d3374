/*
 * A click resets the text panel's inner shadow through resetInnerShadow.
 */
package app.activity;

class InnerShadowClearClickListener extends PanelAction {

    InnerShadowClearClickListener(TextEditorPanel p) {
        super(i -> p.resetInnerShadow());
    }
}
