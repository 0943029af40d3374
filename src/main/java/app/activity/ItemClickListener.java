/*
 * Click listener bound to one action code: every click forwards that same code to the activity's
 * handleAction.
 */
package app.activity;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

    private final MainActivity activity;
    /**
     * Fixed at construction; one listener serves one action.
     */
    private final int action;

    ItemClickListener(MainActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        activity.handleAction(action);
    }
}
