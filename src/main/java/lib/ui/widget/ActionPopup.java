/*
 * Focusable PopupWindow whose content is a vertical list of text rows built by setItems. Each row
 * shows its item's icon before the label and, when tapped, closes the popup and passes the item's
 * id to the listener. show places it below an anchor view.
 */
package lib.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import res.ResHelper;

/** Popup menu of items with icons. */
public class ActionPopup extends PopupWindow {

    public interface OnItemSelectListener {
        void onItemSelected(int id);
    }

    public static class Item {
        final int id;
        final String label;
        public final Drawable icon;

        public Item(int id, String label, Drawable icon) {
            this.id = id;
            this.label = label;
            this.icon = icon;
        }
    }

    private final LinearLayout list;

    public ActionPopup(Context context) {
        super(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        setContentView(list);
        setFocusable(true);
    }

    public void setItems(Item[] items, int width, OnItemSelectListener listener) {
        int padding = ResHelper.dpToPx(list.getContext(), 12);
        // Rows are appended, so calling setItems twice stacks both sets of items in the list.
        for (Item item : items) {
            TextView row = new TextView(list.getContext());
            row.setText(item.label);
            // Relative placement puts the icon at the start edge, which is the right side in
            // right-to-left layouts.
            row.setCompoundDrawablesRelative(item.icon, null, null, null);
            row.setCompoundDrawablePadding(padding);
            row.setPadding(padding, padding, padding, padding);
            row.setBackgroundResource(com.michaelzhao.beephotoeditor.R.drawable.widget_control_bg);
            row.setOnClickListener(v -> {
                // Dismiss runs first, so the popup is already closed when the listener acts on the
                // id.
                dismiss();
                listener.onItemSelected(item.id);
            });
            list.addView(row);
        }
        setWidth(width);
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }
}
