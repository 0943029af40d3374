package lib.ui.widget;

/**
 * The same picker contract as ColorPickerHost, under the name the text panel uses.
 */
public interface PickerColorListener extends ColorPickerHost {
}
