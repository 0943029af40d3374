/*
 * Base for screens showing a plain list of strings: a subclass calls showRows, a tap hands the row
 * position to its onPick, and openPhoto views a URI.
 */
package app.activity;

import android.content.Intent;
import android.net.Uri;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

import core.base.BaseActivity;

abstract class ListScreen extends BaseActivity {

    void showRows(List<String> rows) {
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener((parent, view, position, id) -> onPick(position));
        // Replaces the whole content view, so each call builds a fresh list.
        setContentView(list);
    }

    void openPhoto(Uri uri) {
        startActivity(new Intent(this, PhotoViewActivity.class).setAction(Intent.ACTION_VIEW).setData(uri));
    }

    abstract void onPick(int position);
}
