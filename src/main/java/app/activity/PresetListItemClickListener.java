/*
 * A list tap applies the preset at that adapter position through applyParams.
 */
package app.activity;

import lib.ui.widget.PopupDialog;

/** Out of edit mode, the chosen preset is applied and the list closes. */
class PresetListItemClickListener extends PanelAction {

    PresetListItemClickListener(TextEditorPanel p, TextEditorPanel.PresetAdapter adapter, PopupDialog dialog) {
        super(i -> {
            // In selection mode taps do nothing, leaving rows to their remove buttons.
            if (!adapter.isSelectionMode()) {
                p.applyParams(adapter.items.get(i));
                dialog.dismiss();
            }
        });
    }
}
