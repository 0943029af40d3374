/*
 * On button 0 with a non-empty name, saves the panel's current parameters as a text preset,
 * reusing a preset that has that name.
 */
package app.activity;

import android.widget.CheckBox;
import android.widget.EditText;

import java.util.List;

import data.settings.SettingsStore;
import lib.ui.widget.PopupDialog;

/** Button 0 keeps the style under the typed name (replacing a preset of that name), with text and size if checked; a name is needed. */
class PresetAddButtonListener implements PopupDialog.ButtonListener {

    private final TextEditorPanel p;
    private final EditText name;
    private final CheckBox text, size;
    private final List<SettingsStore.Entry> presets;

    PresetAddButtonListener(TextEditorPanel p, EditText name, CheckBox text, CheckBox size, List<SettingsStore.Entry> presets) {
        this.p = p;
        this.name = name;
        this.text = text;
        this.size = size;
        this.presets = presets;
    }

    @Override
    public void onButtonClick(PopupDialog dialog, int id) {
        // Trimmed, so a name of spaces alone counts as none.
        String n = name.getText().toString().trim();
        if (id == 0) {
            // Returns before dismiss, so the dialog stays open for a name.
            if (n.isEmpty()) return;
            SettingsStore.Entry e = new SettingsStore.Entry();
            // If several presets share the name, the last match is reused.
            for (SettingsStore.Entry x : presets) if (n.equals(x.name)) e = x;
            e.name = n;
            // The checkbox states decide whether text and size join the saved map.
            e.setValues(p.toParamMap(text.isChecked(), size.isChecked()));
            // A reused entry is updated in place; a fresh one is added under Object.Text.
            if (presets.contains(e)) SettingsStore.getInstance().updateEntry(e);
            else SettingsStore.getInstance().addEntry("Object.Text", e);
        }
        // Any other button closes without saving.
        dialog.dismiss();
    }
}
