/*
 * Reads the checkbox at click time and sets orientation 1 when it is checked, otherwise 0.
 */
package app.activity;

/** Vertical writing (orientation 1) on or off. */
class VerticalWritingClickListener extends PanelAction {

    VerticalWritingClickListener(TextEditorPanel p) {
        super(i -> p.textItem.setOrientation(p.verticalWritingBox.isChecked() ? 1 : 0));
    }
}
