/*
 * The slider value goes straight to setPaddingY on the text item alone.
 */
package app.activity;

class PaddingYSliderListener extends PanelAction {

    PaddingYSliderListener(TextEditorPanel p) {
        super(p.textItem::setPaddingY);
    }
}
