/*
 * Shows a plain list dialog of strings and passes the tapped one, with the caller's update flag,
 * to the listener.
 */
package app.activity;

import android.app.AlertDialog;
import android.content.Context;

/** A list of strings to put into the text; the pick goes to the listener. */
class TextInsertDialog {

    interface Listener {
        /** update: at the cursor; otherwise in place of the whole text. */
        void insertText(String text, boolean update);
    }

    private TextInsertDialog() {
    }

    static void show(Context c, String[] items, boolean update, Listener listener) {
        // The click lambda indexes the same array that was shown, so position i is the tapped
        // string.
        new AlertDialog.Builder(c).setItems(items, (d, i) -> listener.insertText(items[i], update)).show();
    }
}
