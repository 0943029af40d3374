/*
 * Ties the shape style panel's opening and closing to the editor's pickerHost, so photo touches
 * reach the panel only while it is shown.
 */
package app.activity;

import android.content.Context;

import lib.ui.widget.PanelDialog;

/** The panel starts with no picker and is the editor's while open; closing it closes an open picker. */
record DialogCloseListener(ShapeStylePanel panel, Context context, ShapeStyle style) implements PanelDialog.EventHandler {
    public void init() {
        panel.innerDialog = null;
        // With any other context only the panel's picker field changes.
        if (context instanceof EditorActivity editor) {
            editor.pickerHost = panel;
        }
    }

    public void onClose() {
        if (panel.innerDialog != null) {
            panel.innerDialog.dismiss();
            // Clearing the field stops a later FillColorListener.show from dismissing a picker
            // that is already closed.
            panel.innerDialog = null;
        }
        if (context instanceof EditorActivity editor) {
            editor.pickerHost = null;
        }
    }
}
