/*
 * The alignment click handler with its vertical flag set to true.
 */
package app.activity;

class VerticalAlignClickListener extends AlignClickListener {

    VerticalAlignClickListener(TextEditorPanel p, int index) {
        super(p, index, true);
    }
}
