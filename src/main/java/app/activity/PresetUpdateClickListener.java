/*
 * A click hands off to the panel's showPresetPicker and does nothing else.
 */
package app.activity;

/** Opens the preset picker: the chosen preset takes the style. */
class PresetUpdateClickListener extends PanelAction {

    PresetUpdateClickListener(TextEditorPanel p) {
        super(i -> p.showPresetPicker());
    }
}
