/*
 * Builds two preview ShapeStyle views that copy the current style and set the key to 0 and to 1.
 * It then offers them in an anchored popup and writes the chosen index back under the same key.
 */
package app.activity;

import android.content.Context;
import android.view.View;

import lib.ui.widget.AnchoredPopup;

/** Offers the colour styles (linear, radial) as previews in the shape's proportion. */
record FillStyleListener(ShapeStylePanel panel, ShapeStyle style, Context context, float proportion)
        implements View.OnClickListener {
    public void onClick(View v) {
        choose(v, style, proportion, "FillStyle");
    }

    static void choose(View v, ShapeStyle style, float proportion, String key) {
        View[] choices = new View[2];
        for (int i = 0; i < 2; i++) {
            ShapeStyle preview = new ShapeStyle(v.getContext());
            preview.setProportion(proportion);
            // Copying the category, map and opacity makes each preview differ from the real style
            // only in the key.
            preview.setStyle(style.category, style.toMap(), style.getOpacity(), null);
            preview.set(key, i);
            choices[i] = preview;
        }
        // The choice index equals the value its preview showed.
        new AnchoredPopup(v.getContext()).showChoices(v, choices, i -> style.set(key, i));
    }
}
