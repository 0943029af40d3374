/*
 * When the dialog reports a layout change, the panel recomputes its layout height.
 */
package app.activity;

/** Fits the panel when the preset list shows (as do the picker and wrap dialog state listeners). */
class PresetListStateListener extends PanelAction {

    PresetListStateListener(TextEditorPanel p) {
        super(i -> p.updateLayoutHeight());
    }
}
