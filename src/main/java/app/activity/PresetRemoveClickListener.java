/*
 * Remove button listener for a row: deletes the entry held as the view's tag and refreshes the
 * rows.
 */
package app.activity;

import android.view.View;

import data.settings.SettingsStore;

/** Removes the preset in the row button's tag from the store and the list. */
class PresetRemoveClickListener implements View.OnClickListener {

    private final TextEditorPanel.PresetAdapter adapter;

    PresetRemoveClickListener(TextEditorPanel.PresetAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The tag must be a SettingsStore.Entry, or the cast throws.
        SettingsStore.getInstance().removeEntry((SettingsStore.Entry) view.getTag());
        adapter.notifyDataSetChanged();
    }
}
