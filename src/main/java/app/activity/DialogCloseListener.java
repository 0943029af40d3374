package app.activity;

import android.content.Context;

import lib.ui.widget.PanelDialog;

/** The panel starts with no picker; closing it closes an open picker. */
record DialogCloseListener(ShapeStylePanel panel, Context context, ShapeStyle style) implements PanelDialog.EventHandler {
    public void init() {
        panel.innerDialog = null;
    }

    public void onClose() {
        if (panel.innerDialog != null) {
            panel.innerDialog.dismiss();
            panel.innerDialog = null;
        }
    }
}
