/*
 * On a header tap, closes the drawer first and then starts the info activity over the main one, so
 * the drawer is shut on return.
 */
package app.activity;

import android.content.Intent;
import android.view.View;

import com.zhao.code.ui.InfoActivity;

/** The drawer header: shows the app's info. */
class DrawerHeaderClickListener implements View.OnClickListener {

    private final MainActivity activity;

    DrawerHeaderClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.closeDrawer(1);
        activity.startActivity(new Intent(activity, InfoActivity.class));
    }
}
