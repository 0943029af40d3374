/*
 * Turns the shape panel's button result into one listener call.
 */
package app.activity;

import android.content.DialogInterface;

import graphic.shape.StyleMap;
import lib.ui.widget.LTabBar;

/** Panel buttons: 0 reports the new style with its tab (and the previous style, if any); 2 cancels. */
record PanelResultListener(ShapeStylePanel panel, boolean noPrevious, ShapeStylePanel.ShapeStyleListener listener,
        ShapeStyle style, LTabBar tabBar, StyleMap previous) implements DialogInterface.OnClickListener {
    public void onClick(DialogInterface dialog, int id) {
        // Any id other than 0 cancels, not only 2.
        if (id != 0) {
            listener.onCancel();
            return;
        }
        StyleMap map = style.toMap();
        // The tab index is stored as text: tab 1 gives "1".
        map.put("ShapeTabIndex", "" + tabBar.getSelectedItem());
        // noPrevious picks onChange; otherwise the previous map, as passed in, goes along.
        if (noPrevious) {
            listener.onChange(map);
        } else {
            listener.onChangeWithPrevious(map, previous);
        }
    }
}
