/*
 * Opens the edit dialog for four shadow keys, prefixed InnerShadow or Shadow by the flag.
 */
package app.activity;

/** Edits the shadow (or the inner shadow): distance, angle, blur and colour. */
class ShadowClickListener extends PanelAction {

    ShadowClickListener(TextEditorPanel p) {
        this(p, false);
    }

    ShadowClickListener(TextEditorPanel p, boolean inner) {
        super(i -> {
            String s = inner ? "InnerShadow" : "Shadow";
            // Six bounds, two per slider: distance 0 to 100, angle 0 to 360, blur 0 to 100; the
            // colour key gets none.
            EditDialog.edit(p, new String[] {s + "Distance", s + "Angle", s + "Blur", s + "Color"}, new int[] {0, 100, 0, 360, 0, 100}, 134, 131, 580);
        });
    }
}
