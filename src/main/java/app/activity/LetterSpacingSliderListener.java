/*
 * The slider value goes to both the text item's and the preview's letter spacing.
 */
package app.activity;

class LetterSpacingSliderListener extends PanelAction {

    LetterSpacingSliderListener(TextEditorPanel p) {
        super(v -> {
            p.textItem.setLetterSpacing(v);
            p.preview.setTextLetterSpacing(v);
        });
    }
}
