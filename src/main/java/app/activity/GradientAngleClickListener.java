/*
 * Opens three angle sliders (0 to 359) for the text, outline and background gradients and writes
 * each move straight back, refreshing the panel's colours.
 */
package app.activity;

import core.object.GradientColor;

/** Edits the gradient angles of text, outline and background as shown: half a turn from the stored ones. */
class GradientAngleClickListener extends PanelAction {

    GradientAngleClickListener(TextEditorPanel p) {
        super(x -> {
            GradientColor[] c = {p.textItem.getTextColor(), p.textItem.getOutlineColor(), p.textItem.getBackgroundColor()};
            int[] v = new int[3];
            // The shown angle is the stored one plus 180, mod 360: a stored 270 shows as 90.
            for (int i = 0; i < 3; i++) v[i] = (c[i].getGradientAngle() + 180) % 360;
            EditDialog.sliders(p, new int[] {0, 359, 0, 359, 0, 359}, v, null, (i, y) -> {
                c[i].setGradientAngle((y + 180) % 360);
                p.updateColors();
            }, EditDialog.labels(p.context, 561, 575, 579));
        });
    }
}
