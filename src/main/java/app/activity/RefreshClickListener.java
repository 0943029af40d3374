/*
 * A click reloads the title bar's gallery, then calls the activity's onRefresh; the bar's context
 * must be the MainActivity.
 */
package app.activity;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    private final MainActivity.TitleBar bar;

    RefreshClickListener(MainActivity.TitleBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View view) {
        bar.gallery.reload();
        ((MainActivity) bar.getContext()).onRefresh();
    }
}
