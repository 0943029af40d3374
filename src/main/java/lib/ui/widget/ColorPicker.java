/*
 * Builds a popup of sixteen swatches in two rows of eight, plus an opacity slider, all editing the
 * GradientColor passed in. Swatch clicks, long clicks, slider moves and colours arriving through
 * setPickerColor all change that shared object in place and then pass it to the listener. show and
 * dismiss only place or remove the popup.
 */
package lib.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import core.object.GradientColor;
import res.ResHelper;

/**
 * Colour picker popup over a GradientColor: a swatch click sets a plain colour, a long click makes
 * a gradient from the current colour to the swatch, the slider sets the opacity. With the picker
 * enabled, colours picked from the photo are taken too. Every change goes to the listener. Touches
 * outside the popup reach the windows below it and leave it open.
 */
public class ColorPicker implements PickerColorListener {

    public interface OnColorChangeListener {
        void onColorChanged(GradientColor color);
    }

    private static final int[] PALETTE = {
        0xFFFFFFFF, 0xFF9E9E9E, 0xFF424242, 0xFF000000, 0xFFF44336, 0xFFFF9800, 0xFFFFEB3B, 0xFF8BC34A,
        0xFF4CAF50, 0xFF009688, 0xFF00BCD4, 0xFF2196F3, 0xFF3F51B5, 0xFF9C27B0, 0xFFE91E63, 0xFF795548
    };

    private final GradientColor color;
    private final boolean pickerEnabled;
    private final OnColorChangeListener listener;
    private final LSlider alphaSlider;
    private final PopupWindow popup;

    public ColorPicker(Context context, GradientColor color, boolean pickerEnabled, OnColorChangeListener listener) {
        this.color = color;
        this.pickerEnabled = pickerEnabled;
        this.listener = listener;
        int size = ResHelper.dpToPx(context, 32);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xFF303030);
        LinearLayout row = null;
        for (int i = 0; i < PALETTE.length; i++) {
            // Every eighth swatch starts a new row, so the 16 colours form two rows of eight.
            if (i % 8 == 0) {
                row = new LinearLayout(context);
                layout.addView(row);
            }
            // Copied to a final local so each lambda keeps its own swatch colour.
            final int swatch = PALETTE[i];
            View view = new View(context);
            view.setBackgroundColor(swatch);
            view.setOnClickListener(v -> pick(swatch));
            view.setOnLongClickListener(v -> {
                // The gradient runs from the current top colour to the swatch; the slider stays
                // put, since the top alpha is unchanged.
                this.color.setGradient(this.color.getColor(), swatch);
                changed();
                return true;
            });
            row.addView(view, new LinearLayout.LayoutParams(size, size));
        }
        alphaSlider = new LSlider(context);
        alphaSlider.setRange(0, 255);
        alphaSlider.setProgress(Color.alpha(color.getColor()));
        alphaSlider.setOnSliderChangeListener((slider, value, fromUser) -> {
            if (value != Color.alpha(this.color.getColor())) {
                // The new alpha replaces the top byte of both colours; for example, value 128 on
                // 0xFFFF0000 gives 0x80FF0000.
                int top = (value << 24) | (this.color.getColor() & 0xFFFFFF);
                int bottom = (value << 24) | (this.color.getBottomColor() & 0xFFFFFF);
                // The gradient flag decides the setter, because setColor would also overwrite the
                // bottom colour and end the gradient.
                if (this.color.isGradient()) {
                    this.color.setGradient(top, bottom);
                } else {
                    this.color.setColor(top);
                }
                changed();
            }
        });
        layout.addView(alphaSlider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        // Passing false for focusable keeps the window from taking focus, so the app's other
        // windows keep receiving input.
        popup = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
    }

    private void pick(int swatch) {
        color.setColor(swatch);
        // The slider follows the swatch's alpha, so later opacity changes start from it.
        alphaSlider.setProgress(Color.alpha(swatch));
        changed();
    }

    private void changed() {
        listener.onColorChanged(color);
    }

    public void show(View anchor) {
        popup.showAsDropDown(anchor);
    }

    @Override
    public void dismiss() {
        popup.dismiss();
    }

    @Override
    public void setPickerColor(int color) {
        // Photo colours are taken only while this picker is enabled for them and its popup is on
        // screen; otherwise they are ignored.
        if (pickerEnabled && popup.isShowing()) {
            pick(color);
        }
    }
}
