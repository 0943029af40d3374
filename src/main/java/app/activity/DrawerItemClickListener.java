/*
 * Turns a drawer row tap into a menu command: closes the drawer, then passes the id of the
 * DrawerItem at that position to the activity's selectMenuItem.
 */
package app.activity;

import android.view.View;
import android.widget.AdapterView;

class DrawerItemClickListener implements AdapterView.OnItemClickListener {

    private final MainActivity activity;
    private final MainActivity.ItemAdapter adapter;

    DrawerItemClickListener(MainActivity activity, MainActivity.ItemAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.closeDrawer(1);
        // The adapter must hold only DrawerItem rows, or the cast fails.
        activity.selectMenuItem(((MainActivity.DrawerItem) adapter.getItem(position)).id);
    }
}
