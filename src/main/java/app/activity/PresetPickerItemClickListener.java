/*
 * A tap overwrites the stored preset at that position with the current style and saves it.
 */
package app.activity;

import data.settings.SettingsStore;
import lib.ui.widget.PopupDialog;

/** The chosen preset takes the current style, with text and size if it had them; the picker closes. */
class PresetPickerItemClickListener extends PanelAction {

    PresetPickerItemClickListener(TextEditorPanel p, PopupDialog dialog) {
        super(i -> {
            // The position must match the order of the store's Object.Text entries.
            SettingsStore.Entry e = SettingsStore.getInstance().getEntries("Object.Text").get(i);
            // A missing Size reads as 0, so size is then left out.
            e.setValues(p.toParamMap(e.has("Text"), e.getFloat("Size", 0) > 0));
            SettingsStore.getInstance().updateEntry(e);
            dialog.dismiss();
        });
    }
}
