/*
 * Lists the recent photo URI strings from AppSettings and opens the tapped one in the photo
 * viewer.
 */
package app.activity;

import android.net.Uri;
import android.os.Bundle;

import java.util.List;

import res.ResHelper;

public class RecentPhotosActivity extends ListScreen {

    private List<String> uris;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(ResHelper.getString(this, 209));
        // Kept as a field so onPick maps positions to the same list that is shown.
        uris = AppSettings.getRecent();
        showRows(uris);
    }

    @Override
    void onPick(int position) {
        openPhoto(Uri.parse(uris.get(position)));
    }
}
