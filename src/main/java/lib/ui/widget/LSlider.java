/*
 * SeekBar that passes every progress change to two parties: first the bound LRangeButton, so its
 * number is current, then the single OnSliderChangeListener with the fromUser flag from SeekBar.
 * The SeekBar change listener is set once in the constructor and kept by this class.
 * setOnSliderChangeListener replaces any earlier listener instead of adding one.
 */
package lib.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Slider over a range. Its listener hears every change, set by the user or by code, and a bound
 * LRangeButton shows the current value.
 */
public class LSlider extends SeekBar {

    public interface OnSliderChangeListener {
        void onSliderChanged(LSlider slider, int value, boolean fromUser);
    }

    private OnSliderChangeListener listener;
    /**
     * Package-private so LRangeButton.setSlider can bind itself; null means there is no label to
     * update.
     */
    LRangeButton rangeButton;

    public LSlider(Context context) {
        this(context, null);
    }

    public LSlider(Context context, AttributeSet attrs) {
        // Passing the platform seekBarStyle attribute gives the standard slider look.
        super(context, attrs, android.R.attr.seekBarStyle);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (rangeButton != null) {
                    rangeButton.showValue(progress);
                }
                if (listener != null) {
                    listener.onSliderChanged(LSlider.this, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * If the current progress falls outside the new range it is clamped, and that change also
     * reaches the label and the listener.
     */
    public void setRange(int min, int max) {
        setMax(max);
        setMin(min);
    }

    public void setOnSliderChangeListener(OnSliderChangeListener listener) {
        this.listener = listener;
    }
}
