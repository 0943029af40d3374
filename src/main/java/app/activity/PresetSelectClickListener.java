/*
 * A click opens the panel's preset list for choosing one.
 */
package app.activity;

class PresetSelectClickListener extends PanelAction {

    PresetSelectClickListener(TextEditorPanel p) {
        super(i -> p.showPresetList());
    }
}
