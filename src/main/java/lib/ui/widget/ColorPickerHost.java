/*
 * Interface for closing a picker and feeding it photo colours.
 */
package lib.ui.widget;

/**
 * A colour picker shown over a panel: it takes colours picked from the photo and can be closed.
 */
public interface ColorPickerHost {
    void dismiss();

    void setPickerColor(int color);
}
