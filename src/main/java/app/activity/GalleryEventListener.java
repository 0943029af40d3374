/*
 * Relays gallery events to the main activity: a title change updates the title bar only when it
 * differs from the last one kept in title[0], and open requests go to single-photo or multi-photo
 * opening by count.
 */
package app.activity;

import android.net.Uri;

import java.util.ArrayList;

/** Gallery events: the title, photos to open. */
class GalleryEventListener implements GalleryView.OnEventListener {

    private final MainActivity activity;
    private final String[] title;

    GalleryEventListener(MainActivity activity, String[] title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void onTitle(String text) {
        if (!text.equals(title[0])) {
            title[0] = text;
            activity.titleBar.setTitle(text);
        }
    }

    @Override
    public void onOpen(ArrayList<Uri> uris) {
        // An empty list, such as a selection with nothing checked, opens nothing.
        if (uris.size() == 1) {
            MainActivity.callOpenPhoto(activity, uris.get(0), false, false);
        } else if (uris.size() > 1) {
            MainActivity.callOpenPhotos(activity, uris);
        }
    }
}
