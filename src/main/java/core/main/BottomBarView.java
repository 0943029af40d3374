/*
 * Horizontal bar holding one TextView with the photo-access message. It is shown only while access
 * is missing, and reload checks the permission again. The marquee scrolls only while the text is
 * selected, so resume and pause toggle selection, and destroy removes the child.
 */
package core.main;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.application.PermissionManager;
import com.michaelzhao.beephotoeditor.R;

/** Bottom bar: a scrolling line asking for photo access while it is missing. */
public class BottomBarView extends LinearLayout {

    private final TextView text;

    public BottomBarView(Context context, int lines, boolean notGranted) {
        super(context);
        text = new TextView(context);
        text.setText(R.string.photo_access);
        // Marquee scrolling needs a single line, so the text only scrolls when lines is 1.
        text.setSingleLine(lines == 1);
        text.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        text.setPadding(24, 24, 24, 24);
        addView(text);
        setBackgroundResource(R.color.item_normal);
        setVisibility(notGranted ? VISIBLE : GONE);
    }

    public void reload() {
        setVisibility(new PermissionManager(getContext()).isGranted() ? GONE : VISIBLE);
    }

    public void resume() {
        text.setSelected(true);
    }

    public void pause() {
        text.setSelected(false);
    }

    public void destroy() {
        removeAllViews();
    }
}
