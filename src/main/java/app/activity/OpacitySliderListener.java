/*
 * The slider value sets the alpha of the text item and the preview.
 */
package app.activity;

class OpacitySliderListener extends PanelAction {

    OpacitySliderListener(TextEditorPanel p) {
        super(v -> {
            p.textItem.setAlpha(v);
            p.preview.setTextAlpha(v);
        });
    }
}
