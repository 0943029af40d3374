/*
 * A click asks the panel to show its add-preset dialog.
 */
package app.activity;

class PresetAddClickListener extends PanelAction {

    PresetAddClickListener(TextEditorPanel p) {
        super(i -> p.showAddPresetDialog());
    }
}
