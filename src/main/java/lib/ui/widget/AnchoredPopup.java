/*
 * Wraps a focusable PopupWindow that shows a given view below an anchor. showChoices builds a
 * horizontal row from the given views, makes each one close the popup and report its position, and
 * then shows the row.
 */
package lib.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public class AnchoredPopup {

    public interface OnChoiceListener {
        void onChoice(int index);
    }

    final PopupWindow popup;

    public AnchoredPopup(Context context) {
        popup = new PopupWindow(context);
        popup.setFocusable(true);
    }

    public void setContentView(View view) {
        popup.setContentView(view);
    }

    public void show(View anchor) {
        popup.showAsDropDown(anchor);
    }

    /** Shows the choices in a row; a click on one closes the popup and reports its index. */
    public void showChoices(View anchor, View[] choices, OnChoiceListener listener) {
        LinearLayout row = new LinearLayout(anchor.getContext());
        for (int i = 0; i < choices.length; i++) {
            // A final copy of i is needed for the lambda, so each listener reports its own
            // position.
            int index = i;
            choices[i].setOnClickListener(v -> {
                popup.dismiss();
                listener.onChoice(index);
            });
            row.addView(choices[i]);
        }
        setContentView(row);
        show(anchor);
    }
}
