/*
 * Toggles the shape's fill: writes Fill as 1 or 0, marks the button selected, enables or disables
 * the two dependent rows and swaps the button's label.
 */
package app.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import lib.ui.widget.ViewUtil;
import res.ResHelper;

record FillButtonListener(ShapeStylePanel panel, Button button, View row0, View row1, Context context, ShapeStyle style)
        implements View.OnClickListener {
    public void onClick(View v) {
        // The current state is read on each click, so every click flips it.
        boolean on = !style.isFillEnabled();
        style.set("Fill", on ? 1 : 0);
        button.setSelected(on);
        ViewUtil.setEnabled(row0, on, button);
        ViewUtil.setEnabled(row1, on, button);
        button.setText(ResHelper.getString(context, on ? 86 : 85));
    }
}
