/*
 * Static check of the running Android API level for letter-spacing support.
 */
package core.object;

import android.os.Build;

public final class TextFeatures {

    private TextFeatures() {
    }

    /** Paint.setLetterSpacing came with API 21. */
    public static boolean isLetterSpacingSupported() {
        return Build.VERSION.SDK_INT >= 21;
    }
}
