/*
 * Builds a colour picker seeded with the text, outline or background colour that style chooses,
 * and tells the listener about it before returning it.
 */
package app.activity;

import android.content.Context;

import core.object.TextObject;
import lib.ui.widget.ColorPicker;
import lib.ui.widget.PickerColorListener;

/** The colour picker on a text's colour: style 0 text, 1 outline, 2 background. */
final class ColorPickerPopup {

    /**
     * The listener gets both the colour changes and the picker itself as it opens, so it can keep
     * a handle on the picker.
     */
    interface Listener extends ColorPicker.OnColorChangeListener {
        void onPickerOpened(PickerColorListener picker);
    }

    /**
     * Only static use; no instances.
     */
    private ColorPickerPopup() {
    }

    /** The picker sizes itself: width, flag and f are not needed. */
    static ColorPicker create(Context context, int width, boolean flag, TextObject textItem, float f, int style, Listener listener, boolean pickerEnabled) {
        // Any style other than 0 or 1 reads the background colour.
        ColorPicker picker = new ColorPicker(context, style == 0 ? textItem.getTextColor() : style == 1 ? textItem.getOutlineColor() : textItem.getBackgroundColor(), pickerEnabled, listener);
        listener.onPickerOpened(picker);
        return picker;
    }
}
