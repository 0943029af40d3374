/*
 * Shows one child at a time and turns pages on horizontal flings. The gesture detector built in
 * the constructor sees touches both while children get them and after the layout takes them, and
 * it calls setCurrentItem. That call shows the chosen child, hides the rest and tells the
 * listeners. current is the only page state, and showCurrent runs again whenever a child is added
 * so that new children follow it.
 */
package lib.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * Pager: each child is a page and only the current one is shown. A horizontal fling turns the
 * page, and page listeners hear of every change.
 */
public class LPageLayout extends FrameLayout {

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    private final ArrayList<OnPageChangeListener> listeners = new ArrayList<>();
    private final GestureDetector detector;
    /**
     * Starts at 0, so the first child added is the one shown.
     */
    private int current = 0;

    public LPageLayout(Context context) {
        this(context, null);
    }

    public LPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling counts only when its sideways speed beats its vertical speed; mostly
                // vertical flings are left to the children.
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                // A leftward fling (negative velocityX) goes to the next page. With current 1 and
                // three children, velocityX -900 gives page 2; on the last page the result 3 is
                // out of range and the fling is ignored.
                int page = current + (velocityX < 0 ? 1 : -1);
                if (page < 0 || page >= getChildCount()) {
                    return false;
                }
                setCurrentItem(page);
                return true;
            }
        });
    }

    public int getCurrentItem() {
        return current;
    }

    /**
     * Any int is accepted; an index with no child, such as -1, hides every page.
     */
    public void setCurrentItem(int item) {
        // Compared before current changes, so setting the same page again only re-applies
        // visibility and notifies nobody, which ends the two-way link with LTabBar after one
        // round.
        boolean changed = item != current;
        current = item;
        showCurrent();
        if (changed) {
            // Iterates a copy so a listener may add listeners during the call without a
            // ConcurrentModificationException.
            for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                listener.onPageSelected(item);
            }
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    private void showCurrent() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == current ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        showCurrent();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Children get the touches until the detector reports a handled fling; from then on the
        // layout takes the gesture.
        return detector.onTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here, so the detector sees the move
        // and the lift that make a fling.
        return true;
    }
}
