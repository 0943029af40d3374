/*
 * The slider value sets the outline size on both the text item and the preview.
 */
package app.activity;

class OutlineWidthSliderListener extends PanelAction {

    OutlineWidthSliderListener(TextEditorPanel p) {
        super(v -> {
            p.textItem.setOutlineSize(v);
            p.preview.setOutlineSize(v);
        });
    }
}
