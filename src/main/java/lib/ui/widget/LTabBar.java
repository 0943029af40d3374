/*
 * Keeps one selected index, -1 for none, and mirrors it onto the tab views' selected state.
 * setSelectedItem is the single path for clicks, code and page changes: it stores the index, marks
 * the tabs, then turns the linked LPageLayout and tells the TabListener. setupWithPageLayout links
 * both ways. The loop ends because this class ignores an unchanged index and LPageLayout does not
 * notify for its current page.
 */
package lib.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import res.ResHelper;

/**
 * Row of tab titles. The selected tab is marked selected; a tab click selects it, turns a linked
 * page layout and tells the tab listener. Page changes in the linked layout select their tab.
 */
public class LTabBar extends LinearLayout {

    public interface TabListener {
        void onTabSelected(int index);
    }

    private TabListener tabListener;
    private LPageLayout pageLayout;
    private int selected = -1;

    public LTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setItems(String[] titles, int selected) {
        removeAllViews();
        // 8 dp of padding on every side, converted for this screen's density.
        int padding = ResHelper.dpToPx(getContext(), 8);
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            tab.setBackgroundResource(com.michaelzhao.beephotoeditor.R.drawable.widget_control_bg);
            final int index = i;
            tab.setOnClickListener(v -> setSelectedItem(index));
            // Width 0 with weight 1 gives every tab an equal share of the row.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        }
        // Cleared so the call below is not skipped when the same index is passed again: with 2
        // selected before, setItems(titles, 2) still marks the new tab 2 and notifies.
        this.selected = -1;
        setSelectedItem(selected);
    }

    public int getSelectedItem() {
        return selected;
    }

    public void setSelectedItem(int index) {
        if (index == selected) {
            return;
        }
        // Stored before the page layout turns, so the page layout's callback into this method sees
        // the same index and returns at once.
        selected = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
        if (pageLayout != null) {
            pageLayout.setCurrentItem(index);
        }
        if (tabListener != null) {
            tabListener.onTabSelected(index);
        }
    }

    public void setTabListener(TabListener listener) {
        tabListener = listener;
    }

    public void setupWithPageLayout(LPageLayout layout) {
        pageLayout = layout;
        // The layout first takes the bar's selection; with none yet (-1), every page is hidden
        // until a tab is selected.
        layout.setCurrentItem(selected);
        layout.addOnPageChangeListener(this::setSelectedItem);
    }
}
