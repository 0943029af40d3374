/*
 * Pops up one button per ShapeStyle.Transform value, anchored on the given button; the chosen
 * index is stored under "Transform" and its label is shown on that button.
 */
package app.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import lib.ui.widget.AnchoredPopup;

record TransformClickListener(ShapeStylePanel panel, ShapeStyle style, Context context, Button button)
        implements View.OnClickListener {
    public void onClick(View v) {
        ShapeStyle.Transform[] transforms = ShapeStyle.Transform.values();
        View[] choices = new View[transforms.length];
        for (int i = 0; i < choices.length; i++) {
            Button choice = new Button(context);
            choice.setText(transforms[i].getLabel(context));
            choices[i] = choice;
        }
        // The index handed back is the position in values(), so both the stored value and the
        // label lookup follow the enum's declaration order.
        new AnchoredPopup(context).showChoices(button, choices, i -> {
            style.set("Transform", i);
            button.setText(transforms[i].getLabel(context));
        });
    }
}
