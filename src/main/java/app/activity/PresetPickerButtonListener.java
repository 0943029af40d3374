/*
 * Behaves as the preset list button: any button closes the picker.
 */
package app.activity;

class PresetPickerButtonListener extends PresetListButtonListener {

    PresetPickerButtonListener(TextEditorPanel panel, TextEditorPanel.PresetAdapter adapter) {
        super(panel, adapter);
    }
}
