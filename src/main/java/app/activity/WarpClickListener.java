/*
 * Opens sliders over the current transform's values, with ranges of -100 to 100 in min/max pairs,
 * and re-applies the serialised transform after every change.
 */
package app.activity;

import core.object.TextTransform;
import res.ResHelper;

/** Edits the warp amount (or the perspective's X and Y). */
class WarpClickListener extends PanelAction {

    WarpClickListener(TextEditorPanel p) {
        this(p, false);
    }

    WarpClickListener(TextEditorPanel p, boolean perspective) {
        super(x -> {
            TextTransform t = perspective ? p.textItem.getPerspective() : p.textItem.getWarp();
            String l = ResHelper.getString(p.context, perspective ? 135 : 583);
            int[] v = t.getValues();
            // Perspective gets two labels, X and Y, while warp gets one, with the same range array
            // for both.
            EditDialog.sliders(p, new int[] {-100, 100, -100, 100}, v, null, (i, y) -> {
                v[i] = y;
                // The whole transform is re-serialised and applied on each slider change, not just
                // the changed value.
                apply(p, perspective ? "Perspective" : "Warp", t.serialize());
            }, perspective ? new String[] {l + "(X)", l + "(Y)"} : new String[] {l});
        });
    }
}
