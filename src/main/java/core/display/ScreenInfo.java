/*
 * Static helper that reads the current configuration's screen height in dp through a Context's
 * resources.
 */
package core.display;

import android.content.Context;

public final class ScreenInfo {

    private ScreenInfo() {
    }

    /** Height of the screen in dp. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getConfiguration().screenHeightDp;
    }
}
