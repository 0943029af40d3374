/*
 * Lays out a fixed list of views as rows of cells with equal width and equal height, and rebuilds
 * all rows whenever the layout mode is set.
 */
package app.activity.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

/** Home grid: rows of perLine items, or of wideCount on a wide screen. */
public class HomeGridView extends LinearLayout {

    private final View[] views;
    private final int perLine;
    private final int wideCount;

    public HomeGridView(Context context, ArrayList<View> items, int perLine, int wideCount) {
        super(context);
        setOrientation(VERTICAL);
        // The list is copied into an array once, so later changes to the list are not seen.
        views = items.toArray(new View[0]);
        this.perLine = perLine;
        this.wideCount = wideCount;
        // The first layout uses mode 0, which is perLine columns.
        setLayoutMode(0);
    }

    public View[] getViews() {
        return views;
    }

    @Override
    public void setLayoutMode(int mode) {
        // Mode 1 uses wideCount columns; any other mode uses perLine.
        int columns = mode == 1 ? wideCount : perLine;
        // Each old row drops its children first, so the same views can be added to new rows
        // without still having a parent.
        for (int i = 0; i < getChildCount(); i++) {
            ((ViewGroup) getChildAt(i)).removeAllViews();
        }
        removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < views.length; i++) {
            // A new row starts every columns items: 7 items at 3 columns give rows of 3, 3 and 1,
            // and the last row keeps weightSum 3, so its single item is a third of the width.
            if (i % columns == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(columns);
                addView(row, new LayoutParams(-1, 0, 1.0f));
            }
            row.addView(views[i], new LayoutParams(0, -1, 1.0f));
        }
    }
}
