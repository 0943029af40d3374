/*
 * Two stacked, centred text views: a title set by setText and a number that follows a slider.
 * setSlider stores this button in the slider's rangeButton field and shows the current progress at
 * once. After that, LSlider calls showValue on every progress change.
 */
package lib.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Label of a slider: its title above the slider's current value.
 */
public class LRangeButton extends LinearLayout {

    private final TextView label;
    private final TextView value;

    public LRangeButton(LSlider slider, Context context) {
        this(context, (AttributeSet) null);
        setSlider(slider);
    }

    public LRangeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        value = new TextView(context);
        value.setGravity(Gravity.CENTER);
        addView(label);
        addView(value);
    }

    public void setText(String text) {
        label.setText(text);
    }


    public void setMaxWidth(int width) {
        label.setMaxWidth(width);
        value.setMaxWidth(width);
    }

    public void setMaxLines(int lines) {
        // The line limit applies to the title only.
        label.setMaxLines(lines);
    }

    public void setSlider(LSlider slider) {
        // A slider holds one button, so binding a second button to the same slider leaves the
        // first showing its last value.
        slider.rangeButton = this;
        // Shown now because the slider reports only later changes.
        showValue(slider.getProgress());
    }

    void showValue(int progress) {
        value.setText(String.valueOf(progress));
    }
}
