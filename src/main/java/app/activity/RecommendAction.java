/*
 * Builds a plain-text ACTION_SEND intent with string 1 as its text and lets the user choose the
 * target app.
 */
package app.activity;

import android.content.Intent;

import res.ResHelper;

/** Shares the app's name. */
class RecommendAction implements Runnable {

    private final MainActivity activity;

    RecommendAction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, ResHelper.getString(activity, 1));
        // A null chooser title leaves the system's default heading.
        activity.startActivity(Intent.createChooser(send, null));
    }
}
