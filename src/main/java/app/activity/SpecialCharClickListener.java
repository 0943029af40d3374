/*
 * Offers a fixed set of symbols, one list item per character, to insert at the text cursor.
 */
package app.activity;

class SpecialCharClickListener extends PanelAction {

    SpecialCharClickListener(TextEditorPanel p) {
        super(i -> TextInsertDialog.show(p.context, "©®™°±×÷•…€£¥§¶←↑→↓★☆♥♪✓✗∞≈≠≤≥".split(""), true, p));
    }
}
