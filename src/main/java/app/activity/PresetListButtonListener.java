/*
 * Whatever its id, any button of the preset list dialog just dismisses it; nothing is saved here.
 */
package app.activity;

import lib.ui.widget.PopupDialog;

/** The preset list's button closes it (removals are stored as they happen). */
class PresetListButtonListener implements PopupDialog.ButtonListener {

    PresetListButtonListener(TextEditorPanel p, TextEditorPanel.PresetAdapter adapter) {
    }

    @Override
    public void onButtonClick(PopupDialog dialog, int id) {
        dialog.dismiss();
    }
}
