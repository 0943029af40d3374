/*
 * Reads facts about the device from its configuration and package manager.
 */
package util.device;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

public final class DeviceInfo {

    /** Changes with the screen size. */
    public static int getLayoutKey(Context context) {
        Configuration config = context.getResources().getConfiguration();
        // Width in dp times 10000 plus height in dp: 411 by 891 gives 4110891, so any change of
        // either size under 10000 gives a different key.
        return config.screenWidthDp * 10000 + config.screenHeightDp;
    }

    public static boolean hasCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    public static boolean canResolve(Context context, Intent intent) {
        // resolveActivity returns null when no installed activity handles the intent.
        return intent.resolveActivity(context.getPackageManager()) != null;
    }
}
