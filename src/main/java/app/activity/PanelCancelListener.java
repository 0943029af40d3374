/*
 * Any dismissal, after a button too, calls restore with the stored category, rebuilding the
 * preview from its initial map.
 */
package app.activity;

import android.content.DialogInterface;

/** Panel dismissed: the preview drops its edits and goes back to the style it was opened with. */
record PanelCancelListener(ShapeStylePanel panel, ShapeStyle style, String category)
        implements DialogInterface.OnDismissListener {
    public void onDismiss(DialogInterface dialog) {
        style.restore(category);
    }
}
