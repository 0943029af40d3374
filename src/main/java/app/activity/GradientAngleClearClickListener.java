/*
 * A button action that has the panel flip its gradient angles.
 */
package app.activity;

class GradientAngleClearClickListener extends PanelAction {

    GradientAngleClearClickListener(TextEditorPanel p) {
        super(i -> p.flipGradientAngles());
    }
}
