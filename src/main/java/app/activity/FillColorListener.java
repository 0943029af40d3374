/*
 * Opens a colour picker on the style's fill colour from its swatch; each pick recolours the swatch
 * and invalidates the style. The panel's innerDialog field holds at most one open picker, and
 * DialogCloseListener dismisses it when the panel closes.
 */
package app.activity;

import android.view.View;

import core.object.GradientColor;
import lib.ui.widget.ColorPicker;
import lib.ui.widget.LGraphicColorView;

record FillColorListener(ShapeStylePanel panel, ShapeStyle style) implements LGraphicColorView.OnEventListener {
    public void onColorClick(LGraphicColorView view) {
        showPicker(panel, style, style.getFillColor(), view);
    }

    /** Opens the colour picker; it is the panel's picker while shown. */
    static void showPicker(ShapeStylePanel panel, ShapeStyle style, GradientColor color, LGraphicColorView view) {
        // The picker takes its picking flag from the swatch view.
        show(panel, new ColorPicker(view.getContext(), color, view.isPickerEnabled(), c -> {
            view.setColor(c);
            style.invalidate();
        }), view);
    }

    /** Shows the picker as the panel's only one: the one shown before closes. */
    static void show(ShapeStylePanel panel, ColorPicker picker, View anchor) {
        // The earlier picker is dismissed before it is replaced, so two are never left open.
        if (panel.innerDialog != null) {
            panel.innerDialog.dismiss();
        }
        panel.innerDialog = picker;
        picker.show(anchor);
    }
}
