/*
 * The slider value goes straight to the text item's setPaddingX; the preview is untouched.
 */
package app.activity;

class PaddingXSliderListener extends PanelAction {

    PaddingXSliderListener(TextEditorPanel p) {
        super(p.textItem::setPaddingX);
    }
}
