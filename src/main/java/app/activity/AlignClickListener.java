/*
 * Maps a button index to a value from one of the panel's two arrays and applies it, as a string,
 * under the matching key.
 */
package app.activity;

/** Sets the alignment (or vertical alignment) of the button at index. */
class AlignClickListener extends PanelAction {

    AlignClickListener(TextEditorPanel p, int index) {
        // The two-argument form always sets the horizontal alignment.
        this(p, index, false);
    }

    AlignClickListener(TextEditorPanel p, int index, boolean vertical) {
        super(i -> apply(p, vertical ? "VerticalAlign" : "Align", "" + (vertical ? p.verticalAlignValues : p.alignIndexes)[index]));
    }
}
