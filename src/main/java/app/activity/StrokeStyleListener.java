/*
 * On click, lets the user pick a stroke style through the fill style chooser, stored under
 * "StrokeStyle".
 */
package app.activity;

import android.content.Context;
import android.view.View;

record StrokeStyleListener(ShapeStylePanel panel, ShapeStyle style, Context context, float proportion)
        implements View.OnClickListener {
    public void onClick(View v) {
        FillStyleListener.choose(v, style, proportion, "StrokeStyle");
    }
}
