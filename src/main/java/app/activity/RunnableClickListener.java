/*
 * Each click runs the stored Runnable directly.
 */
package app.activity;

import android.view.View;

class RunnableClickListener implements View.OnClickListener {

    private final Runnable action;

    RunnableClickListener(MainActivity activity, Runnable action) {
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        action.run();
    }
}
