/*
 * The button id is ignored, so every button runs the same steps: write three settings, set the
 * wrap button's selected state from the wrap box, then dismiss the dialog.
 */
package app.activity;

import android.widget.CheckBox;
import android.widget.EditText;

import data.settings.SettingsStore;
import lib.ui.widget.PopupDialog;
import lib.ui.widget.WidgetUtil;

/** Closing the wrap dialog keeps its choices under the host's key prefix, and on the wrap button. */
class WrapDialogButtonListener implements PopupDialog.ButtonListener {

    private final TextEditorPanel p;
    private final CheckBox wrap, breakWord;
    private final EditText length;

    WrapDialogButtonListener(TextEditorPanel p, CheckBox wrap, EditText length, CheckBox breakWord) {
        this.p = p;
        this.wrap = wrap;
        this.length = length;
        this.breakWord = breakWord;
    }

    @Override
    public void onButtonClick(PopupDialog dialog, int id) {
        SettingsStore s = SettingsStore.getInstance();
        // The other two keys append "Length" and "BreakWord" to this one, so all three share the
        // host's prefix.
        String key = p.host.getKeyPrefix() + ".AddText.WrapText";
        s.put(key, wrap.isChecked());
        // 24 is the default passed to WidgetUtil.getInt for the length field.
        s.put(key + "Length", WidgetUtil.getInt(length, 24));
        s.put(key + "BreakWord", breakWord.isChecked());
        p.wrapButton.setSelected(wrap.isChecked());
        dialog.dismiss();
    }
}
