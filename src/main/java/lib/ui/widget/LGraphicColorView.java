/*
 * Centred text view that fills its whole area with a shared GradientColor and then draws its label
 * on top. setColor only stores the reference and redraws, so later in-place edits to the object
 * show on the next redraw.
 */
package lib.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import core.object.GradientColor;

/**
 * Colour swatch with an optional label. A click is reported to the event listener, which opens a
 * picker; setPickerEnabled says whether that picker takes colours picked from the photo.
 */
public class LGraphicColorView extends TextView {

    public interface OnEventListener {
        void onColorClick(LGraphicColorView view);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private GradientColor color;
    private boolean pickerEnabled;

    public LGraphicColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setColor(GradientColor color) {
        this.color = color;
        // The label is black when the top colour has luminance above 0.5 or alpha under 128, and
        // white otherwise; the bottom colour is not considered.
        setTextColor(Color.luminance(color.getColor()) > 0.5f || Color.alpha(color.getColor()) < 128 ? Color.BLACK : Color.WHITE);
        invalidate();
    }

    public void setPickerEnabled(boolean enabled) {
        pickerEnabled = enabled;
    }

    public boolean isPickerEnabled() {
        return pickerEnabled;
    }

    public void setOnEventListener(OnEventListener listener) {
        // This uses the view's own click listener, so it replaces any click listener set before.
        setOnClickListener(v -> listener.onColorClick(this));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before setColor is called, nothing is filled and only the label draws.
        if (color != null) {
            bounds.set(0, 0, getWidth(), getHeight());
            color.applyTo(paint, bounds);
            canvas.drawRect(bounds, paint);
        }
        // The super call comes last so the label is drawn over the fill.
        super.onDraw(canvas);
    }
}
