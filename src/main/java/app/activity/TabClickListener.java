/*
 * Toggles the title bar's pager between its first two pages: page 0 becomes 1, and 1 becomes 0.
 */
package app.activity;

import android.view.View;

class TabClickListener implements View.OnClickListener {

    private final MainActivity.TitleBar bar;

    TabClickListener(MainActivity.TitleBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View view) {
        bar.pager.setCurrentItem(1 - bar.pager.getCurrentItem());
    }
}
