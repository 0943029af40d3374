/*
 * A click on a shape button picks that shape: it marks the matching button selected, sets the
 * style's shape key and refreshes the pattern button.
 */
package app.activity;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageButton;

import java.util.ArrayList;

import graphic.shape.ShapeLibrary;

record ShapeButtonClickListener(ShapeStylePanel panel, ShapeStyle style, String key, int count, ImageButton[] buttons,
        ArrayList<ShapeLibrary.ShapeEntry> shapes, ImageButton patternButton, ColorStateList colors)
        implements View.OnClickListener {
    public void onClick(View v) {
        for (int i = 0; i < count; i++) {
            // Compares keys, not views, so every button sharing the key is selected; count must
            // not exceed the buttons or the shapes.
            buttons[i].setSelected(shapes.get(i).getKey().equals(key));
        }
        style.setShapeKey(key);
        // Only a line keeps the pattern button shown.
        patternButton.setVisibility(style.hasLinePattern() ? View.VISIBLE : View.GONE);
        PatternPreviewHelper.updateButton(patternButton, style.getLinePattern(), colors);
    }
}
