/*
 * Centred text view that shows a colour as its background and its #AARRGGBB code as its text.
 */
package lib.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class LColorCodeView extends TextView {

    public LColorCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setColor(int color) {
        setBackgroundColor(color);
        setText(String.format("#%08X", color));
        // Black text over colours with luminance above 0.5 and white otherwise, so the code stays
        // readable.
        setTextColor(Color.luminance(color) > 0.5f ? Color.BLACK : Color.WHITE);
    }
}
