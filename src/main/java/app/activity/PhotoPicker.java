/*
 * Starts an image picker for a result and reads the chosen images back as URIs; the caller passes
 * getResult the request code it started with.
 */
package app.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.util.ArrayList;

/** Photos chosen in a picker app, or the system photo picker. */
final class PhotoPicker {

    static void startPicker(Activity activity, int code, boolean multiple, String name, String caller) {
        // Any app answering GET_CONTENT for openable images can serve this.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple), code);
    }

    static void startSystemPicker(Activity activity, int code, boolean multiple, String name, String caller) {
        // Below API 33 the system picker action is absent, so the GET_CONTENT picker is used
        // instead.
        if (Build.VERSION.SDK_INT < 33) {
            startPicker(activity, code, multiple, name, caller);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
        if (multiple) {
            // Multiple selection is turned on by passing the platform's maximum; without it one
            // image comes back.
            intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, MediaStore.getPickImagesMaxLimit());
        }
        activity.startActivityForResult(intent, code);
    }

    static ArrayList<Uri> getResult(int expectedCode, int code, int resultCode, Intent data, String caller) {
        // Null means another request, a cancel or no data; otherwise a list, possibly empty.
        if (code != expectedCode || resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        // Multi-select results arrive as clip data; a single pick may set only getData, which is
        // read when there is no clip.
        for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
            uris.add(clip.getItemAt(i).getUri());
        }
        if (clip == null && data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }
}
