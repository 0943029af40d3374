/*
 * Adapts five listener interfaces to one IntConsumer, so each text panel control needs only a
 * lambda taking the event's number; apply changes chosen style keys by round-tripping the panel's
 * full parameter map.
 */
package app.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.function.IntConsumer;

import data.settings.SettingsStore;
import lib.ui.widget.LSlider;
import lib.ui.widget.LTabBar;
import lib.ui.widget.PopupDialog;

/**
 * Base of the text panel's listeners: runs the action with the event's number (a slider's value,
 * a tab, a list position; 0 for a click, or for a dialog that shows and lets the panel fit).
 */
class PanelAction implements View.OnClickListener, PopupDialog.StateListener, LSlider.OnSliderChangeListener,
        LTabBar.TabListener, AdapterView.OnItemClickListener {

    /**
     * Clicks and layout updates pass 0, so an action that needs a real value must be wired to a
     * slider, tab or list.
     */
    private final IntConsumer action;

    PanelAction(IntConsumer action) {
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        action.accept(0);
    }

    @Override
    public void updateLayoutHeight() {
        action.accept(0);
    }

    @Override
    public void onSliderChanged(LSlider slider, int value, boolean fromUser) {
        action.accept(value);
    }

    @Override
    public void onTabSelected(int index) {
        action.accept(index);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        action.accept(position);
    }

    /** Sets style values (key, value, ... as in toParamMap) through applyParams, which updates text, preview and controls. */
    static void apply(TextEditorPanel p, String... pairs) {
        SettingsStore.Entry e = new SettingsStore.Entry();
        // Starting from the full current map, text and size included, keeps every key not named in
        // pairs.
        e.setValues(p.toParamMap(true, true));
        // Pairs must have even length; apply(p, "Size", "40") changes only Size.
        for (int i = 0; i < pairs.length; i += 2) e.setString(pairs[i], pairs[i + 1]);
        p.applyParams(e);
    }
}
