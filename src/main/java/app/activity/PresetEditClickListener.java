/*
 * A click flips the adapter's selection mode and marks the button selected to match.
 */
package app.activity;

import android.widget.ImageButton;

/** Edit mode of the preset list on or off: rows then show their remove button. */
class PresetEditClickListener extends PanelAction {

    PresetEditClickListener(TextEditorPanel p, ImageButton button, TextEditorPanel.PresetAdapter adapter) {
        super(i -> {
            adapter.setSelectionMode(!adapter.isSelectionMode());
            // Read back after the flip, so the button and the adapter always agree.
            button.setSelected(adapter.isSelectionMode());
        });
    }
}
