/*
 * Runs as the editor; when started with the OPEN_MULTIPLE action it reads URIs from EXTRA_STREAM
 * and steps through them on taps of the photo view.
 */
package app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;

/** The editor for photos from home; with OPEN_MULTIPLE a tap shows the next. */
public class PhotoViewActivity extends EditorActivity {

    private ArrayList<Uri> uris;
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ("PhotoViewActivity.OPEN_MULTIPLE".equals(getIntent().getAction())) {
            uris = getIntent().getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            photoView.setOnClickListener(view -> showAt(index + 1));
            showAt(0);
        }
    }

    private void showAt(int position) {
        // Wraps around: with 3 photos, a tap at index 2 goes to 0 and the title reads "1 / 3".
        index = position % uris.size();
        setTitle((index + 1) + " / " + uris.size());
        showPhoto(uris.get(index));
    }
}
