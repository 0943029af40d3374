/*
 * A button action that hands the reset of the blur values to the panel.
 */
package app.activity;

class BlurClearClickListener extends PanelAction {

    BlurClearClickListener(TextEditorPanel p) {
        super(i -> p.resetBlur());
    }
}
