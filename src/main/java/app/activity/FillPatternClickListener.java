/*
 * Shows one icon button per entry of PatternPreviewHelper.DASHES in a popup anchored to the
 * clicked view, and passes the chosen index to the stored listener.
 */
package app.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import lib.ui.widget.AnchoredPopup;
import res.ResHelper;

class FillPatternClickListener implements View.OnClickListener {
    final AnchoredPopup.OnChoiceListener listener;

    FillPatternClickListener(ShapeStylePanel panel, Context context, ImageButton button, AnchoredPopup.OnChoiceListener listener) {
        this.listener = listener;
    }

    public void onClick(View v) {
        // The context comes from the clicked view at each click, not from the constructor.
        Context context = v.getContext();
        View[] choices = new View[PatternPreviewHelper.DASHES.length];
        for (int i = 0; i < choices.length; i++) {
            ImageButton choice = new ImageButton(context);
            // Button i is drawn for pattern i, so the chosen index is the pattern number itself.
            PatternPreviewHelper.updateButton(choice, i, ResHelper.getIconColorStateList(context));
            choices[i] = choice;
        }
        new AnchoredPopup(context).showChoices(v, choices, listener);
    }
}
