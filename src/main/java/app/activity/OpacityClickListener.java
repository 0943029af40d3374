/*
 * A click hands the style and its button to the panel's buildAlphaPopup.
 */
package app.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;

record OpacityClickListener(ShapeStylePanel panel, Context context, ShapeStyle style, Button button)
        implements View.OnClickListener {
    public void onClick(View v) {
        panel.buildAlphaPopup(context, style, button);
    }
}
