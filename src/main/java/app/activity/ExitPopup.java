/*
 * Creates and immediately shows a text bar with the exit prompt along the bottom of the activity's
 * window; the caller must dismiss it.
 */
package app.activity;

import android.view.Gravity;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.michaelzhao.beephotoeditor.R;

class ExitPopup extends PopupWindow {

    ExitPopup(MainActivity activity) {
        // -1 and -2 are match-parent width and wrap-content height.
        super(new TextView(activity), -1, -2);
        TextView text = (TextView) getContentView();
        text.setText(R.string.exit_prompt);
        text.setBackgroundResource(R.color.drawer_header);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
