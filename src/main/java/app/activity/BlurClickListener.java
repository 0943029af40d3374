/*
 * Opens three sliders, each ranged 0 to 100, for text, outline and background blur.
 */
package app.activity;

class BlurClickListener extends PanelAction {

    BlurClickListener(TextEditorPanel p) {
        super(i -> EditDialog.edit(p, new String[] {"TextBlur", "OutlineBlur", "BackgroundBlur"}, new int[] {0, 100, 0, 100, 0, 100}, 561, 575, 579));
    }
}
