/*
 * Asks a camera app to write a photo into a new file under the app's photos folder and hands that
 * file to it as a FileProvider URI. The target file lives only in a field, so the owning activity
 * must call save with its saved state and restore after recreation, before reading the result, or
 * the file is lost.
 */
package app.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

/** A camera app's photo into an app-private file. */
class CameraCapture {

    private File file;

    static File newFile(Context context, String name) {
        File dir = new File(context.getFilesDir(), "photos");
        // The result of mkdirs is ignored, so a folder that already exists is fine.
        dir.mkdirs();
        // The name is the prefix plus the current milliseconds, so each capture gets its own file.
        return new File(dir, name + System.currentTimeMillis() + ".jpg");
    }

    void start(Activity activity, int requestCode, boolean grant) {
        // Each start picks a new file, replacing the one remembered before.
        file = newFile(activity, "camera");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, getUri(activity));
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // Without a camera app only a toast shows; the file stays remembered but never
            // written.
            Toast.makeText(activity, com.michaelzhao.beephotoeditor.R.string.no_camera, Toast.LENGTH_LONG).show();
        }
    }

    Uri getUri(Context context) {
        // The authority is the package name plus ".files", and file must already be set by start
        // or restore.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".files", file);
    }

    void save(Bundle state) {
        state.putSerializable("CameraCapture.file", file);
    }

    void restore(Bundle state) {
        file = (File) state.getSerializable("CameraCapture.file");
    }
}
