/*
 * A click opens the activity's menu through callShowMenu, passing the tapped view and its context.
 */
package app.activity;

import android.view.View;

class PlusClickListener implements View.OnClickListener {

    private final MainActivity activity;

    PlusClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MainActivity.callShowMenu(activity, view.getContext(), view);
    }
}
