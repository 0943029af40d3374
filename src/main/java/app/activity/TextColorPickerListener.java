/*
 * Links an open colour picker to the text panel: when the picker opens, the panel's dismiss runs
 * before the picker is stored as its dialog, and each colour change makes the panel refresh its
 * colours.
 */
package app.activity;

import core.object.GradientColor;
import lib.ui.widget.PickerColorListener;

/** Keeps the open picker as the panel's, and shows each colour change. */
class TextColorPickerListener implements ColorPickerPopup.Listener {

    private final TextEditorPanel p;

    TextColorPickerListener(TextEditorPanel p) {
        this.p = p;
    }

    @Override
    public void onPickerOpened(PickerColorListener picker) {
        p.dismiss();
        p.pickerDialog = picker;
    }

    @Override
    public void onColorChanged(GradientColor color) {
        p.updateColors();
    }
}
