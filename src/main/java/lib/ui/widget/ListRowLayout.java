/*
 * A LinearLayout, horizontal by default, used as a list row; with only the Context constructor it
 * is made in code, not inflated.
 */
package lib.ui.widget;

import android.content.Context;
import android.widget.LinearLayout;

/** A row of a list, laid out as a LinearLayout. */
public class ListRowLayout extends LinearLayout {

    public ListRowLayout(Context context) {
        super(context);
    }
}
