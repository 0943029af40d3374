/*
 * Reuses the fill pattern click behaviour unchanged, but hands the user's choice to a stroke
 * pattern listener.
 */
package app.activity;

import android.content.Context;
import android.widget.ImageButton;

class StrokePatternClickListener extends FillPatternClickListener {
    StrokePatternClickListener(ShapeStylePanel panel, Context context, ImageButton button, StrokePatternListener listener) {
        super(panel, context, button, listener);
    }
}
