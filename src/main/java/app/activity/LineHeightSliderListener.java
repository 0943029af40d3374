/*
 * The slider value sets line height on the text item and the preview alike.
 */
package app.activity;

class LineHeightSliderListener extends PanelAction {

    LineHeightSliderListener(TextEditorPanel p) {
        super(v -> {
            p.textItem.setLineHeight(v);
            p.preview.setTextLineHeight(v);
        });
    }
}
