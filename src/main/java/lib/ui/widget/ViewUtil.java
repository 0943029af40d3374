/*
 * One recursive helper that walks a view tree and sets enabled on every view outside one excluded
 * subtree.
 */
package lib.ui.widget;

import android.view.View;
import android.view.ViewGroup;

public final class ViewUtil {

    /** Enables or disables a view and every view in it, all but one. */
    public static void setEnabled(View view, boolean enabled, View except) {
        // The excluded view is skipped along with all its children, so disabling a form except its
        // button row leaves every button in that row as it was.
        if (view == except) {
            return;
        }
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setEnabled(group.getChildAt(i), enabled, except);
            }
        }
    }
}
