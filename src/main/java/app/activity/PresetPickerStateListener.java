/*
 * A layout change of the picker dialog refits the panel's height.
 */
package app.activity;

class PresetPickerStateListener extends PanelAction {

    PresetPickerStateListener(TextEditorPanel p) {
        super(i -> p.updateLayoutHeight());
    }
}
