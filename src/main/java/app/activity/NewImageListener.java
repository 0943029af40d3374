/*
 * Creates a white bitmap of the given size, saves it as a JPEG at quality 95 to a file from
 * CameraCapture.newFile, and opens that file in the editor.
 */
package app.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Makes a blank image and opens it. */
class NewImageListener {

    private final MainActivity activity;

    NewImageListener(MainActivity activity) {
        this.activity = activity;
    }

    void onSize(int width, int height) {
        // At 4096 by 4096 this holds 64 MiB of pixels, four bytes each.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        File file = CameraCapture.newFile(activity, "new");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            // On a write failure the error is shown and nothing is opened.
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
            return;
        }
        MainActivity.callOpenPhoto(activity, Uri.fromFile(file), true, true);
    }
}
