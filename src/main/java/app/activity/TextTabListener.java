/*
 * Stores the tab index from the action as a string, e.g. 2 becomes "2".
 */
package app.activity;

/** Keeps the chosen tab in the text's "TextBoxTabIndex" extra, so the panel reopens on it. */
class TextTabListener extends PanelAction {

    TextTabListener(TextEditorPanel p) {
        super(i -> p.textItem.setExtra("TextBoxTabIndex", "" + i));
    }
}
