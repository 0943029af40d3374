/*
 * A button action that applies an empty BlendMode value to the text panel.
 */
package app.activity;

class BlendModeClearClickListener extends PanelAction {

    BlendModeClearClickListener(TextEditorPanel p) {
        super(i -> apply(p, "BlendMode", ""));
    }
}
