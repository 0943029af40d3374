/*
 * Gives subclasses one helper that tints an item button's icon with the theme's icon colours, so
 * the icon's colour follows the button's state.
 */
package lib.ui.widget;

import android.widget.ImageButton;

import res.ResHelper;

/** List adapter whose rows may hold small icon buttons. */
public abstract class ListAdapterBase extends BaseListAdapter {

    protected static void styleItemButton(ImageButton button) {
        ResHelper.tint(button.getDrawable(), ResHelper.getIconColorStateList(button.getContext()));
    }
}
