/*
 * Builds the text panel's small editors. choose shows a single-choice list and reports the picked
 * name. edit reads the current integer values from the panel's parameter map and hands them to
 * sliders, which lays out one labelled slider per label, plus an optional colour swatch, in a
 * PopupDialog. Every change goes straight back through PanelAction.apply, so the text updates
 * live, and closing the popup calls the panel's dismiss.
 */
package app.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;

import java.util.Arrays;
import java.util.Map;
import java.util.function.Consumer;

import core.object.GradientColor;
import lib.ui.widget.ColorPicker;
import lib.ui.widget.LGraphicColorView;
import lib.ui.widget.LRangeButton;
import lib.ui.widget.LSlider;
import lib.ui.widget.PopupDialog;
import res.ResHelper;

/** The text panel's edit dialogs: a choice among names, or sliders with an optional colour. */
final class EditDialog {

    /**
     * index is the slider's position; an index equal to the slider count means the colour.
     */
    interface Change {
        void set(int index, int value);
    }

    private EditDialog() {
    }

    static void choose(Context c, String[] names, String current, Consumer<String> pick) {
        // If current is not among the names, indexOf gives -1 and no item starts checked; a tap
        // dismisses before reporting.
        new AlertDialog.Builder(c).setSingleChoiceItems(names, Arrays.asList(names).indexOf(current), (d, i) -> {
            d.dismiss();
            pick.accept(names[i]);
        }).show();
    }

    /** Edits int style values (toParamMap keys) through PanelAction.apply; a key past the labels is a colour. */
    static void edit(TextEditorPanel p, String[] keys, int[] ranges, int... labels) {
        int[] v = new int[keys.length];
        Map<String, String> m = p.toParamMap(false, false);
        // Each key must map to an integer string, or parseInt throws and no dialog opens.
        for (int i = 0; i < v.length; i++) v[i] = Integer.parseInt(m.get(keys[i]));
        GradientColor color = null;
        // For example, 4 keys and 3 labels seed the colour from v[3], and its changes arrive as
        // index 3 and are applied under keys[3]; with equal counts there is no colour.
        if (v.length > labels.length) {
            color = new GradientColor();
            color.setColor(v[labels.length]);
        }
        sliders(p, ranges, v, color, (i, x) -> PanelAction.apply(p, keys[i], "" + x), labels(p.context, labels));
    }

    static String[] labels(Context c, int... ids) {
        String[] s = new String[ids.length];
        for (int i = 0; i < s.length; i++) s[i] = ResHelper.getString(c, ids[i]);
        return s;
    }

    /**
     * Labelled sliders (ranges: min and max of each) and, when given, a colour; a change goes to
     * Change with the slider's index, the colour's after theirs.
     */
    static void sliders(TextEditorPanel p, int[] ranges, int[] values, GradientColor color, Change change, String... labels) {
        Context c = p.context;
        LinearLayout layout = new LinearLayout(c);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < labels.length; i++) {
            LSlider s = new LSlider(c);
            // ranges holds a min and max per slider, so slider i reads entries 2i and 2i+1, and
            // the array needs two per label.
            s.setRange(ranges[2 * i], ranges[2 * i + 1]);
            // The value is set before the listener is attached, so the starting value is not
            // applied back.
            s.setProgress(values[i]);
            LRangeButton b = new LRangeButton(s, c);
            b.setText(labels[i]);
            // A per-iteration copy, since the lambda needs an effectively final index.
            int k = i;
            // Every change is applied, whether or not it comes from the user.
            s.setOnSliderChangeListener((x, v, fromUser) -> change.set(k, v));
            layout.addView(b);
            layout.addView(s);
        }
        if (color != null) {
            LGraphicColorView swatch = new LGraphicColorView(c, null);
            swatch.setColor(color);
            swatch.setOnEventListener(view -> {
                ColorPicker picker = new ColorPicker(c, color, p.host.isPickerEnabled(), g -> {
                    view.setColor(g);
                    // The colour reports after the sliders, at index labels.length, as one packed
                    // int.
                    change.set(labels.length, g.getColor());
                });
                // The panel is dismissed and then given the picker as its pickerDialog before the
                // picker shows over the swatch.
                p.dismiss();
                p.pickerDialog = picker;
                picker.show(view);
            });
            // Width -1 fills the row; the swatch is 40 dp high.
            layout.addView(swatch, -1, ResHelper.dpToPx(c, 40));
        }
        PopupDialog d = new PopupDialog(c);
        d.setButton(2, ResHelper.getString(c, 51));
        d.setContentView(layout);
        // Any close of the popup, by button or otherwise, calls the panel's dismiss.
        d.setDismissListener(x -> p.dismiss());
        d.show();
    }
}
