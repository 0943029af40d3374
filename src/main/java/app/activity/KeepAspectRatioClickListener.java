/*
 * A click copies the checkbox state into the text item's keep-aspect-ratio flag.
 */
package app.activity;

class KeepAspectRatioClickListener extends PanelAction {

    KeepAspectRatioClickListener(TextEditorPanel p) {
        super(i -> p.textItem.setKeepAspectRatio(p.keepAspectRatioBox.isChecked()));
    }
}
