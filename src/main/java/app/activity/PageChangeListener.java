/*
 * On every page change, refreshes the title bar's tabs by calling updateTabs with false.
 */
package app.activity;

import lib.ui.widget.LPageLayout;

class PageChangeListener implements LPageLayout.OnPageChangeListener {

    private final MainActivity.TitleBar bar;

    PageChangeListener(MainActivity.TitleBar bar) {
        this.bar = bar;
    }

    @Override
    public void onPageSelected(int position) {
        bar.updateTabs(false);
    }
}
