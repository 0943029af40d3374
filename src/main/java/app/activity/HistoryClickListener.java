/*
 * Any click applies the panel's history overrides, passing null.
 */
package app.activity;

/** Brings back the style kept in the history. */
class HistoryClickListener extends PanelAction {

    HistoryClickListener(TextEditorPanel p) {
        super(i -> p.applyHistoryOverrides(null));
    }
}
