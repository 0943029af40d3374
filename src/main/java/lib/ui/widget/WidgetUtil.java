/*
 * Static helpers for simple input views: keyboard and scroll settings for text fields, view
 * creation, detaching a view, and reading numbers with a fallback.
 */
package lib.ui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import res.ResHelper;

public final class WidgetUtil {

    private WidgetUtil() {
    }

    /** Edits in place, not in a landscape keyboard's full-screen editor. */
    public static void setupEditText(EditText edit) {
        edit.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
    }

    /** A touch in the text leaves scrolling to the text. */
    public static void bindScrollView(EditText edit, ScrollView scrollView) {
        edit.setOnTouchListener((v, e) -> {
            scrollView.requestDisallowInterceptTouchEvent(true);
            // Returning false leaves the touch to the text field; the request stops the scroll
            // view and its ancestors from taking this gesture.
            return false;
        });
    }

    /**
     * The view must have a ViewGroup parent.
     */
    public static void removeFromParent(View view) {
        ((ViewGroup) view.getParent()).removeView(view);
    }

    public static int getButtonWidth(Context c) { return ResHelper.dpToPx(c, 48); }
    public static TextView createTextView(Context c) { return new TextView(c); }
    public static CheckBox createCheckBox(Context c) { return new CheckBox(c); }
    public static EditText createEditText(Context c) { return new EditText(c); }
    /**
     * Parsed as a float and truncated toward zero: "3.9" gives 3 and "-2.5" gives -2.
     */
    public static int getInt(EditText edit, int def) { return (int) getFloat(edit, def); }

    public static float getFloat(EditText edit, float def) {
        try {
            // Surrounding blanks are trimmed by the parser; empty or non-numeric text returns def.
            return Float.parseFloat(edit.getText().toString());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
