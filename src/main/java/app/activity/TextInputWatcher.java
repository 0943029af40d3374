/*
 * Mirrors every edit of the text field into the preview once the change is applied; the two
 * earlier callbacks do nothing.
 */
package app.activity;

import android.text.Editable;
import android.text.TextWatcher;

class TextInputWatcher implements TextWatcher {

    private final TextEditorPanel p;

    TextInputWatcher(TextEditorPanel p) {
        this.p = p;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The whole text is sent on each change, not just the edited range, and the preview
        // re-splits it into lines.
        p.preview.setText(s.toString(), p.fontNames);
    }
}
