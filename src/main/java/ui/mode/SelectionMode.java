/*
 * Adapts an appcompat action mode to a callback that receives this SelectionMode rather than the
 * raw ActionMode. The constructor starts the mode at once, and the platform calls onCreateMode and
 * onPrepareMode as it starts. finish ends the mode; the platform then calls onDestroyActionMode,
 * which reaches onDestroyMode.
 */
package ui.mode;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;

/** A selection mode over the action bar. */
public class SelectionMode implements ActionMode.Callback {

    public interface Callback {
        boolean onCreateMode(SelectionMode mode, Menu menu);

        boolean onModeItemClicked(SelectionMode mode, MenuItem item);

        boolean onPrepareMode(SelectionMode mode, Menu menu);

        void onDestroyMode(SelectionMode mode);
    }

    private final Callback callback;
    private final ActionMode mode;

    public SelectionMode(AppCompatActivity activity, Callback callback) {
        this.callback = callback;
        // If onCreateMode returns false, no mode is started.
        mode = activity.startSupportActionMode(this);
    }

    public void finish() {
        mode.finish();
    }

    @Override
    public boolean onCreateActionMode(ActionMode m, Menu menu) {
        return callback.onCreateMode(this, menu);
    }

    @Override
    public boolean onPrepareActionMode(ActionMode m, Menu menu) {
        return callback.onPrepareMode(this, menu);
    }

    @Override
    public boolean onActionItemClicked(ActionMode m, MenuItem item) {
        return callback.onModeItemClicked(this, item);
    }

    @Override
    public void onDestroyActionMode(ActionMode m) {
        callback.onDestroyMode(this);
    }
}
