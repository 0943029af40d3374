/*
 * Decides whether a back press should ask before leaving. The flag starts from the constructor
 * argument, and reload reads the permission state again.
 */
package core.main;

import android.app.Activity;
import android.content.Context;

import app.application.PermissionManager;

/** With photo access, leaving the app asks first. */
public class ExitHandler {

    public interface Listener {
        void onExitPrompt();
    }

    private boolean prompt;

    public ExitHandler(Context context, boolean notGranted) {
        prompt = !notGranted;
    }

    public void reload(Context context) {
        prompt = new PermissionManager(context).isGranted();
    }

    public boolean handleBack(Activity activity, Listener listener) {
        // Only the root activity of its task prompts; returning true tells the caller the back
        // press was consumed.
        if (prompt && activity.isTaskRoot()) {
            listener.onExitPrompt();
            return true;
        }
        return false;
    }
}
