/*
 * Wraps an AlertDialog whose button clicks go to a ButtonListener instead of closing the dialog
 * themselves. setButton records each id and gives AlertDialog a null listener. show(), once the
 * buttons exist, replaces each button's click handler, which skips AlertDialog's own dismiss on
 * click. setStateListener and setDismissListener forward to the dialog's show and dismiss hooks.
 */
package lib.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;

import java.util.ArrayList;

/**
 * Dialog of a title, a content view and buttons. A button tells the button listener its id and the
 * listener closes the dialog; with no listener the button closes it.
 */
public class PopupDialog {

    /** Told when the dialog shows, so the owner can fit its layout. */
    public interface StateListener {
        void updateLayoutHeight();
    }

    public interface ButtonListener {
        void onButtonClick(PopupDialog dialog, int id);
    }

    private final AlertDialog dialog;
    /**
     * Ids in the order set; show walks them to attach handlers.
     */
    private final ArrayList<Integer> ids = new ArrayList<>();
    private ButtonListener buttonListener;

    public PopupDialog(Context context) {
        dialog = new AlertDialog.Builder(context).create();
    }

    public void setTitle(String text, Drawable icon) {
        dialog.setTitle(text);
        dialog.setIcon(icon);
    }

    public void setContentView(View view) {
        dialog.setView(view);
    }

    /** Ids 0, 1 and 2 are the positive, negative and neutral buttons. */
    public void setButton(int id, String label) {
        // AlertDialog's button constants are -1, -2 and -3, so -1 - id maps id 0 to -1, 1 to -2
        // and 2 to -3.
        dialog.setButton(-1 - id, label, (DialogInterface.OnClickListener) null);
        ids.add(id);
    }

    public void setButtonListener(ButtonListener listener) {
        buttonListener = listener;
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    public Window getWindow() {
        return dialog.getWindow();
    }

    public void setStateListener(StateListener listener) {
        // Runs on every show, not only the first.
        dialog.setOnShowListener(d -> listener.updateLayoutHeight());
    }

    public void show() {
        dialog.show();
        // The buttons exist only once the dialog is shown, so handlers are attached here; calling
        // show again attaches fresh ones over the old.
        for (int id : ids) {
            dialog.getButton(-1 - id).setOnClickListener(v -> {
                // buttonListener is read at click time, so a listener set after show still takes
                // effect.
                if (buttonListener == null) dismiss();
                else buttonListener.onButtonClick(this, id);
            });
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
