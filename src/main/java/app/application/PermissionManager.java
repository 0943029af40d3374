/*
 * Checks and requests the image-reading permission: READ_MEDIA_IMAGES on API 33 and above,
 * READ_EXTERNAL_STORAGE below that. When the permission is already granted, request answers at
 * once; otherwise it registers itself as the activity's permission callback, and the user's answer
 * arrives later through onRequestPermissionsResult.
 */
package app.application;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import core.base.BaseActivity;

/** The photo permission. */
public class PermissionManager implements ActivityCompat.OnRequestPermissionsResultCallback {

    /** onResult: 0 granted already, 1 refused, 2 granted now. */
    public interface Listener {
        void onResult(int action);
    }

    private static final String PERMISSION = Build.VERSION.SDK_INT >= 33
            ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
    private final Context context;
    private Listener listener;

    public PermissionManager(Context context) {
        this.context = context;
    }

    public boolean isGranted() {
        // 0 is PackageManager.PERMISSION_GRANTED.
        return ContextCompat.checkSelfPermission(context, PERMISSION) == 0;
    }

    public void request(BaseActivity activity, Listener listener) {
        if (isGranted()) {
            listener.onResult(0);
        } else {
            // Kept for the later callback, and a new request replaces it.
            this.listener = listener;
            activity.setPermissionCallback(this);
            ActivityCompat.requestPermissions(activity, new String[]{PERMISSION}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        // Only the first result is read, since one permission is requested; an empty result array
        // counts as refused.
        listener.onResult(results.length > 0 && results[0] == 0 ? 2 : 1);
    }
}
