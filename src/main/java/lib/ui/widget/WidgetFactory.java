/*
 * Static builders for text and list views with no styling beyond what is passed, plus a pixel
 * text-size setter; the private constructor keeps the class from being made.
 */
package lib.ui.widget;

import android.content.Context;
import android.util.TypedValue;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Plain views made in code.
 */
public final class WidgetFactory {

    private WidgetFactory() {
    }

    public static TextView createTextView(Context context, int gravity) {
        TextView view = new TextView(context);
        view.setGravity(gravity);
        return view;
    }

    public static void setTextSizePx(TextView view, int px) {
        // Pixel units, so density and the user's font scale do not change the size: 24 stays 24
        // pixels.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    public static ListView createListView(Context context) {
        return new ListView(context);
    }
}
