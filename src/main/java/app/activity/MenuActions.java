/*
 * Builds the home drawer entries from a fixed table and routes action codes 1 to 7 to the
 * activity.
 */
package app.activity;

import android.content.Context;

import com.michaelzhao.beephotoeditor.R;

import java.util.ArrayList;
import java.util.List;

import core.base.BaseActivity.DrawerItem;
import res.ResHelper;
import util.device.DeviceMode;

/** The home menu: the home actions by their codes. */
final class MenuActions {

    /**
     * Rows are action code, icon and string number; the drawer keeps this order, so code 6 comes
     * before 5.
     */
    private static final int[][] ITEMS = {{1, R.drawable.main_photos, 205}, {2, R.drawable.main_camera, 206},
        {3, R.drawable.main_file_browser, 207}, {4, R.drawable.main_new, 208}, {6, R.drawable.main_recent, 209},
        {5, R.drawable.main_batch, 210}, {7, R.drawable.main_tool, 211}};

    static List<DrawerItem> getItems(Context context) {
        List<DrawerItem> items = new ArrayList<>();
        for (int[] item : ITEMS) {
            // Code 3 is left out while DeviceMode.restricted is set.
            if (item[0] != 3 || !DeviceMode.restricted) {
                items.add(new DrawerItem(item[0], item[1], ResHelper.getString(context, item[2])));
            }
        }
        return items;
    }

    static boolean handle(MainActivity activity, int action) {
        // Codes outside 1..7, such as 0 or 8, are left to the caller and return false.
        if (action < 1 || action > 7) {
            return false;
        }
        activity.handleAction(action);
        return true;
    }
}
