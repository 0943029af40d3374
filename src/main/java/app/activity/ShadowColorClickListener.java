/*
 * Opens a colour picker on the shadow colour; each pick writes it into the style and the colour
 * code view.
 */
package app.activity;

import android.content.Context;
import android.view.View;

import core.object.GradientColor;
import lib.ui.widget.ColorPicker;
import lib.ui.widget.LColorCodeView;

record ShadowColorClickListener(ShapeStylePanel panel, ShapeStyle style, LColorCodeView view, Context context)
        implements View.OnClickListener {
    public void onClick(View v) {
        GradientColor color = new GradientColor();
        // Wrapped in a fresh GradientColor, since the style keeps the shadow colour as a plain
        // int.
        color.setColor(style.getShadowColor());
        FillColorListener.show(panel, new ColorPicker(context, color, panel.pickerEnabled, c -> {
            style.set("ShadowColor", c.getColor());
            view.setColor(c.getColor());
        }), view);
    }
}
