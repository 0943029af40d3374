/*
 * Lists one folder's subfolders and image files as sorted rows; a folder row opens another browser
 * on that folder, and an image row opens the photo. files and the rows share their indexes, so
 * onPick's position maps straight to a file.
 */
package app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** A folder's folders and images (first the shared storage). */
public class FileBrowserActivity extends ListScreen {

    private File[] files;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri data = getIntent().getData();
        // With no data the browser starts at the external storage root.
        File dir = data != null ? new File(data.getPath()) : Environment.getExternalStorageDirectory();
        setTitle(dir.getName());
        files = dir.listFiles(file -> file.isDirectory() || GalleryView.isImage(file));
        // listFiles gives null for a missing or unreadable folder, which here becomes an empty
        // list.
        files = files != null ? files : new File[0];
        // Files sort by path, so folders and images interleave by name.
        Arrays.sort(files);
        ArrayList<String> rows = new ArrayList<>();
        for (File file : files) {
            // Folder rows get a trailing slash, for example "Camera/".
            rows.add(file.getName() + (file.isDirectory() ? "/" : ""));
        }
        showRows(rows);
    }

    @Override
    void onPick(int position) {
        File file = files[position];
        if (file.isDirectory()) {
            startActivity(new Intent(this, FileBrowserActivity.class).setData(Uri.fromFile(file)));
        } else {
            openPhoto(Uri.fromFile(file));
        }
    }
}
