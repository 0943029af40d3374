/*
 * Shows the launch hint toast only once: the first prompted launch stores a marker under
 * Launch.Hint, and later launches find it set and stay silent.
 */
package app.activity;

import android.app.Activity;
import android.widget.Toast;

import com.michaelzhao.beephotoeditor.R;
import core.config.Config;

/** Once photo access is settled: a one-time hint where the photos are. */
final class LaunchHelper {

    static void onLaunch(Activity activity, boolean prompt) {
        // Without prompt nothing happens and the marker stays unset.
        if (prompt && Config.getInstance().get("Launch.Hint", "").isEmpty()) {
            Config.getInstance().put("Launch.Hint", "shown");
            Toast.makeText(activity, R.string.launch_hint, Toast.LENGTH_LONG).show();
        }
    }
}
