/*
 * Wraps a platform Dialog with no title whose content is a vertical root: the caller's content
 * view on top and a row of equal-width buttons below. A button reports its id to the
 * DialogInterface.OnClickListener and then dismisses. Every dismissal, whether by button, by
 * dismiss() or by the system, runs the EventHandler's onClose and then the dismiss listener.
 * setMode and setSize place and size the window, and setVisible can hide it without ending it.
 */
package lib.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Dialog panel: content above a row of buttons; a button reports its id and closes the panel.
 * Touches outside the panel reach the window below it.
 */
public class PanelDialog {

    /** Made ready by its owner; told when the panel closes. */
    public interface EventHandler {
        void init();

        void onClose();
    }

    final Dialog dialog;
    final LinearLayout root, buttons;
    DialogInterface.OnClickListener buttonListener;
    DialogInterface.OnDismissListener dismissListener;
    EventHandler eventHandler;

    public PanelDialog(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        buttons = new LinearLayout(context);
        // The button row is added first; setContent later inserts content above it.
        root.addView(buttons);
        dialog.setContentView(root);
        dialog.setOnDismissListener(d -> {
            // onClose always runs before the dismiss listener hears of the same dismissal.
            if (eventHandler != null) {
                eventHandler.onClose();
            }
            if (dismissListener != null) {
                dismissListener.onDismiss(d);
            }
        });
    }

    public void addButton(int id, String label) {
        Button button = new Button(dialog.getContext());
        button.setText(label);
        button.setOnClickListener(v -> {
            // The listener hears the click while the dialog is still showing; the dismissal that
            // follows fires the callbacks set in the constructor.
            buttonListener.onClick(dialog, id);
            dialog.dismiss();
        });
        // Width 0 with weight 1 gives each button an equal share of the row.
        buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    public void setButtonListener(DialogInterface.OnClickListener listener) { buttonListener = listener; }
    public void setDismissListener(DialogInterface.OnDismissListener listener) { dismissListener = listener; }
    public void setEventHandler(EventHandler handler) { eventHandler = handler; }

    public void setContent(View content) {
        // Index 0 keeps content above the buttons whatever the call order; a second call puts its
        // view above the first.
        root.addView(content, 0);
    }

    /** Mode 0 docks the panel at the bottom; other modes centre it. */
    public void setMode(int mode) {
        dialog.getWindow().setGravity(mode == 0 ? Gravity.BOTTOM : Gravity.CENTER);
    }

    /** Width and height in percent of the screen; 0 fits the content. */
    public void setSize(int width, int height) {
        DisplayMetrics m = dialog.getContext().getResources().getDisplayMetrics();
        int wrap = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Integer percent of the display, rounded down: width 90 on a 1080-pixel-wide display
        // gives 1080 * 90 / 100 = 972 pixels.
        dialog.getWindow().setLayout(width > 0 ? m.widthPixels * width / 100 : wrap, height > 0 ? m.heightPixels * height / 100 : wrap);
    }

    public void show() { dialog.show(); }

    public void setVisible(boolean visible) {
        if (visible) {
            dialog.show();
        } else {
            // hide keeps the dialog alive and fires no dismiss listener, so onClose runs only on
            // dismissal.
            dialog.hide();
        }
    }

    public void dismiss() { dialog.dismiss(); }
}
